/*
 * Lets the user tick students of one class and opens SendMsgActivity with their ids and a display
 * name. onCreate registers a broadcast receiver, binds the top bar and list, then calls
 * loadUserClasses, which starts ChooseMsgClassLoadThread only when the network is up. That thread,
 * dataHandler, the item click listener and the adapter are separate classes built with this
 * activity, so they can reach its package-visible fields. When the send button is pressed,
 * sendSelection reads the checked children of selectedNode. The receiver registered in onCreate is
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TreeElement;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级界面
 */
public class ChooseMsgClassActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds this activity; used for toasts, for intents and for the cast to Activity when the
	 * popup is built.
	 */
	Context context;
	
	/**
	 * Read from preferences each time loadUserClasses runs, just before the load thread starts.
	 */
	String userId;
	
    /**
     * The class node whose getDataList children are the students that can be ticked. Nothing in
     * this file assigns it, so it stays null until another class sets it; while it is null,
     * pressing send only shows the choose-class toast.
     */
    TreeElement selectedNode = null;

	ListView listView;
	ProgressBar progressBar;
	TextView infoText;

    /**
     * Rebuilt on every send, so ticks from an earlier press never carry over.
     */
    private List<TreeElement> checkedElements;
    List<TreeElement> treeElements;
    ChooseMsgClassAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this activity to the app-wide list; onDestroy removes it again.
		XyApplication.getInstance().addActivity(this);
		
		context = this;
		
		setContentView(R.layout.choose_msg_class);
		
		// 注册广播接收器
		registerReceivers();
		
		// Must run before loadUserClasses, because the offline branch there hides progressBar.
		initViews();
		
		loadUserClasses();
	}

    private void initViews() {
		// 右上方发送按钮
		Button msgSendButton = (Button) findViewById(R.id.topbar_rightbtn);
		msgSendButton.setText(getString(R.string.dialog_send));
		msgSendButton.setOnClickListener(this);

		// 右上方更多按钮
		Button moreActionBtn = (Button) findViewById(R.id.topbar_more_actionbtn);
		moreActionBtn.setOnClickListener(this);

		// 返回按钮
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.frame_leftbtn_layout);
		backLayout.setOnClickListener(this);

		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getString(R.string.person_title_msg));

		listView = (ListView) findViewById(R.id.choose_msg_class_list);
		progressBar = (ProgressBar) findViewById(R.id.exam_progress);
		infoText = (TextView) findViewById(R.id.exam_info_text);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_leftbtn_layout:
			finish();
			break;
		case R.id.topbar_rightbtn:
			sendSelection(SendMsgActivity.class);
			break;
		case R.id.topbar_more_actionbtn:
			// A new popup is built on each click, and all its views are hidden before it is
			// toggled at the clicked button.
			MoreMenuPopup moreMenuPopup = new MoreMenuPopup((Activity) context);
			moreMenuPopup.hideAllViews();
			moreMenuPopup.toggle(v);
			break;

		default:
			break;
		}
	}

	/**
	 * Example: children A (id 101, ticked), B (id 0, ticked) and C (id 102, not ticked) give
	 * studentIds "101^" and names "A"; after the trailing "^" is removed this becomes "101". If
	 * every child were ticked, the class name would be sent in place of the names.
	 */
	private void sendSelection(Class<?> cls) {
		if (selectedNode == null) {
			ToastUtil.show(this, getString(R.string.exception_choose_class), Toast.LENGTH_SHORT);
		} else {
	        // 选中的子学科
			checkedElements = new ArrayList<TreeElement>();
			List<TreeElement> dataList = selectedNode.getDataList();
			// A node without a child list counts as a failed load, not as an empty class.
			if (dataList == null) {
				ToastUtil.show(this, getString(R.string.exception_load_failed), Toast.LENGTH_SHORT);
				return;
			}
			for (TreeElement element : dataList) {
				if (element.isChecked()) {
					checkedElements.add(element);
				}
			}
			
			// checkedElements was just created, so it is never null here; only the size check can
			// be true.
			if (checkedElements == null || checkedElements.size() == 0) {
				ToastUtil.show(this, getString(R.string.exception_choose_class), Toast.LENGTH_SHORT);
			} else {
				// Concatenating with an empty string turns the numeric category id into the string
				// extra.
				String classId = "" + selectedNode.getCategoryId();
				String className = selectedNode.getGradeName() + selectedNode.getCategoryName();
				
				StringBuilder studentIdBuilder = new StringBuilder();
				
				StringBuilder namesBuilder = new StringBuilder();
				for (TreeElement element : checkedElements) {
					// Children whose id is 0 are left out of both the id list and the name list,
					// though they still count as ticked.
					if (element.getZxxkUserId() != 0) {
						studentIdBuilder.append(element.getZxxkUserId() + "^");
						namesBuilder.append(element.getCategoryName() + " ");
					}
				}
				
				// Every ticked child had id 0, so there is nothing to send.
				if (studentIdBuilder.length() <= 0) {
					ToastUtil.show(context, getString(R.string.exception_no_student), Toast.LENGTH_SHORT);
				}else{
					// 去掉末尾多余字符
					String studentIds = studentIdBuilder.toString().substring(0, studentIdBuilder.length() - 1);
					String sendNames = namesBuilder.toString().trim();
					// Only the counts are compared, so ticking all children, including any with id
					// 0, sends the class name instead.
					if (checkedElements.size() == selectedNode.getDataList().size()) {
						sendNames = className;
					}
					// Example: a 25-character name list keeps its first 20 characters and gains
					// "...", giving 23 characters.
					if (sendNames.length() > 20) {
						sendNames = sendNames.substring(0, 20) + "...";
					}
					Intent intent = new Intent(context, cls);
					intent.putExtra("CLASS_ID", classId);
					intent.putExtra("CLASS_NAME", className);
					intent.putExtra("STUDENT_IDS", studentIds);
					intent.putExtra("SEND_NAME", sendNames);
					startActivity(intent);
				}
			}
		}
	}

	public void loadUserClasses() {
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		// When offline, the spinner is hidden and no load is started; nothing here retries later.
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, context.getString(R.string.load_failed_internet), Toast.LENGTH_SHORT);
			progressBar.setVisibility(View.GONE);
		} else {
			new ChooseMsgClassLoadThread(this).start();
		}
    }

    /**
     * Not called in this file; it attaches an item listener that receives this activity.
     */
    final void setItemListener() {
        listView.setOnItemClickListener(new ChooseMsgClassItemClickListener(this));
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with pageEnd and pauseStats in onPause so each visit is counted once.
		AnalyticsTracker.pageStart(getClass().getName()); // 手动统计页面
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName()); // 统计页面
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	// ===========返回主页广播处理===============
	private final int typeA = 0;
	private final int typeB = 1;
	
	/**
	 * 注册广播接收器
	 */
	private void registerReceivers() {
		IntentFilter backHomeFilter = new IntentFilter();
		// Only broadcasts with exactly this action string reach the receiver.
		backHomeFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backHomeReceiver, backHomeFilter);
	}

	/**
	 * Field initializers run before onCreate, so this receiver already exists when
	 * registerReceivers uses it.
	 */
	private BroadcastReceiver backHomeReceiver = new HomeReceiver(this);

	@Override
	protected void onDestroy() {
		// 取消注册广播接收器
		unregisterReceiver(backHomeReceiver);
		
		// The instance is fetched and discarded; removeActivity is called on the class.
		XyApplication.getInstance();
		XyApplication.removeActivity(this);
		super.onDestroy();
	}
	
    /**
     * Built with this activity; it is package-visible so other classes in this package can reach
     * it.
     */
    Handler dataHandler = new ChooseMsgClassHandler(this);

}
