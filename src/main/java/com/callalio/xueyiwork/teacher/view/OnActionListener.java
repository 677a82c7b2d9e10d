/*
 * Callback that the more-menu popup calls when its action button is tapped.
 */
package com.callalio.xueyiwork.teacher.view;

public interface OnActionListener {
	void onAction();
}
