/*
 * Moves the ScanDecompressFile list up one level using the fileNames history. Entry count-1 is the
 * current directory, so this lists fileNames[count-2], shows that path and pops one entry by
 * decrementing count.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class ParentDirectoryClickListener implements View.OnClickListener {
    final ScanDecompressFile host;

    ParentDirectoryClickListener(ScanDecompressFile scandecompressfile) {
        host = scandecompressfile;
    }

    @Override
    public void onClick(View v) {
        // With zero or one entry there is no earlier directory, so the root-directory toast is
        // shown instead.
        if (host.count == 1 || host.count == 0) {
            Toast.makeText(host, "已是解压根目录", Toast.LENGTH_LONG).show();
            return;
        }
        File dir = new File(host.fileNames[host.count - 2]);
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null || children.length <= 0) {
            return;
        }
        host.fileList.setAdapter(new FileListAdapter(host, children, host));
        host.pathText.setText(host.fileNames[host.count - 2]);
        host.count = host.count - 1;

    }
}
