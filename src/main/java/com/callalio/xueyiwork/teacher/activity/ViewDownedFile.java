/*
 * Displays a Word or PowerPoint file, either opened from outside through an ACTION_VIEW intent or
 * passed in through the extras type, sourcePath and fromFlag. For a content URI the file is first
 * copied into the cache, and the extension or the type then chooses the path. PPT files go to a
 * PageListLoader thread with the scroll view hidden. Doc files under a size limit get their page
 * count from OfficeConverter, a LooperThread, and a ViewDownedFileUrlThread that converts them to
 * HTML under htmlDirPath. checkPageLoad and loadPageRange use the scroll position and currentPage
 * to decide when to post type 4 messages to DownedFileHandler.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.OfficeConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewDownedFile extends Activity implements View.OnClickListener {

	// 入口标志
	private int entryFlag = 0;

	PageLoadHandler pageLoader; // 页码加载处理handler

	Handler messageHandler = new DownedFileHandler(this);
	private DownedFileDeleteReceiver deleteReceiver;

	ScrollView scrollView;
	private AdapterView.OnItemClickListener itemClickListener = new ViewDownedFileItemClickListener(this);
	ListView listView;

	List<String> pathList;
	WebView webView;

	TextView loadingText;

	OfficeConverter fileReader; // 文件阅读器

	// 数据
	ProgressDialog loadingDialog; // 载入的对话框
	String filePath; // 源文件
	String htmlDirPath; // html存放目录
	int fileType; // 文件类型
	// HTML输出参数
	int pageHeight = 600; // 页面高度
	int screenWidth; // 屏幕宽度
	int startPage = 1; // HTML起始页
	/**
	 * Set for doc files by getDocPageCount in onCreate. While it stays at or below pagesPerBatch,
	 * checkPageLoad does nothing.
	 */
	int totalPages = 0; // 总的页数
	int scrollThreshold = 1000; // 滑动阈值
	boolean isLoading = false; // 是否正在载入
	// HTML页面缓冲参数
	int currentPage = 1; // 当前页码,缓冲点
	int pagesPerBatch = 10; // 每批请求转换的页数
	/**
	 * Upper bound for forward loading. checkPageLoad and loadPageRange both need currentPage <
	 * pageLimit, so at the initial value 1 with currentPage 1 no forward message is sent.
	 */
	int pageLimit = 1;

	View lastChild; // scrollView的最后一个子视图

	ArrayList<WebView> pageViews; // 每页的WebView
	ArrayList<TextView> textViews; // 页码信息数组
	List<Map<String, String>> pageInfoList = new ArrayList<Map<String, String>>(); // HTML信息集合

	// linearLayout容器
	LinearLayout pageContainer;

	int spareCounter;
	int unusedCounter;

	String htmlPath;
	String sourceTag; // 分页HTML的地址前缀，页码和".html"接在其后
	LooperThread renderThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_view_downed_file2);
		deleteReceiver = new DownedFileDeleteReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// DownedFileDeleteReceiver listens for the android.intent.action.DESTROY action, and
		// onDestroy unregisters it.
		intentFilter.addAction("android.intent.action.DESTROY");
		registerReceiver(deleteReceiver, intentFilter);

		// 获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Only the width in pixels is kept; the density is just logged.
		float scaledDensity = dm.density;
		LogUtil.logTagged("SSSSSSSS", dm.widthPixels + "///" + scaledDensity);
		screenWidth = dm.widthPixels;

		scrollView = (ScrollView) findViewById(R.id.webScrollView);
		pageContainer = (LinearLayout) findViewById(R.id.ly_web);
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setJavaScriptEnabled(true);

		lastChild = scrollView.getChildAt(scrollView.getChildCount() - 1);

		listView = (ListView) findViewById(R.id.list_webfiles);
		loadingText = (TextView) findViewById(R.id.txt_loading);

		fileReader = new OfficeConverter();
		htmlDirPath = StoragePaths.externalStorageRoot + "/xueyi_work_teacher/html/";

		Intent intent = getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction())) { // 处理外部文件关联
			fileType = 0;

			Uri dataUri = intent.getData();
			// A content URI has no file path, so the stream is copied into the cache directory and
			// that copy is read instead.
			if (dataUri != null && "content".equals(dataUri.getScheme())) {
				filePath = copyContentToCache(dataUri);
			} else {
				String path = intent.getDataString();
				filePath = Uri.decode(path);
				// Drops the first seven characters of the decoded string and uses the rest as the
				// file path.
				filePath = filePath.substring(7);
			}
			LogUtil.log("测试外部文件关联doc,ppt---》》" + filePath);
			// The extension is the text after the last dot and is compared case-sensitively:
			// report.doc gives doc and fileType 2, while report.DOC falls through to -1.
			String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1);
			entryFlag = 2;
			if (fileExt.equals("doc"))
				fileType = 2;
			else if (fileExt.equals("ppt"))
				fileType = 1;
			else {
				// -1 marks an unsupported file. Both load branches below skip it, so only the
				// message view is shown.
				fileType = -1;
				showToast("格式暂不支持！");
				TextView tv = createTextView();
				tv.setText("格式暂时不支持！\n  请返回。。。");
				tv.setTextSize(30);
				pageContainer.addView(tv);
			}
		} else {
			// Internal callers must supply all three extras, because getExtras() is used without a
			// null check.
			fileType = getIntent().getExtras().getInt("type");
			filePath = getIntent().getExtras().getString("sourcePath");
			entryFlag = getIntent().getExtras().getInt("fromFlag");
		}

		// The dialog has to exist before any load starts, because startDocumentLoad and
		// startFileConvert both call show() on it.
		if (entryFlag == 0)
			loadingDialog = new ProgressDialog(ViewDownedFile.this);
		else if (entryFlag == 1)
			loadingDialog = new ProgressDialog(getParent().getParent());
		else if (entryFlag == 2)
			loadingDialog = new ProgressDialog(this);

		LogUtil.log("viewdownFile的入口参数---》" + entryFlag);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("正在加载，请稍侯...");
		loadingDialog.setIndeterminate(false);
		loadingDialog.setCancelable(false);

		if (fileType == 1)
			startDocumentLoad(filePath);
		else if (fileType == 2) {
			File fle = new File(filePath);
			// The length is cast to int and compared with the fixed byte limit 5241880. A larger
			// doc file gets a centered message instead of conversion.
			int fileSize = (int) fle.length();
			LogUtil.logTagged("文件大小", fileSize + "");
			if (fileSize > 5241880) {
				fileType = -1;
				showToast("文件太大暂时无法读取\n     请返回重新使用其他程序尝试读取。。。");
				TextView tv = createTextView();
				tv.setText("文件太大暂时无法读取！\n请返回。。。");
				tv.setTextSize(25);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				tv.setLayoutParams(params);
				tv.setGravity(Gravity.CENTER);
				pageContainer.addView(tv);
			} else {
				pageViews = new ArrayList<WebView>();
				textViews = new ArrayList<TextView>();
				// The render thread is started and totalPages is computed on this thread before
				// conversion begins. This means the paging checks in later touch handling already
				// see the real page count.
				renderThread = new LooperThread(this);
				renderThread.start();
				totalPages = fileReader.getDocPageCount(filePath, pageHeight);
				startFileConvert(htmlDirPath, filePath, pageHeight, startPage);
			}
		}

		scrollView.setOnTouchListener(new ViewDownedFileTouchListener(this));
	}

	/**
	 * Nothing happens unless totalPages exceeds pagesPerBatch. Example with scrollViewHeight 3000:
	 * scrollY 2200 leaves 800, which is under 1000, so a forward load is tried if currentPage is
	 * at least 10 and below both totalPages and pageLimit. scrollY 900 leaves 2100, which is over
	 * 2000, so a backward load is tried if currentPage > 10. flag 1 forces the forward branch, and
	 * flag 2 forces the backward branch but still needs currentPage > 10.
	 */
	void checkPageLoad(int scrollViewHeight, int scrollY, int childHeight, int flag) {
		if (totalPages > pagesPerBatch)
			if (((scrollViewHeight - scrollY < (scrollViewHeight / 3) && currentPage >= pagesPerBatch && currentPage < totalPages && currentPage < pageLimit) || flag == 1)) {
				loadPageRange(true, scrollY, scrollViewHeight, flag);

			} else if (((scrollViewHeight - scrollY > (scrollViewHeight * 2 / 3) && currentPage > pagesPerBatch) || flag == 2 && currentPage > pagesPerBatch)) {

				loadPageRange(false, scrollY, scrollViewHeight, flag);
			}
	}

	void loadPageRange(Boolean forward, int scrollY, int scrollViewHeight, int flag) {

		// Forward part: it needs currentPage below both totalPages and pageLimit, and it is
		// skipped for flag 2.
		if (currentPage < totalPages && currentPage < pageLimit && flag != 2) {
			// On the first batch, page 1's label and a divider are added ahead of the content, and
			// the loading text names page 2.
			if (currentPage == 1 && fileType != -1) {

				TextView ts = createTextView();
				View view = createDividerView();

				ts.setText("第" + 1 + "页" + "  共" + totalPages + "页");

				loadingText.setText("正在加载第" + (currentPage + 1) + "页...");

				pageContainer.addView(ts);// 添加页码信息
				LogUtil.log(ts.getHeight() + "");
				pageContainer.addView(view);// 添加切割线
			}
			if ((forward) || flag == 1) {
				// A fresh Message carries flagUpDown and type 4 in its data bundle and is sent to
				// DownedFileHandler.
				Message msg = new Message();
				msg.getData().putInt("flagUpDown", flag);
				msg.getData().putInt("type", 4);
				messageHandler.sendMessage(msg);
			}
		}
		// 向上滑动时的处理
		if (!forward || flag == 2)
			if (((currentPage - pagesPerBatch) > 1)) {
				// Backward part: it runs only when currentPage - pagesPerBatch > 1 (for example,
				// currentPage 12 gives 2) and the WebView at index currentPage - 2 already has a
				// URL. It then sends the same type 4 message carrying the flag.
				if (pageViews.get(currentPage - 2).getUrl() != null) {
					LogUtil.logTagged("ceshi11", flag + " ");
					Message msg = new Message();
					msg.getData().putInt("flagUpDown", flag);
					msg.getData().putInt("type", 4);
					messageHandler.sendMessage(msg);
				}
			}
	}

	final FrameLayout createFrameLayout() {
		FrameLayout layout = new FrameLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		return layout;
	};

	/**
	 * A full-width black line one pixel high, placed between the page label and the content.
	 */
	final View createDividerView() {
		View view = new View(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		view.setLayoutParams(params);
		Color color = new Color();
		view.setBackgroundColor(color.BLACK);
		return view;
	}

	// webview的控件样式
	final WebView createWebView() {
		WebView view = new WebView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		return view;
	}

	// 页码信息textview形式
	public TextView createTextView() {
		// Page-label style: white background with black 10sp text centered horizontally. Callers
		// that show error messages override the size.
		TextView view = new TextView(this);
		Color color = new Color();
		view.setBackgroundColor(color.WHITE);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		color = new Color();
		view.setTextColor(color.BLACK);
		view.setTextSize(10);
		Gravity gravity = new Gravity();
		view.setGravity(gravity.CENTER_HORIZONTAL);
		return view;
	}

	// 启动doc转换线程(接收分批参数)
	void startFileConvert(String htmlDirPath2, String filePath2, int pageHeight2, int startPage2) {
		// The doc view uses the scroll view, so the file list is hidden and the scroll view shown
		// before the conversion thread starts.
		listView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		new ViewDownedFileUrlThread(this, htmlDirPath2, filePath2, pageHeight2, startPage2).start();
		loadingDialog.show();
	}

	/**
	 * 启动PPT文档加载
	 * 
	 * @param doctPath
	 */
	final void startDocumentLoad(String doctPath) {
		// PPT loading hides the scroll view, and PageListLoader does the loading on its own
		// thread.
		scrollView.setVisibility(View.GONE);
		new PageListLoader(this, doctPath).start();
		loadingDialog.show();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	// 将content方式的文件复制到缓存目录，返回本地路径
	private String copyContentToCache(Uri uri) {
		String name = null;
		// The provider's display name names the cache file. If there is none, the URI's last path
		// segment is used, and failing that the literal document.
		Cursor cursor = getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				name = cursor.getString(0);
			cursor.close();
		}
		if (name == null)
			name = uri.getLastPathSegment();
		if (name == null)
			name = "document";
		// new File(name).getName() strips any directory parts from the display name before it is
		// joined to the cache directory.
		File out = new File(getCacheDir(), new File(name).getName());
		InputStream in = null;
		OutputStream os = null;
		try {
			in = getContentResolver().openInputStream(uri);
			os = new FileOutputStream(out);
			byte[] buf = new byte[8192];
			int n;
			// Copies in 8192-byte chunks until read returns -1. For example, a 20000-byte file
			// takes three reads that return data: 8192, 8192 and 3616.
			while ((n = in.read(buf)) != -1)
				os.write(buf, 0, n);
			return out.getPath();
		} catch (Exception e) {
			// Any failure while opening or copying returns an empty string; the streams are still
			// closed in finally.
			return "";
		} finally {
			try {
				if (in != null)
					in.close();
				if (os != null)
					os.close();
			} catch (IOException e) {
			}
		}
	}

	// 关闭按钮
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(ViewDownedFile.this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(ViewDownedFile.this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Undoes the receiver registration and the addActivity call made in onCreate.
		unregisterReceiver(deleteReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
