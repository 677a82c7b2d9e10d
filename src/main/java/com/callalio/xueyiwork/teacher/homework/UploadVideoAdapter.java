/*
 * Binds each video waiting to upload to a row that shows the subject label plus the title, an
 * optional description line and a formatted file size. Rows reuse a VideoViewHolder stored in the
 * view tag. The list is the fragment's own videoList reference, and the fragment builds a new
 * adapter on each reload instead of changing this one.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.util.FileUtil;

import java.util.List;

/**
 * 视频上传适配器
 */
class UploadVideoAdapter extends BaseAdapter {
	final UploadVideoFragment fragment;

	private List<UploadVideoBean> videoList;

	public UploadVideoAdapter(UploadVideoFragment fragment, List<UploadVideoBean> videos) {
        this.fragment = fragment;
        this.videoList = videos;
	}

	@Override
	public int getCount() { return videoList.size();}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoViewHolder holder;
		View view;
		if (convertView == null) {
			// 获取listItem布局页面
			view = View.inflate(fragment.context, R.layout.video_item, null);
			// 优化显示，取出标签
			holder = new VideoViewHolder(UploadVideoAdapter.this);
			holder.titleText = (TextView) view.findViewById(R.id.video_title);
			holder.infoText = (TextView) view.findViewById(R.id.video_info);
			holder.sizeText = (TextView) view.findViewById(R.id.video_size);
			//把标签放到布局里，保存起来，供reuse
			view.setTag(holder);

		} else {
			view = convertView;
			holder = (VideoViewHolder) view.getTag();
		}

		UploadVideoBean bean = videoList.get(position);

		// subjectId indexes the subjectLabel array directly, so it must lie between 0 and the
		// array length minus one, or the lookup throws.
		String subject = fragment.context.getResources().getStringArray(R.array.subjectLabel)[bean.getSubjectId()];
		holder.titleText.setText("【" + subject + "】" + bean.getVideoTitle());
		String info = bean.getVideoInfo();
		// Visibility is set in both branches because a recycled row may have been hidden for an
		// earlier item; a null or blank description hides the line.
		if (info == null || info.trim().equals("")) {
			holder.infoText.setVisibility(View.GONE);
		} else {
			holder.infoText.setVisibility(View.VISIBLE);
			holder.infoText.setText(fragment.getString(R.string.video_info, bean.getVideoInfo()));
		}
		holder.sizeText.setText(FileUtil.formatFileSize((int) bean.getFileSize()));

		return view;
	}
}
