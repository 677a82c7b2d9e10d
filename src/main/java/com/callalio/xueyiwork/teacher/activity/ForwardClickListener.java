/*
 * Forwards a click on one view to a target view by calling performClick on it, so a whole row
 * container acts like its check button.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

class ForwardClickListener
  implements View.OnClickListener
{
  final SetQuesNumActivity activity;
  private View target;

  public ForwardClickListener(SetQuesNumActivity paramSetQuesNumActivity, View paramView)
  {
    this.activity=paramSetQuesNumActivity;
    this.target = paramView;
  }

  public void onClick(View paramView)
  {
    this.target.performClick();
  }
}
