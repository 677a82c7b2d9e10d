/*
 * Shows the user's messages in a ListView. onCreate registers a receiver for the back-to-home
 * broadcast, finds the views and calls loadMessages, which starts MessageLoadThread when the
 * network is available. parseMessages turns an XML stream into a list of MessageBean objects, one
 * per group element that has a name. A Handler built from this activity is held in a field, and
 * onDestroy unregisters the receiver.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.MyMessageListAdapter;
import com.callalio.xueyiwork.teacher.bean.MessageBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 我的消息首页
*/
public class MyMessageActivity extends Activity implements View.OnClickListener {
	Context context;
	ListView listView;
	ProgressBar progressBar;
	LinearLayout emptyLayout;
	MyMessageListAdapter adapter;
	List<MessageBean> messages = new ArrayList<MessageBean>();
	private final int typeOne = 1, typeTwo = 2, typeThree = 3, typeFour = 4;
	private BroadcastReceiver receiver = new HomeReceiver(this);
	Handler handler = new MessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);// 加载布局
		XyApplication.getInstance().addActivity(this);
		// Runs before context is assigned; it needs only the activity itself.
		registerReceiver4();
		context = this;
		initViews();
		loadMessages();// 加载消息
	}

	// 注册返回首页的广播
	public void registerReceiver4() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver, filter);
	}

	private void initViews() {
		((LinearLayout) findViewById(R.id.backButton))
				.setOnClickListener(this);// 返回
		((Button) findViewById(R.id.rightButton)).setVisibility(View.GONE);
		((Button) findViewById(R.id.summaryButton))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.headerTitle))
				.setText(getString(R.string.my_messages));
		emptyLayout = (LinearLayout) findViewById(R.id.message_empty_layout);
		listView = (ListView) findViewById(R.id.message_list);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	}

	private void loadMessages() {
		// When offline, the progress bar is hidden and a toast is shown; when online, its
		// visibility is left as it is.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			progressBar.setVisibility(View.GONE);
			ToastUtil.showToast(context,
					context.getString(R.string.please_check_network), 0);
		} else {
			new MessageLoadThread(this).start();
		}
	}

	/** 解析 */
	final ArrayList<MessageBean> parseMessages(InputStream data) {
		// The local list shadows the messages field, which this method never touches; null is
		// returned both for null input and for any caught parse error, so callers cannot tell the
		// two apart.
		ArrayList<MessageBean> messages = null;
		if (data != null) {
			try {
				XmlPullParser pp = Xml.newPullParser();
				pp.setInput(data, "UTF-8");
				// Right after setInput the event is START_DOCUMENT, so parsed is created on the
				// first pass of the loop.
				int event = pp.getEventType();
				MessageBean message = null;
				ArrayList<MessageBean> parsed = null;
				while (event != XmlPullParser.END_DOCUMENT) {
					// getName returns the tag name for START_TAG and END_TAG events and null for
					// text and document events, so every equals check below fails for those.
					String nodeName = pp.getName();

					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						parsed = new ArrayList<MessageBean>();
						break;
					case XmlPullParser.START_TAG:
						if ("group".equals(nodeName)) {
							// Each group start tag begins a fresh bean, and the child tags that
							// follow fill whichever bean is current.
							message = new MessageBean();
						} else if ("sendname".equals(nodeName)) {
							// nextText returns the element's text and leaves the parser on its end
							// tag, so the next() at the bottom of the loop moves past it.
							message.setName(pp.nextText());
						} else if ("comment".equals(nodeName)) {
							message.setComment(pp.nextText());
						} else if ("audiopath".equals(nodeName)) {
							message.setAudiopath(pp.nextText());
						} else if ("createdate".equals(nodeName)) {
							message.setCreatedate(pp.nextText());
						} else if ("userid".equals(nodeName)) {
							message.setUserid(pp.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("group".equals(nodeName)) {
							// A group is added only if its name is non-null, so a group with no
							// sendname child keeps whatever name a new MessageBean starts with and
							// is dropped if that name is null.
							if (message.getName() != null) {
								parsed.add(message);
							}
						}
						break;
					}
					event = pp.next();
				}
				// 只有完整解析成功才返回结果
				messages = parsed;
			} catch (NumberFormatException e) {
				// Each catch only prints the stack trace; the assignment after the loop is
				// skipped, so messages stays null.
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return messages;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.summaryButton:
			MoreMenuPopup more = new MoreMenuPopup((Activity) context);
			// A new popup is built on every click, and here hideActionViews runs before toggle.
			more.hideActionViews();
			more.toggle(view);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(MyMessageActivity.this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(MyMessageActivity.this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in registerReceiver4.
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(MyMessageActivity.this);
		super.onDestroy();
	}
}
