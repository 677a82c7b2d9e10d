/*
 * Turns the server's JSON reply into NotSubmittedFragment state. It hides the loading layout and
 * parses the reply with GsonUtil. It then stores the no-read entries on the fragment and either
 * shows them through a new NotReadListAdapter, or removes the adapter and shows the empty layout.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.bean.GetTeachingReadListResultBean;
import com.callalio.xueyiwork.teacher.util.GsonUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;

class NotReadListResponseListener implements Response.Listener<String> {
    final NotSubmittedFragment fragment;

    NotReadListResponseListener(NotSubmittedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        parseReadList(response);
    }

    public void parseReadList(String response) {
        LogUtil.error("NotSubmittedFragment", response);
        // Layouts are switched before parsing, so they change even when the reply cannot be
        // parsed.
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.refreshLayout.j();
        GetTeachingReadListResultBean getTeachingReadListResultBean = GsonUtil.fromJson2(response, GetTeachingReadListResultBean.class);
        // A null parse result leaves noReadList, the adapter and the empty layout as they were.
        if (getTeachingReadListResultBean != null) {
            fragment.noReadList = getTeachingReadListResultBean.getData().getNoRead();
            if (fragment.noReadList != null && fragment.noReadList.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.adapter = new NotReadListAdapter(fragment, fragment.noReadList);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView.forceLayout();
            } else {
                fragment.listView.setAdapter(null);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
