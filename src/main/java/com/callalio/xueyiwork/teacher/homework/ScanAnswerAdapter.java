/*
 * Lists the scanned answers held in the fragment's answers list, one row per question. Each row
 * shows its question number, then either the student's answer for question types 2 to 7 or the
 * awarded point with the score label for all other types. Tapping a row opens the edit dialog
 * through ScanAnswerClickListener. calculateScore is the grading rule that the dialog's confirm
 * step applies.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ScanAnswerBean;
import com.callalio.xueyiwork.teacher.util.TextHelper;

public class ScanAnswerAdapter extends BaseAdapter {
	final ScanAnswerFragment fragment;

	public ScanAnswerAdapter(ScanAnswerFragment scanAnswerFragment) {
		fragment = scanAnswerFragment;
	}

	@Override
	public int getCount() {
		return fragment.answers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScanAnswerViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(fragment.activity,
					R.layout.activity_scanpaper_fragment_item, null);
			holder = new ScanAnswerViewHolder(fragment);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.questionNumberText);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.stuScoreText);
			convertView.setTag(holder);
		} else {
			holder = (ScanAnswerViewHolder) convertView.getTag();
		}
		ScanAnswerBean bean = fragment.answers.get(position);
		holder.container
				.setOnClickListener(new ScanAnswerClickListener(this, bean));
		// The question number must be numeric; a stored 0 falls back to the row position plus one,
		// so row index 4 is shown as 5.
		int number = Integer.valueOf(bean.getQuesNumber());
		if (number == 0)
			number = position + 1;
		holder.numberText.setText(String.valueOf(number));
		if (bean.getQuesTypeId().equals("2") || bean.getQuesTypeId().equals("3")
				|| bean.getQuesTypeId().equals("4")
				|| bean.getQuesTypeId().equals("5")
				|| bean.getQuesTypeId().equals("6")
				|| bean.getQuesTypeId().equals("7"))
			holder.scoreText.setText(bean.getStuAnswer());
		else
			holder.scoreText.setText(bean.getPoint()
					+ fragment.getString(R.string.score));

		return convertView;
	}

	final int calculateScore(ScanAnswerBean bean) {
		String questionType = bean.getQuesTypeId();
		int answerScore = 0;
		int quesScore = bean.getScore();
		// Types 2, 3 and 6 score all or nothing on an exact, case-sensitive match of the two
		// answer strings.
		if (questionType.equals("2") || questionType.equals("3")
				|| questionType.equals("6")) {
			String answer = bean.getQuesAnswer();
			String StuAnswer = bean.getStuAnswer();
			if (answer.equals(StuAnswer)) {
				answerScore = quesScore;
			}
		} else if (questionType.equals("4") || questionType.equals("5")
				|| questionType.equals("7")) {
			// Types 4, 5 and 7 compare upper-cased answers after TextHelper.sortChars. A full
			// match gives the whole score; otherwise a containsAllChars match gives half, rounded
			// down, so a 5-point question gives 2. Any other type scores 0.
			String StuAnswer = TextHelper.sortChars(bean.getStuAnswer()
					.toUpperCase());
			String answer = TextHelper.sortChars(bean.getQuesAnswer()
					.toUpperCase());
			if (answer.equals(StuAnswer)) {
				answerScore = quesScore;
			} else if (TextHelper.containsAllChars(answer, StuAnswer)) {
				answerScore = quesScore / 2;
			}
		}
		return answerScore;
	}

}
