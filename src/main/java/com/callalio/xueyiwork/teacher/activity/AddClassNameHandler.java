/*
 * Applies the result of a category load to the AddTeachMaterialClassName screen: code 0 fills the
 * list with a CategoryListAdapter over the activity's categories and pageTag, code 1 shows the tip
 * view instead, and both hide the progress bar; any other code is ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.adapter.CategoryListAdapter;

class AddClassNameHandler extends Handler {

    final AddTeachMaterialClassName activity;

    AddClassNameHandler(AddTeachMaterialClassName addTeachMaterialClassName) {
        this.activity = addTeachMaterialClassName;
    }

    public void handleMessage(Message message) {
        switch (((Message)message).what) {
            case 0:
                activity.progressBar.setVisibility(View.GONE);
                CategoryListAdapter adapter = new CategoryListAdapter(activity.context, activity.categories, activity.pageTag, null);
                activity.listView.setAdapter(adapter);
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                activity.tipView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
