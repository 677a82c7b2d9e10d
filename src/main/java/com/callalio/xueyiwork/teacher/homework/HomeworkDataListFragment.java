/*
 * Shows a teacher's homework as a paged list with pull-to-refresh. onCreateView inflates the
 * layout, attaches a refresh listener and a scroll listener to it, and calls loadHomework.
 * loadHomework reads the stored user id and name and, when the network is up, starts a
 * HomeworkDataLoadThread. That thread writes the page results and counts back into this fragment's
 * fields and posts a message code to handler. The refresh and scroll listeners change currentPage,
 * homeworkList and adapter before calling loadHomework again, and showTypeChooser opens a dialog
 * whose two buttons use separate listener classes.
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

public class HomeworkDataListFragment extends Fragment {

	Context context;
	RefreshableView refreshView;
	ListView listView;
	HomeworkListAdapter adapter = null;

	/**
	 * newHomeworkList receives the page just fetched by HomeworkDataLoadThread; the refresh
	 * listener sets homeworkList back to null before reloading from page 1.
	 */
	public List<HomeWorkListViewBean> homeworkList, newHomeworkList;
	String userId, userName;
	String userRole;
	private final String filterType = "0";
	int totalCount = 0; // 总记录数
	/**
	 * Set by the load thread as totalCount divided by pageSize rounded up, e.g. 23 records at 10
	 * per page give 3 pages; the scroll listener stops requesting pages once currentPage reaches
	 * it.
	 */
	int pageCount = 0; // 总页数
	int pageSize = 10; // 每页个数
	/**
	 * Sent to the server as the page number; the scroll listener increments it and the refresh
	 * listener resets it to 1.
	 */
	public int currentPage = 1; // 当前页码
	/**
	 * These are the message codes. Threads and HomeworkDataHandler send and match the literal
	 * numbers, so changing a value here alone changes nothing.
	 */
	private final int loadSuccess = 1;
	private final int syncSuccess = 2;
	private final int syncExpired = 3;
	private final int syncFailed = 4;
	private final int loadEmpty = 5;
	private final int networkError = 6;
	/**
	 * Created at field initialization, so it exists before onCreateView starts the first load and
	 * before any listener or thread posts to it.
	 */
	Handler handler = new HomeworkDataHandler(this);
	TextView emptyView;
	LinearLayout loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// context must be set before loadHomework, which checks network availability with it.
		context = getActivity();
		View view = inflater.inflate(R.layout.activity_homework_tab, null);
		initViews(view);
		loadHomework();
		return view;
	}

	private void initViews(View view) {
		loadingView = (LinearLayout) view.findViewById(R.id.loading_layout);
		emptyView = (TextView) view
				.findViewById(R.id.text_homework_list_empty);
		refreshView = (RefreshableView) view
				.findViewById(R.id.refreashable_view);
		refreshView
				.setOnRefreshListener(new HomeworkDataRefreshListener(this), 0);
		listView = (ListView) view.findViewById(R.id.list_view_homework);
		listView.setOnScrollListener(new HomeworkDataScrollListener(this));
	}

	public void loadHomework() {
		// User id and name are read from preferences again on every load, so each refresh or next
		// page uses the values stored at that moment.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		userName = PrefsHelper.getString2("xueyiteacher_userName");
		userRole = "T";

		// Without a network only a toast is shown; no thread starts and no message reaches handler
		// from this call.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.show(getActivity(), getActivity()
					.getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			new HomeworkDataLoadThread(this).start();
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

	/**
	 * Builds the chooser from its layout on each call and hands the same dialog to both button
	 * listeners so they can act on it.
	 */
	final void showTypeChooser() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View chooseDialog = inflater.inflate(
				R.layout.activity_homework_choose_package, null, false);
		CustomDialog dialog = new CustomDialog(context, chooseDialog,
				R.style.customDialog);

		Button packageTypeBtn = (Button) chooseDialog
				.findViewById(R.id.packageTypeBtn);
		Button cancleBtn = (Button) chooseDialog.findViewById(R.id.cancleBtn);
		packageTypeBtn
				.setOnClickListener(new ChoosePackageClickListener3(this,
						dialog));
		cancleBtn.setOnClickListener(new HomeworkDataDialogDismissListener(this, dialog));

		dialog.show();
	}

}
