/*
 * Expands or collapses the tapped class row through the adapter. It assumes ChooseClassHandler has
 * already set activity.adapter.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

class ClassItemClickListener implements AdapterView.OnItemClickListener{

    final ChooseClassActivity activity;
    
    ClassItemClickListener(ChooseClassActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.toggleExpand(position);
    }
}
