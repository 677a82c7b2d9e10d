/*
 * Opens CorrectSetActivity for one homework when its row is tapped, passing the homework id and
 * the activity's current materialType as extras.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TRHomeworkBean;

class TRHomeworkClickListener implements View.OnClickListener {
    final TRHomeworkAdapter adapter;
    final TRHomeworkBean bean;

    TRHomeworkClickListener(TRHomeworkAdapter adapter, TRHomeworkBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, CorrectSetActivity.class);
        intent.putExtra("TR_HOMEWORK_ID", bean.getTrHomeworkId());
        // materialType is read at click time, not at bind time, so it reflects the material most
        // recently chosen in the spinner.
        intent.putExtra("TR_TYPE",adapter.activity.materialType);
        adapter.activity.startActivity(intent);

    }
}
