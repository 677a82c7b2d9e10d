/*
 * Applies the outcome of a category load to the version screen on the handler's thread. A message
 * with what 0 hides the progress bar and binds the activity's categories to its list through a new
 * adapter.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.adapter.CategoryListAdapter;

class AddVersionHandler extends Handler
{
  final AddTeachMaterialVersion activity;

  AddVersionHandler(AddTeachMaterialVersion paramAddTeachMaterialVersion)
  {
    activity=paramAddTeachMaterialVersion;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 0:
      this.activity.progressBar.setVisibility(View.GONE);
      CategoryListAdapter localCategoryListAdapter = new CategoryListAdapter(this.activity.context, this.activity.categories, this.activity.pageTag, null);
      this.activity.listView.setAdapter(localCategoryListAdapter);
      return;
    // What 1 falls through to the shared tail below, which hides the progress bar and shows the
    // tip view; any other value returns without touching a view.
    case 1:
    }
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.tipView.setVisibility(View.VISIBLE);
  }
}
