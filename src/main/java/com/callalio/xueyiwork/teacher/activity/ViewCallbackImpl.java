/*
 * When recording finishes, stops the recorder view of the activity held by
 * RecordVideoClickListener, then opens that activity's video player on its filePath.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.view.OnRecordFinishListener;

class ViewCallbackImpl implements OnRecordFinishListener {
    final RecordVideoClickListener host;

    ViewCallbackImpl(RecordVideoClickListener recordvideoclicklistener) {
        host = recordvideoclicklistener;
    }

    @Override
    public void onFinish() {
        host.activity.recorderView.stop();
        host.activity.openVideoPlayer(host.activity.filePath);
    }
}
