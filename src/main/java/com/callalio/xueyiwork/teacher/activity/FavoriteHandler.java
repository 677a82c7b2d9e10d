/*
 * Applies results from the favorites loader and the delete flow to MyFavoriteActivity on the
 * handler's thread. Code 1 means a page arrived: the page in activity.favorites is merged into
 * loadedFavorites, the field is cleared, and either the list or the empty layout is shown. Code 2
 * hides the spinner and shows a network-failure toast. Code 3 follows a deletion: it re-checks for
 * emptiness, confirms with a toast and refreshes the list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class FavoriteHandler extends Handler {
    final MyFavoriteActivity activity;

    FavoriteHandler(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                // The first page becomes the accumulated list itself, and later pages are appended
                // to it, so loadedFavorites grows page by page.
                if (activity.loadedFavorites == null) {
                    activity.loadedFavorites = activity.favorites;
                } else if (activity.favorites != null)
                    activity.loadedFavorites.addAll(activity.favorites);
                // Clearing favorites marks the page as consumed, so a repeated code 1 with no new
                // page appends nothing.
                activity.favorites = null;
                if (activity.loadedFavorites == null
                        || activity.loadedFavorites.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    // The adapter is built once from loadedFavorites; later pages are appended to
                    // that same list object, and then only notifyDataSetChanged is called.
                    if (activity.adapter == null) {
                        activity.adapter = new FavoriteAdapter(activity,
                                activity.loadedFavorites);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                activity.progressBar.setVisibility(View.GONE);
                ToastUtil.show(activity, activity.getString(R.string.network_failed), Toast.LENGTH_SHORT);
                break;
            case 3:
                activity.progressBar.setVisibility(View.GONE);
                // Case 3 reads the list size and notifies the adapter without null checks, so it
                // expects both loadedFavorites and adapter to exist already.
                if (activity.loadedFavorites.size() == 0) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
                ToastUtil.show(activity,
                        activity.getString(R.string.delete_suc), Toast.LENGTH_SHORT);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
