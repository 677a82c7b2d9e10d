/*
 * Background thread that marks the first load as done, posts -1 to show the loading layout, then
 * starts the XML request.
 */
package com.callalio.xueyiwork.teacher.homework;

class FirstLoadThread extends Thread {

	final HomeworkFragment fragment;

	FirstLoadThread(HomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.firstLoad = false;

		fragment.sendMessage(-1);
		fragment.requestXml();
	}

}
