/*
 * Extracts an archive into a target folder while a non-cancelable spinner is shown;
 * DecompressThread does the work and DecompressResultHandler receives its messages. initViews
 * picks the input from the launching intent. An outside ACTION_VIEW intent supplies a file URI,
 * uses its extension as the format and extracts into zxxk_temp under the external storage root.
 * Otherwise the extras sourcePath, destPath and form are used. The target folder is shown in
 * pathText, and the file list and parent-folder button get their listeners before extraction
 * starts.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 解压文件
 */
public class ScanDecompressFile extends Activity implements View.OnClickListener {
	TextView pathText;
	ListView fileList;
	ProgressDialog progressDialog;

	private DisplayMetrics metrics;
	private float dialogWidth, dialogHeight, density;

	String[] fileNames = new String[50];
	int count = 0;

	// 是外部文件关联操作还是应用内部操作
	// 0 表示当前窗体是应用activitygroup的内部子窗体，1 表示是外部文件直接操作进来
	private int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		setContentView(R.layout.scan_decompress_activity);
		initViews();
	}

	private void initViews() {
		LinearLayout back = (LinearLayout) findViewById(R.id.title_back);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.teach_decompress));

		Button right = (Button) findViewById(R.id.title_right_btn1);
		right.setVisibility(View.GONE);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// Both sizes multiply the pixel size by density and then by 0.95 or 0.9; for example 720
		// px wide at density 2 gives 720 * 2 * 0.95 = 1368.
		dialogWidth = metrics.widthPixels * density * 0.95f;
		dialogHeight = metrics.heightPixels * density * 0.9f;

		fileList = (ListView) findViewById(R.id.decompress_file_list);
		fileList.setOnItemClickListener(new FileItemClickListener(this));

		pathText = (TextView) findViewById(R.id.decompress_path_text);

		ImageButton parentFolderButton = (ImageButton) findViewById(R.id.up_menu);
		parentFolderButton
				.setOnClickListener(new ParentDirectoryClickListener(this));

		// 开始进行解压文件操作
		String filePath, fileDirectory, fileForm;
		Intent fileIntent = getIntent();
		if (Intent.ACTION_VIEW.equals(fileIntent.getAction())) {
			mode = 1;
			filePath = fileIntent.getDataString();
			filePath = Uri.decode(filePath).substring(7); // 得到可解压的文件的路径
			// The format is everything after the last dot, "zip" in that example; with no dot
			// lastIndexOf gives -1, the start index becomes 0 and the whole path is used.
			fileForm = filePath
					.substring(filePath.lastIndexOf(".") + 1, filePath.length());
			fileDirectory = StoragePaths.externalStorageRoot + "/zxxk_temp/";
			LogUtil.print("测试外部文件关联rar---》》" + fileDirectory + "-----"
					+ fileForm + "-----" + filePath);
		} else {
			// Outside an ACTION_VIEW launch, all three values must come from the intent extras.
			filePath = getIntent().getExtras().getString("sourcePath");
			fileDirectory = getIntent().getExtras().getString("destPath");
			fileForm = getIntent().getExtras().getString("form");
			LogUtil.print("scanFile-->" + fileDirectory);
		}
		pathText.setText(fileDirectory);

		// Any exception from starting decompression is only printed, and the screen stays open.
		try {
			decompress(filePath, fileDirectory, fileForm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void decompress(final String filePath, final String fileDirectory,
			final String fileForm) {
		// Both modes attach the dialog to this activity.
		if (mode == 0) {
			progressDialog = new ProgressDialog(this);
		} else if (mode == 1) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在解压，请稍后......");
		progressDialog.setIndeterminate(false);
		// Not cancelable, so the back key cannot dismiss the spinner while the thread runs.
		progressDialog.setCancelable(false);

		new DecompressThread(this, fileForm, filePath, fileDirectory).start();

		progressDialog.show();
	}

	Handler handler = new DecompressResultHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
