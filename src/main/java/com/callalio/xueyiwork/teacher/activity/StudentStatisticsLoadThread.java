/*
 * Loads one page of homework statistics off the UI thread. It picks the page number from whether
 * the next page is wanted, stores the result on the activity, and posts 0 (data) or 4 (empty) to
 * the activity's handler, which then merges the rows.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class StudentStatisticsLoadThread extends Thread {
	final StudentStatisticsActivity activity;
	 
	 StudentStatisticsLoadThread(StudentStatisticsActivity activity) {
		this.activity = activity;
	}
  
	public void run() {
		// lastPosition is set before the request, and the handler later reads it for the page that
		// was loaded.
		if (this.activity.loadingNextPage) {
			this.activity.lastPosition = this.activity.lastPage;
		} else {
			this.activity.lastPosition = this.activity.firstPage;
		}
		// The numeric parameters are turned into strings with "" + before they are passed to the
		// API client.
		this.activity.loadedStudents = new TeacherApiClient(this.activity.context).getHomeworkStatistics(
				this.activity.homeworkId, "" + this.activity.homeworkAssignId, "" + this.activity.pageSize,
				"" + this.activity.lastPosition);
		// A null or empty list posts 4 instead of 0, so the handler's merge step never sees
		// missing data.
		if ((this.activity.loadedStudents == null) || (this.activity.loadedStudents.size() <= 0))
			this.activity.handler.sendEmptyMessage(4);
		else
			this.activity.handler.sendEmptyMessage(0);
	}
}
