/*
 * Maps a file extension to a drawable resource id for a file icon. Only itemType 0 is looked up;
 * other types get 0. Extensions are matched by exact, case-sensitive equals in branch order. So
 * "JPG" or ".jpg" match nothing, and the first matching branch wins.
 */
package com.callalio.xueyiwork.teacher.util;

import com.callalio.xueyiwork.teacher.R;

public class FileIconMapper {
	public static int getFileIconRes(String fileFormat,int itemType) {
   	 int fileRes = 0;
        // A non-zero itemType returns 0 without touching fileFormat; with itemType 0 a null
        // fileFormat throws NullPointerException at the first equals.
        if (itemType != 0) {
        	fileRes=0;
        	
        } else {
        	if (fileFormat.equals("jpg")||fileFormat.equals("gif")||fileFormat.equals("png")||fileFormat.equals("bmp")) {
        		fileRes=R.drawable.ic_file_image;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_video;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_video;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_music;
        	} else if (fileFormat.equals("wav")) {
        		fileRes=R.drawable.ic_file_music;
        	} else if (fileFormat.equals("mid")) {
        		fileRes=R.drawable.ic_file_music;
        	} else if (fileFormat.equals("avi")) {
        		fileRes=R.drawable.ic_file_video;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_video;
        	} else if (fileFormat.equals("mpeg")) {
        		fileRes=R.drawable.ic_file_video;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_video;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_music;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_video;
        	} else if (fileFormat.equals("")) {
        		fileRes=2130837973;
        	} else if (fileFormat.equals("zip")) {
        		fileRes=R.drawable.ic_file_attachment;
        	} else if (fileFormat.equals("doc")) {
        		fileRes=R.drawable.ic_file_word;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_word;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_word;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_word;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_word;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_powerpoint;
        	} else if (fileFormat.equals("")) {
        		fileRes=R.drawable.ic_file_powerpoint;
        	} else if (fileFormat.equals("pdf")) {
        		fileRes=R.drawable.ic_file_pdf;
        	}
        }
   	
   	// 0 means no icon was found; Android never assigns 0 as a resource id, so callers can tell it
   	// apart from a real icon.
   	return fileRes;
   	
   }
}
