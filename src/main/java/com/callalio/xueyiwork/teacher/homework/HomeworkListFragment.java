/*
 * Shows the teacher's arranged homework in a pull-to-refresh list. When created, the fragment
 * looks up its views, attaches refresh, scroll and item-click listeners that hold this fragment,
 * and starts a first load. The load runs on a background thread that receives the stored user id.
 * Its results come back through the handler field. The paging fields and the two homework lists
 * are shared state for those helper classes.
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
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.RefreshableView;

import java.util.List;

public class HomeworkListFragment extends Fragment {

    TextView titleView;
    ListView listView;
    LinearLayout emptyLayout;

    private final int statusLoading = 1;
    private final int statusEmpty = 2;
    private final int statusError = 3;

    int startIndex = 0;
    int lastId = 0;
    int pageSize = 20;
    int pageNo = 1;

    public List<HomeworkBean> homeworkList = null;
    public List<HomeworkBean> loadedHomeworks = null;
    ArrangedHomeworkAdapter adapter = null;

    Context context;

    RefreshableView refreshView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept as context, because it is needed for the network check, the
        // inflater and the list adapter.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_list_onpad, null);
        initViews(view);
        // Loading starts before the view is returned, so views and listeners must already be set
        // up by initViews.
        loadHomework();
        return view;
    }

    private void initViews(View view) {

        titleView = view.findViewById(R.id.title);
        refreshView = view.findViewById(R.id.refreshable_view);
        refreshView.setOnRefreshListener(new RetryClickListener(this), 0);

        listView = view.findViewById(R.id.listView);
        // The list view must carry a string tag in its layout, or the equals call throws. A
        // "large_layout" tag sets pageSize to 20.
        String tag = (String) listView.getTag();

        if (tag.equals("large_layout"))
            pageSize = 20;

        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setOnItemClickListener(new HomeworkSelectClickListener(this));

        emptyLayout = view.findViewById(R.id.empty_layout);

    }

    void loadHomework() {

        // The user id is read from preferences on every load and passed to the thread, so a change
        // of user takes effect on the next reload.
        String userId = PrefsHelper.getString2("xueyiteacher_userId");

        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(context);

        // When offline, only a toast is shown and no thread is started, so the list keeps whatever
        // it showed before.
        if (!isNetworkAvailable)
            ToastUtil.show(getActivity(), getActivity().getString(R.string.network_disable), Toast.LENGTH_SHORT);
        else {
            HomeworkReloadThread reloadThread = new HomeworkReloadThread(this, userId);
            reloadThread.start();
        }
    }

    /**
     * The handler is created when the fragment is constructed and is bound to that thread's
     * looper. Background results are posted to it.
     */
    Handler handler = new ListFragmentHandler(this);

}
