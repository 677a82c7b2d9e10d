/*
 * Logs the error's what and extra codes and hands off to handleLoadFailure; returning true marks
 * the error handled, so MediaPlayer does not also call the completion listener.
 */
package com.callalio.xueyiwork.teacher.video;

import android.media.MediaPlayer;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final ActivityVideoOnline activity;

    PlayerErrorListener(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        LogUtil.info("c测试", "Error: " + what + "," + extra);
        activity.handleLoadFailure();
        return true;
    }
}
