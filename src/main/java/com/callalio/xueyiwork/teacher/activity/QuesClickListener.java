/*
 * Toggles one question in CorrectSetActivity's selectedQuesNumbers when its grid cell is tapped.
 * It keeps the question's checked flag in step, updates the activity's allSelected flag and
 * select-all button, and then redraws the grid.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;

class QuesClickListener implements View.OnClickListener {
    final QuesGridAdapter adapter;
    final QuesRandomBean ques;

    QuesClickListener(QuesGridAdapter adapter, QuesRandomBean ques) {
        this.adapter = adapter;
        this.ques = ques;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.selectedQuesNumbers.contains(ques.getQuesNumber())) {
            ques.setIsChecked(false);
            // Entries matching this number are removed. allSelected is then cleared because at
            // least one question is now unselected.
            for (int i = 0; i < adapter.activity.selectedQuesNumbers.size(); i++) {
                if (adapter.activity.selectedQuesNumbers.get(i) == ques.getQuesNumber()) {
                    adapter.activity.selectedQuesNumbers.remove(i);
                }
            }
            adapter.activity.allSelected = false;
            adapter.activity.updateSelectAllButton();
        } else {
            ques.setIsChecked(true);
            adapter.activity.selectedQuesNumbers.add(ques.getQuesNumber());
            // Select-all turns on only when the selected count equals the number of questions, for
            // example on the 10th pick in a 10-question grid.
            if (adapter.activity.selectedQuesNumbers.size() == adapter.questions.size()) {
                adapter.activity.allSelected = true;
                adapter.activity.updateSelectAllButton();
            }
        }
        adapter.activity.adapter.notifyDataSetChanged();
    }

}
