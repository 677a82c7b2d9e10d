/*
 * Shows the teacher's read list for one assignment, loaded with a Volley StringRequest. The
 * assignment id travels in the fragment arguments under "assid". loadData checks connectivity,
 * then builds a signed URL from the stored teacher id and that assignment id. Responses and errors
 * go to ReaderListResponseListener and ReaderListErrorListener, which both receive this fragment.
 * Pull-to-refresh goes through ReadListRefreshListener back into loadData. The request is
 * cancelled by tag in onStop and reissued on the next onStart.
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
import com.callalio.xueyiwork.teacher.bean.GetTeachingReadListResultBean;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.http.SignedUrlBuilder;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadListFragment extends BaseFragment {
  Context context;
  private String userId;
  ListView listView;
  PullToRefreshListView refreshList;
  LinearLayout loadingLayout;
  RelativeLayout emptyLayout;
  ReaderListAdapter adapter = null;
  List<GetTeachingReadListResultBean.DataEntity.ReadEntity> readList = null;
  private int assignmentId;
  private boolean reloadOnStart = false;

  /**
   * Use this factory so the id is kept in the arguments bundle, which loadData reads.
   */
  public static ReadListFragment newInstance(int assid) {
    ReadListFragment fragment = new ReadListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("assid", assid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_readlist, null);
    // Application context, used for the connectivity check and by SignedUrlBuilder.
    context = this.getActivity().getApplicationContext();
    // Views must be bound before loadData, which touches refreshList and emptyLayout when offline.
    bindViews(rootView);
    loadData();
    return rootView;
  }

  private void bindViews(View rootView) {
    loadingLayout = (LinearLayout) rootView.findViewById(R.id.load_layout);
    emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
    refreshList = (PullToRefreshListView) rootView.findViewById(R.id.readlist_refresh_list);
    refreshList.setOnRefreshListener(new ReadListRefreshListener(this));
    listView = (ListView) refreshList.getRefreshableView();
  }

  public void loadData() {
    boolean isNetwork = NetworkUtil.isNetworkAvailable(context);
    // Offline, a toast is shown, no request is sent and any pending refresh is completed.
    if (!isNetwork) {
      ToastUtil.show(getActivity(), getActivity().getString(R.string.no_internet), Toast.LENGTH_SHORT);
      refreshList.j();
      emptyLayout.setVisibility(View.VISIBLE);
    } else {
      // Without arguments the id falls back to 0, and 0 is still sent.
      assignmentId = getArguments() != null ? getArguments().getInt("assid") : 0;
      requestReadList();
    }
  }

  private void requestReadList(){
    // The teacher id is reread from preferences on every request.
    userId = PrefsHelper.getString2("xueyiteacher_userId");
    Map<String, String> params1 = new HashMap<String, String>();
    params1.put("tid", userId);
    params1.put("assid", assignmentId+ "");
    String url = new SignedUrlBuilder(context).buildSignedUrl(
        ApiUrls.teachingReadListUrl, params1);
    // Both listeners receive the fragment so they can act on the result.
    StringRequest requet = new StringRequest(url, 
        new ReaderListResponseListener(this), 
        new ReaderListErrorListener(this));
    // 20000 ms timeout, with Volley's default retry count and backoff multiplier.
    requet.setRetryPolicy(new DefaultRetryPolicy(20000,
        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    // This tag must match the one onStop cancels.
    XyApplication.getInstance().addToRequestQueue(requet, "get_teaching_readList_request");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Only onStop sets the flag, so the first start after onCreateView does not load a second
    // time. Returning from the background reloads once.
    if (reloadOnStart) {
      reloadOnStart = false;
      loadData();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    XyApplication.getInstance().cancelAllRequests("get_teaching_readList_request");
    // Volley delivers nothing for cancelled requests, so the list is reloaded on the next start.
    reloadOnStart = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
