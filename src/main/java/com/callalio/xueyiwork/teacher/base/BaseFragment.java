/*
 * Base fragment that stores the latest attached fragment and its activity in static fields. It
 * creates a new ThreadFlags each time its activity is created and offers an empty onIndexReceived
 * hook for subclasses. On destroy, if indexReceiver is set, it unregisters it through the static
 * context and logs and swallows any exception.
 */
package com.callalio.xueyiwork.teacher.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.ThreadFlags;

public class BaseFragment extends Fragment {
	// ---------Receiver----------
	private FragmentIndexReceiver indexReceiver;
	public static Context appContext;
	/**
	 * Overwritten on every attach, so it points at the most recently attached BaseFragment of any
	 * subclass.
	 */
	public static BaseFragment instance;
	public ThreadFlags appState;
	protected boolean loaded = false;
	protected boolean initialized = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		appContext = activity;
		instance = this;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Replaced on each activity creation, so flags set before a recreation are lost.
		appState = new ThreadFlags();
	}

	/**
	 * Called by FragmentIndexReceiver when an index-0 broadcast arrives; does nothing unless
	 * overridden.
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
