/*
 * Loads one assignment's per-student statistics and lists them. onCreateView reads the ids and the
 * flag from the hosting activity's intent extras, binds the views, and starts StatisticsLoadThread
 * when online. The thread fills students and posts 1 or 2 to handler, and StatisticsHandler turns
 * that into the adapter or the empty view. The thread, the handler, the adapter and the click
 * listener read and write these package-visible fields directly.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

/**
 * 学生作业统计
 * 1.学生作业完成的统计数据展示
 * 2.点击学生一行的详情图标，查看该学生的作业详细内容。
 */
public class StudentStatisticsFragment extends Fragment {
	StudentStatisticsAdapter adapter = null;
	private Context context;
	ListView listView;
	List<StudentStatisticsBean> students = null;
	LinearLayout loadingLayout;
	TextView emptyView;

	int homeworkAssignId;
	int homeworkId;
	int classId;
	boolean isOtherHomework = false; // false-不是工具发布的作业，true-工具发布的作业
	
	/**
	 * Same values as the literals that StatisticsLoadThread sends and StatisticsHandler switches
	 * on.
	 */
	private final int msgLoaded = 1;
	private final int msgEmpty = 2;

	Handler handler = new StatisticsHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		Intent intent = getActivity().getIntent();
		// The extras bundle must be present. A missing key reads as 0 or false.
		Bundle bundle = intent.getExtras();
		isOtherHomework = bundle.getBoolean("IS_OTHER_HOMEWORK");
		homeworkId = bundle.getInt("HOMEWORK_ID");
		homeworkAssignId = bundle.getInt("HOMEWORK_ASSIGN_ID");
		classId = bundle.getInt("CLASS_ID");
		View rootView = inflater.inflate(R.layout.fragment_statistics, null);
		bindViews(rootView);
		loadStatistics();
		return rootView;
	}

	private void bindViews(View rootView){
		listView = (ListView) rootView.findViewById(R.id.homework_listview);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.statistics_load_layout);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
	}

	private void loadStatistics() {
		boolean isNetwork = NetworkUtil.isNetworkAvailable(context);
		// Offline, only a toast is shown: no thread starts and nothing retries.
		if (!isNetwork) {
			ToastUtil.show(getActivity(), getActivity().getString(R.string.no_internet),
					Toast.LENGTH_SHORT);
		} else {
			new StatisticsLoadThread(this).start();
		}
	}
}
