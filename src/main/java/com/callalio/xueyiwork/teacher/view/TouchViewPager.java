package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager {

	private float downX = 0.0f;// 拦截时按下的X坐标
	private boolean flagingEnabled = true;// 是否可以滑动ViewPager，默认可以

	public TouchViewPager(Context context) {
		super(context);	
	}

	public TouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	/**
	 * 设置是否可以滑动
	 * 
	 * @param isflaging
	 */
	public void setIsflaging(boolean isflaging){
		flagingEnabled = isflaging;
	}

	
	/**
	 * 拦截触摸事件
	 * 
	 * @param event
	 *            MotionEvent ，触摸事件
	 * @return
	 */

	@Override
	public boolean onInterceptTouchEvent( MotionEvent event) {

		try{
			
			// downX is recorded even when swiping is off, so getDownX stays current.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				downX = event.getX();
						
			// When swiping is off, the pager never intercepts and children get the touches.
			// onTouchEvent also ignores touches that reach the pager itself, so it does not page.
			return flagingEnabled?super.onInterceptTouchEvent(event):flagingEnabled;
		}
		catch(IllegalArgumentException ex){
			// An IllegalArgumentException from the super call is treated as not intercepting.
			return false;
		}
		
	 
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return flagingEnabled && super.onTouchEvent(event);
	}

	/**
	 * 获取按下时的X坐标
	 * 
	 * @return
	 */
	public float getDownX(){
		return downX;
	}

 
	
}
