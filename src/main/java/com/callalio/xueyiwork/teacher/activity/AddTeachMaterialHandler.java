/*
 * Turns result codes from a background category load into changes on the owning
 * AddTeachMaterialBook screen, on the handler's thread. Code 0 hides the spinner and binds the
 * activity's already-filled categories list to a new CategoryListAdapter. Code 1 hides the spinner
 * and shows the tip view instead.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.adapter.CategoryListAdapter;

class AddTeachMaterialHandler extends Handler {
    final AddTeachMaterialBook activity;
    AddTeachMaterialHandler(AddTeachMaterialBook activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.progressBar.setVisibility(View.GONE);
                CategoryListAdapter adapter = new CategoryListAdapter(
                        activity.context, activity.categories, activity.pageTag,
                        activity.progressBar);
                activity.listView.setAdapter(adapter);
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                activity.tipView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
