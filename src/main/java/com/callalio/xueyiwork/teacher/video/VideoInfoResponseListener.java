/*
 * Parses the video info response into a ShiPinBean with its child clips, stores them, and then
 * plays or downloads depending on the holder's actionType. The bean is appended to
 * holder.videoList, which requestVideoInfo has just replaced with an empty list, so it sits at
 * index 0 where the play check and the downloader look for it. Each child gets its file name from
 * VideoDownloader.getVideoFileName and starts marked as not downloaded. An unparsable response
 * falls back to cached playback.
 */
package com.callalio.xueyiwork.teacher.video;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.bean.ShiPinBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoInfoResponseListener implements Response.Listener {
    final VideoTreeItemHolder holderOwner;
    final String videoId;

    VideoInfoResponseListener(VideoTreeItemHolder holder, String id) {
        holderOwner = holder;
        videoId = id;
    }

    @Override
    public void onResponse(Object response) {
        // JsonObjectRequest delivers a JSONObject, so this cast holds for the request built in
        // requestVideoInfo.
        parseVideoInfo((JSONObject) response);
    }

    public void parseVideoInfo(final JSONObject object) {
        LogUtil.logDebug("mika", object.toString());
        try {
            // A missing key or wrong JSON type here or in the loop throws before the bean is
            // added, so no partial bean reaches videoList.
            JSONObject jsonObject = object.getJSONObject("success_response");
            ShiPinBean videoBean = new ShiPinBean();
            List<ShiPinBean.ChildvideoEntity> childVideo = new ArrayList<>();

            JSONArray chlidVideoArr = jsonObject
                    .getJSONArray("childvideo");
            // The id is taken from the request, not from the response.
            videoBean.setVideoId(Integer.valueOf(videoId));
            videoBean.setCount(jsonObject.getInt("count"));
            videoBean.setWhenlong(jsonObject.getInt("whenlong"));
            // The video name comes from the TextMenuItem of holder.d().f(), while each child is
            // labelled with the holder's own item text.
            videoBean.setVideoName(((TextMenuItem) holderOwner.holder.d()
                    .f()).text);
            for (int i = 0; i < chlidVideoArr.length(); i++) {
                ShiPinBean.ChildvideoEntity tempChild = new ShiPinBean.ChildvideoEntity();
                tempChild.setVideoChileName(holderOwner.item.text);
                tempChild.setId(chlidVideoArr.getJSONObject(i).getInt("id"));
                tempChild.setWl(chlidVideoArr.getJSONObject(i).getInt("wl"));
                tempChild.setUrl(chlidVideoArr.getJSONObject(i).getString("url"));
                // For example video 12 with child id 5 gives 12_5.mp4, the same name
                // VideoDownloader later looks for.
                tempChild.setVideoFileName(VideoDownloader.getVideoFileName(tempChild.getId(), "" + videoBean.getVideoId()));
                tempChild.setIsDownloadSuccess(false);
                childVideo.add(tempChild);
            }
            videoBean.setChildvideo(childVideo);
            holderOwner.videoList.add(videoBean);
            holderOwner.database = DatabaseManager.getInstance(holderOwner.context);
            holderOwner.database
                    .insertVideoChildren(holderOwner.videoList, 0);
            // 1 is set by the play icon and 2 by the download icon in VideoItemClickListener; any
            // other value only stores the data.
            switch (holderOwner.actionType) {
                case 1:
                    // Playback opens only when the first child has a URL; otherwise nothing
                    // happens and no message is shown.
                    if (!holderOwner.videoList.get(0).getChildvideo().isEmpty()
                            && holderOwner.videoList.get(0).getChildvideo()
                            .get(0).getUrl() != null)
                        holderOwner.startPlayback();
                    break;
                case 2:
                    // Replaces the static downloader that all holders share.
                    VideoTreeItemHolder.downloader
                            = new VideoDownloader(holderOwner.context, holderOwner.videoList);
                    LogUtil.logDebug("mika value", holderOwner.item.text);
                    LogUtil.logDebug("mika id", holderOwner.item.id + "");
                    File vfile = new File(holderOwner.videoPath);
                    // The folder must exist before the first file is written into it; mkdirs also
                    // creates missing parent folders.
                    if (!vfile.exists()) {
                        vfile.mkdirs();
                    }
                    // Starts at list position 0 and child 0; the item text becomes videoName,
                    // which startDownload checks against the database first.
                    VideoTreeItemHolder.downloader.startDownload(holderOwner.videoPath, 0,
                            0, holderOwner.item.text
                            , ((TextMenuItem) holderOwner.holder.d().f()).text, holderOwner.itemName
                    );
                    break;
            }
        } catch (JSONException e) {
            // Falls back to whatever is stored locally when the response cannot be parsed.
            holderOwner.startCachedPlayback();
            e.printStackTrace();
        }
    }
}
