/*
 * Row click handler for NewBuildActivity's tree list that expands or collapses the clicked node
 * through treeAdapter, which must already be set when clicks arrive.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final NewBuildActivity activity;

    SubjectItemClickListener(NewBuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.treeAdapter.toggleExpand(position);
    }

}
