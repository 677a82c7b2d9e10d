/*
 * Consumes every group click on the expandable chapter list by returning true, so tapping a group
 * header never gets the list's default expand or collapse handling.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final SoftDownloadChapterNode node;

  GroupClickListener(SoftDownloadChapterNode paramSoftDownloadChapterNode)
  {
    node=paramSoftDownloadChapterNode;
  }

  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
  {
    return true;
  }
}
