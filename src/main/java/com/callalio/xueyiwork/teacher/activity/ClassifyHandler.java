/*
 * Handles the outcome of LoadClassifyThread for QuestionClassifyActivity. Code 0 only hides the
 * spinner. Code 1 attaches each fetched student list to the category with the same id, then
 * refreshes the pager and moves to the activity's saved position.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.CategoryBean;
import com.callalio.xueyiwork.teacher.bean.CategoryForClassifyBean;

class ClassifyHandler extends Handler {

    final QuestionClassifyActivity activity;

    ClassifyHandler(final QuestionClassifyActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(final Message message) {
        switch (message.what) {
            case 0: {
                this.activity.loadingProgress.setVisibility(View.GONE);
                break;
            }
            case 1: {
                this.activity.loadingProgress.setVisibility(View.GONE);
                for (int i = 0; i < this.activity.categoryList.size(); ++i) {
                    final CategoryBean categoryBean = (CategoryBean) this.activity.categoryList.get(i);
                    for (int j = 0; j < this.activity.classifyList.size(); ++j) {
                        final CategoryForClassifyBean categoryForClassifyBean = (CategoryForClassifyBean) this.activity.classifyList.get(j);
                        // Matching is by categoryId in a nested scan. A category with no match
                        // keeps its old list, and if several fetched entries share an id, the last
                        // one wins.
                        if (categoryBean.getCategoryId() == categoryForClassifyBean.getCategoryId()) {
                            categoryBean.setStudentForClassifyBeanList(categoryForClassifyBean.getStudentForClassifyBeanList());
                        }
                    }
                }
                // The pager adapter returns POSITION_NONE for every page, so this refresh rebuilds
                // the fragments with the merged lists.
                this.activity.pagerAdapter.notifyDataSetChanged();
                this.activity.viewPager.setCurrentItem(this.activity.position);
                break;
            }
        }
    }
}
