/*
 * Loads a Bitmap from a local file, or downloads one over HTTP and can write it to disk as PNG.
 * downloadBitmap decodes the response stream. When both path and name are non-empty, it passes the
 * result to saveBitmap, which joins them into one file path. Errors are printed and become a null
 * return or a skipped save.
 */
package com.callalio.xueyiwork.teacher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapLoader {

	/**
	 * 从本地加载
	 */
	public static Bitmap decodeLocalBitmap(String imagePath){
		Bitmap bitmap = null;
		File imageFile = new File(imagePath);
		// A missing file returns null without opening a stream; a file that exists but does not
		// decode also gives null from BitmapFactory.
		if(imageFile.exists()){
			FileInputStream in = null;
			try {
				in = new FileInputStream(imagePath);
				bitmap = BitmapFactory.decodeStream(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmap;
	}
	/**
	 * 从网络加载（已知存储路径）
	 */
	public static Bitmap downloadBitmap(String imgUrl,String imagePath, String imageName){
		         Bitmap bitmap = null;
				URL url = null;
				
				try {
					LogUtil.log("",imgUrl+">>>");
					url = new URL(imgUrl);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// A malformed URL ends here with null, before any network access.
					return null;
				}
				
				try {
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					// Connect and read each give up after 5000 ms, raising an IOException that the
					// catch below turns into null with no save.
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					connection.setDoInput(true);
					connection.connect();
					InputStream inputStream = connection.getInputStream();
					bitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				return null;
				}
				// 存储文件
				LogUtil.log("",imagePath+imageName);
				// Path and name are concatenated with no separator, so imagePath needs its
				// trailing slash, e.g. "/sdcard/img/" + "a.png".
				if (imagePath != null&& imageName!= null 
						&& imagePath.length()>0 && !imagePath.equals("")
						&& imageName.length()>0&& !imageName.equals("")) {
					saveBitmap(imagePath, imageName, bitmap);
					
				}
				return bitmap;
	}
	

	public static void saveBitmap(String imagePath, String imageName, Bitmap bitmap) {
		LogUtil.log("","......");
		File file = new File(imagePath+imageName);
		if(!file.getParentFile().exists()) {
			file.getParentFile().mkdirs(); 
		}
		 FileOutputStream bos = null;
		   try {
           bos = new FileOutputStream(file);
       } catch (FileNotFoundException e) {
           e.printStackTrace();
           return;
       }
       try {
            // 将数据写入文件
			   bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} catch (Exception e) {
			e.printStackTrace();
		}
      
       		
			   // Flush and close sit in separate try blocks so a failed flush still lets the
			   // stream be closed.
			   try {
				   LogUtil.log("","22222");
				    bos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
          
          
           try {
			bos.close();
		   } catch (IOException e) {
			e.printStackTrace();
		   }
	}


	

}
