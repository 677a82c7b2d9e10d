/*
 * Groups the button, input field, images, layout and text views of one item row of the
 * question-count screen, so they are looked up once and then kept with the row.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder
{
  Button button;
  EditText inputField;
  ImageView iconView;
  ImageView arrowView;
  LinearLayout root;
  TextView titleView;
  TextView subtitleView;
  final SetQuesNumActivity activity;

  ItemViewHolder(SetQuesNumActivity paramSetQuesNumActivity)
  {
    activity=paramSetQuesNumActivity;
  }
}
