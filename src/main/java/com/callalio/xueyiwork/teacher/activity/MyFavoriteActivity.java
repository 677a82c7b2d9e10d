/*
 * Shows the user's favorites in a ListView. onCreate registers a receiver for the back-to-home
 * broadcast, wires the header buttons and the list's item-click and scroll listeners, then calls
 * loadFavorites, which starts LoadFavoriteThread when the network is available. loadPage starts
 * RemoveFavoriteThread for one entry. Two DataModel lists and the paging counters hold list state
 * for these helpers, and a Handler built from this activity is kept in a field.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.DataModel;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏首页
*/
public class MyFavoriteActivity extends Activity implements View.OnClickListener {

	Context context;
	LinearLayout emptyLayout;
	ProgressBar progressBar;
	ListView listView;
	FavoriteAdapter adapter;
	String userId;
	// 收藏数据集合
	List<DataModel> favorites = new ArrayList<DataModel>();
	List<DataModel> loadedFavorites = new ArrayList<DataModel>();
	// 分页参数
	int pageNumber = 1, loadedCount = 0, totalCount = 0, pageSize = 10;
	private final int tabFavorite = 1, tabNote = 2, tabOther = 3;
	private BroadcastReceiver receiver = new FavoriteReceiver(this);
	Handler handler = new FavoriteHandler(this);
	// 列表项点击监听
	private AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_favorite);
		XyApplication.getInstance().addActivity(this);
		context = this;
		registerReceiver3();
		// Must run before loadFavorites, because loadFavorites uses progressBar, which initViews
		// assigns.
		initViews();
		loadFavorites();
	}

	// 注册返回首页的广播
	public void registerReceiver3() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver, filter);
	}

	private void initViews() {
		((LinearLayout) findViewById(R.id.backButton))
				.setOnClickListener(this);
		((Button) findViewById(R.id.rightButton)).setVisibility(View.GONE);
		((Button) findViewById(R.id.summaryButton))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.headerTitle))
				.setText(getString(R.string.my_favorites));
		emptyLayout = (LinearLayout) findViewById(R.id.favorite_empty_layout);
		// userId is read once here when the views are built and is not read again in this class.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		listView = (ListView) findViewById(R.id.collect_list);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(new FavoriteScrollListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	}

	final void loadFavorites() {
		// The progress bar is shown before the network check. When offline it is hidden again and a toast follows.
		progressBar.setVisibility(View.VISIBLE);
		if (!NetworkUtil.isNetworkAvailable(MyFavoriteActivity.this)) {
			progressBar.setVisibility(View.GONE);
			ToastUtil.showToast(context,
					context.getString(R.string.please_check_network), 0);
		} else {
			// Reached only when the network is available; the progress bar stays visible while the
			// thread runs.
			new LoadFavoriteThread(this).start();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.summaryButton:
			MoreMenuPopup more = new MoreMenuPopup((Activity) context);
			more.toggle(view);
			more.hideActionViews();
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the list position, favorite id and type to RemoveFavoriteThread; when offline it
	 * hides the progress bar and shows a toast, and starts nothing.
	 */
	final void loadPage(int pos, String favoriteId, int type) {
		if (!NetworkUtil.isNetworkAvailable(MyFavoriteActivity.this)) {
			progressBar.setVisibility(View.GONE);
			ToastUtil.showToast(this, getString(R.string.please_check_network), 0);
		} else {
			new RemoveFavoriteThread(this, favoriteId, type, pos).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(MyFavoriteActivity.this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(MyFavoriteActivity.this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in registerReceiver3, before the activity is removed from
		// the application's list.
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(MyFavoriteActivity.this);
		super.onDestroy();
	}
}
