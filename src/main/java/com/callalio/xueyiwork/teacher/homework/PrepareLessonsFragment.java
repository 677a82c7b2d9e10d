/*
 * Hosts three tabs, SoftListFragment, DownloadListFragment and DownloadedFilesFragment, in a
 * TouchViewPager with a TabPageIndicator. The tabs are supplied by PrepareLessonsPagerAdapter,
 * which reads this fragment's package-visible fields. A PrepareLessonsReceiver is registered for
 * its own action in onCreate and unregistered in onDestroy. applyIntentExtras stores the filter
 * values that PrepareFilterClickListener forwards and decides whether the title button appears.
 * The upload button opens ChooseMsgClassActivity.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.ChooseMsgClassActivity;
import com.callalio.xueyiwork.teacher.base.BaseFragment;
import com.callalio.xueyiwork.teacher.view.TouchViewPager;

/**
 * 备课界面
 */
public class PrepareLessonsFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set in onAttach, which runs before onCreate, so registerPrepareReceiver can use it.
	 */
	Context context;

	private  final int firstTabIndex = 0;
	private  final int secondTabIndex = 1;
	private final int thirdTabIndex = 2;

	private TouchViewPager viewPager;
	private PrepareLessonsPagerAdapter pagerAdapter;
	
	// 右上角按钮
	private Button actionButton;

	private TabPageIndicator tabIndicator;
	private LinearLayout contentLayout;

	/**
	 * classId, channelId and departmentId start at 0, the same default applyIntentExtras uses when
	 * an extra is missing.
	 */
	int classId = 0;
	/**
	 * Created in bindViews and returned as-is by PrepareLessonsPagerAdapter.
	 */
	SoftListFragment prepareFragment;
	DownloadListFragment downloadFragment;
	DownloadedFilesFragment historyFragment;

	// 筛选条件:
	int channelId = 0;
	int departmentId = 0;
	private int flowType;//2，显示筛选；3，隐藏筛选按钮
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives for the whole fragment,
	 * not just for its view.
	 */
	private BroadcastReceiver prepareReceiver = new PrepareLessonsReceiver(this);

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 注册接收者
		registerPrepareReceiver();
	}

	// 注册
	private void registerPrepareReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.prepareLessonsFragmentScreen");
		context.registerReceiver(prepareReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载布局
		inflater = inflater.cloneInContext(new ContextThemeWrapper(
				getActivity(), R.style.ViewPagerStyle));
		// The inflater was rewrapped in the ViewPagerStyle theme, so every view in this layout,
		// the tab indicator included, takes that style. Passing false leaves attaching the view to
		// the fragment manager.
		View view = inflater.inflate(R.layout.prepare_lessons_layout, container, false);

		// 绑定控件
		bindViews(view);

		return view;
	}

	// 绑定控件
	private void bindViews(View view) {

		// 右上角筛选按钮
		actionButton = (Button)view.findViewById(R.id.title_right_button);
		// Starts hidden, with this fragment as its listener; onClick handles only the upload
		// button. applyIntentExtras may later show the button and set PrepareFilterClickListener
		// on it.
		actionButton.setVisibility(View.GONE);
		actionButton.setOnClickListener(this);
		
		contentLayout = (LinearLayout) view.findViewById(R.id.layout_body);

		LinearLayout loadingLayout = (LinearLayout) view
				.findViewById(R.id.loading_main_layout);
		loadingLayout.setVisibility(View.GONE);
		
		TextView textLoading = (TextView)view.findViewById(R.id.xueyi_loading_progress_text);
		textLoading.setText(getString(R.string.loading));

		// The child fragments must exist before the pager adapter is set, since its getItem
		// returns these fields directly.
		prepareFragment = new SoftListFragment();
		downloadFragment = new DownloadListFragment();
		historyFragment = new DownloadedFilesFragment();

		viewPager = (TouchViewPager) view.findViewById(R.id.touch_view_pager);
		tabIndicator = (TabPageIndicator) view.findViewById(R.id.tab_indicator);

		pagerAdapter = new PrepareLessonsPagerAdapter(this, getActivity().getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		/// 课件上传
		Button editBtn=(Button) view.findViewById(R.id.prepare_upload);
		editBtn.setBackgroundResource(R.drawable.upload_btn);
		editBtn.setOnClickListener(this);
	}

	// 接收意图参数
	public void applyIntentExtras(Intent intent) {
		// Must run after onCreateView, because it touches actionButton, which bindViews sets.
		classId = intent.getIntExtra("classID", 0);		

		channelId = intent.getIntExtra("channelID", 0);
		departmentId = intent.getIntExtra("DepartmentID", 0);


		// 值为2时显示筛选按钮，值为3时隐藏
		flowType = intent.getIntExtra("two", 0);
		// Values other than 2 and 3 leave the button as it was: hidden, unless an earlier call
		// showed it.
		if(flowType ==2)
		{
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(getString(R.string.screen));
			actionButton.setOnClickListener(new PrepareFilterClickListener(this));			
		}else if(flowType == 3){
			actionButton.setVisibility(View.GONE);
		}
	}	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		context.unregisterReceiver(prepareReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prepare_upload:
			Intent intent3 = new Intent();
			intent3.setClass(context, ChooseMsgClassActivity.class);
			context.startActivity(intent3);
			break;
		}
	}
}
