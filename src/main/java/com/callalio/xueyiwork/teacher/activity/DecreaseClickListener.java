/*
 * Lowers a row's chosen count by one when the decrease icon is tapped. If the count is already 0,
 * it shows a toast instead. Either way, it then copies the field's text into the bean.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class DecreaseClickListener
    implements android.view.View.OnClickListener
{

    DecreaseClickListener(QuesPointsAdapter quesPointsAdapter, ItemViewHolder itemViewHolder, QuesPointsBean quesPointsBean)
    {
        adapter = quesPointsAdapter;
        holder = itemViewHolder;
        bean = quesPointsBean;
    }

    public void onClick(View view)
    {
        int i = Integer.valueOf(holder.inputField.getText().toString()).intValue();
        // At 0 the field is left as it is, so this control never takes the count below zero.
        if(i == 0)
            ToastUtil.show(adapter.activity.context, "\u9898\u76EE\u6570\u91CF\u4E0D\u80FD\u4E3A\u8D1F\u6570", Toast.LENGTH_SHORT);
        else
            holder.inputField.setText((new StringBuilder()).append("").append(i - 1).toString());
        // This runs on both paths, so the bean matches the field even after the toast.
        bean.setCheckedNum(holder.inputField.getText().toString());
    }

    final QuesPointsAdapter adapter;
    final QuesPointsBean bean;
    final ItemViewHolder holder;
}
