/*
 * Shows a toast with the pressed row's position when a notice is long-pressed.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NoticeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ClassNoticeDetailActivity activity;

    NoticeItemLongClickListener(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        Toast.makeText(this.activity.getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
