/*
 * Html.ImageGetter that adds each non-empty image source it is asked for to the shared list,
 * skipping repeats, and returns no drawable.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import java.util.List;

import com.callalio.xueyiwork.teacher.util.LogUtil;

final class ImageUrlCollector implements Html.ImageGetter {

	final List urls;

	ImageUrlCollector(List urls) {
		this.urls = urls;
	}

	@Override
	public Drawable getDrawable(String urlString) {
		LogUtil.error("image", "imageurl-->>" + urlString);
		// With a null list the sources are only logged.
		if (this.urls != null) {
			if (!TextUtils.isEmpty(urlString)
					&& !this.urls.contains(urlString)) {
				this.urls.add(urlString);
			}
		}

		return null;
	}

}
