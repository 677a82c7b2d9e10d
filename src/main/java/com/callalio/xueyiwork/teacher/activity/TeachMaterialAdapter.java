/*
 * Adapter for the teaching-material list. Each row shows a bracketed TR name, the material name
 * and the grade name. A position maps straight to a list index and also serves as the item id.
 * Views are recycled through a holder kept in the row tag.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;

import java.util.List;

class TeachMaterialAdapter extends BaseAdapter {
    private List<TeachMaterialBean> materials;
    final ManualTRHomeworkActivity activity;

    @SuppressWarnings("unchecked")
    public TeachMaterialAdapter(ManualTRHomeworkActivity activity, List orderList) {
        this.activity = activity;
        // The list is kept as given, so once the adapter is notified, the rows follow later
        // changes to that list.
        this.materials = orderList;
    }

    public int getCount() {
        return materials.size();
    }

    public Object getItem(int position) {
        return materials.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TeachMaterialViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity.context, R.layout.teach_material_item, null);
            holder = new TeachMaterialViewHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.teach_material_name);
            convertView.setTag(holder);
        } else {
            holder = (TeachMaterialViewHolder) convertView.getTag();
        }
        TeachMaterialBean bean = materials.get(position);
        // Example: TR name "A", material "Math" and grade "Grade 3" render as 【A】 Math  Grade 3,
        // with two spaces before the grade.
        holder.nameView.setText("【"+bean.getTrName()+"】 "+bean.getTeachMaterialName() + "  "
                + bean.getGradeName());
        return convertView;
    }
}
