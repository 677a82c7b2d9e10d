/*
 * Handler callback for OnlineVideoFragment that turns loaded data into a tree menu added to the
 * fragment's container. Message 1 adds one node per videoList entry, with one child per category.
 * Message 2 adds one node per entry in categories. Message 3 shows a network toast. Messages 2 and
 * 3 also clear the loading flag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.b.a.a.b.a_2;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.video.TextMenuItem;
import com.callalio.xueyiwork.teacher.video.VideoTreeItemHolder;

class VideoMenuHandler implements Handler.Callback {
    final OnlineVideoFragment fragment;

    VideoMenuHandler(OnlineVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The response listener may already have dismissed the dialog, hence the isShowing
                // check.
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                a_2 root = a_2.a();
                for (int i = 0; i < fragment.videoList.size(); i++) {
                    // Top-level nodes get id 0 and the entry's name; only the category children
                    // carry real ids.
                    a_2 firLevel = new a_2(new TextMenuItem(0, 2131230915, fragment.videoList.get(i).getName())).a(new VideoTreeItemHolder(fragment.activity));
                    root.a(firLevel);
                    for (int j = 0; j < fragment.videoList.get(i).getCategory().size(); j++) {
                        a_2 secLevel = new a_2(new TextMenuItem(fragment.videoList.get(i).getCategory().get(j).getId(), 2131230915, fragment.videoList.get(i).getCategory().get(j).getValue())).a(new VideoTreeItemHolder(fragment.activity));
                        firLevel.a(secLevel);
                    }
                }
                // Built on the application context, and its view is appended to container, so each
                // message 1 adds another view beside any earlier one.
                final com.b.a.a.c.a_2 v = new com.b.a.a.c.a_2(XyApplication.getAppContext(), root);
                v.a(true);
                fragment.container.addView(v.a());
                fragment.loadingLayout.setVisibility(View.GONE);
                break;
            case 2:
                fragment.loadingLayout.setVisibility(View.GONE);
                a_2 menuRoot = a_2.a();
                for (int i = 0; i < fragment.categories.size(); i++) {
                    a_2 grade = new a_2(new TextMenuItem(fragment.categories.get(i).getId(), 2131230915, fragment.categories.get(i).getValue())).a(new VideoTreeItemHolder(fragment.activity));
                    menuRoot.a(grade);
                }

                final com.b.a.a.c.a_2 categoryRequest = new com.b.a.a.c.a_2(XyApplication.getAppContext(), menuRoot);
                categoryRequest.a(true);
                fragment.container.addView(categoryRequest.a());
                fragment.loading = false;
                // Requires progressDialog to exist here, as message 3 also does.
                fragment.progressDialog.dismiss();
                break;
            case 3:
                ToastUtil.show(fragment.getActivity(), "请先打开网络哦~", Toast.LENGTH_SHORT);
                // Shows the loading layout so a tap can retry.
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                fragment.loading = false;
                fragment.progressDialog.dismiss();
                break;
            default:
        }
        // Returning false lets the Handler go on to run its own handleMessage after this callback.
        return false;
    }
}
