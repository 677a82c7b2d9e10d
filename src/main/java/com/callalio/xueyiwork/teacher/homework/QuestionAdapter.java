/*
 * Lists every question answered by one student. Each row shows the question number, the student's
 * answer and, for choice questions, the correct letters. A question counts as a choice question
 * when extractChoices finds at least one letter A–G in its reference answer. Otherwise it is shown
 * as a score with the correct-answer views hidden. toHalfWidth normalises full-width characters
 * first, so answers typed with an East Asian keyboard still match.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuestionForStudentBean;

public class QuestionAdapter extends BaseAdapter { // 答题情况适配器

    public QuestionAdapter(SingleStudentStatisticsFragment owner) {
        this.owner = owner;
    }

    final SingleStudentStatisticsFragment owner;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QuestionViewHolder holder = null;
        if (convertView == null) {
            holder = new QuestionViewHolder(owner);
            convertView = View.inflate(owner.context, R.layout.item_question_for_student_onpad, null);
            holder.numberView = convertView.findViewById(R.id.number);
            holder.studentAnswerView = convertView.findViewById(R.id.student_answer);
            holder.correctAnswerView = convertView.findViewById(R.id.correct_answer);
            holder.correctLabelView = convertView.findViewById(R.id.correct_label);
            holder.correctValueView = convertView.findViewById(R.id.correct_value);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        // Rows are read straight from the fragment's statistics. The list must hold this position.
        QuestionForStudentBean questionForStudent = (QuestionForStudentBean) owner.statistics.getQuestions().get(
                position);

        // A question number of 0 falls back to the order number. For example, quesNumber 0 and
        // orderNumber 3 show "3.".
        if (questionForStudent.getQuesNumber() == 0)
            holder.numberView.setText(questionForStudent.getOrderNumber() + ".");
        else
            holder.numberView.setText(questionForStudent.getQuesNumber() + ".");

        String correctAnswerStr = extractChoices(questionForStudent.getQuesAnswer());

        // A reference answer with no letter A–G, such as "8", marks a score question. Both the
        // label and the value are hidden, because a recycled row may have shown them before.
        if (correctAnswerStr.equals("")) {
            holder.studentAnswerView.setText(questionForStudent.getStudentAnswer() + owner.getString(R.string.score_mark));
            holder.correctLabelView.setVisibility(View.GONE);
            holder.correctValueView.setVisibility(View.GONE);
        } else {
            holder.studentAnswerView.setText(questionForStudent.getStudentAnswer());
            holder.correctLabelView.setVisibility(View.VISIBLE);
            holder.correctValueView.setVisibility(View.VISIBLE);
            // The correct letters are recomputed from the reference answer. For example,
            // "b,&nbsp;d" shows "BD".
            holder.correctAnswerView.setText(extractChoices(questionForStudent.getQuesAnswer()));
        }

        return convertView;
    }

    /**
     * Keeps only A–G, upper-cased and in order, after half-width conversion and "&nbsp;" removal;
     * "ａ,&nbsp;c" gives "AC". Duplicates stay. The answer must not be null.
     */
    private String extractChoices(String answerNaire) {

        // Half-width conversion runs before the "&nbsp;" removal, so a full-width spelling of that
        // entity is converted to ASCII first and then removed.
        answerNaire = toHalfWidth(answerNaire);
        answerNaire = answerNaire.replace("&nbsp;", "");

        String choiceStr = "";
        answerNaire = answerNaire.toUpperCase();
        answerNaire = answerNaire.trim();
        String subStr;

        // Anything other than A–G is dropped, including H onwards, digits and separators. For
        // example, "A、C" gives "AC".
        for (int i = 0; i < answerNaire.length(); i++) {
            subStr = String.valueOf(answerNaire.charAt(i));
            if (subStr.equals("A"))
                choiceStr += "A";
            else if (subStr.equals("B"))
                choiceStr += "B";
            else if (subStr.equals("C"))
                choiceStr += "C";
            else if (subStr.equals("D"))
                choiceStr += "D";
            else if (subStr.equals("E"))
                choiceStr += "E";
            else if (subStr.equals("F"))
                choiceStr += "F";
            else if (subStr.equals("G"))
                choiceStr += "G";
        }

        return choiceStr;
    }

    /**
     * Maps the ideographic space U+3000 to an ASCII space. It shifts U+FF01–U+FF5E down by 65248
     * (0xFEE0) onto ASCII 0x21–0x7E. For example, 'Ａ' (65313) becomes 65, which is 'A'. Every
     * other character, including U+FF00 and U+FF5F, is left unchanged. The input must not be null.
     */
    public String toHalfWidth(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        String returnString = new String(c);
        return returnString;
    }

    @Override
    public int getCount() {
        return owner.statistics.getQuestions().size();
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
