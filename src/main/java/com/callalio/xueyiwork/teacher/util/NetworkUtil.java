/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected and
 * over which kind of link. It also opens the wireless settings and shows a failure toast.
 * isConnected and isNetworkConnected just return isNetworkAvailable.
 */
package com.callalio.xueyiwork.teacher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

/**
 * The state of the device's network connection.
 */
public class NetworkUtil {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		// A network that exists but is still connecting is reported as unavailable.
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** {@link #TYPE_NONE} without a connection, {@link #TYPE_WIFI} on Wi-Fi, else {@link #TYPE_MOBILE}. */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected()) {
			return TYPE_NONE;
		}
		// Any connected type other than Wi-Fi, such as Ethernet, is reported as TYPE_MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
	}

	public static void openNetworkSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// Starting an activity from a context that is not an activity needs a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void showNetworkError(Context context) {
		Toast.makeText(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
	}
}
