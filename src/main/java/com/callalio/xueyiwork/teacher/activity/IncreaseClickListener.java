/*
 * Raises a row's chosen count by one when the arrow is tapped, capped at the total shown in
 * subtitleView, and then copies the field's text into the bean.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class IncreaseClickListener
    implements android.view.View.OnClickListener
{

    IncreaseClickListener(QuesPointsAdapter quesPointsAdapter, ItemViewHolder itemViewHolder, QuesPointsBean quesPointsBean)
    {
        adapter = quesPointsAdapter;
        holder = itemViewHolder;
        bean = quesPointsBean;
    }

    public void onClick(View view)
    {
        int i = Integer.valueOf(holder.inputField.getText().toString()).intValue();
        // Equality with the total is the cap. For example, with a total of 5 and a count of 5, a
        // toast is shown and the field keeps 5.
        if(i == Integer.valueOf(holder.subtitleView.getText().toString()).intValue())
            ToastUtil.show(adapter.activity.context, "\u5BF9\u4E0D\u8D77\uFF0C\u9898\u5E93\u4E2D\u6CA1\u6709\u8FD9\u4E48\u591A\u9898\u76EE", Toast.LENGTH_SHORT);
        else
        if(i == 0)
            // the text watcher drops the leading "0"
            holder.inputField.setText("01");
        else
            holder.inputField.setText((new StringBuilder()).append("").append(i + 1).toString());
        // setText runs the row's text watcher straight away, so this reads the text after the
        // watcher has acted on it. Starting from 0, that text is "1".
        bean.setCheckedNum(holder.inputField.getText().toString());
    }

    final QuesPointsAdapter adapter;
    final QuesPointsBean bean;
    final ItemViewHolder holder;
}
