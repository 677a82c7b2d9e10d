/*
 * Handles the confirm button of the answer dialog that ScanAnswerClickListener builds. In choice
 * mode it joins the text of each checked box into the new answer. Otherwise it reads the input box
 * as a whole-number score, rejects an empty entry, and rejects a score above the question's total.
 * On success it writes the answer into the shared scan result, redraws the host adapter and
 * dismisses the dialog. The owner's choiceMode flag, set while the dialog is built, chooses the
 * branch.
 */
package com.callalio.xueyiwork.teacher.activity;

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

// 扫描结果题目卡 - 答案点击监听器 - 确认按钮监听器
class ConfirmAnswerClickListener implements View.OnClickListener {

	ScanAnswerClickListener owner;
	List<CheckBox> options;
	EditText answerEdit;
	CustomDialog dialog;
	
	ConfirmAnswerClickListener(ScanAnswerClickListener owner, List<CheckBox> options, EditText answerEdit, CustomDialog dialog) {
		this.owner = owner;
		this.options = options;
		this.answerEdit = answerEdit;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		String answer = "";
		
		if (owner.choiceMode) {
			// 选择题作答
			for (int i = 0; i < options.size(); i++) {
				// Boxes are read in list order A, B, C, D, so with A and C checked the answer
				// becomes their two texts joined, for example "AC".
				answer = options.get(i).isChecked() ? answer + options.get(i).getText() : answer;
			}
		} else {
			// 其他题型作答
			String answerText = answerEdit.getText().toString();
			// An empty entry only shows a prompt; the dialog stays open and the stored answer is
			// unchanged.
			if (answerText == null || answerText.equals("")) {
				ToastUtil.show(owner.owner.host.context, 
						owner.owner.host.getString(R.string.scan_prompt_input_answer), Toast.LENGTH_SHORT);
				return;
			}
			
			int result = 0;
			
			try {
				// Text that is not a valid int, such as "1-2", which the phone input type allows,
				// falls back to 0 and is accepted as a score of zero.
				result = Integer.valueOf(answerEdit.getText().toString());
			} catch (Exception e) {
				result = 0;
				e.printStackTrace();
			}

			int totalScore = owner.scanResult.getScore();
			
			// Example: with a total of 5 and an entry of 7, the limit toast shows, the previous
			// answer goes back into the box with the cursor at its end, and the dialog stays open.
			if (result > totalScore) {
				// 不能超过总分
				ToastUtil.show(owner.owner.host.context, 
						owner.owner.host.getString(R.string.scan_score_too_much, totalScore), Toast.LENGTH_SHORT);
				answerEdit.setText(owner.scanResult.getScanAnswer());
				Editable netext = answerEdit.getText();
				Selection.setSelection(netext, netext.length());
				
				return;
			}
			
			// 设置作答结果
			answer = result + "";
		}
		
		// 设置答案
		owner.scanResult.setScanAnswer(answer);
		// 重新渲染列表
		owner.owner.host.adapter.notifyDataSetChanged();
		// 取消弹框
		dialog.dismiss();
	}
}
