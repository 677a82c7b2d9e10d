/*
 * String and text-display helpers that work independently of each other: version comparison for
 * slash- and underscore-separated numbers, and character checks and sorting. Others build spans
 * for numbered and highlighted text, convert HTML to Spanned, convert full-width to half-width
 * characters and URL-encode. setNumberText uses createNumberSpan to show a coloured, sized number
 * followed by a plain "/denominator".
 */
package com.callalio.xueyiwork.teacher.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

import java.net.URLEncoder;

public class TextHelper {
	/**
	 * 判断str2中的每个字符是否都包含在str1中
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean containsAllChars(String str1, String str2) {
		// Null or empty on either side gives false; each character of str2 is tested on its own,
		// so repeats are not counted, e.g. ("ab", "aab") is true.
		if (str1 == null || str2 == null || str1.equals("") || str2.equals("")) {
			return false;
		}
		for (int i = 0; i < str2.length(); i++) {
			if (!str1.contains(str2.substring(i, i + 1)))
				return false;
		}
		return true;
	}

	/**
	 * 检查格式类似0/0/0的版本信息
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static int compareSlashVersions(String version1, String version2) {
		// version1
		int major1 = Integer.parseInt(version1.split("/")[0]);
		// Each version needs at least three '/'-separated integers; fewer throws
		// ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException.
		int minor1 = Integer.parseInt(version1.split("/")[1]);
		int release1 = Integer.parseInt(version1.split("/")[2]);

		// version2
		int major2 = Integer.parseInt(version2.split("/")[0]);
		int minor2 = Integer.parseInt(version2.split("/")[1]);
		int release2 = Integer.parseInt(version2.split("/")[2]);

		if (major1 == major2 && minor1 == minor2 && release1 == release2) {
			return 0;
		}

		// Fields compare as numbers, not text: "1/10/0" vs "1/9/5" has equal majors, then 10 > 9
		// gives 1.
		if (major1 != major2) { // 当大版本号不同时 则大版本号大版本压
			return (major1 > major2) ? 1 : -1;
		} else if (minor1 != minor2) { // 大版本号相同 小版本号不同 则小版本压
			return (minor1 > minor2) ? 1 : -1;
		} else if (release1 != release2) { // 当大小版本均相同时 发布版本号压
			return (release1 > release2) ? 1 : -1;
		}
		return 0;
	}
	/**
	 * 检查格式类似0_0_0_0_0_0的版本信息
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static int compareUnderscoreVersions(String version1,String version2) {
		// Needs six '_'-separated integers per version, extra fields ignored; the first differing
		// field decides, e.g. "1_0_0_0_0_2" vs "1_0_0_0_0_10" gives -1.
		int release1 = Integer.parseInt(version1.split("_")[0]);
		int release2 = Integer.parseInt(version1.split("_")[1]);
		int release3 = Integer.parseInt(version1.split("_")[2]);
		int release4 = Integer.parseInt(version1.split("_")[3]);
		int release5 = Integer.parseInt(version1.split("_")[4]);
		int release6 = Integer.parseInt(version1.split("_")[5]);
		
		int release1a = Integer.parseInt(version2.split("_")[0]);
		int release2a = Integer.parseInt(version2.split("_")[1]);
		int release3a = Integer.parseInt(version2.split("_")[2]);
		int release4a = Integer.parseInt(version2.split("_")[3]);
		int release5a = Integer.parseInt(version2.split("_")[4]);
		int release6a = Integer.parseInt(version2.split("_")[5]);
		
		if(release1!=release1a) {
			return ((release1>release1a)?1:-1);
		}else if(release2!=release2a) {
			return ((release2>release2a)?1:-1);
		}else if(release3!=release3a) {
			return ((release3>release3a)?1:-1);
		}else if(release4!=release4a) {
			return ((release4>release4a)?1:-1);
		}else if(release5!=release5a) {
			return ((release5>release5a)?1:-1);
		}else if(release6!=release6a) {
			return ((release6>release6a)?1:-1);
		}
		return 0;
	}

	/**
	 * Bubble sort by UTF-16 code, ascending, so uppercase sorts before lowercase: "baC" becomes
	 * "Cab".
	 */
	public static String sortChars(String str) {
		char[] chars = str.toCharArray();
		for (int i = 0; i < str.length(); i++) {
			for (int j = 0; j < str.length() - 1; j++) {
				if (chars[j] > chars[j + 1]) {
					char tmp = chars[j];
					chars[j] = chars[j + 1];
					chars[j + 1] = tmp;
				}
			}
		}
		return new String(chars);
	}

