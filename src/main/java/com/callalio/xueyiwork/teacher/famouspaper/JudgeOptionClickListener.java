/*
 * Handles taps on the true and false choices of a judge question. A tap on either the image or the
 * text of a choice sets the text backgrounds and makes all four views unclickable. It then submits
 * "Y" or "N" through OptionsViewManager.submitAnswer.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.R;

public class JudgeOptionClickListener implements View.OnClickListener {
	private Context context;
	private View container;
	private ViewPager pager;
	private int position=0;

	public JudgeOptionClickListener(Context context,View container,ViewPager pager,int position) {
		this.context=context;
		this.container=container;
		this.pager=pager;
		this.position=position;
	}

	/**
	 * Both branches give the yes label btn_true; only the no label differs, with btn_false after a
	 * yes tap and btn_false_down after a no tap.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivJudgeYes:
		case R.id.tvJudgeYes:
			setJudgeBackgrounds(R.drawable.btn_true, R.drawable.btn_false);
			OptionsViewManager.submitAnswer(context, "Y", pager, position);
			break;
		case R.id.ivJudgeNo:
		case R.id.tvJudgeNo:
			setJudgeBackgrounds(R.drawable.btn_true,
					R.drawable.btn_false_down);
			OptionsViewManager.submitAnswer(context, "N", pager, position);
			break;
		default:
			break;
		}
	}

	/**
	 * Unclickable views stop delivering clicks, so one page submits at most once through this
	 * listener.
	 */
	private void setJudgeBackgrounds(int paramResID1, int paramResID2) {
		this.container.findViewById(R.id.tvJudgeYes).setBackgroundResource(paramResID1);
		this.container.findViewById(R.id.tvJudgeNo).setBackgroundResource(paramResID2);
		this.container.findViewById(R.id.tvJudgeYes).setClickable(false);
		this.container.findViewById(R.id.tvJudgeNo).setClickable(false);
		this.container.findViewById(R.id.ivJudgeYes).setClickable(false);
		this.container.findViewById(R.id.ivJudgeNo).setClickable(false);
	}
}
