/*
 * Keeps a row's chosen-count field between 0 and the row's available total as the user types, and
 * stores the accepted text in the bean through setCheckedNum. beforeTextChanged remembers the old
 * text so that onTextChanged can strip a leading zero once a digit is typed after "0". A value
 * above the total shown in subtitleView is replaced by that total and a toast is shown. Either
 * way, the cursor ends up at the end of the field.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class CheckedNumWatcher
    implements TextWatcher
{

    CheckedNumWatcher(QuesPointsAdapter quesPointsAdapter, ItemViewHolder itemViewHolder, QuesPointsBean quesPointsBean)
    {
        adapter = quesPointsAdapter;
        holder = itemViewHolder;
        bean = quesPointsBean;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k)
    {
        // previousText is taken here before each edit and read in onTextChanged. For example, with
        // "0" in the field, typing "5" gives "05", which is then cut to "5".
        previousText = holder.inputField.getText().toString();
    }

    public void onTextChanged(CharSequence charSequence, int i, int j, int k)
    {
        String s = holder.inputField.getText().toString();
        // An emptied field is written back as "0", so the field never stays blank and
        // Integer.valueOf below always gets digits.
        if(s.equals(""))
        {
            s = "0";
            holder.inputField.setText("0");
        }
        if(previousText.equals("0"))
            holder.inputField.setText(holder.inputField.getText().toString().substring(1));
        String totalText = holder.subtitleView.getText().toString();
        // The check is numeric, not textual. For example, with a total of "12" and an input of
        // "15", 15 > 12, so the field is set to "12".
        if(Integer.valueOf(s).intValue() > Integer.valueOf(totalText).intValue())
        {
            holder.inputField.setText(holder.subtitleView.getText().toString());
            ToastUtil.show(adapter.activity.context, "\u5BF9\u4E0D\u8D77\uFF0C\u9898\u5E93\u4E2D\u6CA1\u6709\u8FD9\u4E48\u591A\u9898\u76EE", Toast.LENGTH_SHORT);
            Editable editable = holder.inputField.getText();
            // setText moves the cursor, so it is put back at the end and further typing goes after
            // the last digit.
            Selection.setSelection(editable, editable.length());
            return;
        } else
        {
            // The field is read again rather than using s, because the steps above may have
            // rewritten its text.
            bean.setCheckedNum(holder.inputField.getText().toString());
            Editable editable = holder.inputField.getText();
            Selection.setSelection(editable, editable.length());
            return;
        }
    }

    private String previousText;
    final QuesPointsAdapter adapter;
    final QuesPointsBean bean;
    final ItemViewHolder holder;
}
