/*
 * Stand-in for the analytics service's client (not served by any registry): it counts the pages
 * and sessions the app reports and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static int pagesStarted;
	public static int resumes;

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String pageName) {
		pagesStarted++;
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
		resumes++;
	}

	public static void onPause(Context context) {
	}
}
