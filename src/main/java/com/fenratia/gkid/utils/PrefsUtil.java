package com.fenratia.gkid.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the app's "Settings" shared preferences. */
public final class PrefsUtil {

	private static final String PREFS_NAME = "Settings";

	private PrefsUtil() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static String get(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	/** The last summary grade, stored under the course id. */
	public static String getSummaryGrade(Context context, String courseId, String defValue) {
		return getString(context, courseId, defValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static void put(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void saveString(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void setBoolean(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	public static void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}

	public static void saveLong(Context context, String key, long value) {
		putLong(context, key, value);
	}

	/** Note the argument order: default value first, context last. */
	public static int getInt(int defValue, String key, Context context) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(int value, String key, Context context) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static void setInt(int value, String key, Context context) {
		putInt(value, key, context);
	}
}
