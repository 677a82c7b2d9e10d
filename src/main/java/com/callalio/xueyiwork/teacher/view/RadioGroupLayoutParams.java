/*
 * LinearLayout layout params for the custom RadioGroup that fall back to WRAP_CONTENT when
 * layout_width or layout_height is missing from XML.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadioGroupLayoutParams extends  LinearLayout.LayoutParams{

	  public RadioGroupLayoutParams(Context c, AttributeSet attrs)
	  {
		super(c, attrs);
	  }
	  public RadioGroupLayoutParams(int width, int height)
	  {
		super(width, height);
	  }
	
	  protected void setBaseAttributes(TypedArray a,
	          int widthAttr, int heightAttr)
	  {
		  // Each dimension is checked on its own, so a child that gives only layout_width still
		  // gets a WRAP_CONTENT height.
		  if (a.hasValue(widthAttr)) {
              width = a.getLayoutDimension(widthAttr, "layout_width");
          } else {
              width = WRAP_CONTENT;
          }

          if (a.hasValue(heightAttr)) {
              height = a.getLayoutDimension(heightAttr, "layout_height");
          } else {
              height = WRAP_CONTENT;
          }
	  }
    
}
