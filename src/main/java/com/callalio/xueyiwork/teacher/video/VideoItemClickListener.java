/*
 * Shared click handler for the play and download icons of one tree row. Before branching it copies
 * the row's item into the holder's videoPath, videoId and itemName, which the request, playback
 * and download steps read later. Play goes through checkNetworkAndDownload when online and falls
 * back to cached playback offline, while download refuses to start without a network.
 */
package com.callalio.xueyiwork.teacher.video;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class VideoItemClickListener implements View.OnClickListener {
    final VideoTreeItemHolder holderOwner;

    VideoItemClickListener(VideoTreeItemHolder owner) {
        holderOwner = owner;
    }

    @Override
    public void onClick(View v) {
        // Folder is the video directory plus the item id, the same folder cancelDownload rebuilds.
        holderOwner.videoPath = StoragePaths.videoPathSixDir
                + holderOwner.item.id;
        LogUtil.logDebug("mika value", holderOwner.item.text);
        LogUtil.logDebug("mika id", holderOwner.item.id + "");
        holderOwner.videoId = holderOwner.item.id;
        holderOwner.itemName = holderOwner.item.text;
        switch (v.getId()) {
            case R.id.imageView_start_play_video:
                // actionType tells VideoInfoResponseListener what to do once the info arrives.
                holderOwner.actionType = 1;//播放
                if (NetworkUtil.isNetworkAvailable(holderOwner.context)) {
                    holderOwner.checkNetworkAndDownload(holderOwner.item);
                } else {
                    holderOwner.startCachedPlayback();
                }
                break;
            case R.id.imageView_item_download:
                if (!NetworkUtil.isNetworkAvailable(holderOwner.context)) {
                    ToastUtil.show(holderOwner.context, "请先打开网络在下载视频哦~", Toast.LENGTH_SHORT);
                    // Returning here leaves actionType as it was.
                    return;
                }
                holderOwner.actionType = 2;//下载
                holderOwner.checkNetworkAndDownload(holderOwner.item);
                break;
            default:
                break;
        }
    }
}
