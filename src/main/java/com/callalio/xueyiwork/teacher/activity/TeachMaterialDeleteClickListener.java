/*
 * Click listener that TeachMaterialDivideAdapter attaches to each book's delete button; it keeps a
 * reference to that adapter.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

class TeachMaterialDeleteClickListener implements View.OnClickListener {

    final TeachMaterialDivideAdapter adapter;

    TeachMaterialDeleteClickListener(TeachMaterialDivideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 删除按钮
    }

}
