/*
 * Caches a material row's name view so that TeachMaterialAdapter can rebind recycled rows without
 * another findViewById.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.TextView;

class TeachMaterialViewHolder {
    TextView nameView;
    final ManualTRHomeworkActivity activity;

    TeachMaterialViewHolder(ManualTRHomeworkActivity activity) {
        this.activity = activity;
    }
}
