/*
 * Handles a successful Volley response for ReadListFragment's reader list. onResponse passes the
 * raw string to showResponse, which logs it, hides the loading layout, shows the list and calls
 * j() on refreshList. It then parses the JSON into GetTeachingReadListResultBean and installs an
 * adapter or the empty state.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.bean.GetTeachingReadListResultBean;
import com.callalio.xueyiwork.teacher.util.GsonUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;

class ReaderListResponseListener implements Response.Listener<String>{
  final ReadListFragment outer;

  ReaderListResponseListener(ReadListFragment outer){
    this.outer=outer;
  }

  @Override
  public void onResponse(String response) {
    showResponse(response);
  }

  public void showResponse(String response){
    LogUtil.e("SubmittedFragment", response);
    outer.loadingLayout.setVisibility(View.GONE);
    outer.listView.setVisibility(View.VISIBLE);
    outer.refreshList.j();
    GetTeachingReadListResultBean result = GsonUtil.fromJson2(response, GetTeachingReadListResultBean.class);
    // When parsing gives null nothing further changes, so whatever adapter the list had stays in
    // place.
    if (result != null) {
      // getData must be non-null whenever the result is; its read list becomes the fragment's
      // readList.
      outer.readList = result.getData().getRead();
      // A non-empty list gets a new adapter on every response; an empty or null list removes the
      // adapter and shows the empty layout.
      if(outer.readList != null && outer.readList.size()>0){
        outer.emptyLayout.setVisibility(View.GONE);
        outer.adapter = new ReaderListAdapter(outer, outer.readList);
        outer.listView.setAdapter(outer.adapter);
        outer.listView.forceLayout();
      }else{
        outer.listView.setAdapter(null);
        outer.emptyLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
