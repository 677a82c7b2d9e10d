/*
 * Loads the teacher's lesson list through Volley. The request carries the stored teacher id and
 * the lastId cursor, and is queued under a fixed tag so that onStop can cancel it. Response and
 * error listeners receive the fragment and fill the shared list and adapter fields. The refresh
 * listener resets those fields before reloading, and the scroll listener loads the next page when
 * the end of the list is reached. Offline refreshes are reported through the handler.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.GetTeachingListResultBean;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.http.SignedUrlBuilder;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;
import com.callalio.xueyiwork.teacher.view.RefreshableView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingListFragment extends Fragment { // 上课题目列表

    TextView titleView;

    ListView listView;

    TeachingListAdapter adapter = null;
    public List<GetTeachingListResultBean.DataEntity> teachingList;
    public List<GetTeachingListResultBean.DataEntity> loadedTeachingList;

    String userId, userName, userType;

    Context context;

    LinearLayout emptyLayout;

    RefreshableView refreshView;

    private final int statusLoading = 2;
    private final int statusEmpty = 3;
    private final int statusError = 4;
    private final int statusDone = 5;

    /**
     * This value is sent as the "lastid" parameter. It is 0 for the first load and after every
     * refresh.
     */
    int lastId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken before initViews and the first load, because both of them use it.
        context = getActivity();
        View view = inflater.inflate(R.layout.frag_teaching_list_onpad, null);
        initViews(view);

        loadTeachingList();

        return view;
    }

    private void initViews(View view) {

        emptyLayout = view.findViewById(R.id.teaching_empty_layout);
        titleView = view.findViewById(R.id.teaching_title);
        refreshView = view.findViewById(R.id.refreshable_view);
        refreshView.setOnRefreshListener(new TeachingRefreshListener(this), 0);
        listView = view.findViewById(R.id.teaching_list_view);
        listView.setOnScrollListener(new TeachingScrollListener(this));
    }

    public void loadTeachingList() {

        boolean isNetworkAvailable;
        isNetworkAvailable = NetworkUtil.isNetworkAvailable(context);

        if (!isNetworkAvailable)
            ToastUtil.show(getActivity(), getActivity().getString(R.string.network_disable), Toast.LENGTH_SHORT);
        else {
            // The id and name are re-read from preferences on every call, so a user change affects
            // the next request.
            userId = PrefsHelper.getString2("xueyiteacher_userId");
            userName = PrefsHelper.getString2("xueyiteacher_userName");
            userType = "T";

            Map<String, String> map = new HashMap<>();
            map.put("tid", userId);
            map.put("lastid", lastId + "");

            // The endpoint and the parameter map, with tid and lastid, are turned into the request
            // URL.
            String url = new SignedUrlBuilder(context).buildSignedUrl(ApiUrls.teachingListUrl, map);

            StringRequest request = new StringRequest(url, new TeachingListResponseListener(this),
                    new TeachingListErrorListener(this));
            // Volley's policy here gives each attempt a 20000 ms timeout and one retry, with a
            // backoff multiplier of 1.0. That means up to two attempts of 20 seconds each.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));

            // This tag must stay identical to the one cancelled in onStop.
            XyApplication.getInstance().addToRequestQueue(request, "get_teaching_list_request");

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

    @Override
    public void onStop() {
        // Cancelling before super stops queued teaching-list requests from delivering results to a
        // fragment that is no longer visible.
        XyApplication.getInstance().cancelAllRequests("get_teaching_list_request");
        super.onStop();
    }

    /**
     * Inflates a two-button dialog and passes the dialog to both button listeners, so either one
     * can act on it.
     */
    final void showConfirmDialog() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.dialog_error_replace_active_teacher_onpad, null,
                false);
        CustomDialog dialog = new CustomDialog(context, content, R.style.Dialog);

        Button goToPackageTypeButton = content.findViewById(R.id.go_to_package_type);
        Button dismissButton = content.findViewById(R.id.dismiss);

        goToPackageTypeButton.setOnClickListener(new GoToPackageTypeClickListener(this, dialog));
        dismissButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

        dialog.show();
    }


    /**
     * Created at construction and bound to the constructing thread's looper. The refresh listener
     * posts code 5 to it.
     */
    Handler handler = new TeachingListHandler(this);
}