	public static SpannableString createNumberSpan(int number, int numLength, int px,
			int color) {
		// Int addition runs before string concatenation, so number 4 shows as "5"; numLength must
		// not exceed that text's length or setSpan throws IndexOutOfBoundsException.
		SpannableString span = new SpannableString(number + 1 + "");
		span.setSpan(new AbsoluteSizeSpan(px), 0, numLength,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(color), 0, numLength,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	public static SpannableString createHighlightSpan(String str, int color, int length) {
		SpannableString span = new SpannableString(str);
		span.setSpan(new ForegroundColorSpan(color), 0, length,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new RelativeSizeSpan(1.5f), 0, length,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	public static TextView setNumberText(Context context, TextView textView,
			int numerator, int denominator) {
		// The view's tag must be set, since equals is called on it; "layout-xlarge" selects 26dp,
		// anything else 18dp.
		int textsize = textView.getTag().equals("layout-xlarge") ? 26 : 18;
		SpannableString span = null;
		// Ranges follow the digit count of numerator + 1: 8 shows "9" (1 digit), 9 shows "10" (2),
		// 99 shows "100" (3). Outside 0–998 span stays null and only the "/denominator" part
		// appears.
		if (numerator >= 0 && numerator <= 8) {
			span = createNumberSpan(numerator, 1,
					DisplayUtil.dpToPx(context, textsize),
					context.getResources().getColor(R.color.xy_blue));
		} else if (numerator >= 9 && numerator <= 98) {
			span = createNumberSpan(numerator, 2,
					DisplayUtil.dpToPx(context, textsize),
					context.getResources().getColor(R.color.xy_blue));
		} else if (numerator >= 99 && numerator <= 998) {
			span = createNumberSpan(numerator, 3, 
					DisplayUtil.dpToPx(context, textsize),
					context.getResources().getColor(R.color.xy_blue));
		}

		textView.setText(span);
		// append keeps the styled span and adds plain text: numerator 4, denominator 20 shows
		// "5/20" with only "5" styled.
		textView.append("/" + denominator);
		return textView;
	}
	
	public static Spanned htmlToSpanned(Context context, String html) {
		// context must be an Activity or the cast throws ClassCastException; the display width in
		// pixels goes to HtmlImageGetter.
		int screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		return Html.fromHtml(html, new HtmlImageGetter(context, screenWidth),
				null);
	}
	
	/**
	 * Counts non-overlapping matches recursively, resuming after each one: ("aaaa", "aa") gives 2.
	 * An empty substr matches at 0 without shortening str, so the recursion never ends.
	 */
	public static int containsSubstring(String str, String substr) {
		int count = 0;
		if (str.indexOf(substr) == -1) {
			return count;
		} else if (str.indexOf(substr) != -1) {
			count++;
			count += containsSubstring(
					str.substring(str.indexOf(substr) + substr.length()),
					substr);
		}
		return count;
	}

	public static boolean isChoiceAnswer(String str) {
		str = str.replace("", "");
		str = str.replace("", "");
		str = str.replace("", "");
		str = str.replace(".", "");
		str = str.replace("", "");
		str = str.replace("", "");
		str = str.trim();
		str = str.trim();

		// split("") gives one-character pieces; any piece outside a–d or A–D returns false, and an
		// empty remainder returns false below.
		String strs[] = str.split("");
		for (int i = 0; i < strs.length; i++) {
			if (!("abcdABCD".contains(strs[i]))) {
				return false;
			}
		}
		return (str.length() < 1) ? false : true;
	}

	public static String toHalfWidth(String aline) {
		char c[] = aline.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288)// 异常 空格 全角是12288半角是32
			{
				c[i] = (char) 32;
				continue;
			}

			// Chars 65281–65374 are full-width ASCII forms; subtracting 65248 maps them to 33–126,
			// e.g. 65313 becomes 65 ('A').
			if (c[i] > 65280 && c[i] < 65375)// 异常2 除空格外，全角/半角按照65248转换即可）
			{
				c[i] = (char) (c[i] - 65248);
			}

		}

		return new String(c);
	}

	
	public static String urlEncode(String str) {
		if(str == null || str.equals("")){
			return "";
		}
		String result = "";
		try {
			String tempMsg = URLEncoder.encode(str, "utf-8");
			// URLEncoder writes spaces as '+', so they become %20; '*' is left unescaped by
			// URLEncoder and is dropped here. A literal '+' was already encoded as %2B and is
			// unaffected.
			result = tempMsg.replace("*", "");
			result = result.replace("+", "%20"); 
		} catch (Exception e) {
			
			result = "";
			e.printStackTrace();
		}
		
		return result;
	}
	public static String checkInteger(String msgId,String errorMsg){
		  String result = null;
		  // Always returns null; its only effect is throwing NumberFormatException when msgId is
		  // not an int, and errorMsg is not used.
		  Integer.parseInt(msgId); 
		  return result;
	  }
}
