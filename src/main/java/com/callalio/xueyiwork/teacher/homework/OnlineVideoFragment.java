/*
 * Fragment that fetches video categories for the grade and bank ids saved in preferences and shows
 * them as a tree menu. onCreateView inflates the view, reads the ids and calls tryLoadCategories,
 * which sends a signed Volley JSON request only when the network is up.
 * VideoCategoriesResponseListener fills the static videoList and posts message 1 to handler, whose
 * VideoMenuHandler builds the menu into container. On failure the loading layout is shown again,
 * and tapping it retries through LoadClickListener.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.OnlineVideoMsgBean;
import com.callalio.xueyiwork.teacher.bean.OnlineVideoMsgBean.CategoryEntity;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.video.VideoTreeItemHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineVideoFragment extends Fragment {
    private int gradeId;
    private int bankId;
    /**
     * Static and set in onAttach; VideoMenuHandler passes it to each VideoTreeItemHolder it
     * creates.
     */
    static Context activity;
    boolean loading = false;
    ProgressDialog progressDialog;
    List<CategoryEntity> categories;
    ViewGroup container;
    LinearLayout loadingLayout;
    /**
     * Message 1 builds the menu from videoList, 2 builds it from categories, and 3 reports that
     * the network is off.
     */
    Handler handler = new Handler(new VideoMenuHandler(this));
    /**
     * Static, so the last parsed categories are shared by every instance of this fragment.
     */
    static List<OnlineVideoMsgBean> videoList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater);
        loadPreferences();
        tryLoadCategories();
        return view;
    }

    private View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_online_video, null);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout4);
        container = (ViewGroup) view.findViewById(R.id.video_container);
        // The loading layout doubles as a retry button after a request fails.
        loadingLayout.setOnClickListener(new LoadClickListener(this));
        return view;
    }

    private void loadPreferences() {
        // Retrieve shared preferences
        gradeId = PrefsHelper.getInt2("xueyiteacher_videoGradeId");
        bankId = PrefsHelper.getInt2("xueyiteacher_videoBankId");
    }

    final void tryLoadCategories() {
        // When offline, nothing is sent and no dialog appears.
        if (NetworkUtil.isNetworkAvailable(XyApplication.getAppContext())) {
            requestCategories();
        }
    }

    private void requestCategories() {
        // Shown before sending; the response and error listeners dismiss it.
        showProgressDialog("正在请求数据...");
        Map<String, String> params = new HashMap<>();
        params.put("bankid", "" + bankId);
        params.put("gradeid", "" + gradeId);
        SignedHttpClient client = new SignedHttpClient(XyApplication.getAppContext());
        String url = client.buildJsonUrl(ApiUrls.tifenVideoListUrl, params);
        // A GET with no body, since null is passed as the request JSON.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, (org.json.JSONObject) null, new VideoCategoriesResponseListener(this), new VideoCategoriesErrorListener(this));
        LogUtil.debug("dev:url", jsonObjectRequest.getUrl());
        // 10 second timeout, one retry, multiplier 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        XyApplication.requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDestroy() {
        // Stops any download started from the video tree when the fragment goes away.
        if (VideoTreeItemHolder.downloader != null)
            VideoTreeItemHolder.downloader.cancelDownload();
        super.onDestroy();
    }

    public void showProgressDialog(String msg) {
        // The dialog is created once and reused, so later calls only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this.getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
