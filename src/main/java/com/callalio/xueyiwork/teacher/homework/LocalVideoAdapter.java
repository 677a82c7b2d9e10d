/*
 * Feeds the local-video grid. Each cell pairs the title from videos.get(position) with the bitmap
 * from the owner's selectedThumbnails.get(position), so the two lists must stay aligned by index.
 * Cell views are inflated once and then reused through a ViewHolder kept in the view's tag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.LocalVideoBean;
import com.callalio.xueyiwork.teacher.util.BitmapWithName;

import java.util.List;

class LocalVideoAdapter extends BaseAdapter {
	List<LocalVideoBean> videos;
	final LocalVideoListFragment owner;
	
	public LocalVideoAdapter(LocalVideoListFragment localVideoListFragment,List videos) {
		this.owner = localVideoListFragment;
		this.videos = videos;
	}

	@Override
	public int getCount() {
		// The count follows the thumbnails, not the videos, so cells appear only as thumbnails are
		// added.
		return owner.selectedThumbnails.size();
	}
	
	public void addThumbnail(BitmapWithName bitmapWithName) {
		owner.selectedThumbnails.add(bitmapWithName);
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already carries its holder, so the lookups run only when a view is first
		// inflated.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(owner.getActivity(), R.layout.layout_video_thumbnail_item, null);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.item_imageview);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_textview);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.titleView.setText(videos.get(position).getTitle());
		holder.thumbView.setImageBitmap((owner.selectedThumbnails.get(position).getBitmap()));
		return convertView;
	}

}
