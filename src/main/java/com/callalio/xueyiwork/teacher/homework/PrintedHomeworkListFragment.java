/*
 * Shows a paged list of HomeworkBean items with pull-to-refresh. onAttach stores the activity as
 * context, and onCreateView inflates the layout, binds the views and listeners, and starts the
 * first load. loadHomework reads the stored user id and, when connected, starts a
 * HomeworkLoadThread that reports back through handler. Refresh, scroll and item clicks are each
 * handled by a separate listener class that receives this fragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.content.Context;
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
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.view.RefreshableView;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

/**
 * 作业主页
 */
public class PrintedHomeworkListFragment extends Fragment {

	Context context;
	RefreshableView refreshView;

	TextView emptyView;
	ListView listView;
	LinearLayout loadingLayout;
	TextView tipView;
	HomeworkAdapter adapter = null;
	List<HomeworkBean> homeworkList = null;
	List<HomeworkBean> loadedItems = null;
	int loadedPages = 0;
	int totalPages = 0;
	int pageSize = 20;
	int currentPage = 1;// 默认从第一页开始显示数据

	// 消息代码：数据载入
	private final int messageLoad = 1;

	// 消息代码：获取作业失败
	private final int messageError = 2;

	// 消息代码：没有作业
	private final int messageEmpty = 2;

	/**
	 * Built at field initialization with this fragment, so it exists before the first load thread
	 * can post to it.
	 */
	Handler handler = new HomeworkHandler(this);

	@Override
	public void onAttach(Activity activity) {
		// context is set here, before onCreateView, because loadHomework checks connectivity with
		// it.
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载布局
		View view = inflater.inflate(R.layout.homework_list_layout2, null);
		bindViews(view);
		// 加载作业列表
		loadHomework();
		return view;
	}

	// 绑定控件
	private void bindViews(View view) {		

		// tipView and emptyView are both bound to the same TextView, homework_page2_empty_text.
		tipView = (TextView)view.findViewById(R.id.homework_page2_empty_text);

		refreshView = (RefreshableView) view.findViewById(R.id.refreshView);
		refreshView.setOnRefreshListener(new HomeworkRefreshListener(this), 0);

		listView = (ListView) view.findViewById(R.id.homework_list_view2);
		// Reads the string tag set on the list view in the layout; the cast requires that tag to
		// be a String.
		boolean flag = ((String)listView.getTag()).equals("large_layout");		
		if(flag){
			pageSize = 20;
		}
		
		listView.setOnScrollListener(new HomeworkScrollListener(this));
		listView.setOnItemClickListener(new HomeworkListItemClickListener(this));

		loadingLayout = (LinearLayout) view
				.findViewById(R.id.homework_loading_main_layout);
		emptyView = (TextView) view.findViewById(R.id.homework_page2_empty_text);

	}

	// 加载作业列表
	final void loadHomework() {
		String userId = PrefsHelper.getString2("xueyiteacher_userId");
		// 判断是否联网
		if (!NetworkUtil.isConnected(context)) {			
			// When not connected only a toast appears; no thread starts and the list keeps its
			// current state.
			ToastUtil.show(getActivity(), getActivity().getString(R.string.server_error_may_be_no_network), Toast.LENGTH_SHORT);
		} else {
			// The user id read above is handed to the thread, which uses the value current at this
			// call.
			new HomeworkLoadThread(this, userId).start();
		}
	}	
}
