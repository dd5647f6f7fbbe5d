/*
 * Stores saved logins as JSON text in one SQLite table, one row per key. Each static method opens
 * its own helper and closes it before returning, so no connection stays open between calls. A save
 * replaces any row already under the key, a read turns the stored JSON back into an IMLoginResult,
 * and a clean removes the row.
 */
package com.tencent.imsdk.sns.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.imsdk.tool.etc.IMLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one saved login result per key (a channel's key) in the app's SQLite database.
 */
public class IMLoginSqlLiteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "imsdk_login.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "login_data";
    private static final String COL_KEY = "channel_key";
    private static final String COL_DATA = "login_json";

    /**
     * The application context is used so the helper never holds an Activity.
     */
    private IMLoginSqlLiteHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is the primary key, so at most one login is kept per key.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_KEY + " TEXT PRIMARY KEY, " + COL_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * CONFLICT_REPLACE overwrites an earlier row with the same key instead of failing.
     */
    public static void SaveLoginData(Context context, IMLoginResult result, String key) {
        IMLoginSqlLiteHelper helper = new IMLoginSqlLiteHelper(context);
        try {
            ContentValues values = new ContentValues();
            values.put(COL_KEY, key);
            values.put(COL_DATA, result.toJSONString());
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

    /** The result saved under key; null when there is none. */
    public static IMLoginResult GetSavedLoginData(Context context, String key) {
        IMLoginSqlLiteHelper helper = new IMLoginSqlLiteHelper(context);
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(TABLE, new String[] { COL_DATA }, COL_KEY + " = ?",
                    new String[] { key }, null, null, null);
            // No row under the key means nothing is saved, and the method answers null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new IMLoginResult(new JSONObject(cursor.getString(0)));
        } catch (JSONException e) {
            IMLogger.e("saved login data of " + key + " unreadable : " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
    }

    public static void CleanSavedLoginData(Context context, String key) {
        IMLoginSqlLiteHelper helper = new IMLoginSqlLiteHelper(context);
        try {
            helper.getWritableDatabase().delete(TABLE, COL_KEY + " = ?", new String[] { key });
        } finally {
            helper.close();
        }
    }
}
