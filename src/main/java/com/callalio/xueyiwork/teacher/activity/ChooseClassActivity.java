/*
 * Loads the teacher's classes in the background and turns the chosen ones into
 * ArrangeClassInfoBean entries for ArrangeOtherSetActivity. loadClasses reads the user id and
 * starts LoadClassesThread when the network is up. The thread, ChooseClassHandler and
 * ClassItemClickListener work with the list fields here, and setItemListener hooks the click
 * listener to the list. Submitting walks selectedElements and their student lists, joins the
 * checked student ids, and starts the next screen. The receiver listens for the back-home
 * broadcast and for the finish broadcast that ArrangeOtherSetActivity sends.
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
import com.callalio.xueyiwork.teacher.bean.ArrangeClassInfoBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseClassActivity extends Activity implements View.OnClickListener{
	Context context;
	ListView listView;
	ProgressBar progressBar;
	ChooseClassAdapter adapter;
	String userId;
	/**
	 * selectedElements starts as an empty list; classTreeList has no initial value.
	 */
	List<TreeElement> classTreeList,selectedElements = new ArrayList<TreeElement>();
	TextView emptyText;
	private BroadcastReceiver receiver;
	private final int flagZero = 0;
	private final int flagOne = 1;
	Handler handler;
	
	/**
	 * Receiver and handler are built at construction so the receiver exists when onCreate
	 * registers it.
	 */
	public ChooseClassActivity(){
		this.receiver = new ChooseClassReceiver(this);
		this.handler = new ChooseClassHandler(ChooseClassActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		this.context = ChooseClassActivity.this;
		this.setContentView(R.layout.activity_choose_class);
		
		registerActionReceiver();
		initViews();
		// loadClasses runs after initViews because its no-network branch hides progressBar.
		loadClasses();
	}
	
	private void initViews(){
		Button rightBtn = (Button)findViewById(R.id.header_right_button);
		rightBtn.setOnClickListener(this);
		LinearLayout leftLayout = (LinearLayout)findViewById(R.id.header_left_button);
		leftLayout.setOnClickListener(this);
		TextView headTitle = (TextView)findViewById(R.id.header_title);
		headTitle.setText(getString(R.string.arrange_chooseClass));
		Button menuButton = (Button)findViewById(R.id.header_right_more);
		menuButton.setOnClickListener(this);
		
		listView = (ListView)findViewById(R.id.choose_class_listView);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		emptyText = (TextView)findViewById(R.id.choose_class_emptyText);
	}
	
	private void registerActionReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		// Sent by ArrangeOtherSetActivity.sendFinishBroadcast, so this screen's receiver hears
		// when that screen finishes an arrangement.
		intentFilter.addAction("com.callalio.xueyiwork.teacher.ArrangeOtherSetActivity.finishActivity");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver,intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.header_left_button:
			ChooseClassActivity.this.finish();
			break;
		case R.id.header_right_more:
			MoreMenuPopup menuPopup = new MoreMenuPopup(this);
			menuPopup.hideActionViews();
			menuPopup.toggle(v);
			break;
		case R.id.header_right_button:
			submitSelection();
			break;
		}
	}
	
	/**
	 * All or nothing: every class in selectedElements needs a student list with at least one checked
	 * student. The first class that fails shows a toast, and nothing is sent.
	 */
	private void submitSelection(){
		// A null or empty selection shows the no-class toast; otherwise the empty branch lets the
		// loop run.
		if (selectedElements != null && !selectedElements.isEmpty()){	
		}else{
			ToastUtil.show(this, getString(R.string.arrange_noClass), Toast.LENGTH_SHORT);
			return;
		}
		List<ArrangeClassInfoBean> sendInfos = new ArrayList<ArrangeClassInfoBean>();
		for (TreeElement element:selectedElements){
			List<TreeElement> tempElements = new ArrayList<TreeElement>();
			// A class with no student list counts as no class chosen and stops the whole submit.
			List<TreeElement> elements = element.getDataList();
			if (elements == null){
				ToastUtil.show(this, getString(R.string.arrange_noClass), Toast.LENGTH_SHORT);
				return;
			}
			for (TreeElement tempElement : elements){
				if (tempElement.isChecked())
					tempElements.add(tempElement);
			}
			if(tempElements.isEmpty()){
				ToastUtil.show(this, getString(R.string.arrange_chooseStudentError), Toast.LENGTH_SHORT);
				return;
			}
			
			String classId = String.valueOf(element.getCategoryId());
			// Grade name and category name are joined with no separator.
			String className = element.getGradeName() + element.getCategoryName();//这里已经得到了班级id和班级名称
			StringBuilder studentIds = new StringBuilder();			
			for (TreeElement element1 : tempElements){
				// Each checked student id gets a trailing ^, e.g. ids 12 and 15 give "12^15^".
				studentIds.append(element1.getCategoryId()).append("^");
			}
			if (studentIds.length() <= 0) {
				ToastUtil.show(context, getString(R.string.arrange_noClass), Toast.LENGTH_SHORT);
				return;
			}
			// Dropping the last character removes the final ^, so "12^15^" becomes "12^15"; the
			// length check above keeps this from running on an empty builder.
			String studentStrs = studentIds.toString().substring(0, studentIds.length()-1);//这里得到了学生id字符串
			ArrangeClassInfoBean info = new ArrangeClassInfoBean();
			info.setClassId(classId);
			info.setClassName(className);
			info.setStudentIds(studentStrs);
			sendInfos.add(info);
		}
		
		//跳转到其它设置界面
		Intent i = new Intent(context,ArrangeOtherSetActivity.class);
		// Sent as Serializable; ArrangeOtherSetActivity reads it back under the same key in
		// submitArrange.
		i.putExtra("ARRANGE_CLASS_INFO_BEAN_LIST", (Serializable)sendInfos);
		startActivity(i);
	}
		
	public void loadClasses(){
		// userId is stored before the network check, so it is already set when LoadClassesThread
		// starts.
		this.userId = PrefsHelper.getString2("xueyiteacher_userId");
		if (!NetworkUtil.isNetworkAvailable(context)){
			ToastUtil.show(context, context.getString(R.string.network_failed), Toast.LENGTH_SHORT);
			// Without network nothing loads and selectedElements stays empty, so a submit shows the
			// no-class toast.
			progressBar.setVisibility(View.GONE);
		}else{
			new LoadClassesThread(ChooseClassActivity.this).start();
		}
	}
	
	final void setItemListener(){
		// Item clicks go to ClassItemClickListener only after this is called; onCreate does not
		// call it.
		listView.setOnItemClickListener(new ClassItemClickListener(ChooseClassActivity.this));
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}
	
	@Override
	protected void onPause(){
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
