package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

    class RecordVideoClickListener2 implements View.OnClickListener {
        final RecordVideoAty host;

        RecordVideoClickListener2(RecordVideoAty recordvideoaty) {
            host = recordvideoaty;
        }

        @Override
        public void onClick(View v) {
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
