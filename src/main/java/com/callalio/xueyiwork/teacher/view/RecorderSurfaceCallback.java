/*
 * Ties the camera's lifetime to the preview surface: while isOpenCamera is set, the camera is
 * initialised once the surface exists and freed when the surface is destroyed. Changes to the
 * surface's size or format are ignored.
 */
package com.callalio.xueyiwork.teacher.view;

import android.view.SurfaceHolder;

import java.io.IOException;

class RecorderSurfaceCallback implements SurfaceHolder.Callback {
    final MovieRecorderView recorder;

    RecorderSurfaceCallback(MovieRecorderView recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.recorder.isOpenCamera) {
            try {
                // An IOException from initCamera is only printed, and the callback returns
                // normally.
                this.recorder.initCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.recorder.isOpenCamera) {
            this.recorder.freeCamera();
        }
    }
}
