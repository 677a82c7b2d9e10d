/*
 * Lets the user edit a question title and returns it to the caller. The original title comes from
 * the QUES_TITLE extra; it is trimmed and placed in the edit field with the keyboard forced open.
 * Confirming returns the new title with result code 200, but only when it differs from the
 * original. The keyboard is hidden again on each header exit. A receiver built in the constructor
 * listens for the back-home broadcast between onCreate and onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

public class ChangeQuesTitleActivity extends Activity  implements View.OnClickListener{
	private Context context;
	private BroadcastReceiver receiver;
	EditText titleEdit;
	/**
	 * Trimmed copy of the incoming title, used both to restore the field and to detect a change.
	 */
	private String originalTitle;
	InputMethodManager inputMethodManager;
	
	public ChangeQuesTitleActivity(){
		this.receiver = new ChangeQuesTitleReceiver(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_ques_title);
		XyApplication.getInstance().addActivity(this);
		
		context = this;
		initViews();
		registerActionReceiver();
	}
	
	private void initViews(){
		TextView headTitle=(TextView)findViewById(R.id.header_title);
		headTitle.setText(this.getString(R.string.change_title));
		Button topRight = (Button)findViewById(R.id.header_right_button);
		topRight.setText(this.getString(R.string.change_ques_confirm));
		topRight.setOnClickListener(this);
		LinearLayout leftLayout = (LinearLayout)findViewById(R.id.header_left_button);
		leftLayout.setOnClickListener(this);
		Button menuButton = (Button)findViewById(R.id.header_right_more);
		menuButton.setOnClickListener(this);
		
		titleEdit=(EditText)findViewById(R.id.change_edit_title);
		titleEdit.setFocusable(true);
		titleEdit.setFocusableInTouchMode(true);
		
		// The intent must carry QUES_TITLE; because this is trimmed, a title that differs only by
		// surrounding spaces counts as unchanged on confirm.
		originalTitle = this.getIntent().getExtras().getString("QUES_TITLE").trim();
		titleEdit.setText(originalTitle);
		titleEdit.setSelectAllOnFocus(true);
		
		inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both calls ask for the keyboard with the forced flag; that is why each header exit below
		// hides it again explicitly.
		inputMethodManager.showSoftInput(titleEdit, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	public void registerActionReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver,intentFilter);
	}
	
	private void showEmptyTitleDialog(){
		AlertDialog.Builder warnBuilder = new AlertDialog.Builder(context);
		warnBuilder.setTitle(this.getString(R.string.dialog_noticeTitle));
		warnBuilder.setMessage(this.getString(R.string.change_titleNotNull));
		warnBuilder.setPositiveButton(this.getString(R.string.dialog_okButtonString), null);
		warnBuilder.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.header_left_button:
			ChangeQuesTitleActivity.this.finish();
			inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
			break;
			
		case R.id.header_right_more:
			inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
			MoreMenuPopup menuPopup = new MoreMenuPopup(this);
			menuPopup.hideActionViews();
			menuPopup.toggle(v);
			break;

		case R.id.header_right_button:
			// Trimming makes input of only spaces count as empty, e.g. "   " brings up the warning
			// dialog.
			String newTitle = titleEdit.getText().toString().trim();
			if (newTitle==null || newTitle.equals("")){
				this.showEmptyTitleDialog();
				// The field is reset to the original title, so an empty title is never left in
				// place.
				titleEdit.setText(originalTitle);
				titleEdit.setSelectAllOnFocus(true);
			}else{
				// An unchanged title sets no result, so the caller receives RESULT_CANCELED rather
				// than 200 with NEW_TITLE.
				if (!newTitle.equals(originalTitle)){
					Intent intent = new Intent();
					intent.putExtra("NEW_TITLE",newTitle);
					this.setResult(200,intent);
				}
				ChangeQuesTitleActivity.this.finish();
				inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
			}
			break;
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
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
