/*
 * Builds the view for one node of the video tree and drives playing or downloading the video
 * behind it. A click on either icon stores the node's id and folder, then checkNetworkAndDownload
 * requests video info at once on Wi-Fi or after a confirm dialog on mobile data; the response
 * listener fills videoList and then calls startPlayback or starts the static VideoDownloader.
 * startCachedPlayback is the fallback when offline or when the request or its parsing fails, and
 * builds the list from the database instead. holder, item, videoList and videoPath are
 * per-instance state set by the view builder and the click listener and read by the listeners in
 * this package.
 */
package com.callalio.xueyiwork.teacher.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.johnkil.print.PrintView;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ShiPinBean;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件处理类
 *
 */
public class VideoTreeItemHolder extends com.b.a.a.b.b<TextMenuItem> {
    /**
     * Fetched once, when the first holder is built, and kept for all later ones.
     */
    private static DatabaseManager database2 = null;
    /**
     * One downloader for all holders, replaced by each new download request.
     */
    public static VideoDownloader downloader;
    com.b.a.a.b.a_2 holder;
    TextMenuItem item;
    /**
     * Set from the item id on click and used by startCachedPlayback to load the bean from the
     * database.
     */
    int videoId;
    Context context;
    List<ShiPinBean> videoList;
    String itemName;
    String videoPath;
    private PrintView titlePrintView;
    DatabaseManager database;

    private ImageView downloadIconView;

    public VideoTreeItemHolder(Context context) {
        super(context);
        this.context = context;
        if (database2 == null) {
            database2 = DatabaseManager.getInstance(context);
        }
    }

    /**
     * Inflates the row, records node and value as holder and item for the click listener, and
     * starts videoList empty for each new view.
     */
    @Override
    public View a(com.b.a.a.b.a_2 node, TextMenuItem value) {
        View view = LayoutInflater.from(d).inflate(R.layout.list_text_item_node, null);

        TextView titlecatory = (TextView) view.findViewById(R.id.textview_title);
        titlecatory.setText(value.text);
        ImageView playIconView = (ImageView) view.findViewById(R.id.imageView_start_play_video);
        downloadIconView = (ImageView) view.findViewById(R.id.imageView_item_download);
        // The network is checked only when the view is built, so the download icon stays hidden
        // until the row is rebuilt.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            downloadIconView.setVisibility(View.GONE);
        }

        videoList = new ArrayList<>();
        LinearLayout videoContainer = (LinearLayout) view.findViewById(R.id.top_video_item);
        PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(d.getResources().getString(value.icon));
        titlePrintView = (PrintView) view.findViewById(R.id.icon_expand);
        holder = node;
        item = value;
        playIconView.setOnClickListener(clickListener);
        downloadIconView.setOnClickListener(clickListener);
        // When node.e() is true the expand icon is hidden and the video row shown; otherwise the
        // leading icon and the video row are hidden.
        if (node.e()) {
            titlePrintView.setVisibility(View.INVISIBLE);
            videoContainer.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Swaps the expand icon between down and up chevrons; it uses titlePrintView set by the view
     * builder, so it must run after that.
     */
    @Override
    public void a(boolean active) {
        titlePrintView.setIconText(d.getResources().getString(active ? R.string.ic_chevron_down
                : R.string.ic_chevron_up));
    }

    /**
     * On Wi-Fi the request starts at once, on mobile data a Continue or Cancel dialog asks first,
     * and for any other network type nothing happens.
     */
    void checkNetworkAndDownload
            (Object item) {
        boolean isWifiNetWork = NetworkUtil.getNetworkType(context) == NetworkUtil.TYPE_WIFI;
        if (isWifiNetWork)//wifi模式
        {
            requestVideoInfo(String.valueOf(((TextMenuItem) item).id));
        } else {
            if (NetworkUtil.getNetworkType(context) == NetworkUtil.TYPE_MOBILE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("警告！");
                builder.setMessage("您现在的网络环境为2G/3G/4G，下载会产生一定的流量费用，是否继续？");
                builder.setPositiveButton("继续", new ContinueDownloadListener(this
                        , item));
                builder.setNegativeButton("取消", new CancelNetworkDialogListener(this));
                builder.create().show();
            }
        }
    }

    /**
     * One listener instance serves both icons and reads the holder's current item on each click.
     */
    View.OnClickListener clickListener = new VideoItemClickListener(this);

    /**
     * Clears videoList first so the parsed bean lands at index 0, then sends a signed GET with the
     * id under the key videoid.
     */
    void requestVideoInfo(String id) {
        videoList = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("videoid", id);
        String url = new SignedHttpClient(XyApplication.getAppContext()).buildJsonUrl(ApiUrls.tifenVideoInfoByIdUrl, params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (org.json.JSONObject) null, new VideoInfoResponseListener(this, id), new VideoInfoErrorListener(this));
        LogUtil.logDebug("mika:视频url", request.getUrl());
        // First attempt times out after 10 seconds with one retry; with multiplier 1.0 Volley
        // doubles the retry's timeout to 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        XyApplication.requestQueue.add(request);
    }

    /**
     * 1 for play and 2 for download, set by VideoItemClickListener before the request.
     */
    int actionType;

    /**
     * Passes the freshly parsed list; the cast needs videoList to be an ArrayList, which
     * requestVideoInfo provides.
     */
    final void startPlayback() {
        Intent intent = new Intent(context, ActivityVideoOnline.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromActivity", "IconTreeItemHolder");
        bundle.putString("videoPath", videoPath);
        bundle.putParcelableArrayList("mShiPinBeans", (ArrayList<? extends Parcelable>) videoList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Reuses videoList when its first bean already has children; otherwise loads the bean for
     * videoId from the database and stops with a toast when it has no children or fewer than its
     * count.
     */
    final void startCachedPlayback() {
        Intent intent = new Intent(context, ActivityVideoOnline.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromActivity", "IconTreeItemHolder");
        bundle.putString("videoPath", videoPath);
        if (videoList == null || videoList.size() == 0 || videoList.get(0).getChildvideo().size() == 0) {
            videoList = new ArrayList<ShiPinBean>();
            database = DatabaseManager.getInstance(context);
            ShiPinBean videoBean = database
                    .getVideoBeanWithLocalPaths(videoId);
            if (videoBean.getChildvideo() == null
                    || videoBean.getChildvideo().size() == 0) {
                ToastUtil.show(context, "视频未下载完整，暂时无法播放", Toast.LENGTH_SHORT);
                return;
            }
            videoList.add(videoBean);
            videoList.get(0).setChildvideo(videoBean.getChildvideo());
            // The bean was just added, so this compares its stored count with the child clips
            // found locally: a count of 4 with 3 local clips blocks playback.
            if (videoList.get(0).getCount() != videoBean.getChildvideo().size()) {
                ToastUtil.show(context, "视频未下载完整，暂时无法播放", Toast.LENGTH_SHORT);
                return;
            }
        }
        bundle.putParcelableArrayList("mShiPinBeans", (ArrayList<? extends Parcelable>) videoList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
