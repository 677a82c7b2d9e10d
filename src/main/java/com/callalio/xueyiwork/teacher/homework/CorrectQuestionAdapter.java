/*
 * Lists a student's corrected questions, one row per question, with the question number and the
 * student's answer. Each row's container opens an AnswerEditClickListener dialog for that row's
 * question. Edits from the dialog go back through the owning fragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuestionForStudentBean;

public class CorrectQuestionAdapter extends BaseAdapter {

    final SingleStudentStatisticsFragment owner;

    public CorrectQuestionAdapter(SingleStudentStatisticsFragment owner) {
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CorrectViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(owner.context, R.layout.item_correct_question_onpad, null);
            holder = new CorrectViewHolder(owner);
            holder.container = convertView.findViewById(R.id.container);
            holder.numberView = convertView.findViewById(R.id.correct_number);
            holder.answerView = convertView.findViewById(R.id.correct_student_answer);

            convertView.setTag(holder);
        } else {
            holder = (CorrectViewHolder) convertView.getTag();
        }

        QuestionForStudentBean question = (QuestionForStudentBean) owner.statistics.getCorrectQuestions().get(position);
        // A new listener is set on every bind, which replaces the one left on a recycled row, so a
        // tap always edits the question now shown in that row.
        holder.container.setOnClickListener(new AnswerEditClickListener(this, question));

        // A question number of 0 falls back to the order number. For example, quesNumber 0 with
        // orderNumber 4 shows "4".
        if (question.getQuesNumber() == 0)
            holder.numberView.setText("" + question.getOrderNumber());
        else
            holder.numberView.setText("" + question.getQuesNumber());

        // Types 2 through 7 show the raw choice letters. All other types are scores, so the
        // score-mark string is appended to the number.
        if (question.getQuesTypeId() == 2 || question.getQuesTypeId() == 3 || question.getQuesTypeId() == 4
                || question.getQuesTypeId() == 5 || question.getQuesTypeId() == 6 || question.getQuesTypeId() == 7)
            holder.answerView.setText(question.getStudentAnswer());
        else
            holder.answerView.setText(question.getStudentAnswer() + owner.getString(R.string.score_mark));

        return convertView;
    }

    @Override
    public int getCount() {
        return owner.statistics.getCorrectQuestions().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
