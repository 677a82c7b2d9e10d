/*
 * Draws a horizontal bar whose filled width is the fraction progress/max of a fixed width, in one
 * of three colours chosen by colorType. All of these values are fixed at construction, so the bar
 * only changes if a new view is built.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ProgressBarView  extends View{
	
	private float progress=0;
	private float max;
	private int colorType;
	private Paint paint;
	private float width;
	private float height;

	public ProgressBarView(Context context,float progress,float max,int colorType,float width,float height) {
		super(context);
		
		this.progress=progress;
		this.max=max;
		this.colorType=colorType;
		paint =new Paint();
		paint.setAntiAlias(true);
		
		this.width=width;
		this.height=height;
	
	}
	public void drawBar(Canvas canvas){
		
		switch(colorType){
		 case 0:
			   paint.setColor(0xFFB9A2E9);
			   break;
		case 1:
			paint.setColor(0xFF46CF34);
			break;
		case 2:
			paint.setColor(0xFFFFB126);
			break;
		}
		
		// For example, width 300, progress 30 and max 120 give a 75-pixel bar. A colorType other
		// than 0, 1 or 2 leaves the paint with its current colour.
		canvas.drawRect(0, 0, width*(progress/max), height, paint);
		 
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		drawBar(canvas);
		
	}
	
	


}
