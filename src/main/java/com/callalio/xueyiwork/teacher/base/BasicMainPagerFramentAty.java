/*
 * Base FragmentActivity that stores itself in static fields on creation and starts with a fresh
 * ThreadFlags. It offers an empty onIndexReceived hook for subclasses. On destroy, if
 * indexReceiver is set, it unregisters that receiver through the static context and logs and
 * ignores any exception. onCreateView passes straight to the superclass.
 */
package com.callalio.xueyiwork.teacher.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.ThreadFlags;

public class BasicMainPagerFramentAty extends FragmentActivity {
	// ---------Receiver----------
	private ActivityIndexReceiver indexReceiver;
	public static Context appContext;
	/**
	 * Static and overwritten in each onCreate, so it refers to the most recently created instance
	 * of any subclass.
	 */
	public static BasicMainPagerFramentAty instance;
	public ThreadFlags appState;
	protected boolean loaded = false;
	protected boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		instance = this;
		appState = new ThreadFlags();
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * Called by ActivityIndexReceiver when an index-0 broadcast arrives; subclasses override it to
	 * react.
	 */
	protected void onIndexReceived() {
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (indexReceiver != null) {
			LogUtil.logWithTag("zxxk", "receiver");
			try {
				appContext.unregisterReceiver(indexReceiver);
			} catch (Exception e) {
				LogUtil.logWithTag("zxxk", "receiver");
			}
		}

	}

}
