/*
 * Serves two screens, chosen by the preference "xueyiteacher_fromWhere": "TEACH_MATERIAL" or
 * "TR_BOOK". That value sets the title, the empty-list hint, and the popup's action text and
 * listener. onCreate builds the views, calls loadDivides, then registers a receiver for the
 * add-material and back-home broadcasts. loadDivides rebuilds nine empty subject groups in
 * divideBeans and starts LoadMyTeachMaterialThread. fetchMaterials starts SaveTeachMaterialThread
 * with a textbook, stage and subject id. Results reach MyTeachMaterialHandler.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.callalio.xueyiwork.teacher.bean.TeachMaterialDivideBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class MyTeachMaterialActivity extends Activity implements View.OnClickListener {

	Context context;

	ListView listView;
	ProgressBar loadingProgress;
	LinearLayout contentLayout;
	private TextView emptyView;

	String userId;

	List<TeachMaterialDivideBean> materials = new ArrayList<TeachMaterialDivideBean>();
	// 按照科目分类的结构
	List<TeachMaterialDivideBean> divideBeans = new ArrayList<TeachMaterialDivideBean>();

	// 定义Handler对象
	Handler handler = new MyTeachMaterialHandler(this);
	// 定义常量
	private final int msgStart = 0;
	/**
	 * Handler codes 0 to 4 for the stages of a load.
	 */
	private final int msgShowList = 1;
	private final int msgEmpty = 2;
	private final int msgFailed = 3;

	private final int msgDone = 4;

	String fromWhere;

	private BroadcastReceiver receiver = new TeachMaterialReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_teach_material);

		XyApplication.getInstance().addActivity(this);

		context = this;
		initViews();

		loadDivides();
		registerReceivers();

	}

	private void initViews() {
		((LinearLayout) findViewById(R.id.about_icon_back))
				.setOnClickListener(this);
		Button download = (Button) findViewById(R.id.about_download);
		// The download button gets an icon, an empty label and a listener, then is hidden; onClick
		// has no case for its id.
		download.setBackgroundResource(R.drawable.about_icon_download);
		download.setText("");
		download.setOnClickListener(this);
		download.setVisibility(View.GONE);
		Button adds = (Button) findViewById(R.id.upload_title_btn);
		adds.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.about_content_title);
		fromWhere = PrefsHelper.getString2("xueyiteacher_fromWhere");
		contentLayout = (LinearLayout) findViewById(R.id.content_linear_layout);
		emptyView = (TextView) findViewById(R.id.teach_material_empty_tv);
		// fromWhere must be non-null here, since equals is called on it. Any value other than the
		// two leaves the title and empty hint at their layout defaults.
		if (fromWhere.equals("TEACH_MATERIAL")) {
			title.setText(getResources().getString(R.string.my_teach_material));
			emptyView.setText(getResources().getString(R.string.tm_empty_hint));
		} else if (fromWhere.equals("TR_BOOK")) {
			title.setText(getString(R.string.tab_my_content_text3));
			emptyView.setText(getResources().getString(R.string.trbook_empty_hint));
		}

		listView = (ListView) findViewById(R.id.material_list);

		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
	}

	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.addTeachMaterial");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		context.registerReceiver(receiver, filter);
	}

	/**
	 * Shows progress, then either hides it again with a toast when offline, or resets the groups
	 * and starts the load thread.
	 */
	final void loadDivides() {
		loadingProgress.setVisibility(View.VISIBLE);
		// userId is read before the connectivity check, so it is set on both paths.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		if (!NetworkUtil.isConnected(this)) {
			loadingProgress.setVisibility(View.GONE);
			ToastUtil.show(context,
					context.getString(R.string.network_failed),
					Toast.LENGTH_SHORT);
		} else {
			divideBeans.clear();
			materials.clear();
			// Always exactly nine groups with subject ids 1 to 9, because both lists are cleared
			// first.
			for (int i = 1; i <= 9; i++) {
				TeachMaterialDivideBean bean = new TeachMaterialDivideBean();
				bean.setSubjectId(i);
				bean.setTeachMaterialBeanList(new ArrayList<>());
				divideBeans.add(bean);
			}

			new LoadMyTeachMaterialThread(this).start();
		}
	}

	/**
	 * Only checks connectivity, then passes the three ids unchanged to SaveTeachMaterialThread;
	 * offline it shows a toast and starts nothing.
	 */
	final void fetchMaterials(int textbookId, int stageId, int subjectId) {
		if (!NetworkUtil.isConnected(this)) {
			ToastUtil.show(context,
					context.getString(R.string.network_failed),
					Toast.LENGTH_SHORT);
			return;
		}
		new SaveTeachMaterialThread(this, textbookId, stageId, subjectId)
				.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_icon_back:
			finish();
			break;
		case R.id.upload_title_btn:
			MoreMenuPopup popup = new MoreMenuPopup((Activity) context);
			popup.toggle(v);
			// The popup's action text and listener depend on fromWhere; any other value leaves the
			// popup with no action listener set here.
			if (fromWhere.equals("TEACH_MATERIAL")) {
				popup.setActionText(getResources().getString(
						R.string.tr_material_add_class_string));
				popup.setActionListener(new AddClassNameOptionListener(this,
						popup));
			} else if (fromWhere.equals("TR_BOOK")) {
				popup.setActionText(getResources()
						.getString(R.string.trbook_add));
				popup.setActionListener(new ChooseTRTypeOptionListener(this,
						popup));
			}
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
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregistered through context, matching registerReceivers.
		context.unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
