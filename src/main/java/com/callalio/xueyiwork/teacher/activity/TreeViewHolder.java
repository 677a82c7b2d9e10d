/*
 * Caches the views of one TreeElementAdapter row; they are looked up once when the row is inflated
 * and then reused through the row's tag.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TreeViewHolder {
    ImageView iconView;
    TextView nameView;
    ImageView checkView;
    RelativeLayout itemLayout;
    RelativeLayout rootLayout;
    View spaceView;
    final TreeElementAdapter adapter;

    TreeViewHolder(TreeElementAdapter treeElementAdapter) {
        this.adapter = treeElementAdapter;
    }
}
