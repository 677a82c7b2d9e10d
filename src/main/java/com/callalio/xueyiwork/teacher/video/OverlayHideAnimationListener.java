/*
 * Once the hide animation ends and the base listener's end handling has run, sets the bottom
 * controls to GONE so they take no layout space or touches.
 */
package com.callalio.xueyiwork.teacher.video;

import android.view.View;
import android.view.animation.Animation;

class OverlayHideAnimationListener extends BaseAnimationListener {
    final ActivityVideoOnline activity;

    OverlayHideAnimationListener(ActivityVideoOnline activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.bottomControls.setVisibility(View.GONE);
    }
}
