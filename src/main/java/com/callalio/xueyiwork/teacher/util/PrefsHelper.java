/*
 * Static wrapper over the app's default SharedPreferences, fetched once from the XyApplication
 * instance and cached. Each write calls commit(), which blocks until the value is saved. Missing
 * keys read as "" or 0. putString, getString and readString just forward to the *2 methods.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.callalio.xueyiwork.teacher.constant.XyApplication;

public class PrefsHelper {
	private static SharedPreferences prefs;
	
	/**
	 * Synchronized so concurrent first calls create and cache a single instance; the application
	 * instance must exist by the first call.
	 */
	private static synchronized SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(XyApplication
					.getInstance());
		}
		return prefs;
	}

	public static void putString2(String key, String value) {
		getPrefs().edit().putString(key, value).commit();
	}

	public static String getString2(String key) {
		return  getPrefs().getString(key, "");
	}

	public static void putInt2(String key, int i) {
		getPrefs().edit().putInt(key, i).commit();
	}

	public static int getInt2(String key) {
		return  getPrefs().getInt(key, 0);
	}
	
	/**
	 * The Boolean is unboxed here, so a null b throws NullPointerException.
	 */
	public static void putBoolean2(String key,Boolean b){
		getPrefs().edit().putBoolean(key, b).commit();
	}
	
	public static boolean getBoolean2(String key,boolean value){
		return  getPrefs().getBoolean(key, value);
	}
	public static void removeKey(String key){
		getPrefs().edit().remove(key).commit();
	}

	public static void putString(String key, String value) {
		putString2(key, value);
	}

	public static String getString(String key) {
		return getString2(key);
	}

	public static String readString(String key) {
		return getString2(key);
	}
}
