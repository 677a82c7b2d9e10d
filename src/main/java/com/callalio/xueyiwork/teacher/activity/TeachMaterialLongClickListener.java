/*
 * Long-press handler on a book: it vibrates for 500 ms and opens the adapter's delete confirmation
 * with this bean's teachMaterialId, gradeNodeId and type.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.os.Vibrator;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;

class TeachMaterialLongClickListener implements View.OnLongClickListener {

    final TeachMaterialDivideAdapter adapter;
    final TeachMaterialBean bean;

    TeachMaterialLongClickListener(TeachMaterialDivideAdapter adapter, TeachMaterialBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        Vibrator vibrator = (Vibrator) adapter.activity.getSystemService(Activity.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        adapter.showDeleteDialog(v, bean.getTeachMaterialId(), bean.getGradeNodeId(), bean.getType());
        // Returning true consumes the long press, so the view's click listener does not also fire.
        return true;
    }

}
