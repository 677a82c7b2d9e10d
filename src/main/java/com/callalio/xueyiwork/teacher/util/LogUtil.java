/*
 * Every method goes through write, which prints one logcat line at a priority set by the method's
 * name. Most print at debug; logEvent and info use info, trace uses verbose, warn uses warn, e,
 * error and logError use error, and a uses assert.
 */
package com.callalio.xueyiwork.teacher.util;

import android.util.Log;

/**
 * Debug logging. Every variant writes one line to logcat under the given tag, or under
 * {@link #TAG} when only a message is given.
 */
public class LogUtil {
	public static final String TAG = "xueyiwork";
	/**
	 * Public and mutable: while it is false, write drops every message.
	 */
	public static boolean enabled = true;

	private static void write(int priority, String tag, String msg) {
		if (enabled) {
			// A null or empty tag falls back to TAG, and String.valueOf turns a null message into
			// the text "null", so Log.println never gets null.
			Log.println(priority, tag == null || tag.length() == 0 ? TAG : tag, String.valueOf(msg));
		}
	}

	public static void log(String msg) { write(Log.DEBUG, TAG, msg); }
	public static void log(String tag, String msg) { write(Log.DEBUG, tag, msg); }
	public static void d(String msg) { write(Log.DEBUG, TAG, msg); }
	public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg); }
	/**
	 * Logs at ASSERT, the highest priority, rather than at debug like its neighbours.
	 */
	public static void a(String tag, String msg) { write(Log.ASSERT, tag, msg); }
	public static void debug(String msg) { write(Log.DEBUG, TAG, msg); }
	public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg); }
	public static void logDebug(String tag, String msg) { write(Log.DEBUG, tag, msg); }
	public static void logTagged(String tag, String msg) { write(Log.DEBUG, tag, msg); }
	public static void logWithTag(String tag, String msg) { write(Log.DEBUG, tag, msg); }
	/**
	 * Logs at INFO, though it is named like the debug-level helpers around it.
	 */
	public static void logEvent(String tag, String msg) { write(Log.INFO, tag, msg); }
	public static void info(String tag, String msg) { write(Log.INFO, tag, msg); }
	public static void trace(String tag, String msg) { write(Log.VERBOSE, tag, msg); }
	public static void warn(String tag, String msg) { write(Log.WARN, tag, msg); }
	public static void e(String tag, String msg) { write(Log.ERROR, tag, msg); }
	public static void error(String tag, String msg) { write(Log.ERROR, tag, msg); }
	public static void logError(String tag, String msg) { write(Log.ERROR, tag, msg); }
	public static void print(String msg) { write(Log.DEBUG, TAG, msg); }
	public static void print(String tag, String msg) { write(Log.DEBUG, tag, msg); }
	public static void printWithTag(String tag, String msg) { write(Log.DEBUG, tag, msg); }
}
