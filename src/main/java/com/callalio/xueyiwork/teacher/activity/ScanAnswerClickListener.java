/*
 * Opens the answer dialog for one question on the scan result card. It inflates the dialog and
 * pre-checks the option boxes from the stored answer, then sets the dialog up by question type id.
 * Ids 2, 3 and 6 get mutually exclusive boxes, and ids 4, 5 and 7 allow several boxes. Every other
 * id hides the boxes and shows a text field prefilled with the answer. choiceMode records which
 * case applies and is read by the confirm listener, which gets the shared option list, the field
 * and the dialog, and writes the result back into scanResult.
 */
package com.callalio.xueyiwork.teacher.activity;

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
import com.callalio.xueyiwork.teacher.bean.ScanResultBean;
import com.callalio.xueyiwork.teacher.util.ClickUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

// 扫描结果题目卡 - 答案点击监听器
class ScanAnswerClickListener implements View.OnClickListener {

	/**
	 * The bean this dialog edits; the confirm listener stores the new answer in it.
	 */
	ScanResultBean scanResult;
	ScanResultAdapter owner;
	
	/**
	 * Starts true and is set to false only in onClick for a non-choice type; nothing here sets it
	 * back.
	 */
	boolean choiceMode;
	
	ScanAnswerClickListener(ScanResultAdapter owner, ScanResultBean scanResult) {
		this.owner = owner;
		this.scanResult = scanResult;
		this.choiceMode = true;
	}

	public void onClick(View v) {
		// 节流
		if (ClickUtil.isFastClick()) {
			return;
		}
		
		LayoutInflater inflater = 
				(LayoutInflater) this.owner.host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View layout = inflater.inflate(R.layout.dialog_custom_answer, null, false);
	    CustomDialog dialog = new CustomDialog(this.owner.host.context, layout, R.style.CustomDialog);

	    // 选择题布局
	    LinearLayout choiceLayout = (LinearLayout) layout.findViewById(R.id.ll_result_choice);
	    
	    // 选择题选项
	    CheckBox optionA = (CheckBox) layout.findViewById(R.id.cb_option_a);
	    CheckBox optionB = (CheckBox) layout.findViewById(R.id.cb_option_b);
	    CheckBox optionC = (CheckBox) layout.findViewById(R.id.cb_option_c);
	    CheckBox optionD = (CheckBox) layout.findViewById(R.id.cb_option_d);
	    // This order, A, B, C, D, is the order in which the confirm listener joins the checked
	    // texts.
	    final List<CheckBox> options = new ArrayList<CheckBox>();
	    options.add(optionA);
	    options.add(optionB);
	    options.add(optionC);
	    options.add(optionD);

	    // 非选择题布局
	    LinearLayout inputLayout = (LinearLayout) layout.findViewById(R.id.ll_input);
	    // 输入框
	    EditText answerEdit = (EditText) layout.findViewById(R.id.et_custom);
	    // The phone input type brings up a numeric keypad for entering a score.
	    answerEdit.setInputType(InputType.TYPE_CLASS_PHONE);
	    
	    Button confirmButton = (Button) layout.findViewById(R.id.btn_confirm);
	    
	    String answer = scanResult.getScanAnswer();
	    
	    // Each character of the stored answer is compared with the Latin letter and with the
	    // option's string resource, so "AC" checks A and C.
	    for (int i = 0; i < answer.length(); i++) {
	    	if (answer.substring(i, i + 1).equals("A") || answer.substring(i, i + 1).equals(owner.host.getString(R.string.scan_option_a))) {
	    		optionA.setChecked(true);
	    	}
	    	
	    	if (answer.substring(i, i + 1).equals("B") || answer.substring(i, i + 1).equals(owner.host.getString(R.string.scan_option_b))) {
	    		optionB.setChecked(true);
	    	}
	    	
	    	if (answer.substring(i, i + 1).equals("C") || answer.substring(i, i + 1).equals(owner.host.getString(R.string.scan_option_c))) {
	    		optionC.setChecked(true);
	    	}
	    	
	    	if (answer.substring(i, i + 1).equals("D") || answer.substring(i, i + 1).equals(owner.host.getString(R.string.scan_option_d))) {
	    		optionD.setChecked(true);
	    	}
	    }
	    
	    // The listeners are attached only after pre-checking, so the pre-checks above do not
	    // trigger the exclusive clearing, even if the stored answer has several letters.
	    if (scanResult.getQuesTypeId() == 2 || scanResult.getQuesTypeId() == 3 || scanResult.getQuesTypeId() == 6) {
	    	// 选项互斥，只能选一个
	    	optionA.setOnCheckedChangeListener(new ExclusiveOptionListenerA(this, options, optionA));
	    	optionB.setOnCheckedChangeListener(new ExclusiveOptionListenerB(this, options, optionB));
	    	optionC.setOnCheckedChangeListener(new ExclusiveOptionListenerC(this, options, optionC));
	    	optionD.setOnCheckedChangeListener(new ExclusiveOptionListenerD(this, options, optionD));
	    } else if (scanResult.getQuesTypeId() == 4 || scanResult.getQuesTypeId() == 5 || scanResult.getQuesTypeId() == 7){
	    	// 选项可同时选中多个
	    } else {
	    	// 其他题型
	    	choiceMode = false;
	    	choiceLayout.setVisibility(View.GONE);
	    	inputLayout.setVisibility(View.VISIBLE);
	    	
	    	// The field shows the stored answer with the cursor placed after its last character.
	    	answerEdit.setText(scanResult.getScanAnswer());
	    	Editable etext = answerEdit.getText();
	    	Selection.setSelection(etext, etext.length());
	    }
	    
	    // The confirm listener shares the same option list, field and dialog, so it reads exactly
	    // what the user changed here.
	    confirmButton.setOnClickListener(new ConfirmAnswerClickListener(this, options, answerEdit, dialog));
	    dialog.show();
	}	

}
