/*
 * Collects the subject, title and description for a chosen video and queues it for upload.
 * onCreate reads the file path, MD5 and size from the Intent. Tapping finish validates the input,
 * builds an UploadVideoBean with uploadSize 0 and the stored user id, and hands it to the shared
 * UploadManager. On success it posts a NameHolder carrying the file path on the default EventBus
 * and closes; on failure it shows a toast and stays open.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.manager.UploadManager;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.model2.NameHolder;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UploadVideoInfoAty extends FragmentActivity implements View.OnClickListener{
	private EditText infoEdit;
	private Spinner subjectSpinner;
	private EditText titleEdit;
	private Context context;
	UploadVideoBean videoBean;
	/**
	 * 上传管理器
	 */
	private UploadManager uploadManager;
	private String filePath;
	private int subjectId;
	private String videoTitle;
	private String videoInfo;
	private long fileSize;
	private String fileMd5;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		context = this;
		setContentView(R.layout.aty_upload_video_info);
		uploadManager=UploadManager.getInstance(context);
		filePath = getIntent().getStringExtra("path");
		fileMd5=getIntent().getStringExtra("filemd5");
		// If the extra is missing the size defaults to 0, which passes the size check in
		// validateInput.
		fileSize=getIntent().getLongExtra("filesize", 0);
		initViews();
	}
	private void initViews(){
		LinearLayout backView = (LinearLayout) findViewById(R.id.btnBack);
		backView.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("视频信息");
		Button titleStat = (Button) findViewById(R.id.homeworkStat);
		titleStat.setVisibility(View.GONE);
		Button otherTitleBg = (Button) findViewById(R.id.homeworkStatBg);
		otherTitleBg.setVisibility(View.GONE);
		Button moreButton = (Button) findViewById(R.id.btnMore);
		moreButton.setVisibility(View.GONE);
		Button saveButton = (Button) findViewById(R.id.btnFinish);
		saveButton.setOnClickListener(this);
		subjectSpinner=(Spinner)findViewById(R.id.spinner_subject);
		titleEdit=(EditText)findViewById(R.id.edit_video_title);
		infoEdit=(EditText)findViewById(R.id.edit_video_info);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
	@Override
	protected void onStop() {
		
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnFinish:
			// The spinner position is used directly as the subject id, so position 0 counts as no
			// subject and is rejected.
			subjectId=subjectSpinner.getSelectedItemPosition();
			videoTitle=titleEdit.getText().toString();
			videoInfo=infoEdit.getText().toString();
			// When validation fails, break leaves the screen open with the entered text kept.
			if(!validateInput(subjectId,videoTitle,fileSize)){
				break;
			}else{
				videoBean=new UploadVideoBean();
				videoBean.setSubjectId(subjectId);
				videoBean.setVideoTitle(videoTitle);
				videoBean.setVideoInfo(videoInfo);
				videoBean.setFilePath(filePath);
				videoBean.setFileSize(fileSize);
				videoBean.setFileMd5Hash(fileMd5);
				// The upload is recorded as starting from zero bytes sent.
				videoBean.setUploadSize(0);
				videoBean.setUserId(PrefsHelper.getString2("xueyiteacher_userId"));
				// insertUploadVideo reports success as a boolean, and only success posts the event
				// and closes the screen.
				if(uploadManager.insertUploadVideo(videoBean)){
					// Posted before finish, so subscribers receive the path of the video just
					// queued.
					EventBus.getDefault().post(new NameHolder(videoBean.getFilePath()));
					finish();
				}else{
					ToastUtil.show(this, "添加上传失败", Toast.LENGTH_LONG);
				}
				break;
			}
		}
		
	}
	/**
	 * Checks run in order and show only the first problem: subject 0, then an exactly empty title,
	 * then the size. Only when all of them pass does it return true.
	 */
	private boolean validateInput(int subjId,String videoTitle,long fileSize){
		if (subjId == 0) {
			ToastUtil.show(this, "请选择学科", Toast.LENGTH_LONG);
		} else if (videoTitle.equals("")) {
			ToastUtil.show(this, "标题不能为空，请输入标题", Toast.LENGTH_LONG);
		} else if (fileSize >= 1024*1024*1024) {
			ToastUtil.show(this, "抱歉，请重新选择小于1GB的视频文件上传", Toast.LENGTH_LONG);
		} else {
			return true;
		}
		return false;
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
