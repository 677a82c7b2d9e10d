/*
 * Fragment that lists who has not read a homework assignment. newInstance stores the assignment id
 * in the arguments. onCreateView finds the views, registers NotSubmittedRefreshListener on the
 * pull-to-refresh list, and calls loadData, which checks the network and sends a signed Volley
 * request. NotReadListResponseListener and NotReadListErrorListener then write straight into the
 * package-visible view, list and adapter fields. onDestroy cancels any request still queued under
 * the shared tag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.base.BaseFragment;
import com.callalio.xueyiwork.teacher.bean.GetTeachingReadListResultBean.DataEntity;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.http.SignedUrlBuilder;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotSubmittedFragment extends BaseFragment {

    private String userId;
    private int assignmentId;
    /**
     * Application context taken in onCreateView; the network check, URL signing and the error
     * listener's toast all use it.
     */
    Context context;
    /**
     * The pull-to-refresh widget whose refreshable view is listView; both reply listeners call j()
     * on it.
     */
    PullToRefreshListView refreshLayout;
    ListView listView;
    LinearLayout loadingLayout;
    RelativeLayout emptyLayout;
    NotReadListAdapter adapter = null;
    List<DataEntity.NoReadEntity> noReadList;

    public static com.callalio.xueyiwork.teacher.homework.NotSubmittedFragment newInstance(int assignmentId) {
        com.callalio.xueyiwork.teacher.homework.NotSubmittedFragment fragment = new com.callalio.xueyiwork.teacher.homework.NotSubmittedFragment();
        Bundle args = new Bundle();
        // The key must match the one loadData reads back; without an argument bundle the
        // assignment id becomes 0.
        args.putInt("assid", assignmentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_not_submitted, null);
        context = getActivity().getApplicationContext();

        // Views must exist before loadData, because the reply listeners write to them.
        initViews(view);
        loadData();
        return view;
    }

    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        refreshLayout = (PullToRefreshListView) view.findViewById(R.id.listView);
        refreshLayout.setOnRefreshListener(new NotSubmittedRefreshListener(this));
        listView = refreshLayout.getRefreshableView();
    }

    public void loadData() {
        // When offline, only a toast is shown and no request is sent, so the layouts keep their
        // current state.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.network_conn_lost_hint), Toast.LENGTH_SHORT);
            return;
        }
        assignmentId = (getArguments() != null ? getArguments().getInt("assid") : 0);
        requestReadList();
    }

    private void requestReadList() {
        // The user id is read from preferences on every request, so a change takes effect at the
        // next refresh.
        userId = PrefsHelper.getString2("xueyiteacher_userId");
        Map<String, String> params = new HashMap<>();
        params.put("tid", userId);
        params.put("assid", "" + assignmentId);
        SignedUrlBuilder client = new SignedUrlBuilder(context);
        String url = client.buildSignedUrl(ApiUrls.teachingReadListUrl, params);
        StringRequest StringRequest = new StringRequest(url, new NotReadListResponseListener(this), new NotReadListErrorListener(this));
        // 20 second timeout, one retry and backoff multiplier 1, so the retry also waits 20
        // seconds.
        StringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // The tag is what onDestroy cancels by.
        XyApplication.getInstance().addToRequestQueue(StringRequest, "get_teaching_readList_request");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag as requestReadList, so a cancelled request no longer delivers a reply
        // to the listeners.
        XyApplication.getInstance().cancelAllRequests("get_teaching_readList_request");
    }
}
