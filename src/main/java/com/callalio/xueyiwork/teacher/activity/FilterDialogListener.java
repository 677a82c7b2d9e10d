/*
 * Responds to the more-menu popup by opening the download filter screen. It passes the current
 * class, channel and department ids and the spinner's selected position, then dismisses the popup.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;

import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.OnActionListener;

class FilterDialogListener
  implements OnActionListener
{
  final SoftDownloadList activity;
  final MoreMenuPopup dialog;

  FilterDialogListener(SoftDownloadList paramSoftDownloadList, MoreMenuPopup paramMoreMenuPopup)
  {
    activity=paramSoftDownloadList;
    this.dialog = paramMoreMenuPopup;
  }

  public void onAction()
  {
    Intent localIntent = new Intent(this.activity.context, SoftDownloadListFilter.class);
    localIntent.putExtra("classID", this.activity.classId);
    localIntent.putExtra("channelID", this.activity.channelId);
    localIntent.putExtra("DepartmentID", this.activity.departmentId);
    localIntent.putExtra("position", this.activity.spinner.getSelectedItemPosition());
    // The screen is started for a result with request code 100, so the chosen filters come back to
    // SoftDownloadList under that code.
    this.activity.startActivityForResult(localIntent, 100);
    this.dialog.dismiss();
  }
}
