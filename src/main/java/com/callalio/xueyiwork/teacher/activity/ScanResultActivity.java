/*
 * Lets the teacher review and correct one scanned answer sheet before handing it back to the
 * caller. It shows the image in CGlobal.g_NorBitmap, plus the student number and name from the
 * intent, and shows the ScanResultBean list in a grid through ScanResultAdapter. Save or the title
 * confirm button returns RESULT_OK with the trimmed number and the list. Cancel returns result 0,
 * and tapping the name opens ChooseStudentDialog, whose choice fills both fields. getStudentName
 * looks names up in a roster read from preferences as JSON when the screen is created.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalio.xueyiwork.teacher.CGlobal;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.bean.ScanResultBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.dialog.ChooseStudentDialog;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.MyGridView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描结果显示、修改
 */
public class ScanResultActivity extends Activity implements View.OnClickListener {
	Context context;

	EditText studentNumberInput;
	TextView studentNameText;

	ScanResultAdapter adapter;

	List<ScanResultBean> scanResults;
	private List<ClassStudentBean.Student> correctStudents;

	private MyGridView gridView;

	/**
	 * 0 equals Activity.RESULT_CANCELED; cancelResult passes it with an empty intent.
	 */
	private final int defaultResult = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_result_activity);
		XyApplication.getInstance().addActivity(this);

		context = this;
		// The roster is loaded before initViews and initData, so it is ready when initData's
		// setText fires the AnswerTextWatcher attached in initViews.
		correctStudents = loadCorrectStudents();
		initViews();
		initData();
	}

	private void initViews() {
		LinearLayout back = (LinearLayout) findViewById(R.id.title_back);
		back.setVisibility(View.GONE);
		Button right = (Button) findViewById(R.id.title_right_btn1);
		right.setVisibility(View.GONE);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.scan_check));
		Button right2 = (Button) findViewById(R.id.title_right_btn2);
		// The second title button loses its background and becomes a text confirm button that
		// returns the result the same way as Save.
		right2.setBackground(null);
		right2.setText(getString(R.string.sure));
		right2.setTextSize(16);
		right2.setOnClickListener(this);

		ImageView scanImage = (ImageView) findViewById(R.id.scan_result_scan_image);
		scanImage.setImageBitmap(CGlobal.g_NorBitmap);

		studentNumberInput = (EditText) findViewById(R.id.scan_result_student_number);
		studentNumberInput.addTextChangedListener(new AnswerTextWatcher(this));
		studentNameText = (TextView) findViewById(R.id.scan_result_student_name);
		studentNameText.setOnClickListener(this);

		gridView = (MyGridView) findViewById(R.id.scan_result_gridView);
		// 保存和取消按钮
		Button leftBtn = (Button) findViewById(R.id.scan_result_save);
		leftBtn.setOnClickListener(this);
		Button rightBtn = (Button) findViewById(R.id.scan_result_cancel);
		rightBtn.setOnClickListener(this);
	}

	private void initData() {
		String studentNumber = getIntent().getStringExtra("SCAN_STUDENT_NUMBER");
		String studentName = getIntent().getStringExtra("SCAN_STUDENT_NAME");
		// The list arrives as a serializable extra under SCAN_RESULT_BEAN_LIST; returnResult sends
		// this same reference back under the same key.
		scanResults = (List<ScanResultBean>) getIntent().getSerializableExtra(
				"SCAN_RESULT_BEAN_LIST");

		studentNumberInput.setText(studentNumber);
		studentNameText.setText(studentName);

		adapter = new ScanResultAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 保存返回
		case R.id.scan_result_save:
			returnResult();
			break;

		// 取消返回
		case R.id.scan_result_cancel:
			cancelResult();
			break;

		case R.id.scan_result_student_name:
			chooseStudent();
			break;

		case R.id.title_right_btn2:
			returnResult();
			break;
		}
	}

	private void returnResult() {
		Intent intent = new Intent();
		// The number is trimmed, so " 0123 " comes back as "0123"; the name shown on screen is not
		// returned.
		intent.putExtra("SCAN_STUDENT_NUMBER", studentNumberInput.getText()
				.toString().trim());
		intent.putExtra("SCAN_RESULT_BEAN_LIST", (Serializable) scanResults);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void cancelResult() {
		Intent intent = new Intent();
		setResult(defaultResult, intent);
		finish();
	}

	private void chooseStudent() {
		Intent intent = new Intent(context, ChooseStudentDialog.class);
		// Uses request code 0; onActivityResult looks only at the result code of the reply.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK changes the fields; a chooser closed any other way leaves the number and
		// name as they were.
		switch (resultCode) {
		case RESULT_OK:
			String studentNumber = data.getStringExtra("STUDENT_NUMBER");
			String studentName = data.getStringExtra("STUDENT_NAME");

			studentNumberInput.setText(studentNumber);
			studentNameText.setText(studentName);
			break;
		}
	}

	// 读取所有学生信息
	private List<ClassStudentBean.Student> loadCorrectStudents() {
		List<ClassStudentBean.Student> correctStudentList = new ArrayList<ClassStudentBean.Student>();
		String jsonStudentList = PrefsHelper
				.readString("xueyiteacher_correctStudentList");
		// An empty stored string leaves the empty ArrayList; otherwise Gson builds the list using
		// the type from StudentListTypeToken.
		if (!jsonStudentList.equals("")) {
			Gson gson = new Gson();
			Type studentListType = new StudentListTypeToken(this).getType();
			correctStudentList = gson
					.fromJson(jsonStudentList, studentListType);
		}
		return correctStudentList;
	}

	/**
	 * Returns the name of the first roster entry whose number equals studentNumber, or the
	 * choose_student prompt when none matches; an empty roster or an unknown number both yield the
	 * prompt.
	 */
	public String getStudentName(String studentNumber) {
		String studentName = getString(R.string.choose_student);
		for (ClassStudentBean.Student student : correctStudents) {
			if (student.getStudentNumber().equals(studentNumber)) {
				studentName = student.getStudentName();
				break;
			}
		}
		return studentName;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
