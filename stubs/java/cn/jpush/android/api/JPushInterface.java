/*
 * Stand-in for the push service's client (not served by any registry). It keeps the alias that
 * the app binds and answers every call at once; push messages reach the app as broadcasts with
 * the ACTION_ and EXTRA_ names below, which tests send themselves.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;

public class JPushInterface {
	private static final String PREFIX = "cn.jpush.android.api.";
	public static final String ACTION_REGISTRATION_ID = PREFIX + "REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = PREFIX + "MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = PREFIX + "NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = PREFIX + "NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = PREFIX + "RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = PREFIX + "CONNECTION_CHANGE";
	public static final String EXTRA_REGISTRATION_ID = PREFIX + "extra.REGISTRATION_ID";
	public static final String EXTRA_NOTIFICATION_ID = PREFIX + "extra.NOTIFICATION_ID";
	public static final String EXTRA_EXTRA = PREFIX + "extra.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = PREFIX + "extra.CONNECTION_CHANGE";

	/** The alias last bound, or null. */
	public static volatile String alias;
	public static volatile boolean initialized;

	public static void init(Context context) {
		initialized = true;
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setLatestNotificationNumber(Context context, int maxNumber) {
	}

	public static void clearNotificationById(Context context, int notificationId) {
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		if (callback != null) {
			callback.gotResult(0, alias, new LinkedHashSet<String>());
		}
	}
}
