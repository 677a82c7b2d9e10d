/*
 * Applies CategoryLoadThread's result on the handler's thread. Message 1 means fragment.categories
 * holds at least one entry, so a new QuestionCategoryAdapter is attached to the list. Message 2
 * means no categories or a failure, so the list is replaced by the empty text. Any other code is
 * ignored.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CategoryHandler extends Handler {
    final QuestionCategoryFragment fragment;

    CategoryHandler(QuestionCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.loadingLayout.setVisibility(View.GONE);
                // A fresh adapter is built on each success, and it reads fragment.categories,
                // which the thread wrote before posting.
                fragment.adapter = new QuestionCategoryAdapter(fragment);
                fragment.listView.setAdapter(fragment.adapter);

                return;
            case 2:
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }
}
