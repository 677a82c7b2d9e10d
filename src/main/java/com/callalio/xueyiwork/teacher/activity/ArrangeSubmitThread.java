/*
 * Uploads the arrangement once per class on a background thread and reports through the activity's
 * handler. It sends message 3 with the class count first, message 2 with the running count after
 * each class, and message 1 at the end. Each class gets its own form with the shared settings plus
 * its id and name, and its student ids go as a file part.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.bean.ArrangeClassInfoBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ArrangeSubmitThread extends Thread {
	final ArrangeSubmitClickListener listener;

	ArrangeSubmitThread(ArrangeSubmitClickListener clickListener) {
		listener = clickListener;
	}

	public void run() {
		Message.obtain(listener.activity.handler, 3,
			listener.activity.classes.size(), 0).sendToTarget();
		int count = 0;
		Iterator<ArrangeClassInfoBean> iterator = listener.activity.classes
			.iterator();
		// Every class is counted whether or not it uploaded, so progress always reaches the
		// starting size; three classes with one failure still end at 3.
		while (iterator.hasNext()) {
			boolean isUploaded = false;
			ArrangeClassInfoBean info = iterator.next();
			Map<String, String> pairs = new HashMap<String, String>();
			Map<String, String> files = new HashMap<String, String>();
			pairs.put("userid", listener.userId);
			pairs.put("homeworkid", listener.homeworkId);
			pairs.put("starttime", URLEncoder.encode(listener.startTime));
			pairs.put("endtime", URLEncoder.encode(listener.endTime));
			pairs.put("openanswerstate", String.valueOf(listener.openAnswerState));
			pairs.put("classid", info.getClassId());
			pairs.put("classname", URLEncoder.encode(info.getClassName()));
			pairs.put("israndom", String.valueOf(listener.randomFlag));
			files.put("studentids", info.getStudentIds());
			TeacherApiClient httpClient = new TeacherApiClient(
				listener.activity.context);
			isUploaded = httpClient.uploadFiles(pairs, files,
				listener.activity.extraText, listener.activity.tipText);
			// successfully uploaded classes are removed; the rest are reported as failed
			if (isUploaded) {
				iterator.remove();
			}
			count++;
			Message.obtain(listener.activity.handler, 2, count, 0).sendToTarget();
		}
		try {
			// The one-second pause comes before message 1, which dismisses the dialog.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message.obtain(listener.activity.handler, 1).sendToTarget();
	}
};
