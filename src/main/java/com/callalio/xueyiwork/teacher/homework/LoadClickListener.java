/*
 * Attached to OnlineVideoFragment's loading layout; a tap re-runs tryLoadCategories, which sends
 * nothing while offline.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

class LoadClickListener implements View.OnClickListener {
    final OnlineVideoFragment fragment;

    LoadClickListener(OnlineVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tryLoadCategories();
    }
}
