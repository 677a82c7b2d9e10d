/*
 * Click handler for the submit button of the question at a given pager position. It passes that
 * question's hint, taken from the shared ExamListHolder.exams list, to
 * OptionsViewManager.submitAnswer. When the hint is non-null, it then disables the four play
 * buttons and four option controls in rootView and hides the submit button.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.callalio.xueyiwork.teacher.R;

final class AnswerClickListener implements View.OnClickListener {
	final Context context;
	final int position;
	final ViewPager viewPager;
	final RelativeLayout rootView;

	 AnswerClickListener(Context context, int position, ViewPager viewPager,RelativeLayout rootView) {
		this.context = context;
		this.position = position;
		this.viewPager = viewPager;
		this.rootView = rootView;
	}

	@Override
	public void onClick(View v) {
		OptionsViewManager.submitAnswer(context, ExamListHolder.exams.get(position)
				.getHint(), viewPager, 0);
		// The list is read again here, so position must still be a valid index into
		// ExamListHolder.exams. A null hint still reaches submitAnswer but leaves every control
		// enabled.
		if (ExamListHolder.exams.get(position).getHint() != null) {
			rootView.findViewById(R.id.ibPlayA).setClickable(false);
			rootView.findViewById(R.id.ibPlayB).setClickable(false);
			rootView.findViewById(R.id.ibPlayC).setClickable(false);
			rootView.findViewById(R.id.ibPlayD).setClickable(false);
			rootView.findViewById(R.id.sbA).setClickable(false);
			rootView.findViewById(R.id.sbB).setClickable(false);
			rootView.findViewById(R.id.sbC).setClickable(false);
			rootView.findViewById(R.id.sbD).setClickable(false);
			((Button) rootView.findViewById(R.id.bnSubmit)).setVisibility(View.GONE);
		}
	}
}
