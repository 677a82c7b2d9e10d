/*
 * Shows the teacher's homework page by page. HomeworkPageLoader loads pages,
 * UnusedHomeworkReloadThread reloads from page one, and their results come back through
 * HomeworkLoadHandler. The helper classes read and write this fragment's fields directly, as
 * shared state: currentPage, totalPages, pageSize, totalCount, homeworkList, pendingList and
 * adapter. Pull-to-refresh and reaching the last row both call loadHomework, and the adapter calls
 * reloadHomework after a removal. A broadcast receiver is registered when the view is created and
 * unregistered in onDestroy.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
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
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.RefreshableView;

import java.util.List;

public class UnusedHomeworkListFragment extends Fragment {
    /**
     * Set in onAttach, which runs before onCreateView, so registering the receiver and loading
     * both rely on it.
     */
    Context context;
    RefreshableView refreshableView;
    ListView listView;
    UnusedHomeworkAdapter adapter = null;
    LinearLayout loadingLayout;
    TextView emptyText;
    TextView countText;

    String userId;

    List<HomeworkBean> homeworkList = null;
    /**
     * Receives the page fetched by UnusedHomeworkReloadThread; homeworkList and adapter are set to
     * null when loading restarts from page one.
     */
    List<HomeworkBean> pendingList = null;

    int totalCount = 0;
    /**
     * Computed from totalCount and pageSize by the reload thread; the scroll listener only asks
     * for a page while currentPage is below it.
     */
    int totalPages = 0;
    int pageSize = 20;
    int currentPage = 1;
    private String layoutMode;

    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 1;

    /**
     * Created during field initialisation, so it posts to the looper of the thread that builds the
     * fragment.
     */
    Handler handler = new HomeworkLoadHandler(this);
    private BroadcastReceiver refreshReceiver = new HomeworkRefreshReceiver(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_recent, null);
        // Registered here with context and unregistered in onDestroy with the same context.
        registerRefreshReceiver();
        initViews(view);
        // Runs after initViews because loadHomework touches loadingLayout.
        loadHomework();

        return view;
    }

    private void initViews(View view) {
        countText = (TextView) view
                .findViewById(R.id.text_view_homework_count);
        refreshableView = (RefreshableView) view
                .findViewById(R.id.refreshable_view);
        refreshableView.setOnRefreshListener(new UnusedHomeworkRefreshListener(this), 0);

        listView = (ListView) view.findViewById(R.id.list_view_homework);
        // The layout must give the list view a tag, otherwise equals throws NullPointerException.
        layoutMode = (String) listView.getTag();
        if (layoutMode.equals("large_layout")) {
            pageSize = 20;
        }
        listView.setOnScrollListener(new UnusedHomeworkScrollListener(this));

        listView.setOnItemClickListener(new HomeworkSelectListener(this));

        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        emptyText = (TextView) view
                .findViewById(R.id.text_view_homework_count);
    }

    /*
    broadcast to refresh homework
     */
    private void registerRefreshReceiver() {
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter
                .addAction("com.callalio.xueyiwork.teacher.HomeworkContent.refreshHomeworkList");
        context.registerReceiver(refreshReceiver, refreshFilter);
    }

    /*
    sub-thread load homework from server
     */
    final void loadHomework() {
        // Re-read on every load so the worker threads use the current user id.
        userId = PrefsHelper.getString2("xueyiteacher_userId");

        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context,
                    context.getString(R.string.network_unavailable),
                    Toast.LENGTH_SHORT);
            // Without a network no loader starts and the loading layout is hidden.
            loadingLayout.setVisibility(View.GONE);
        } else {
            new HomeworkPageLoader(this).start();
        }
    }

    /**
     * Shows the loading layout, then loads through UnusedHomeworkReloadThread rather than the paged
     * loader. Without a network it hides the layout again.
     */
    final void reloadHomework() {
        // Shown first so it is visible during the reload; it is hidden again straight away when
        // there is no network.
        loadingLayout.setVisibility(View.VISIBLE);
        if (!NetworkUtil.isNetworkAvailable(context)) {

            loadingLayout.setVisibility(View.GONE);
            ToastUtil.show(context, getActivity().getString(R.string.network_unavailable),
                    Toast.LENGTH_SHORT);
        } else {
            new UnusedHomeworkReloadThread(this).start();
        }

    }

    @Override
    public void onDestroy() {
        context.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
