/*
 * Handles taps on the four choice options of one question page; the circle image and the text
 * label of each letter map to the same letter. A tap repaints the four text labels so that only
 * the chosen one uses its pressed drawable. It then makes all eight option views unclickable and
 * submits the letter through OptionsViewManager.submitAnswer with the pager and position. Because
 * the views stop being clickable before the submit, taps after the first no longer reach this
 * listener.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.R;

/**
 * 选择题选项的Click监听器.
 * 
 * 
 */
public class AnswerOptionClickListener implements View.OnClickListener {
	/** 所作用的Container。 */
	private View container;
	/**
	 * Passed through unchanged to submitAnswer, as are pager and position.
	 */
	private Context context;
	private ViewPager pager;
	/**
	 * Index of the question this page shows; it identifies the question in submitAnswer.
	 */
	private int position;

	public AnswerOptionClickListener(Context context, ViewPager pager,View container,int position) {
		this.context=context;
		this.pager=pager;
		this.container=container;
		this.position=position;
	}
	
	public void onClick(View v) {
		// Tapping ivOptionCircleC or tvOptionC, for example, paints btn_c_down on C and the up
		// drawables on A, B and D, then submits "C". Ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.ivOptionCircleA:
		case R.id.tvOptionA:
			setOptionBackgrounds(R.drawable.btn_a_down, R.drawable.btn_b_up,
					R.drawable.btn_c_up, R.drawable.btn_d_up);
			OptionsViewManager.submitAnswer(context, "A", pager, position);
			break;
		case R.id.ivOptionCircleB:
		case R.id.tvOptionB:
			setOptionBackgrounds(R.drawable.btn_a_up, R.drawable.btn_b_down,
					R.drawable.btn_c_up, R.drawable.btn_d_up);
			OptionsViewManager.submitAnswer(context, "B", pager, position);
			break;
		case R.id.ivOptionCircleC:
		case R.id.tvOptionC:
			setOptionBackgrounds(R.drawable.btn_a_up, R.drawable.btn_b_up,
					R.drawable.btn_c_down, R.drawable.btn_d_up);
			OptionsViewManager.submitAnswer(context, "C", pager, position);
			break;
		case R.id.ivOptionCircleD:
		case R.id.tvOptionD:
			setOptionBackgrounds(R.drawable.btn_a_up, R.drawable.btn_b_up,
					R.drawable.btn_c_up, R.drawable.btn_d_down);
			OptionsViewManager.submitAnswer(context, "D", pager, position);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the tvOption views get backgrounds. All four ids, and the four circle ids used below,
	 * must exist inside container, or findViewById returns null and the call throws.
	 */
	private void setOptionBackgrounds(int resID1, int resID2, int resID3,
			int resID4) {
		container.findViewById(R.id.tvOptionA).setBackgroundResource(resID1);
		container.findViewById(R.id.tvOptionB).setBackgroundResource(resID2);
		container.findViewById(R.id.tvOptionC).setBackgroundResource(resID3);
		container.findViewById(R.id.tvOptionD).setBackgroundResource(resID4);
		setOptionsClickable(Boolean.valueOf(false));
	}

	/**
	 * The Boolean is unboxed for setClickable, so it must not be null.
	 */
	private void setOptionsClickable(Boolean isClick) {
		this.container.findViewById(R.id.tvOptionA).setClickable(isClick);
		this.container.findViewById(R.id.tvOptionB).setClickable(isClick);
		this.container.findViewById(R.id.tvOptionC).setClickable(isClick);
		this.container.findViewById(R.id.tvOptionD).setClickable(isClick);
		this.container.findViewById(R.id.ivOptionCircleA).setClickable(isClick);
		this.container.findViewById(R.id.ivOptionCircleB).setClickable(isClick);
		this.container.findViewById(R.id.ivOptionCircleC).setClickable(isClick);
		this.container.findViewById(R.id.ivOptionCircleD).setClickable(isClick);
	}
}
