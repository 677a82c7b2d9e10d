/*
 * Handles each page of the teaching list returned by the request. The JSON is parsed into a result
 * bean. A failed parse ends the refresh with a load-failure toast, an empty page ends it with a
 * no-more toast, and a non-empty page is added to the fragment's teachingList. The first non-empty
 * page creates the adapter over that same list; later pages append to it and only notify the
 * adapter.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.GetTeachingListResultBean;
import com.callalio.xueyiwork.teacher.util.GsonUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class TeachingListResponseListener implements Response.Listener<String> {
	final TeachingListFragment fragment;
	TeachingListResponseListener(TeachingListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(final String response) {
		handleResponse(response);
	}
	public void handleResponse(final String response) {
		// A null bean means the response could not be parsed, and it takes the failure branch
		// below.
		GetTeachingListResultBean resultBean = GsonUtil.fromJson2(response, GetTeachingListResultBean.class);
		if (resultBean != null) {
			fragment.loadedTeachingList = resultBean.getData();
			// A null or empty page shows the "no more" toast and leaves teachingList and lastId
			// unchanged; after a refresh (teachingList cleared) the old rows are removed.
			if (fragment.loadedTeachingList == null || fragment.loadedTeachingList.size() <= 0) {
				fragment.refreshView.finishRefresh();
				if (fragment.teachingList == null) {
					fragment.listView.setAdapter(null);
				}
				fragment.emptyLayout.setVisibility(View.GONE);
				ToastUtil.show(fragment.context, fragment.getString(R.string.text_homework_no_more), Toast.LENGTH_SHORT);
			} else {
				// The last row's assignment id is kept as lastId; for example, a page with ids 50,
				// 48, 45 leaves 45.
				fragment.lastId = fragment.loadedTeachingList.get(fragment.loadedTeachingList.size() - 1).getAssId();
				fragment.refreshView.setVisibility(View.VISIBLE);
				fragment.refreshView.finishRefresh();
				fragment.emptyLayout.setVisibility(View.GONE);
				// The first page becomes teachingList itself; later pages are appended to it.
				if (fragment.teachingList == null) {
					fragment.teachingList = fragment.loadedTeachingList;
				} else if (fragment.loadedTeachingList != null) {
					fragment.teachingList.addAll(fragment.loadedTeachingList);
				}
				fragment.loadedTeachingList = null;
				if (fragment.teachingList == null) {
					ToastUtil.show(fragment.context, fragment.getString(R.string.text_homework_load_fail), Toast.LENGTH_LONG);
				} else {
					if (fragment.teachingList.size() == 0) {
						fragment.titleView.setVisibility(View.VISIBLE);
					} else {
						// Because the adapter holds teachingList by reference, appended rows only
						// need a notify.
						if (fragment.adapter == null) {
							fragment.adapter = new TeachingListAdapter(fragment, fragment.teachingList);
							fragment.listView.setAdapter(fragment.adapter);
						} else {
							fragment.adapter.notifyDataSetChanged();
						}
					}
				}
			}
		} else {
			fragment.refreshView.finishRefresh();
			fragment.emptyLayout.setVisibility(View.GONE);
			ToastUtil.show(fragment.context, fragment.getString(R.string.text_homework_load_fail), Toast.LENGTH_LONG);
		}
	}
}
