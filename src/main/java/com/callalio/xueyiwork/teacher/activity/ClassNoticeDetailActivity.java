/*
 * Shows a paged list of class notices in a swipe-menu list. onCreate reads the "sendName" extra,
 * wires the header, list listeners and a footer loading view, then starts the first page load on a
 * background thread. parseNotices turns an XML stream into the notices array and paging counters,
 * and reports state changes as Message codes. Those messages go through postMessage to
 * messageHandler. Most fields are package-private so that the listener, thread and handler objects
 * built with this activity can read and change them. The static threadChecker decides whether
 * messages from registered threads are delivered.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassNoticeBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ThreadFlags;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.swipelistview.SwipeMenuListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ClassNoticeDetailActivity extends Activity implements View.OnClickListener {

	TextView headerText;
	ProgressBar progressBar;

	/**
	 * These are the what codes of Messages sent to messageHandler, so each value must stay
	 * distinct; parseNotices itself posts msgAllLoaded and msgRefresh.
	 */
	private final int msgLoadStart = 0;
	private final int msgLoadDone = 1;
	private final int msgLoadFailed = 2;
	private final int msgNoData = 3;
	private final int msgAllLoaded = 4;
	private final int msgRefresh = 5;
	private final int msgError = 6;
	private final int msgNetwork = 7;
	private final int msgRetry = 8;
	private final int msgDismiss = 9;

	private String sendName;
	List<ClassNoticeBean> noticeList = new ArrayList<ClassNoticeBean>();
	View loadingView;

	/**
	 * pageIndex counts from 1. pageSize starts at 20 but is overwritten by any pagesize tag, and
	 * both feed the end-of-list check at the bottom of parseNotices.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * curCount is the number of notices in the page just parsed; it sizes the notices array.
	 */
	private int curCount = 0;
	int totalCount = 0;
	/**
	 * Each successful parse replaces this array, so it holds only the latest page.
	 */
	ClassNoticeBean[] notices;
	NoticeAdapter noticeAdapter;
	Context activityContext;

	private TextView loadingText;
	private ProgressBar loadingProgress;
	boolean allLoaded = false;

	SwipeMenuListView noticeListView;
	boolean refreshing = true;
	boolean hasData = true;

	boolean moreAvailable = true;

	protected boolean isLoading = false;

	int selectedPosition = -1;
	String filterText = "";

	private final int sortNone = 0;
	private final int sortAsc = 1;
	private final int sortDesc = 2;
	private final int sortNewest = 3;
	private final int sortOldest = 4;

	/**
	 * Being static, one checker is shared by every instance; initViews replaces it, so a newly
	 * created activity discards the previous checker.
	 */
	public static ThreadFlags threadChecker;
	private Button retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_notice_detail);
		// Registers with the application's activity list; onDestroy removes it again.
		XyApplication.getInstance().addActivity(this);

		activityContext = ClassNoticeDetailActivity.this;

		Intent intent = getIntent();
		sendName = intent.getStringExtra("sendName");

		initViews();
		initFooter();

		loadFirstPage();
	}

	private void initViews() {
		threadChecker = new ThreadFlags();
		LinearLayout back = (LinearLayout) findViewById(R.id.header_ll_back);
		back.setOnClickListener(this);
		// This local shadows the headerText field, which is assigned separately below from a
		// different view id.
		TextView headerText = (TextView) findViewById(R.id.header_tv_title);
		headerText.setText(getString(R.string.title_class_notice));
		Button more = (Button) findViewById(R.id.header_btn_action);
		more.setVisibility(View.GONE);

		this.headerText = (TextView) findViewById(R.id.toolbar_Center_title_tv);

		noticeListView = (SwipeMenuListView) findViewById(R.id.notice_list_lv);
		// The scroll listener gets the activity so it can read and change the paging fields.
		noticeListView.setOnScrollListener(new LoadMoreScrollListener(this));

		progressBar = (ProgressBar) findViewById(R.id.circular_progressBar);

		NoticeSwipeMenuCreator creator = new NoticeSwipeMenuCreator(this);
		noticeListView.setMenuCreator(creator);
		noticeListView.setOnMenuItemClickListener(new NoticeMenuItemClickListener(this));
		noticeListView.setOnSwipeListener(new SwipeStateListener(this));
		noticeListView.setOnItemLongClickListener(new NoticeItemLongClickListener(this));

	}

	/**
	 * Without network only a toast is shown and no thread starts; otherwise the progress bar is
	 * shown before ProcessNoticeThread starts with the given id and type.
	 */
	void loadNotices(String id, String noticeType) {
		if (!NetworkUtil.isNetworkAvailable(this.activityContext)) {
			ToastUtil.show(this.activityContext,
					this.activityContext.getString(R.string.tips_network_error), Toast.LENGTH_SHORT);
		} else {
			progressBar.setVisibility(View.VISIBLE);

			new ProcessNoticeThread(this, id, noticeType).start();

		}
	}

	/**
	 * 初始化活动底部的加载图
	 */
	public void initFooter() {
		// The footer is inflated with no parent, so it is not yet in any layout; its retry button
		// starts hidden.
		this.loadingView = LayoutInflater.from(this).inflate(R.layout.p_footer_loading, null);
		this.loadingView.setClickable(false);
		this.retryButton = (Button) loadingView.findViewById(R.id.loading_btn_retry);
		this.retryButton.setVisibility(View.GONE);

		this.loadingProgress = (ProgressBar) loadingView.findViewById(R.id.loading_pb_progress);
		this.loadingText = (TextView) loadingView.findViewById(R.id.loading_tv_text);

		retryButton.setOnClickListener(new RetryLoadClickListener(this));
	}

	/**
	 * 发送信息
	 */
	void sendMessageWithText(int type, String text) {
		Message msg = new Message();
		msg.what = type;
		msg.getData().putString("msg", text);
		postMessage(msg);
	}

	protected void postMessage(Message message) {
		// messages from a registered thread are only sent when the checker allows it
		if (!threadChecker.contains(Thread.currentThread().getId())) {
			messageHandler.sendMessage(message);
		} else if (threadChecker.testAndSetCurrent()) {
			messageHandler.sendMessage(message);

		}
	}

	/**
	 * Created at field initialisation, so the handler exists before onCreate starts any thread.
	 */
	Handler messageHandler = new NoticeHandler(this);

	/**
	 * isLoading is set before the network check. parseNotices clears it again only when the
	 * reported total is zero.
	 */
	final void loadFirstPage() {
		if (this.isLoading) {
			return;
		}
		this.isLoading = true;

		if (!NetworkUtil.isNetworkAvailable(this.activityContext)) {

			ToastUtil.show(this.activityContext,
					this.activityContext.getString(R.string.tips_network_error), Toast.LENGTH_SHORT);
		} else {

			new LoadNoticesThread(this).start();
		}
	}

	/**
	 * Returns false for a null stream, a zero totalcount, a curcount of zero or less, or any
	 * number or XML parse error. It returns true once the whole document is read. Counters set
	 * before a failure keep their new values.
	 */
	boolean parseNotices(InputStream is) {
		if (is == null) {
			return false;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			ClassNoticeBean current = null;

			// noticeIndex is the slot for the next finished notice, so notices keep document
			// order.
			int noticeIndex = 0;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("totalcount".equals(nodeName)) {
						totalCount = Integer.parseInt(parser.nextText());
						// A zero total marks the list as empty, posts msgAllLoaded and stops
						// before reading any more tags.
						if (totalCount == 0) {
							isLoading = false;
							hasData = false;
							Message noDataMsg = new Message();
							noDataMsg.what = msgAllLoaded;
							postMessage(noDataMsg);
							return false;
						}
					} else if ("curcount".equals(nodeName)) {
						curCount = Integer.parseInt(parser.nextText());
						if (curCount > 0) {
							// curcount must come before the first notice element, because the
							// array that receives the notices is created here.
							notices = new ClassNoticeBean[curCount];
						} else {
							return false;
						}
					} else if ("pagesize".equals(nodeName)) {
						pageSize = Integer.parseInt(parser.nextText());
					} else if ("notice".equals(nodeName)) {
						// Field tags are written to current, so each must sit inside a notice
						// element after its start tag.
						current = new ClassNoticeBean();
					} else if ("id".equals(nodeName)) {
						current.setId(parser.nextText());
					} else if ("userid".equals(nodeName)) {
						current.setUserId(parser.nextText());
					} else if ("relateuserid".equals(nodeName)) {
						current.setRelateUserId(parser.nextText());
					} else if ("noticetype".equals(nodeName)) {
						current.setNoticeType(parser.nextText());
					} else if ("noticecontent".equals(nodeName)) {
						current.setNoticeContent(parser.nextText());
					} else if ("issend".equals(nodeName)) {
						// Boolean.valueOf yields true only for "true" in any letter case; any
						// other text, including empty, gives false.
						current.setIsSend(Boolean.valueOf(parser.nextText()));
					} else if ("isprocessed".equals(nodeName)) {
						current.setIsProcessed(Boolean.valueOf(parser.nextText()));
					} else if ("process".equals(nodeName)) {
						current.setProcess(parser.nextText());
					} else if ("relateclassid".equals(nodeName)) {
						current.setRelateClassId(parser.nextText());
					} else if ("relateclassname".equals(nodeName)) {
						current.setRelateClassName(parser.nextText());
					} else if ("relateusername".equals(nodeName)) {
						current.setRelateUserName(parser.nextText());
					} else if ("createdate".equals(nodeName)) {
						current.setCreateDate(parser.nextText());
					} else if ("isreaded".equals(nodeName)) {
						current.setIsReaded(Boolean.valueOf(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("notice".equals(nodeName)) {
						// The array has curCount slots, so the document must not hold more notice
						// elements than its curcount value.
						notices[noticeIndex] = current;
						current = null;
						noticeIndex++;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return false;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// Example: pageIndex 2, pageSize 20, curCount 5 and totalCount 25 give 20 + 5 >= 25, so
		// allLoaded is set and msgRefresh is posted.
		if ((pageIndex - 1) * pageSize + curCount >= totalCount) {
			allLoaded = true;
			Message msg = new Message();
			msg.what = msgRefresh;
			postMessage(msg);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_ll_back:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Converts density-independent pixels to pixels for the current screen; for example, 10 dp at
	 * density 2.0 gives 20 px, with any fraction dropped by the cast.
	 */
	int dpToPx(int dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources()
				.getDisplayMetrics());
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		// The page end is recorded before super.onPause, mirroring the start recorded after
		// super.onResume.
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
