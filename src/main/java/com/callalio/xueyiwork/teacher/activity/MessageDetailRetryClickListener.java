/*
 * Retries a failed load. It hides the footer if one is attached, then shows a toast when offline
 * or re-enables canLoadMore when online. In both cases it then sets hasMore and calls
 * loadMessages.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;

class MessageDetailRetryClickListener implements View.OnClickListener {
	final MyMessageDetailActivity activity;
	
	MessageDetailRetryClickListener(MyMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.listView.getFooterViewsCount() > 0
				&& activity.loadingFooter != null) {
			activity.loadingFooter.setVisibility(View.GONE);
		}
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
		} else {
			activity.canLoadMore = true;
		}
		activity.hasMore = true;
		activity.loadMessages();
	}

}
