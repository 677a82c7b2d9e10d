/*
 * Handles taps in the ScanDecompressFile file list. It relists the directory shown in pathText and
 * picks the entry at the tapped position. A directory is entered: the adapter is replaced,
 * pathText is updated and the path is pushed onto fileNames/count. A file is handed to FileOpener.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.FileOpener;

import java.io.File;

    class FileItemClickListener implements AdapterView.OnItemClickListener{
        final ScanDecompressFile host;
        FileItemClickListener(ScanDecompressFile scandecompressfile) {
            host = scandecompressfile;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position indexes this freshly listed array, so it relies on the directory
            // contents and order matching those the adapter was built from.
            File[] files = new File(host.pathText.getText().toString()).listFiles();
            if (files[position].isDirectory()) {
                File[] childs = new File(files[position].getAbsolutePath()).listFiles();
                if (childs != null) {
                    host.fileList.setAdapter(new FileListAdapter(host, childs, host));
                    String path = files[position].getAbsolutePath();
                    host.pathText.setText(path);
                    host.fileNames[host.count] = host.pathText.getText().toString();
                    host.count = host.count + 1;
                }
            } else if (files[position].isFile()) {
                String fileName = files[position].getName();
                // A name can be opened only if splitting on dots gives at least two parts. For
                // example "a.pdf" opens, while "README" shows an error toast.
                String[] s = fileName.split("\\.");
                if (s.length > 1 && s[1] != null) {
                    (new FileOpener(host, files[position].getAbsolutePath())).open();
                } else {
                    Toast.makeText(host, "打开文件出错", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
