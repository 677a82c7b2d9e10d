/*
 * Positive-button handler for the confirmation dialog built by
 * TeachMaterialDivideAdapter.showDeleteDialog; it carries the long-pressed book's three ids back
 * to the activity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;
import android.view.View;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final TeachMaterialDivideAdapter adapter;
    final int teachMaterialId;
    final int gradeNodeId;
    final int type;

    DeleteConfirmListener(TeachMaterialDivideAdapter adapter,
                          int teachMaterialId, int gradeNodeId, int type) {
        this.adapter = adapter;
        this.teachMaterialId = teachMaterialId;
        this.gradeNodeId = gradeNodeId;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The ids go in the order teachMaterialId, gradeNodeId, type, as taken from the bean; the
        // loading spinner is shown once the call has been made.
        adapter.activity.fetchMaterials(teachMaterialId, gradeNodeId, type);
        adapter.activity.loadingProgress.setVisibility(View.VISIBLE);
    }
    
}
