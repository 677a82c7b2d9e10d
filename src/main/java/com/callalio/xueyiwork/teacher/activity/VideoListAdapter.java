/*
 * Adapter for MyVideoActivity's video list that binds each entry's title, description and
 * translation state, and wires its play and option buttons. Rows are recycled through a
 * VideoViewHolder stored as the view's tag. Play clicks come back to openVideoPlayer and option
 * clicks to showVideoOptions.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest.Success_responseEntity;
import com.callalio.xueyiwork.teacher.dialog.VideoOptionsDialog;

import java.util.List;

class VideoListAdapter extends BaseAdapter {

    final MyVideoActivity activity;
    private List<Success_responseEntity> videos;

    public VideoListAdapter(MyVideoActivity activity, List<Success_responseEntity> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        // Child views are looked up once per newly inflated row; recycled rows take the holder
        // back from getTag.
        if (convertView == null) {
            convertView = View.inflate(activity.activityContext, R.layout.my_school_video_list_item, null);
            holder = new VideoViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.school_videos_title);
            holder.description = (TextView) convertView.findViewById(R.id.school_videos_desc);
            holder.translatedLayout = (LinearLayout) convertView.findViewById(R.id.school_videos_translated);
            holder.playButton = (ImageView) convertView.findViewById(R.id.school_videos_play);
            holder.optionButton = (ImageView) convertView.findViewById(R.id.school_videos_option);
            holder.untranslatedLabel = (TextView) convertView.findViewById(R.id.school_videos_untranslated);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        Success_responseEntity entity = videos.get(position);
        // Bank name "B" and title "T" give "【B】T".
        holder.title.setText("【" + entity.getBankname() + "】" + entity.getTitle());
        String desc = entity.getFdesc();
        // A null or whitespace-only description hides the field, otherwise it is shown through the
        // video_desc format string. Visibility is set in both branches because a recycled row may
        // carry the previous state.
        if (desc == null || desc.trim().equals("")) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(activity.getString(R.string.video_desc, entity.getFdesc()));
        }
        int isTranslated = entity.getIstranslated();
        // Values 0, 1 and 2 set both views; any other value leaves them as the recycled row had
        // them.
        if (isTranslated == 0) {
            holder.untranslatedLabel.setVisibility(View.VISIBLE);
            holder.translatedLayout.setVisibility(View.GONE);
        } else if (isTranslated == 1 || isTranslated == 2) {
            holder.untranslatedLabel.setVisibility(View.GONE);
            holder.translatedLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled row acts on its current entry.
        holder.playButton.setOnClickListener(new VideoPlayClickListener(this, entity));
        holder.optionButton.setOnClickListener(new VideoOptionClickListener(this, entity));
        return convertView;
    }

    void openVideoPlayer(String path) {
        Intent intent = new Intent(activity.activityContext, VideoPlayerActivity.class);
        // The player receives the path under the "VIDEO_PATH" extra.
        intent.putExtra("VIDEO_PATH", path);
        activity.startActivity(intent);
    }

    void showVideoOptions(Success_responseEntity entity) {
        // The dialog fragment is shown through a new transaction under the tag "videoOption".
        new VideoOptionsDialog(activity, entity).show(activity.getSupportFragmentManager().beginTransaction(), "videoOption");
    }

}
