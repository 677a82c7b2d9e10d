/*
 * Task that UpdateConfirmListener hands to a new Thread, so the owning AppUpdater's download runs
 * in the background.
 */
package com.callalio.xueyiwork.teacher.util;

/**
 * Runs owner.downloadApk off the UI thread.
 */
class CheckUpdateRunnable implements Runnable {
    final AppUpdater owner;
    String value;

    public CheckUpdateRunnable(AppUpdater updater) {
        owner = updater;
        value = "";
    }

    @Override
    public void run() {
        owner.downloadApk();
    }
}
