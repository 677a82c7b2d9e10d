/*
 * Collects each distinct, non-empty img source from the HTML, in order of first appearance, by
 * letting Html.fromHtml call ImageUrlCollector; the parsed text is discarded.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

/**
 * 取出图片链接
 * 
 */
public class HtmlImageParser {

	public static List<String> extractImageUrls(final String html) {
		final List<String> imageUrls = new ArrayList<String>();
		Html.ImageGetter imageGetter = new ImageUrlCollector(imageUrls);
		Html.fromHtml(html, imageGetter, null);

		return imageUrls;
	}

}
