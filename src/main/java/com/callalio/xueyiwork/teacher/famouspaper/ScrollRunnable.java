/*
 * Smoothly scrolls the fragment's ScrollView down to contentHeight, and does nothing until
 * updateScroll has stored a positive height.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

/*内层滚动runnable*/
class ScrollRunnable implements Runnable {
	
	final QuestionInfoFragment fragment;
	ScrollRunnable(QuestionInfoFragment fragment){
		this.fragment=fragment;
	}

	public void run() {
		if (fragment.contentHeight > 0) {
			/*平滑滚动到内容底部*/
			fragment.scrollView.smoothScrollTo(0, fragment.contentHeight);
		}
	}
}
