/*
 * Shows one scanned answer sheet for review: the image, its wrong-type text, an editable student
 * number with its name, and a grid of answers. The answers come as a JSON string on the ScanAnswer
 * and are parsed into the answers list. getAnswersJson and getStudentNumber read the edited state
 * back. Tapping the name opens ChooseStudentDialog, whose result fills both the number and the
 * name.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ScanAnswer;
import com.callalio.xueyiwork.teacher.bean.ScanAnswerBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.dialog.ChooseStudentDialog;
import com.callalio.xueyiwork.teacher.util.BitmapLoader;
import com.callalio.xueyiwork.teacher.view.MyGridView;

import java.util.List;

@SuppressLint("ValidFragment")
public class ScanAnswerFragment extends Fragment implements View.OnClickListener {

	EditText numberEdit;
	TextView nameView;
	List<ScanAnswerBean> answers;
	ScanAnswerAdapter adapter;
	private ScanAnswer answer;
	Context activity;
	private ImageView imageView;
	private TextView wrongTypeView;
	private MyGridView answerGrid;
	/**
	 * Image paths are built by plain concatenation, so this string must already end with any
	 * separator the path needs.
	 */
	private String imageDir = StoragePaths.imagesDir;
	private final int mode = 0;

	public ScanAnswerFragment(ScanAnswer scanAnswer) {
		answer = scanAnswer;
	}

	/**
	 * Leaves answer null; onCreateView then shows the empty layout.
	 */
	public ScanAnswerFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scan_answer, container, false);
		// Without an answer no view is bound or filled, and the view fields stay null.
		if (answer == null) {
			return view;
		}
		activity = getActivity();
		String answersJson = answer.getAnswers();
		parseAnswers(answersJson);
		// bindViews must run before fillViews, which writes into the views it binds.
		bindViews(view);
		fillViews();

		return view;

	}

	private void bindViews(View view) {
		imageView = (ImageView) view.findViewById(R.id.imgScanAnswerImg);
		wrongTypeView = (TextView) view.findViewById(R.id.textScanAnswerWrongType);
		numberEdit = (EditText) view.findViewById(R.id.editScanAnswerNumber);
		// The watcher is attached before fillViews sets the number, so that setText already runs
		// afterTextChanged, which looks up and colours the name. fillViews then overwrites the
		// name text with the stored one, but the colour stays.
		numberEdit.addTextChangedListener(new StudentNumberWatcher(this));
		nameView = (TextView) view.findViewById(R.id.textScanAnswerName);
		nameView.setOnClickListener(this);
		answerGrid = (MyGridView) view.findViewById(R.id.gridScanAnswerAnswers);
	}

	private void fillViews() {
		String imgName = answer.getImgName();
		String imgFilePath = imageDir + imgName;
		Bitmap bitmap = loadBitmap(imgFilePath);
		imageView.setImageBitmap(bitmap);
		wrongTypeView.setText(getString(R.string.scan_wrong_type, answer.getWrongType()));
		String studentNumber = answer.getStudentNumber();
		String studentName = answer.getStudentName();
		numberEdit.setText(studentNumber);
		nameView.setText(studentName);
		adapter = new ScanAnswerAdapter(this);
		answerGrid.setAdapter(adapter);
	}

	private void parseAnswers(String answersJson) {
		Gson gson = new Gson();
		// An empty string leaves answers null, and Gson then writes it in getAnswersJson as the
		// text null.
		if (!answersJson.equals("")) {
			AnswerListType answerListType = new AnswerListType(this);
			answers = gson.fromJson(answersJson, answerListType.getType());
		}
	}

	private Bitmap loadBitmap(String imgFilePath) {
		return BitmapLoader.decodeLocalBitmap(imgFilePath);
	}

	public String getStudentNumber() {
		return numberEdit.getText().toString().trim();
	}

	public String getAnswersJson() {
		Gson gson = new Gson();
		return gson.toJson(answers);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textScanAnswerName:
			openStudentPicker();
			break;
		}

	}

	private void openStudentPicker() {
		Intent pickerIntent = new Intent(activity, ChooseStudentDialog.class);
		this.startActivityForResult(pickerIntent, 0);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. On RESULT_OK, setting the number triggers
		// StudentNumberWatcher first, and then the picked name replaces the looked-up one.
		switch (resultCode) {
		case Activity.RESULT_OK:
			String stdNumber = data.getStringExtra("STUDENT_NUMBER");
			String stdName = data.getStringExtra("STUDENT_NAME");
			numberEdit.setText(stdNumber);
			nameView.setText(stdName);
			break;
		}
	}

}
