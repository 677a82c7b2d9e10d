/*
 * Supplies images for Html-rendered text by loading each source as a local file path, falling back
 * to the default_bg resource when the file cannot be decoded. It then sets the drawable's bounds
 * from the screen density and the available width given to the constructor.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.callalio.xueyiwork.teacher.R;

final class HtmlImageGetter implements Html.ImageGetter{
	final Context context;
	/**
	 * The available width in pixels that scaled image widths are compared with.
	 */
	final int width;

	HtmlImageGetter(Context context, int width) {
		this.context = context;
		this.width = width;
	}

	@Override
	public Drawable getDrawable(String source) {
			if (source.startsWith("file://")) {
				source = source.replace("file://", "");
			}
			int theWidth = 0;
			int theHeight = 0;
			Drawable drawable = null;
			try {
				drawable = Drawable.createFromPath(source);
				if (drawable == null) {
					drawable = context.getResources().getDrawable(R.drawable.default_bg);
				}
				// Scale the image by screen density, falling back to its own or half size when too wide
				float density = DisplayUtil.getDensity(context);
				// Multipliers per density band: below 1.5 gives ×1, 1.5 to 2.0 gives ×4, above 2.0
				// to 3.0 ×8, above 3.0 to 4.0 ×14, above 4.0 ×20. E.g. at density 2.0 with width
				// 1080, a 100px-wide image becomes 400px, while a 1200px one scales to 4800, falls
				// back to 1200, and is halved to 600 because it reaches width minus 12dp.
				if (density < 1.5) {
					theWidth = drawable.getIntrinsicWidth();
					theHeight = drawable.getIntrinsicHeight();
					if (theWidth >= (width - DisplayUtil.dpToPx(context, 12)) )  {
						theWidth = drawable.getIntrinsicWidth() / 2;
						theHeight = drawable.getIntrinsicHeight() / 2;
					}
				} else if (density >= 1.5 && density <= 2.0) {
					theWidth = drawable.getIntrinsicWidth() * 4;
					theHeight = drawable.getIntrinsicHeight() * 4;
					if (theWidth >= width ) {
						theWidth = drawable.getIntrinsicWidth();
						theHeight = drawable.getIntrinsicHeight();
						if (theWidth >= (width - DisplayUtil.dpToPx(context, 12)) )  {
							theWidth = drawable.getIntrinsicWidth() / 2;
							theHeight = drawable.getIntrinsicHeight() / 2;
						}
					}
				} else if (density > 2.0 && density <= 3.0) {
					theWidth = drawable.getIntrinsicWidth() * 8;
					theHeight = drawable.getIntrinsicHeight() * 8;
					if (theWidth >= width ) {
						theWidth = drawable.getIntrinsicWidth();
						theHeight = drawable.getIntrinsicHeight();
						if (theWidth >= (width - DisplayUtil.dpToPx(context, 12)) )  {
							theWidth = drawable.getIntrinsicWidth() / 2;
							theHeight = drawable.getIntrinsicHeight() / 2;
						}
					}
				} else if (density > 3.0 && density <= 4.0)  {
					theWidth = drawable.getIntrinsicWidth() * 14;
					theHeight = drawable.getIntrinsicHeight() * 14;
					if (theWidth >= width ) {
						theWidth = drawable.getIntrinsicWidth();
						theHeight = drawable.getIntrinsicHeight();
						if (theWidth >= (width - DisplayUtil.dpToPx(context, 12)) )  {
							theWidth = drawable.getIntrinsicWidth() / 2;
							theHeight = drawable.getIntrinsicHeight() / 2;
						}
					}
				} else if (density >4.0) {
					theWidth = drawable.getIntrinsicWidth() * 20;
					theHeight = drawable.getIntrinsicHeight() * 20;
					if (theWidth >= width ) {
						theWidth = drawable.getIntrinsicWidth();
						theHeight = drawable.getIntrinsicHeight();
						if (theWidth >= (width - DisplayUtil.dpToPx(context, 12)) )  {
							theWidth = drawable.getIntrinsicWidth() / 2;
							theHeight = drawable.getIntrinsicHeight() / 2;
						}
					}
				}

				// If a caught exception skips this line the drawable comes back without bounds,
				// and an out-of-memory error while decoding returns null.
				drawable.setBounds(0, 0, theWidth, theHeight);
				
			} catch (NullPointerException e) {
				LogUtil.log("NullPointerException", "NullPointerException");
			} catch (OutOfMemoryError e) {
				LogUtil.log("OutOfMemoryError", "oom");
			}
			
			return drawable;
	}

}
