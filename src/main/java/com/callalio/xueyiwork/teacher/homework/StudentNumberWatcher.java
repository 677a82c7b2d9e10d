/*
 * Keeps the name label in step with the student-number field. After each edit it asks the hosting
 * activity for the name matching the trimmed number, shows it, and colours it red when it is the
 * no_student text and black otherwise.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.text.Editable;
import android.text.TextWatcher;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.WrongScanResultActivity;

class StudentNumberWatcher implements TextWatcher {

	final ScanAnswerFragment fragment;


	StudentNumberWatcher(ScanAnswerFragment scanAnswerFragment) {
		fragment = scanAnswerFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String studentNumber = fragment.numberEdit.getText().toString().trim();
		// The cast requires the fragment to be hosted by WrongScanResultActivity. The returned
		// name must not be null, since equals is called on it.
		String studentName = ((WrongScanResultActivity) fragment.getActivity()).getStudentName(studentNumber);
		// Colour depends on an exact match with the no_student text that getStudentName gives.
		if (studentName.equals(fragment.getString(R.string.no_student))) {
			fragment.nameView.setTextColor(fragment.getResources().getColor(R.color.red));
		} else {
			fragment.nameView.setTextColor(fragment.getResources().getColor(R.color.black));
		}
		fragment.nameView.setText(studentName);
	}

}
