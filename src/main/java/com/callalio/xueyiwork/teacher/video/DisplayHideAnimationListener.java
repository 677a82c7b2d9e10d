/*
 * Once the hide animation ends and the base listener's end handling has run, sets the top controls
 * to GONE so they take no layout space or touches.
 */
package com.callalio.xueyiwork.teacher.video;

import android.view.View;
import android.view.animation.Animation;

class DisplayHideAnimationListener extends BaseAnimationListener {
    final ActivityVideoOnline activity;

    DisplayHideAnimationListener(ActivityVideoOnline activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.topControls.setVisibility(View.GONE);
    }
}
