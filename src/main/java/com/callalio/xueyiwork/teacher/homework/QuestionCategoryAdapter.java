/*
 * Lists the question categories held in the owning QuestionCategoryFragment's categories field,
 * one lv_normal_arrow row each. Each row shows the category's name, question count and accuracy
 * percentage. The adapter reads the fragment's list on every call instead of keeping a copy. Taps
 * on the name and on the arrow go to separate listeners that receive the category, and the arrow
 * listener also receives the position.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.CategoryBean;

class QuestionCategoryAdapter extends BaseAdapter {
    final QuestionCategoryFragment fragment;
    private QuestionCategoryAdapter self = this;

    QuestionCategoryAdapter(QuestionCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        // categories must be non-null whenever the list asks for a count.
        return fragment.categories.size();
    }

    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every row, so a list-level click
        // callback gets no item from here; the per-view listeners carry the category instead.
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        QuestionCategoryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.lv_normal_arrow, null);

            holder = new QuestionCategoryViewHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_label);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.accuracyView = (TextView) convertView.findViewById(R.id.tv_versus);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = ((QuestionCategoryViewHolder) convertView.getTag());
        }

        CategoryBean category = fragment.categories.get(i);
        holder.titleView.setText(category.getCategoryName());
        // A new listener is attached on each bind, so a recycled row carries the category at its
        // current position.
        holder.titleView.setOnClickListener(new CategoryNameClickListener(this, category));

        holder.countView.setText(category.getQuesCount() + "");
        // Accuracy is shown with a percent sign, e.g. 85 shows as 85%.
        holder.accuracyView.setText(category.getAccuracy() + "%");

        holder.arrowImage.setOnClickListener(new CategoryItemClickListener(this, category, i));
        return convertView;
    }
}
