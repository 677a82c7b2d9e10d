/*
 * Opens an existing file at a given path in whichever app the system picks for its type. It shows
 * a toast when the file is missing or when no app accepts the intent.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

/**
 * 用系统中能打开该类型文件的程序打开一个文件
 */
public class FileOpener {
	private final Context context;
	private final String path;

	public FileOpener(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	public void open() {
		File file = new File(path);
		if (!file.exists()) {
			Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		// The lowercased text after the last dot, so "a/Notes.PDF" gives "pdf"; with no dot,
		// lastIndexOf is -1 and the whole path is used.
		String ext = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// An unknown extension falls back to any type.
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以打开该文件的程序", Toast.LENGTH_SHORT).show();
		}
	}
}
