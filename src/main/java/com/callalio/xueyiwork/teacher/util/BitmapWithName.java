/*
 * Pairs a Bitmap with a name string; the constructor sets both and the getters return them.
 */
package com.callalio.xueyiwork.teacher.util;

import android.graphics.Bitmap;

public class BitmapWithName {

	Bitmap bitmap;
	private String name;
	
	public BitmapWithName(Bitmap bitmap,String name){
		this.bitmap = bitmap;
		this.name =name;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	public String getName() {
		return name;
	}
	
	
	
	
	

}
