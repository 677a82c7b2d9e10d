package com.callalio.xueyiwork.teacher.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    int position;
    String label;
    final MyMessageListAdapter owner;

    public ItemLongClickListener(MyMessageListAdapter owner, String label, int position) {
        this.owner = owner;
        this.label = label;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showDeleteDialog(position, label);
        // Returning true consumes the long press, so the view's normal click handling
        // does not follow.
        return true;
    }

}
