package com.callalio.xueyiwork.teacher;

import android.content.Context;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the scanning screens.
 */
public class Utility {

	/** True on large and extra-large screens. */
	public static boolean isTablet(Context context) {
		int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** The current time down to the millisecond, usable in a file name. */
	public static String getCurTimeString() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
	}
}
