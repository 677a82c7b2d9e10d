/*
 * Supplies the category list of a single student's statistics to a list view, showing one category
 * name per row. Rows are recycled through a CategoryViewHolder kept in each view's tag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.CategoryForStudentBean;

class CategoryAdapter extends BaseAdapter { // 分类统计适配器

    final SingleStudentStatisticsFragment owner;

    CategoryAdapter(SingleStudentStatisticsFragment owner) {
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The list is read from the fragment's statistics on every call, so it must be non-null
        // and must already contain this position.
        CategoryForStudentBean category = (CategoryForStudentBean) owner.statistics.getCategorys().get(position);
        CategoryViewHolder holder = null;

        if (convertView == null) {//如果缓存为空，则使用viewholder来降低内存消耗，且反复读取ID会耗时
            convertView = View.inflate(owner.context, R.layout.item_category_for_student, null);
            holder = new CategoryViewHolder(owner);
            holder.nameView = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        holder.nameView.setText(category.getCategoryName());

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return owner.statistics.getCategorys().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The row count follows the fragment's current category list. After that list changes, the
        // adapter needs a data-change notification.
        return owner.statistics.getCategorys().size();
    }

}
