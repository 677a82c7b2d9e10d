/*
 * Holds the exam list screen's shared handles: onCreate publishes the instance through a static
 * field and creates a ThreadFlags, while initViews looks up the list and subject spinner.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ThreadFlags;

public class ExamListAty extends Activity{
	protected boolean initialized = false;
	protected Spinner subjectSpinner;
	public static ListView listView;
	public ThreadFlags dataHelper;
	public static ExamListAty instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		dataHelper = new ThreadFlags();
	}

	/**
	 * Only works after a content view containing these ids has been set, which onCreate does not
	 * do.
	 */
	protected void initViews() {
		listView = (ListView) findViewById(R.id.exam_list_listview);

		subjectSpinner = ((Spinner) findViewById(R.id.subject));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
