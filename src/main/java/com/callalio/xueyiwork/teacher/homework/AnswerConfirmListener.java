/*
 * Saves the edit made in the answer dialog built by ScanAnswerClickListener. For choice questions
 * it joins the labels of the checked boxes into the student answer and rescores it with the
 * adapter's calculateScore. Otherwise it parses the typed score and stores it as the point. Only a
 * saved edit refreshes the fragment's list and dismisses the dialog; rejected input leaves the
 * dialog open.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

import java.util.List;

class AnswerConfirmListener implements View.OnClickListener {

	final ScanAnswerClickListener owner;
	final List checkBoxs;
	final EditText fillText;
	final CustomDialog dialog;

	AnswerConfirmListener(ScanAnswerClickListener clickListener,
			List checkBoxList, EditText text, CustomDialog clickDialog) {
		owner = clickListener;
		checkBoxs = checkBoxList;
		fillText = text;
		dialog = clickDialog;
	}

	@Override
	public void onClick(View v) {
		String answerText = "";
		if (owner.isChoice) {
			for (int i = 0; i < checkBoxs.size(); i++) {
				// Checked labels are appended in list order, A to D.
				if (((CheckBox) checkBoxs.get(i)).isChecked())
					answerText += ((CheckBox) checkBoxs.get(i)).getText();
			}
			owner.bean.setStuAnswer(answerText);
			owner.bean.setPoint(owner.adapter.calculateScore(owner.bean));
		} else {
			String answer = fillText.getText().toString();
			// Empty input, like non-numeric input below, shows the write_scorebox message and
			// returns without saving.
			if (answer == null || answer.equals("")) {
				ToastUtil.show(owner.adapter.fragment.activity,
						owner.adapter.fragment
								.getString(R.string.write_scorebox), 0);
				return;
			}
			int score;
			try {
				score = Integer.valueOf(fillText.getText().toString());
			} catch (NumberFormatException e) {
				ToastUtil.show(owner.adapter.fragment.activity,
						owner.adapter.fragment
								.getString(R.string.write_scorebox), 0);
				return;
			}
			int quesScore = owner.bean.getScore();
			// Only the upper bound is checked: on a 10-point question, typing 12 shows the maximum
			// and puts the previous point back in the field, with the cursor at the end.
			if (score > quesScore) {
				ToastUtil.show(owner.adapter.fragment.activity, owner.adapter.fragment.getString(R.string.max_score, quesScore), Toast.LENGTH_SHORT);
				fillText.setText(String.valueOf(owner.bean.getPoint()));
				Editable etext = fillText.getText();
				Selection.setSelection(etext, etext.length());
				return;
			}
			owner.bean.setPoint(score);
		}

		owner.adapter.fragment.adapter.notifyDataSetChanged();
		dialog.dismiss();

	}
}
