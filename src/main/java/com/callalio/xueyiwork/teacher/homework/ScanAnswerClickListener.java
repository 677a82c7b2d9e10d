/*
 * Opens the answer-edit dialog for one scanned answer row. onClick inflates the dialog and
 * pre-checks boxes A to D from the student's recorded answer. It then sets the dialog up by
 * question type: types 2, 3 and 6 get listeners that keep one box checked at a time, and types 4,
 * 5 and 7 leave the boxes independent. Every other type hides the boxes and shows a score field.
 * The confirm button hands the boxes, the field, the dialog and this object to
 * AnswerConfirmListener, which reads isChoice and bean to save the result.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ScanAnswerBean;
import com.callalio.xueyiwork.teacher.util.ClickUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

class ScanAnswerClickListener implements View.OnClickListener {
	final ScanAnswerAdapter adapter;
	final ScanAnswerBean bean;
	/**
	 * True while the dialog edits a chosen answer. onClick clears it for types without options,
	 * and AnswerConfirmListener reads it to pick which input to save.
	 */
	boolean isChoice;

	ScanAnswerClickListener(ScanAnswerAdapter scanAnswerAdapter,
			ScanAnswerBean scanAnswerBean) {
		adapter = scanAnswerAdapter;
		bean = scanAnswerBean;
		isChoice = true;
	}

	@Override
	public void onClick(View v) {
		// Returns before building anything when ClickUtil reports a fast repeat click.
		if (ClickUtil.isFastClick())
			return;
		LayoutInflater inflater = (LayoutInflater) adapter.fragment.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View scanAnswerDialog = inflater.inflate(
				R.layout.activity_homework_draw_scanpaper_answer, null, false);
		CustomDialog dialog = new CustomDialog(adapter.fragment.activity,
				scanAnswerDialog, R.style.customDialog);

		LinearLayout choiceLayout = (LinearLayout) scanAnswerDialog
				.findViewById(R.id.scanPaperChoiceLayout);
		final CheckBox optionA = (CheckBox) scanAnswerDialog
				.findViewById(R.id.optionAChexkBox);
		final CheckBox optionB = (CheckBox) scanAnswerDialog
				.findViewById(R.id.optionBChexkBox);
		final CheckBox optionC = (CheckBox) scanAnswerDialog
				.findViewById(R.id.optionCChexkBox);
		final CheckBox optionD = (CheckBox) scanAnswerDialog
				.findViewById(R.id.optionDChexkBox);
		// The list order A, B, C, D is the order in which AnswerConfirmListener joins the checked
		// labels.
		final List<CheckBox> checkBoxs = new ArrayList<CheckBox>();
		checkBoxs.add(optionA);
		checkBoxs.add(optionB);
		checkBoxs.add(optionC);
		checkBoxs.add(optionD);
		LinearLayout fillLayout = (LinearLayout) scanAnswerDialog
				.findViewById(R.id.scanPaperFillLayout);
		final EditText fillText = (EditText) scanAnswerDialog
				.findViewById(R.id.scanPaperAnswertext);
		fillText.setInputType(InputType.TYPE_CLASS_PHONE);
		Button confirmButton = (Button) scanAnswerDialog
				.findViewById(R.id.scanPaperConfirmBtn);

		final String stuAnswer = bean.getStuAnswer();
		// Each character of the answer is tested against the plain letter and the matching
		// yuanquan string resource; only a one-character resource can match. This runs before the
		// single-choice listeners are attached, so pre-checking does not trigger their
		// uncheck-others logic.
		for (int i = 0; i < stuAnswer.length(); i++) {
			if (stuAnswer.substring(i, i + 1).equals("A")
					|| stuAnswer.substring(i, i + 1).equals(
							adapter.fragment.getString(R.string.yuanquanA))) {
				optionA.setChecked(true);
			}
			if (stuAnswer.substring(i, i + 1).equals("B")
					|| stuAnswer.substring(i, i + 1).equals(
							adapter.fragment.getString(R.string.yuanquanB))) {
				optionB.setChecked(true);
			}
			if (stuAnswer.substring(i, i + 1).equals("C")
					|| stuAnswer.substring(i, i + 1).equals(
							adapter.fragment.getString(R.string.yuanquanC))) {
				optionC.setChecked(true);
			}
			if (stuAnswer.substring(i, i + 1).equals("D")
					|| stuAnswer.substring(i, i + 1).equals(
							adapter.fragment.getString(R.string.yuanquanD))) {
				optionD.setChecked(true);
			}
		}

		if (bean.getQuesTypeId().equals("2") || bean.getQuesTypeId().equals("3")
				|| bean.getQuesTypeId().equals("6")) {
			optionA.setOnCheckedChangeListener(new OptionACheckListener(this,
					checkBoxs, optionA));
			optionB.setOnCheckedChangeListener(new OptionBCheckListener(this,
					checkBoxs, optionB));
			optionC.setOnCheckedChangeListener(new OptionCCheckListener(this,
					checkBoxs, optionC));
			optionD.setOnCheckedChangeListener(new OptionDCheckListener(this,
					checkBoxs, optionD));
		} else if (bean.getQuesTypeId().equals("4")
				|| bean.getQuesTypeId().equals("5")
				|| bean.getQuesTypeId().equals("7")) {
			// multiple choice: boxes may be combined freely
		} else {
			isChoice = false;
			choiceLayout.setVisibility(View.GONE);
			fillLayout.setVisibility(View.VISIBLE);
			// The field starts with the current point and the cursor at its end, ready for
			// editing.
			fillText.setText(String.valueOf(bean.getPoint()));
			Editable etext = fillText.getText();
			Selection.setSelection(etext, etext.length());
		}

		confirmButton.setOnClickListener(new AnswerConfirmListener(this,
				checkBoxs, fillText, dialog));

		dialog.show();
	}

}
