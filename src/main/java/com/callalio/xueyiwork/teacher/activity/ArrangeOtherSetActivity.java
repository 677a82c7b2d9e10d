/*
 * Collects the remaining settings for an arrangement: start time, end time, open-answer state and
 * per-question random order. It then confirms the submission through a dialog. Default times and
 * the open-answer state are written to PrefsHelper at creation and read back in submitArrange, so
 * preferences are the shared store between this screen, the pickers it launches and the submit
 * step. Leaving by the back key or the header button removes those three keys. A BroadcastReceiver
 * and a Handler, both built in the constructor, live in separate classes; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ArrangeClassInfoBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TextHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ArrangeOtherSetActivity extends Activity implements View.OnClickListener{
	Handler handler;
	private BroadcastReceiver receiver;
	TextView startTimeView,endTimeView,openAnswerView;
	Context context;
	/**
	 * Filled from the launching intent's ARRANGE_CLASS_INFO_BEAN_LIST extra each time
	 * submitArrange runs with a null flag; a call with a non-null flag keeps the list already
	 * read.
	 */
	List<ArrangeClassInfoBean> classes;
	String tipText;
	private final int flagOne = 1;
	private final int flagTwo = 2;
	private final int flagThree = 3;
	ProgressDialog progressDialog;
	private ToggleButton randomToggle;
	/**
	 * Starts as an empty string, so submitArrange turns it into null unless other code sets text
	 * first; a non-empty value makes submitArrange clear tipText instead.
	 */
	String extraText = "";

	/**
	 * Receiver and handler are created at construction, so the receiver already exists when
	 * registerActionReceiver registers it in onCreate.
	 */
	public ArrangeOtherSetActivity(){
		this.receiver = new ArrangeOtherSetReceiver(ArrangeOtherSetActivity.this);
		this.handler = new ArrangeOtherSetHandler(ArrangeOtherSetActivity.this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrange_others);
		
		XyApplication.getInstance().addActivity(this);
		context = ArrangeOtherSetActivity.this;
		
		registerActionReceiver();
		initViews();
		// initTimes must follow initViews because it writes into startTimeView and endTimeView.
		initTimes();
	}
	
	private void initViews(){
		TextView titleTxt = (TextView)findViewById(R.id.header_title);
		titleTxt.setText(this.getResources().getString(R.string.arrange_others));
		LinearLayout backLayout =(LinearLayout)findViewById(R.id.header_left_button);
		backLayout.setOnClickListener(this);
		Button topRight = (Button)findViewById(R.id.header_right_button);
		topRight.setText(this.getResources().getString(R.string.arrange_submit));
		topRight.setOnClickListener(this);
		Button menuButton = (Button)findViewById(R.id.header_right_more);
		menuButton.setOnClickListener(this);
		
		RelativeLayout layoutStartTime = (RelativeLayout) findViewById(R.id.layout_startTime);
		layoutStartTime.setOnClickListener(this);
		RelativeLayout layoutEndTime = (RelativeLayout) findViewById(R.id.layout_endTime);
		layoutEndTime.setOnClickListener(this);
		RelativeLayout layoutOpenAnswerTime = (RelativeLayout) findViewById(R.id.layout_openAnswerTime);
		layoutOpenAnswerTime.setOnClickListener(this);
		
		this.startTimeView = (TextView) findViewById(R.id.arrange_startTime);
		this.endTimeView = (TextView) findViewById(R.id.arrange_endTime);
		this.openAnswerView = (TextView) findViewById(R.id.arrange_openAnswerTime);
		this.randomToggle = (ToggleButton)findViewById(R.id.arrange_singleQuesRand);
	}
	
	private void initTimes(){
		// Locale.CHINA affects calendar rules such as the first day of the week, not the time
		// zone; the device's default zone is still used.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// The trailing 00 is literal text, not a pattern letter, so the stored start time always
		// has zero seconds, e.g. minute 30 ends in _30_00.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_00");
		PrefsHelper.putString2("xueyiteacher_startTime", sdf1.format(calendar.getTime()));
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy - MM - dd  HH:mm");
		String showDate = sdf2.format(calendar.getTime());
		startTimeView.setText(showDate);
		
		// End defaults to exactly one day after start, so with the defaults start is before end.
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_00");
		PrefsHelper.putString2("xueyiteacher_endTime", sdf3.format(calendar.getTime()));
		SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy - MM - dd  HH:mm");
		String showDate2 = sdf4.format(calendar.getTime());
		endTimeView.setText(showDate2);
		
		// The open-answer state defaults to "5", so submitArrange's empty check passes without a
		// visit to OpenAnswerTimeActivity.
		PrefsHelper.putString2("xueyiteacher_openAnswerState", "5");
	}
		
	public void registerActionReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.setStartTime");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.setEndTime");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.setOpenAnswerTime");
		registerReceiver(receiver,intentFilter);
	}
	
	@Override
	public void onClick(View v){
		// One Intent is built up front; only the three picker cases use it.
		Intent i = new Intent();
		switch(v.getId()){
		case R.id.header_left_button:			
			// The same three keys are removed for the back key in onKeyDown; both exit paths must
			// stay in step if a key is added.
			PrefsHelper.removeKey("xueyiteacher_startTime");
			PrefsHelper.removeKey("xueyiteacher_endTime");
			PrefsHelper.removeKey("xueyiteacher_openAnswerState");
			ArrangeOtherSetActivity.this.finish();
			break;
			
		case R.id.header_right_more:
			MoreMenuPopup menuPopup = new MoreMenuPopup(this);
			menuPopup.hideActionViews();
			menuPopup.toggle(v);
			break;
			
		case R.id.header_right_button:
			// A null flag makes submitArrange reload the class list from the intent and keep the
			// dialog's default title and button texts.
			submitArrange(null);
			break;
			
		case R.id.layout_startTime:
			i.setClass(context, SetTimeActivity.class);
			// The time picker learns which field to set through the TIME_TYPE extra; no result is
			// read back here.
			i.putExtra("TIME_TYPE", "START_TIME");
			startActivity(i);
			break;
			
		case R.id.layout_endTime:
			i.setClass(context, SetTimeActivity.class);
			i.putExtra("TIME_TYPE", "END_TIME");
			startActivity(i);
			break;
			
		case R.id.layout_openAnswerTime:
			i.setClass(context, OpenAnswerTimeActivity.class);
			startActivity(i);
			break;
		}
	}
	
	/**
	 * Horizontal bar whose maximum is count, so progress is counted in items, e.g. count 3 is full
	 * at progress 3; it cannot be cancelled and stays until code dismisses progressDialog.
	 */
	final void showProgressDialog(int count){
		progressDialog =new ProgressDialog(context);
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setTitle(getString(R.string.arrange_submitting));
		progressDialog.setMax(count);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * ChooseClassActivity registers for this action, so sending it reaches that screen's receiver.
	 */
	final void sendFinishBroadcast(){
		Intent intent = new Intent();
		intent.setAction("com.callalio.xueyiwork.teacher.ArrangeOtherSetActivity.finishActivity");
		this.sendBroadcast(intent);
	}
	
	@SuppressWarnings("unchecked")
	final void submitArrange(final String openAnswerTimeFlag){
		final String userId = PrefsHelper.getString2("xueyiteacher_userId");
		String homeworkId = PrefsHelper.getString2("xueyiteacher_homeworkId");
		String startTime = PrefsHelper.getString2("xueyiteacher_startTime");
		String endTime = PrefsHelper.getString2("xueyiteacher_endTime");
		String openAnswerState = PrefsHelper.getString2("xueyiteacher_openAnswerState");
		if (openAnswerTimeFlag == null){
			classes = (List<ArrangeClassInfoBean>)this.getIntent().getSerializableExtra("ARRANGE_CLASS_INFO_BEAN_LIST");
		}
		// Sent as 1 when the per-question random toggle is on, 0 when off.
		final int randomFlag = randomToggle.isChecked() ? 1 : 0;
		if (startTime.trim().equals("")){
			ToastUtil.show(context, this.getResources().getString(R.string.arrange_startTimeNeedOne), Toast.LENGTH_SHORT);
		}else if(endTime.trim().equals("")){
			ToastUtil.show(context, this.getResources().getString(R.string.arrange_endTimeNeedOne), Toast.LENGTH_SHORT);
		}else{
			// A result of 1 or 0 is read as start not before end, so equal times are rejected as
			// well as reversed ones.
			int compareResult = TextHelper.compareUnderscoreVersions(startTime, endTime);
			if(compareResult==1 || compareResult==0){
				ToastUtil.show(context, this.getResources().getString(R.string.arrange_startTimeNotBeforeEndTime), Toast.LENGTH_SHORT);
			}else if(openAnswerState.equals("")){
				ToastUtil.show(context, this.getResources().getString(R.string.arrange_openAnswerNeedOne), Toast.LENGTH_SHORT);
			}else{
				// Only one of extraText and tipText survives: an empty extraText becomes null, and
				// a non-empty one clears tipText.
				if (extraText==null || extraText.equals("")){
					extraText = null;
				}else{
					this.tipText = null;
				}
				// A tipText of only spaces is replaced by the default student tip; a null tipText
				// is left null.
				if (tipText!=null && tipText.trim().equals("")){
					tipText = this.getResources().getString(R.string.arrange_studentTips);
				}
				
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogContentView = inflater.inflate(R.layout.dialog_custom_submit_layout, null, false);
				final CustomDialog dialog = new CustomDialog(context, dialogContentView, R.style.Custom_Dialog);
				
				TextView titleView = (TextView)dialogContentView.findViewById(R.id.dialog_customNoticeTitle);
				Button cancelButton = (Button)dialogContentView.findViewById(R.id.dialog_cancelButton);
				Button confirmButton = (Button)dialogContentView.findViewById(R.id.dialog_confirmButton);
				// With a flag, the title is formatted from it and the cancel button is relabelled;
				// without one, the layout's texts stay.
				if (openAnswerTimeFlag != null){
					titleView.setText(this.getString(R.string.arrange_reminderTitle,openAnswerTimeFlag));
					cancelButton.setText(this.getString(R.string.arrange_reminderConfirm));
				}
				// The button with id dialog_cancelButton gets the listener holding every submit
				// value, captured at this moment; the confirm button gets only the dialog and the
				// flag.
				cancelButton.setOnClickListener(new ArrangeSubmitClickListener(this,dialog,userId,homeworkId,startTime,endTime,openAnswerState,randomFlag));
				confirmButton.setOnClickListener(new ConfirmClickListener(this,dialog,openAnswerTimeFlag));
				dialog.show();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 acts only on the first key-down, so holding back does not call
		// finish again and again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			PrefsHelper.removeKey("xueyiteacher_startTime");
			PrefsHelper.removeKey("xueyiteacher_endTime");
			PrefsHelper.removeKey("xueyiteacher_openAnswerState");
			ArrangeOtherSetActivity.this.finish();
			return true;
		}else{
			return super.onKeyDown(keyCode,event);
		}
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
		// Pairs with registerReceiver in onCreate; every registration needs this unregister.
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
