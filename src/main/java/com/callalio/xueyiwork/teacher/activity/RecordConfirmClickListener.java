/*
 * Handles the confirm tap on the video recording screen by stopping the recorder and opening the
 * file at filePath in the video player.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

    class RecordConfirmClickListener implements View.OnClickListener {
        final RecordVideoAty host;

        RecordConfirmClickListener(RecordVideoAty recordvideoaty) {
            host = recordvideoaty;
        }

        @Override
        public void onClick(View v) {
            // Here a disabled record button marks a recording as under way, so a tap while it is
            // enabled does nothing.
            if (host.recordButton.isEnabled()) {
                return;
            } else {
                host.recorderView.stop();
                host.recordButton.setEnabled(true);
                host.openVideoPlayer(host.filePath);
                return;
            }
        }
    }
