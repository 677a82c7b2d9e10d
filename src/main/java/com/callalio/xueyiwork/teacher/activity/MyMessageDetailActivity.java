/*
 * Shows one sender's messages as a paged list, with pull-to-refresh and a footer used for loading
 * and retry. onCreate reads sendName and userName from the intent, registers the back-home
 * receiver, builds the views and footer, then calls loadMessages. loadMessages checks the loading
 * flag and connectivity, then starts MessageDetailLoadThread. parseMessages turns an XML stream
 * into the messageBeans array and posts no-more or all-loaded codes. Every status update goes
 * through dispatchMessage to uiHandler as a Message whose data bundle holds an "index" code.
 * dispatchMessage checks the static activityState to decide whether a message from the current
 * thread is sent.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.MessageAdapter;
import com.callalio.xueyiwork.teacher.bean.MessageBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ThreadFlags;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.MyListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyMessageDetailActivity extends Activity implements View.OnClickListener {

	Context context;

	MyListView listView;
	TextView emptyView;

	MessageAdapter adapter;
	/**
	 * Allocated with exactly curcount slots in parseMessages and filled in document order, one
	 * slot per closing message tag; each parse replaces the previous array.
	 */
	MessageBean[] messageBeans;
	List<MessageBean> messages = new ArrayList<MessageBean>();
	String sendName;
	private String userName;

	/**
	 * pageIndex is 1-based; together with pageSize it tells how many items the pages before the
	 * current one held, which parseMessages uses in its all-loaded test.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	private int curCount = 0;
	int totalCount = 0;
	View loadingFooter;
	boolean allLoaded = false;

	/**
	 * Static, so every instance of this activity shares it; initViews replaces it with a fresh
	 * ThreadFlags on each onCreate.
	 */
	public static ThreadFlags activityState;
	private BroadcastReceiver backHomeReceiver = new HomeReceiver(
			this);

	private Button retryButton;
	private ProgressBar loadingProgress;
	private TextView loadingText;

	boolean canRefresh = true;

	// 定义Handler对象
	Handler uiHandler = new MessageDetailHandler(this);

	boolean hasMore = true;
	boolean canLoadMore = true;

	protected boolean loading = false;

	/**
	 * Status codes 0 to 7, carried under the "index" key of a Message's data bundle for uiHandler.
	 */
	private final int msgIdle = 0;
	private final int msgShowList = msgIdle + 1;
	private final int msgLoadMore = msgIdle + 2;
	private final int msgShowEmpty = msgIdle + 3;
	private final int msgNoMore = msgIdle + 4;
	private final int msgAllLoaded = msgIdle + 5;
	private final int msgRetry = msgIdle + 6;
	private final int msgFailed = msgIdle + 7;

	String sessionKey = StoragePaths.msgAudioDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message_detail);

		XyApplication.getInstance().addActivity(this);

		// context must be assigned before loadMessages, which passes it to the connectivity check
		// and the toast.
		context = this;
		sendName = getIntent().getStringExtra("sendName");
		userName = getIntent().getStringExtra("userName");
		registerReceivers();
		initViews();
		initFooter();
		loadMessages();
	}

	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backHomeReceiver, filter);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		// Created before the listeners below are attached, so dispatchMessage never finds it null
		// once the views are set up.
		activityState = new ThreadFlags();

		((LinearLayout) findViewById(R.id.about_icon_back))
				.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.about_content_title);
		title.setText(sendName);
		((Button) findViewById(R.id.about_download)).setVisibility(View.GONE);
		Button more = (Button) findViewById(R.id.upload_title_btn);
		more.setOnClickListener(this);

		listView = (MyListView) findViewById(R.id.list_view);
		emptyView = (TextView) findViewById(R.id.empty);

		listView.setonRefreshListener(new MessageDetailReloadListener(this));

		listView.setOnScrollListener(new MessageDetailScrollListener(this));
	}

	public void initFooter() {
		loadingFooter = LayoutInflater.from(this).inflate(
				R.layout.listview_footerview, null);
		// The footer starts with its retry button hidden; showLoadFailed is what reveals it and
		// hides the progress bar.
		loadingFooter.setClickable(false);
		retryButton = (Button) loadingFooter
				.findViewById(R.id.retry_load_btn);
		retryButton.setVisibility(View.GONE);
		loadingProgress = (ProgressBar) loadingFooter
				.findViewById(R.id.listview_foot_progress);
		loadingText = (TextView) loadingFooter
				.findViewById(R.id.listview_foot_more);

		retryButton.setOnClickListener(new MessageDetailRetryClickListener(this));
	}

	/**
	 * Bundles the status code and text into a Message and routes it through dispatchMessage rather
	 * than sending it straight to uiHandler, so the thread check applies.
	 */
	final void postStatus(int index, String info) {
		Message msg = new Message();
		msg.getData().putInt("index", index);
		msg.getData().putString("msg", info);
		dispatchMessage(msg);
	}

	protected void dispatchMessage(Message msg) {
		// A thread whose id activityState contains sends only when testAndSetCurrent returns true;
		// a thread it does not contain, such as the UI thread, always sends.
		if (activityState.contains(Thread.currentThread().getId())) {
			if (activityState.testAndSetCurrent()) {
				uiHandler.sendMessage(msg);
			}
		} else
			uiHandler.sendMessage(msg);
	}

	/**
	 * 加载消息
	 */
	final void loadMessages() {
		// Only one load runs at a time. The flag is cleared on the no-network path below and in
		// parseMessages when the server reports a total of zero.
		if (loading)
			return;
		loading = true;
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, context.getString(R.string.network_failed),
					Toast.LENGTH_SHORT);
			loading = false;
			return;
		}
		new MessageDetailLoadThread(this).start();
	}

	/**
	 * Returns true only when the whole document parses. It returns false for a null stream, a
	 * total of zero (after posting msgNoMore), a curcount of zero or less, or any number, XML or
	 * IO error.
	 */
	boolean parseMessages(InputStream result) {
		if (result != null) {
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(result, "UTF-8");

				int eventType = parser.getEventType();
				int i = 0;

				MessageBean messageBean = null;
				String str_type = null;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					// getName is null for events that are not tags, so every comparison puts the
					// literal first.
					String tagName = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						str_type = tagName;
						if ("totalcount".equals(str_type)) { // 总条数
							// nextText moves the parser to the matching end tag; a non-numeric
							// value throws NumberFormatException, which the outer catch turns into
							// false.
							totalCount = Integer.parseInt(parser.nextText());
							if (totalCount == 0) {
								loading = false;
								hasMore = false;
								Message message = new Message();
								message.getData().putInt("index", msgNoMore);
								dispatchMessage(message);
								return false;
							}
						} else if ("curcount".equals(str_type)) { // 本次得到的条数
							curCount = Integer.parseInt(parser.nextText());
							if (curCount > 0) {
								messageBeans = new MessageBean[curCount];
							} else {
								return false;
							}
						} else if ("message".equals(str_type)) {
							messageBean = new MessageBean();
						} else if ("usermessageid".equals(str_type)) {
							// These field tags expect an enclosing message element, because
							// messageBean is null until a message start tag is seen.
							messageBean.setMessageId(parser.nextText());
						} else if ("userid".equals(str_type)) {
							messageBean.setUserid(parser.nextText());
						} else if ("comment".equals(str_type)) {
							messageBean.setComment(parser.nextText());
						} else if ("audiopath".equals(str_type)) {
							String audioPath = parser.nextText();
							messageBean.setAudiopath(audioPath);
							// Only .mp3 paths get an audio name: the text after the last slash.
							// For example, "x/y/a.mp3" gives "a.mp3", and a path with no slash
							// gives itself, since lastIndexOf returns -1 and the start becomes 0.
							if (audioPath != null && audioPath.endsWith(".mp3")) {
								String audioName = audioPath.substring(audioPath
										.lastIndexOf("/") + 1, audioPath.length());
								messageBean.setAudioName(audioName);
							}
						} else if ("createdates".equals(str_type)) {
							messageBean.setCreateDates(parser.nextText());
						} else if ("createdate".equals(str_type)) {
							messageBean.setCreatedate(parser.nextText());
						} else if ("sendname".equals(str_type)) {
							messageBean.setName(parser.nextText());
						} else if ("audiolength".equals(str_type)) {
							String lengthText = parser.nextText();
							int len;
							// An unparsable length becomes 0 instead of failing the whole page.
							try {
								len = Integer.parseInt(lengthText);
							} catch (Exception e) {
								len = 0;
							}
							messageBean.setAudioLength(len);
						}
						break;
					case XmlPullParser.END_TAG:
						if ("message".equals(tagName)) {
							// A finished message goes into slot i, and i then moves to the next
							// slot; messageBean is cleared so stray field tags cannot change the
							// stored bean.
							messageBeans[i] = messageBean;
							i++;
							messageBean = null;
						}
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

			// Example: pageIndex 3, pageSize 20, curCount 5, totalCount 45 gives 2 × 20 + 5 = 45,
			// which is at least 45, so allLoaded is set and msgAllLoaded is posted.
			if ((pageIndex - 1) * pageSize + curCount >= totalCount) {
				allLoaded = true;
				Message message = new Message();
				message.getData().putInt("index", msgAllLoaded);
				dispatchMessage(message);
			}
			return true;
		}
		return false;
	}

	public void showLoadFailed() {
		// Ends any pull-to-refresh animation, then shows the footer with the retry button in place
		// of the progress bar.
		listView.stopRefresh();
		loadingFooter.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		loadingText.setText("加载失败!");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_icon_back:
			finish();
			break;
		case R.id.upload_title_btn:
			// The popup opens with its action views hidden, so here it offers only its other
			// options.
			MoreMenuPopup popup = new MoreMenuPopup((Activity) context);
			popup.toggle(v);
			popup.hideActionViews();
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
		// adapter stays null until a list has been shown, so stopAll runs only when one exists.
		if (adapter != null) {
			adapter.stopAll();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceivers in onCreate.
		unregisterReceiver(backHomeReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
