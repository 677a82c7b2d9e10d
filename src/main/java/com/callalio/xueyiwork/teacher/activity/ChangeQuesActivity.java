/*
 * Shows a fullscreen overlay in which replacement questions are paged through a ViewPager.
 * onCreate reads the search parameters from the intent, starts LoadQuesThread when the network is
 * up, and then binds the views. The thread and the ChangeQuesHandler built in the constructor work
 * with the fields here. setupViewPager needs quesList filled before it runs. The click,
 * page-change and split-handle touch listeners are separate classes, each given this activity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

public class ChangeQuesActivity extends FragmentActivity {
	Context context;
	String quesTypeListJson,exceptQuesIds,quesDiff;
	ViewPager viewPager;
	List<QuesRandomBean> quesList;
   	int categoryId,firstIndex=0,secondIndex=0,thirdIndex=0;
   	int currentIndex,count,bottomHeight;
   	Button prevButton,nextButton;
   	private ImageView splitHandle;
   	ProgressBar progressBar;
   	LinearLayout loadingView,bottomView,parentLayout;
   	View emptyView;
   	WebView parentWebView;
   	ScrollView contentView;
	private final int flagOne = 1;

	Handler handler;
	/**
	 * The handler is made at construction, so it exists before LoadQuesThread starts in onCreate.
	 */
	public ChangeQuesActivity(){
		this.handler = new ChangeQuesHandler(ChangeQuesActivity.this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since requestWindowFeature is rejected once content has
		// been set.
		setFullscreen(this);
		setContentView(R.layout.activity_change_ques_overlay);
		XyApplication.getInstance().addActivity(this);
		// context is set before initExtras, which uses it for the network check and the toast.
		context = ChangeQuesActivity.this;
		initExtras();
		initViews();
	}
	
	public void setFullscreen(Activity activity){
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	private void initViews(){		
		ImageView leftTopButton = (ImageView)findViewById(R.id.change_close_view);
		leftTopButton.setOnClickListener(new ChangeQuesClickListener(ChangeQuesActivity.this));
		ImageView rightTopButton = (ImageView)findViewById(R.id.change_confirm_view);
		rightTopButton.setOnClickListener(new ChangeQuesClickListener(ChangeQuesActivity.this));
		
		prevButton = (Button)findViewById(R.id.change_prev_button);
		prevButton.setOnClickListener(new ChangeQuesClickListener(ChangeQuesActivity.this));
		prevButton.setEnabled(false);
		nextButton = (Button)findViewById(R.id.change_next_button);
		nextButton.setOnClickListener(new ChangeQuesClickListener(ChangeQuesActivity.this));
		nextButton.setEnabled(false);
		
		viewPager = (ViewPager)findViewById(R.id.change_ques_ViewPager);
		loadingView = (LinearLayout)findViewById(R.id.loading_layout);
		emptyView = findViewById(R.id.change_empty_view);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		bottomView = (LinearLayout)findViewById(R.id.change_bottom_layout);
		contentView = (ScrollView)findViewById(R.id.change_scrollview_content);
		parentWebView = (WebView)findViewById(R.id.change_ques_bottom_content);
		parentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		parentLayout = (LinearLayout)findViewById(R.id.change_content_layout);
		splitHandle = (ImageView)findViewById(R.id.change_split_handle);
		splitHandle.setOnTouchListener(new SplitTouchListener(ChangeQuesActivity.this));
	}
	
	private void initExtras(){
		// The launching intent must carry extras; a missing string key yields null and a missing
		// categoryId yields 0.
		Bundle extras = this.getIntent().getExtras();
		this.quesTypeListJson = extras.getString("quesTypeListJson");
		this.categoryId = extras.getInt("categoryId");
		this.quesDiff = extras.getString("quesDiff");
		this.exceptQuesIds = extras.getString("exceptQuesIds");
		// Without network only a toast is shown and no thread starts, so quesList stays unset.
		if (!NetworkUtil.isNetworkAvailable(context)){
			ToastUtil.show(context, context.getString(R.string.network_failed), Toast.LENGTH_SHORT);
		}else{
			Thread thread = new LoadQuesThread(ChangeQuesActivity.this);
			thread.start();
		}
	}
	
	/**
	 * quesList must be non-null when this runs, because its size sets the offscreen limit.
	 */
	final void setupViewPager(){
		viewPager.setAdapter(new QuesPagerAdapter(ChangeQuesActivity.this,ChangeQuesActivity.this.getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		// The offscreen limit counts pages on each side of the current one, so a limit equal to
		// the list size keeps every question's page alive, e.g. 5 questions allow 5 pages each
		// way.
		viewPager.setOffscreenPageLimit(quesList.size());
		viewPager.setOnPageChangeListener(new ChangeQuesPageListener(ChangeQuesActivity.this));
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
		// No receiver is registered by this screen, so destroy only removes it from XyApplication.
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
