/*
 * Fills CategoryDetailFragment's student grid from its category's student list. Each cell shows a
 * student's name followed by the count text, and only the count's digits are tinted with
 * R.color.tv_orange. Cells are recycled through a StudentViewHolder kept as the view tag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.StudentForClassifyBean;

public class StudentAdapter extends BaseAdapter {
    final CategoryDetailFragment fragment;

    public StudentAdapter(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Assumes the student list is non-null; CategoryDetailFragment hides the grid when it is null
     * or empty.
     */
    public int getCount() {
        return fragment.category.getStudentForClassifyBeanList().size();
    }

    /**
     * Returns null and id 0 for every position, so callers get no item objects from this adapter.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        StudentViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.context, R.layout.gv_student, null);

            holder = new StudentViewHolder(fragment);
            holder.nameView = (TextView) convertView.findViewById(R.id.sdName);
            convertView.setTag(holder);
        } else {
            holder = (StudentViewHolder) convertView.getTag();
        }

        StudentForClassifyBean sfcBean = (StudentForClassifyBean) fragment.category.getStudentForClassifyBeanList().get(i);
        String stuName = sfcBean.getStudentName() + " (做错" + sfcBean.getQuesCount() + "道题)";
        // Both offsets use the same prefix, so the span covers only the count. For example, name
        // "AB" with count 12 gives "AB (做错12道题)", start 6 and end 8, and only "12" is tinted.
        int start = (sfcBean.getStudentName() + " (做错").length();
        int end = (sfcBean.getStudentName() + " (做错" + sfcBean.getQuesCount()).length();

        SpannableStringBuilder builder = new SpannableStringBuilder(stuName);
        builder.setSpan(new ForegroundColorSpan(fragment.context.getResources().getColor(R.color.tv_orange)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameView.setText(builder);
        return convertView;
    }
}
