/*
 * Handles a true/false page: tv_true and tv_right choose "对", iv_wrong and tv_wrong choose "错".
 * Each choice paints the two answer views, locks all four, then sends the answer with the
 * ViewPager and position to OptionsViewManager.submitAnswer.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.R;

/**
 * 判断题正误监听事件
 */
public class JudgeClickListener implements View.OnClickListener{

	private Context context;
	// 父View
	private View rootView;
	private ViewPager viewPager;
	private int position;
	
	
	
	public JudgeClickListener(Context context, View rootView
			,ViewPager viewPager,int position) {
		this.context = context;
		this.rootView = rootView;
		this.viewPager=viewPager;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		// Each answer has two views with the same outcome.
		switch (v.getId()) {
		case R.id.tv_true:

			this.setChoiceBackgrounds(R.drawable.select_right,
					R.drawable.select_wrong_1);
			
			  OptionsViewManager.submitAnswer(context, "对",
		                viewPager,position);
			break;
		case R.id.tv_right:

			this.setChoiceBackgrounds(R.drawable.select_right,
					R.drawable.select_wrong_1);
			 OptionsViewManager.submitAnswer(context, "对",
		                viewPager,position);
			break;
		case R.id.iv_wrong:

			this.setChoiceBackgrounds(R.drawable.select_right_1,
					R.drawable.select_wrong);
			 OptionsViewManager.submitAnswer(context, "错",
		                viewPager,position);
			break;
		case R.id.tv_wrong:

			this.setChoiceBackgrounds(R.drawable.select_right_1,
					R.drawable.select_wrong);
			 OptionsViewManager.submitAnswer(context, "错",
		                viewPager,position);
			break;
		}
		
	}
		
		/**
		 * 设置正误选项背景
		 * */
		private void setChoiceBackgrounds(int bg1, int bg2) {
			// bg1 always goes to tv_right and bg2 to tv_wrong, whichever view was tapped: choosing
			// "错" passes select_right_1 and select_wrong.
			this.rootView.findViewById(R.id.tv_right).setBackgroundResource(bg1);
			this.rootView.findViewById(R.id.tv_wrong).setBackgroundResource(bg2);
			
			// Making all four views unclickable keeps the first choice; later taps on this page do
			// nothing unless something re-enables them.
			this.rootView.findViewById(R.id.tv_right).setClickable(false);
			this.rootView.findViewById(R.id.tv_wrong).setClickable(false);
			
			this.rootView.findViewById(R.id.tv_true).setClickable(false);
			this.rootView.findViewById(R.id.iv_wrong).setClickable(false);
		}
	

}
