/*
 * Opens the dialog in which a teacher edits one student's answer from a corrected-question row.
 * The dialog offers two modes. In choice mode, four boxes are pre-checked from the stored answer.
 * In score mode, a text field is prefilled with the stored answer. The question's type id picks
 * the mode, and the choice is recorded in choiceMode. ScoreSubmitListener reads choiceMode later,
 * together with the same box list, field and dialog, to build and send the new answer.
 */
package com.callalio.xueyiwork.teacher.homework;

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
import com.callalio.xueyiwork.teacher.bean.QuestionForStudentBean;
import com.callalio.xueyiwork.teacher.util.ClickUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

class AnswerEditClickListener implements android.view.View.OnClickListener {

    final CorrectQuestionAdapter owner;
    final QuestionForStudentBean question;
    /**
     * Starts true and only the score branch below clears it. ScoreSubmitListener reads it to
     * decide whether to collect checked boxes or parse a score.
     */
    boolean choiceMode;

    AnswerEditClickListener(CorrectQuestionAdapter owner, QuestionForStudentBean question) {
        this.owner = owner;
        this.question = question;
        choiceMode = true;
    }

    @Override
    public void onClick(View view) {

        // Rapid repeat taps are dropped here, so several dialogs do not open on top of each other.
        if (ClickUtil.isFastClick())
            return;

        LayoutInflater inflater = (LayoutInflater) owner.owner.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.dialog_correct_question_onpad, null, false);
        CustomDialog dialog = new CustomDialog(owner.owner.context, content, R.style.Dialog);

        LinearLayout choiceLayout = content.findViewById(R.id.choice_layout);
        CheckBox choiceA = content.findViewById(R.id.choice_a);
        CheckBox choiceB = content.findViewById(R.id.choice_b);
        CheckBox choiceC = content.findViewById(R.id.choice_c);
        CheckBox choiceD = content.findViewById(R.id.choice_d);

        // The boxes are kept in A–D order, and the submit listener concatenates checked labels in
        // this same order.
        final List checkBoxes = new ArrayList();
        checkBoxes.add(choiceA);
        checkBoxes.add(choiceB);
        checkBoxes.add(choiceC);
        checkBoxes.add(choiceD);

        LinearLayout scoreLayout = content.findViewById(R.id.score_layout);
        final EditText scoreInput = content.findViewById(R.id.score_input);
        // The phone input type brings up a dial-pad style keyboard for typing a score.
        scoreInput.setInputType(InputType.TYPE_CLASS_PHONE);
        Button submitBtn = content.findViewById(R.id.submit);

        String studentAnswer = question.getStudentAnswer();
        // The stored answer must not be null. After trimming and upper-casing, " ac " becomes
        // "AC". Each character is then tested against both the plain letter and the matching
        // string resource, so boxes A and C get checked.
        studentAnswer = studentAnswer.trim().toUpperCase();

        for (int i = 0; i < studentAnswer.length(); i++) {

            if (studentAnswer.substring(i, i + 1).equals("A")
                    || studentAnswer.substring(
                    i,
                    i + 1).equals(owner.owner.getString(R.string.A)))
                choiceA.setChecked(true);

            if (studentAnswer.substring(i, i + 1).equals("B")
                    || studentAnswer.substring(
                    i,
                    i + 1).equals(owner.owner.getString(R.string.B)))
                choiceB.setChecked(true);

            if (studentAnswer.substring(i, i + 1).equals("C")
                    || studentAnswer.substring(
                    i,
                    i + 1).equals(owner.owner.getString(R.string.C)))
                choiceC.setChecked(true);

            if (studentAnswer.substring(i, i + 1).equals("D")
                    || studentAnswer.substring(
                    i,
                    i + 1).equals(owner.owner.getString(R.string.D)))
                choiceD.setChecked(true);

        }

        // Listeners are attached only after pre-checking, so an answer like "AC" can leave two
        // boxes checked. Types 2, 3 and 6 then allow one box at a time, while types 4, 5 and 7
        // leave the boxes independent.
        if (question.getQuesTypeId() == 2 || question.getQuesTypeId() == 3 || question.getQuesTypeId() == 6) {
            choiceA.setOnCheckedChangeListener(new OptionAChangeListener(this, checkBoxes, choiceA));
            choiceB.setOnCheckedChangeListener(new OptionBChangeListener(this, checkBoxes, choiceB));
            choiceC.setOnCheckedChangeListener(new OptionCChangeListener(this, checkBoxes, choiceC));
            choiceD.setOnCheckedChangeListener(new OptionDChangeListener(this, checkBoxes, choiceD));
        } else if (question.getQuesTypeId() == 4 || question.getQuesTypeId() == 5 || question.getQuesTypeId() == 7) {

        } else {
            // Any other type is graded by score: the choices are hidden, the input shows the
            // stored answer, and the caret is placed at its end.
            choiceMode = false;
            choiceLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
            scoreInput.setText(question.getStudentAnswer());
            Editable etext = scoreInput.getText();
            Selection.setSelection(etext, etext.length());
        }

        // A single submit listener serves both modes and chooses between them through choiceMode.
        submitBtn.setOnClickListener(new ScoreSubmitListener(this, checkBoxes, scoreInput, dialog));
        dialog.show();
    }
}
