/*
 * Media player error handler that reports every error as handled by returning true, so MediaPlayer
 * does not go on to call its completion listener.
 */
package com.callalio.xueyiwork.teacher.video;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final ActivityVideoOnlineYanQi activity;

	VideoErrorListener(ActivityVideoOnlineYanQi act) {
		this.activity = act;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return true;
	}
}
