package com.tencent.midas.oversea.comm;

import android.content.Context;

public class APCommMethod {
    /** The text of the app's string resource of that name, "" when there is none. */
    public static String getStringId(Context context, String name) {
        // getIdentifier returns 0 when no string has that name. Callers then get "" rather than an
        // exception.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            APLog.e("APCommMethod", "no string " + name);
            return "";
        }
        return context.getString(id);
    }
}
