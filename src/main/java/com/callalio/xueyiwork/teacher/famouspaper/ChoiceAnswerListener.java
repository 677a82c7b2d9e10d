/*
 * Keeps a four-option choice page in step with the stored answer: a click on an option's label or
 * box flips that box, and clicks and check changes (the latter only on the page shown) rebuild the
 * selected letters and pass them to OptionsViewManager.setCurrentAnswer with the ViewPager. The
 * four CheckBoxes, looked up by id in rootView each time, are the only record of the selection.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 选项监听事件
 */
public class ChoiceAnswerListener implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	private Context context;
	// 父View
	private View rootView;
	
	private ViewPager viewPager;
	private int position;
	/**
	 * Passed unchanged as the position argument of setCurrentAnswer; both submit paths send this
	 * value, not the page index.
	 */
	private int answerIndex=0;
	
	
	public ChoiceAnswerListener(Context context, View rootView
			,ViewPager viewPager,int position,int answerIndex) {
		this.context = context;
		this.rootView = rootView;
		this.viewPager=viewPager;
		this.position=position;
		this.answerIndex=answerIndex;
	}

	@Override
	public void onClick(View v) {
		// A label layout and its CheckBox target the same box, so tapping option 2's text or its
		// box both toggle checkbox2.
		switch (v.getId()) {
		case R.id.label_layout1:
             	this.toggleCheckBox(rootView,
					R.id.checkbox1, answerIndex);
			break;
		case R.id.checkbox1:
			this.toggleCheckBox(rootView,
					R.id.checkbox1, answerIndex);
			break;
		case R.id.label_layout2:
			this.toggleCheckBox(rootView,
					R.id.checkbox2, answerIndex);
			break;
		case R.id.checkbox2:
			this.toggleCheckBox(rootView,
					R.id.checkbox2, answerIndex);
			break;
		case R.id.label_layout3:
			this.toggleCheckBox(rootView,
					R.id.checkbox3, answerIndex);
			break;
		case R.id.checkbox3:
			this.toggleCheckBox(rootView,
					R.id.checkbox3, answerIndex);
			break;
		case R.id.label_layout4:
			this.toggleCheckBox(rootView,
					R.id.checkbox4, answerIndex);
			break;
		case R.id.checkbox4:
			this.toggleCheckBox(rootView,
					R.id.checkbox4, answerIndex);
			break;
		}
	}
	
	
	/**
	 * 切换CHECK状态
	 * 
	 * @param rootView
	 */
	private void toggleCheckBox(View rootView, int checkId, int position) {
		
		  CheckBox checkBox = (CheckBox) rootView
                  .findViewById(checkId);
          if (checkBox.isChecked()) {
                  checkBox.setChecked(false);
          } else {
                  checkBox.setChecked(true);
          }
          
          // Rebuilding from all four boxes makes the submitted string the whole selection, not
          // only the box just toggled.
          this.submitChoices(rootView,position);
	}
	
	/**
	 * 提交返回答案列表
	 * 
	 * @param rootView
	 */
	private void submitChoices(View rootView, int position) {
		// Stays null when no box is checked, so setCurrentAnswer then receives null, not an empty
		// string.
		String answer =null;
		
		if (((CheckBox) rootView.findViewById(R.id.checkbox1))
                .isChecked()) {
			answer ="A";
        }
        if (((CheckBox) rootView.findViewById(R.id.checkbox2))
                        .isChecked()) {
        	// Letters are appended in box order whatever the click order: boxes 2 and 4 checked
        	// give "BD".
        	answer = answer!=null? answer+"B":"B";
        }
        if (((CheckBox) rootView.findViewById(R.id.checkbox3))
                        .isChecked()) {
        	answer = answer!=null? answer+"C":"C";
        }
        if (((CheckBox) rootView.findViewById(R.id.checkbox4))
                        .isChecked()) {
        	answer = answer!=null? answer+"D":"D";
        }
	
        LogUtil.debug("answer", answer+"......");
        
        OptionsViewManager.setCurrentAnswer(context, answer, viewPager,position);
       
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the page currently shown submits, so boxes changing on other pages send nothing.
		if (position == viewPager.getCurrentItem()) {
            submitChoices(rootView,answerIndex);
        }
	}

}
