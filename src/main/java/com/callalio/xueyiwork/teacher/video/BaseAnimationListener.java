package com.callalio.xueyiwork.teacher.video;

import android.view.animation.Animation;

/**
 * Animation listener of the player's controls; subclasses act when the animation ends.
 */
class BaseAnimationListener implements Animation.AnimationListener {
    final ActivityVideoOnline owner;

    BaseAnimationListener(ActivityVideoOnline owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
