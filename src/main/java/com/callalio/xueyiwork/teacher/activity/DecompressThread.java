/*
 * Runs an archive extraction off the UI thread and reports the outcome to ScanDecompressFile
 * through host.handler. Each report is a Message whose data holds an int "type": 2 on success,
 * with the destination under "destDir", and 1 on failure. The action "zip" selects
 * ArchiveUtil.extractZip and "rar" selects ArchiveUtil.extractArchive. Any other action, and any
 * exception during extraction, also ends in a type 1 message.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.ArchiveUtil;

class DecompressThread extends Thread {
    final ScanDecompressFile host;
    final String action;
    final String sourcePath;
    final String destDir;

    DecompressThread(ScanDecompressFile scandecompressfile, String action1, String sourcePath1, String destDir1) {
        host = scandecompressfile;
        action = action1;
        sourcePath = sourcePath1;
        destDir = destDir1;
    }

    @Override
    public void run() {
        try {
            // The action match is exact and case-sensitive, so "ZIP" falls through to the
            // unsupported branch.
            if (action.equals("zip")) {
                if (ArchiveUtil.extractZip(sourcePath, destDir)) {
                    Message msg = new Message();
                    msg.getData().putInt("type", 2);
                    msg.getData().putString("destDir", destDir);
                    host.handler.sendMessage(msg);
                } else {
                    Message msg1 = new Message();
                    msg1.getData().putInt("type", 1);
                    host.handler.sendMessage(msg1);
                }
            } else if (action.equals("rar")) {
                if (ArchiveUtil.extractArchive(sourcePath, destDir)) {
                    Message msg2 = new Message();
                    msg2.getData().putInt("type", 2);
                    msg2.getData().putString("destDir", destDir);
                    host.handler.sendMessage(msg2);
                } else {
                    Message msg3 = new Message();
                    msg3.getData().putInt("type", 1);
                    host.handler.sendMessage(msg3);
                }
            } else {
                // Throwing here sends unsupported formats through the same catch, so they also
                // produce a type 1 message.
                throw new Exception("只支持zip和rar格式的压缩包！");
            }
        } catch (Exception e) {
                e.printStackTrace();
                Message msg4 = new Message();
                msg4.getData().putInt("type", 1);
                host.handler.sendMessage(msg4);
        }
    }
}
