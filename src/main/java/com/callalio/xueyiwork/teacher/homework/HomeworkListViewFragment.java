/*
 * Shows a paged list of assigned homework. onCreateView inflates the layout, wires pull-to-refresh
 * and scroll paging, and loads the first page. Loading runs on a HomeworkListLoader thread, which
 * writes loadedList, totalCount and totalPages into this fragment and posts to handler.
 * HomeworkListHandler then merges loadedList into homeworkList and builds the adapter.
 * PagingScrollListener and RefreshListener change currentPage, homeworkList and adapter before
 * they call loadHomework again. The row click listeners reach context and showChoosePackageDialog
 * through the adapter.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;
import com.callalio.xueyiwork.teacher.view.RefreshableView;

import java.util.List;

public class HomeworkListViewFragment extends Fragment {

	/**
	 * Set to the host activity in onCreateView and null before then; listeners and handlers use it
	 * for intents, toasts and network checks.
	 */
	Context context;
	LinearLayout loadingLayout;
	TextView emptyView;
	ListView listView;

	HomeworkListViewAdapter adapter = null;
	String userId;
	String userName;
	String userType;
	private final String typeCode = "1";

	/**
	 * Paging state shared with the loader thread and the scroll listener. currentPage is
	 * one-based, and totalPages is totalCount divided by pageSize, rounded up.
	 */
	int totalCount = 0;
	int totalPages = 0;
	int pageSize = 10;
	public int currentPage = 1;

	private final int codeOne = 1;
	private final int codeTwo = 2;
	private final int codeThree = 3;
	private final int codeFour = 4;
	private final int codeFive = 5;
	private final int codeSix = 6;

	RefreshableView refreshableView;
	/**
	 * Created together with the fragment; the loader thread and RefreshListener post codes 1, 5
	 * and 6 to it.
	 */
	Handler handler = new HomeworkListHandler(this);
	/**
	 * homeworkList is what the adapter shows. loadedList holds only the latest page until the
	 * handler merges it and sets it back to null.
	 */
	List<HomeWorkListViewBean> homeworkList, loadedList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_homework, null);
		context = getActivity();

		initViews(view);

		loadHomework();

		return view;
	}

	private void initViews(View view) {

		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		emptyView = (TextView) view.findViewById(R.id.text_view_no_data_homework);

		refreshableView = (RefreshableView) view
				.findViewById(R.id.refreshable_view);
		refreshableView.setOnRefreshListener(new RefreshListener(this), 0);

		listView = (ListView) view.findViewById(R.id.list_homework);
		listView.setOnScrollListener(new PagingScrollListener(this));
	}

	/*
	 * sub-thread load homework from server
	 */
	public void loadHomework() {

		// User id and name are read again from preferences on every load. userType is fixed to T,
		// which CheckExpireThread later sends with the sync request.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		userName = PrefsHelper.getString2("xueyiteacher_userName");
		userType = "T";

		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.show(getActivity(),
					getActivity().getString(R.string.network_unavailable),
					Toast.LENGTH_SHORT);
		} else {
			new HomeworkListLoader(this).start();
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
		super.onDestroy();
	}

	/*
	 * tip the user to choose package
	 */
	final void showChoosePackageDialog() {
		// Called from DetailsHandler when the sync reports expiry. Each of the two buttons gets a
		// listener holding this dialog, and both listeners dismiss it.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.dialog_choose_package,
				null, false);

		final CustomDialog dialog = new CustomDialog(context, customView,
				R.style.dialog);
		Button choosePackageBtn = (Button) customView
				.findViewById(R.id.button_choose_package);
		Button dismissBtn = (Button) customView
				.findViewById(R.id.button_dialog_dismiss);

		choosePackageBtn.setOnClickListener(new ChoosePackageClickListener(this,
				dialog));
		dismissBtn.setOnClickListener(new DismissClickListener(this, dialog));

		dialog.show();
	}

}
