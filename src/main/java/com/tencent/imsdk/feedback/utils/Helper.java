/*
 * Stateless static helpers for the feedback screens: formatting and parsing date-time text,
 * fetching a time from a web server's response header, creating a file together with its parent
 * folders, loading local images as bitmaps, finding a picked image's path, reading a cached HTML
 * page as plain text, and turning a language name or code into a two-letter code. Every date
 * helper builds its own SimpleDateFormat on each call, so no formatter is shared between threads.
 */
package com.tencent.imsdk.feedback.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Helper {

	/**
	 * Formats as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; a null date means the
	 * current time, so the result is never null.
	 */
	public static String translateDate2String(Date date) {
		String currentDate;
		if (date == null) {
			date = new Date(System.currentTimeMillis());
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		currentDate = simpleDateFormat.format(date);
		return currentDate;
	}

	/**
	 * Same as translateDate2String but with no separators, giving 14 digits with the year first.
	 */
	public static String dataString(Date date) {
		String currentDate;
		if (date == null) {
			date = new Date(System.currentTimeMillis());
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		currentDate = simpleDateFormat.format(date);
		return currentDate;
	}

	/**
	 * Returns true only when the first time is strictly before the second; false when either does
	 * not parse.
	 */
	public static boolean compareTime(String time_db, String time_net) {
		boolean isUpdate = false;
		// Both strings are parsed in the device's default time zone, so only their order matters
		// here, not the zone they were written in.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date db_time = null;
		Date net_time = null;
		try {
			db_time = sdf.parse(time_db);
			net_time = sdf.parse(time_net);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (db_time != null && net_time != null && db_time.before(net_time))
			isUpdate = true;
		return isUpdate;
	}

	// 将时间的字符串转换为data格式
	public static Date getDateFromString(String date) {
		Date dateString = null;
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//time zone may be different from your current location 
		TimeZone tz = TimeZone.getTimeZone("GMT+8");
		ft.setTimeZone(tz);
		try {
			dateString = ft.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateString;
	}
	
	// 从网站读取当前时间
		public static Date getDataFromNetwork() {
			URLConnection uc = null;
			URL url = null;
			try{
				url = new URL("http://www.bjtime.cn");//取得资源对象   
				uc=url.openConnection();//生成连接对象
			    uc.connect();//发出连接
			}catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}catch (IOException e) {
				e.printStackTrace();
				return null;
			}  
			// The time comes from the HTTP Date header of the response; it is printed to stdout
			// before being returned. Null when the site can't be reached.
			long ld=uc.getDate();//读取网站日期时间
			Date date =new Date(ld);//转换为标准时间对象

			System.out.print(date.toString()); 
			
			return date;
		}

	// 根据文件路径创建文件, 路径不存在时创建路径
	public static File createNewFile(String filepath) throws IOException {
		File file = new File(filepath);
		// mkdirs returns false when the folders already exist, so the isDirectory check tells that
		// case apart from a real failure.
		boolean is_success_create_directory = file.getParentFile().mkdirs();
		if (!(is_success_create_directory || file.getParentFile()
				.isDirectory())) {
			// When the parent folder can't be made, the File is returned without being created, so
			// callers can't assume it exists on disk.
			return file;
		}
		if (!file.exists()) {
			// The result of createNewFile is ignored; an existing file is returned as it is and
			// never truncated.
			file.createNewFile();
			return file;
		} else {
			return file;
		}
	}

	// 读取本地图片并缩小为十分之一
	public static Bitmap getLocalBitmap(String url) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis);
			// If close throws, the decoded bitmap is kept and still scaled below.
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		int zoom_size = 10;

		Bitmap showBitmap = null;
		if (bitmap != null) {
			int h = bitmap.getHeight();
			int w = bitmap.getWidth();
			// Integer division shrinks each side by ten, e.g. a 4000x3000 image gives a 400x300
			// thumbnail.
			showBitmap = ThumbnailUtils.extractThumbnail(bitmap,
					w / zoom_size, h / zoom_size);
		}
		return showBitmap;
	}

	// 读取本地图片图片
	public static Bitmap getOriginalLocalBitmap(String url) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap showBitmap = null;
		if (bitmap != null) {
			int h = bitmap.getHeight();
			int w = bitmap.getWidth();
			// Asking for the image's own width and height yields a bitmap of the same size, so
			// this returns a full-size copy, not a reduced one.
			showBitmap = ThumbnailUtils.extractThumbnail(bitmap, w, h);
		}
		return showBitmap;
	}

	// Reads the cached FAQ page and gives its text, for the FAQ search.
	public static String readContentFromFaq(String filepath) throws IOException {
		FileInputStream fis = new FileInputStream(filepath);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at end of stream, which ends the loop; all bytes gather in memory, so
		// the whole file must fit there.
		for (int n; (n = fis.read(buffer)) > 0;) {
			bos.write(buffer, 0, n);
		}
		fis.close();
		// Decodes the bytes as UTF-8, then Html.fromHtml drops the markup so only the visible text
		// is returned.
		return Html.fromHtml(bos.toString("UTF-8")).toString();
	}

	/**
	 * The file of an image picked from the gallery: a file Uri's path, or the gallery's file column
	 * of a content Uri; null when there is none.
	 */
	public static String pickedImagePath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// getColumnIndexOrThrow throws when the provider lacks the column; the finally block
			// closes the cursor in that case as well as on each return.
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
		} finally {
			cursor.close();
		}
	}

	public static String changeLanguage(String language) {
		// Matching ignores case and accepts either the English name or the code, e.g. "French" and
		// "FR" both give "fr"; anything unlisted, such as "ja", falls back to "en".
		if (language.toLowerCase().equals("chinese") || language.toLowerCase().equals("zh")) {
			return "zh";
		} else if (language.toLowerCase().equals("english") || language.toLowerCase().equals("en")) {
			return "en";
		} else if (language.toLowerCase().equals("dutch") || language.toLowerCase().equals("nl")) {
			return "nl";
		} else if (language.toLowerCase().equals("french") || language.toLowerCase().equals("fr")) {
			return "fr";
		} else if (language.toLowerCase().equals("german") || language.toLowerCase().equals("de")) {
			return "de";
		} else if (language.toLowerCase().equals("italian") || language.toLowerCase().equals("it")) {
			return "it";
		} else if (language.toLowerCase().equals("portuguese") || language.toLowerCase().equals("pt")) {
			return "pt";
		} else if (language.toLowerCase().equals("russian") || language.toLowerCase().equals("ru")) {
			return "ru";
		} else if (language.toLowerCase().equals("spanish") || language.toLowerCase().equals("es")) {
			return "es";
		} else if (language.toLowerCase().equals("turkish") || language.toLowerCase().equals("tr")) {
			return "tr";
		} else if (language.toLowerCase().equals("vietnamese") || language.toLowerCase().equals("vi")) {
			return "vi";
		} else {
			return "en";
		}
	}
}
