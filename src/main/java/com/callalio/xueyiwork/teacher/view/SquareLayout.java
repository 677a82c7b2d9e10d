/*
 * A RelativeLayout that forces its height to equal its width. It takes the width the parent
 * offers, then measures again with that value as an exact size on both axes.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形布局
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	// getDefaultSize with 0 gives the spec's size for AT_MOST or EXACTLY and 0 for
    	// UNSPECIFIED; a width of at most 400 therefore ends as 400 by 400.
    	setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),  
                getDefaultSize(0, heightMeasureSpec));
    	

        int childWidth = getMeasuredWidth();
        int childHeight = getMeasuredHeight();
        //把宽度的高度设置成同样的。
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
