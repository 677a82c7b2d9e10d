/*
 * Converts the category JSON reply into OnlineVideoFragment.videoList: one OnlineVideoMsgBean per
 * item, each holding its id/value categories. It then dismisses the progress dialog and posts
 * message 1 so VideoMenuHandler builds the menu. If a JSONException occurs, it shows the loading
 * layout and dismisses the dialog instead.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.bean.OnlineVideoMsgBean;
import com.callalio.xueyiwork.teacher.bean.OnlineVideoMsgBean.CategoryEntity;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoCategoriesResponseListener implements Response.Listener<JSONObject> {
    final OnlineVideoFragment fragment;

    VideoCategoriesResponseListener(OnlineVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseCategories(response);
    }

    public void parseCategories(JSONObject response) {
        LogUtil.debug("dev", response.toString());
        try {
            // Expects the reply to hold success_response.categories.item as an array; any missing
            // key throws JSONException and goes to the catch.
            JSONArray jsonArray = response.getJSONObject("success_response").getJSONObject("categories").getJSONArray("item");
            // Each reply gets a fresh list, so a retry replaces the old entries instead of
            // appending; a failure partway leaves the entries parsed so far in videoList.
            fragment.videoList = new ArrayList<OnlineVideoMsgBean>();
            for (int i = 0; i < jsonArray.length(); i++) {
                List<CategoryEntity> categoryList = new ArrayList<CategoryEntity>();
                OnlineVideoMsgBean onlineVideoMsgBean = new OnlineVideoMsgBean();
                onlineVideoMsgBean.setName(jsonArray.getJSONObject(i).getString("name"));
                // For example, an item whose category array has two entries ends up with a
                // two-element category list.
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("category").length(); j++) {
                    CategoryEntity category = new CategoryEntity();
                    category.setId(jsonArray.getJSONObject(i).getJSONArray("category").getJSONObject(j).getInt("id"));
                    category.setValue(jsonArray.getJSONObject(i).getJSONArray("category").getJSONObject(j).getString("value"));
                    categoryList.add(category);
                    onlineVideoMsgBean.setCategory(categoryList);
                }
                fragment.videoList.add(onlineVideoMsgBean);
            }
            if (fragment.progressDialog != null)
                fragment.progressDialog.dismiss();
            // The message is handled on the handler's thread, where the menu is built.
            fragment.handler.obtainMessage(1).sendToTarget();
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            if (fragment.progressDialog != null)
                fragment.progressDialog.dismiss();
        }
    }
}
