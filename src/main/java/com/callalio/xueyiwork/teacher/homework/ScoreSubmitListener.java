/*
 * Handles the submit button of the answer-edit dialog. The owning AnswerEditClickListener's
 * choiceMode decides what is submitted. In choice mode, the new answer is built from the checked
 * boxes. Otherwise it is a score checked against the question's maximum. A valid answer is sent
 * through the statistics fragment and the dialog is closed. An empty or too-high score keeps the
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

class ScoreSubmitListener implements View.OnClickListener {

    final AnswerEditClickListener owner;
    final List checkBoxes;
    final EditText scoreInput;
    final CustomDialog dialog;

    ScoreSubmitListener(AnswerEditClickListener owner, List checkBoxes, EditText scoreInput, CustomDialog dialog) {
        this.owner = owner;
        this.checkBoxes = checkBoxes;
        this.scoreInput = scoreInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String newAnswer = "";

        if (owner.choiceMode) {
            // The labels of the checked boxes are joined in A–D list order. With no box checked,
            // an empty answer is submitted.
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (((CheckBox) checkBoxes.get(i)).isChecked())
                    newAnswer += ((CheckBox) checkBoxes.get(i)).getText();
            }
        } else {

            String editStr = scoreInput.getText().toString();
            if (editStr == null || editStr.equals("")) {
                ToastUtil.show(owner.owner.owner.context, owner.owner.owner.getString(R.string.input_score_notice), Toast.LENGTH_SHORT);
                return;
            }
            // The field's text is parsed as a whole number.
            int score = Integer.valueOf(scoreInput.getText().toString());
            int maxScore = owner.question.getScore();

            // A score above the maximum is refused. For example, a maximum of 10 with an input of
            // 12 shows a toast, restores the stored answer with the caret at its end, and leaves
            // the dialog open. An input of 8 is submitted as "8".
            if (score > maxScore) {
                ToastUtil.show(owner.owner.owner.context, owner.owner.owner.getString(R.string.score_notice,
                        maxScore), 0);

                scoreInput.setText(owner.question.getStudentAnswer());
                Editable etext = scoreInput.getText();
                Selection.setSelection(etext, etext.length());
                return;
            } else
                newAnswer = score + "";
        }

        // The student id, the question's id, number and flag, and the new answer go to the
        // fragment reached through the adapter chain. The dialog closes only after this call.
        owner.owner.owner.submitStatistics(owner.owner.owner.statistics.getStudentId() + "",
                owner.question.getQuestionId(), owner.question.getQuesNumber(), newAnswer, owner.question.getFlag());

        dialog.dismiss();

    }
}
