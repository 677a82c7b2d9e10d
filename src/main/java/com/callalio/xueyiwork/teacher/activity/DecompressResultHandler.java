/*
 * Receives results from DecompressThread on the handler's thread and updates ScanDecompressFile.
 * Type 1 dismisses the progress dialog and shows a failure toast. Type 2 dismisses it, shows a
 * success toast, lists the directory in pathText and pushes that path onto the fileNames history
 * used for going back.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

class DecompressResultHandler extends Handler {

    final ScanDecompressFile host;

    DecompressResultHandler(ScanDecompressFile scandecompressfile) {
        host = scandecompressfile;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.getData().getInt("type")){
            case 1 :
                host.progressDialog.dismiss();
                Toast.makeText(host, "解压失败", Toast.LENGTH_LONG).show();
                break;
            case 2:
                host.progressDialog.dismiss();
                Toast.makeText(host, "解压成功", Toast.LENGTH_LONG).show();
                // The listing uses pathText rather than the destDir extra the thread puts in the
                // message, so pathText must already hold the extraction target.
                File dir = new File(host.pathText.getText().toString());
                if (dir == null || !dir.exists()) {
                    return;
                }
                File[] children = dir.listFiles();
                if (children == null || children.length <= 0) {
                    return;
                }
                host.fileList.setAdapter(new FileListAdapter(host, children, host));
                host.fileNames[host.count] = host.pathText.getText().toString();
                host.count = host.count + 1;
                break;

        }

        }
    }
