/*
 * Handles a tap on an unused homework in UnusedHomeworkListFragment. The tapped item's homework id
 * is stored in preferences as a string, and ChooseClassActivity is started with no extras, so the
 * chosen id reaches the next screen only through that preference key.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.activity.ChooseClassActivity;
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class HomeworkSelectListener implements AdapterView.OnItemClickListener {
    final UnusedHomeworkListFragment owner;

    HomeworkSelectListener(UnusedHomeworkListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int selectedId = ((HomeworkBean) parent.getItemAtPosition(position))
                .getHomeworkId();
        PrefsHelper.putString2("xueyiteacher_homeworkId", selectedId + "");
        Intent intent = new Intent();
        intent.setClass(owner.context, ChooseClassActivity.class);
        owner.context.startActivity(intent);
    }
}
