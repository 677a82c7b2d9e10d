/*
 * Turns a tap on a book in TeachMaterialDivideAdapter into an Intent for SetAsHomeworkActivity,
 * copying the book's fields from its TeachMaterialBean into extras.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;

/**
 * Opens SetAsHomeworkActivity for the tapped book, where each class can take its homework.
 */
class TeachMaterialClickListener implements View.OnClickListener {

    final TeachMaterialDivideAdapter adapter;
    final TeachMaterialBean bean;

    TeachMaterialClickListener(TeachMaterialDivideAdapter adapter, TeachMaterialBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the activity's context field and then started through the
        // activity itself.
        Intent intent = new Intent(adapter.activity.context, SetAsHomeworkActivity.class);
        intent.putExtra("TEACH_MATERIAL_NAME", bean.getTeachMaterialName());
        intent.putExtra("GRADE_NAME", bean.getGradeName());
        intent.putExtra("BANK_ID", bean.getBankId());
        intent.putExtra("TYPE_NAME", bean.getTrName());
        // These three values become strings by appending "", so an id of 12 is sent as "12" and
        // must be read back as a string extra.
        intent.putExtra("TEACH_MATERIAL_ID", bean.getTeachMaterialId() + "");
        intent.putExtra("GRADE_ID", bean.getGradeNodeId() + "");
        intent.putExtra("TR_TYPE", bean.getType() + "");
        adapter.activity.startActivity(intent);
    }

}
