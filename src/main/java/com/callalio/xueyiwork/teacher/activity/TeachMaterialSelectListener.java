/*
 * When a material is picked in the spinner, stores its bank id in preferences and records its
 * grade node and type on ManualTRHomeworkActivity. It then loads the homework for that node.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class TeachMaterialSelectListener implements AdapterView.OnItemSelectedListener {
    final ManualTRHomeworkActivity activity;

    TeachMaterialSelectListener(ManualTRHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.materials != null) {
            // The spinner position is used as an index into activity.materials, so the spinner's
            // entries have to correspond one to one with that list.
            TeachMaterialBean bean = (TeachMaterialBean) activity.materials.get(position);
            PrefsHelper.putString2("xueyiteacher_bankId", bean.getBankId() + "");
            activity.gradeNodeId =  bean.getGradeNodeId();
            activity.materialType = bean.getType();
            activity.loadHomework(activity.gradeNodeId);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
