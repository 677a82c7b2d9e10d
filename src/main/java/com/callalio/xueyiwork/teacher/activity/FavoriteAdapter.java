/*
 * Binds the favorites list to rows. Each row shows an icon chosen from the item's format and the
 * item's title, hides its progress bar, and gets a new delete listener. Rows are reused through a
 * FavoriteViewHolder kept in the row's tag, so getView inflates the layout and looks up the child
 * views only for new rows.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.DataModel;
import com.callalio.xueyiwork.teacher.util.FileIconMapper;

import java.util.List;

/**
 * 收藏列表适配器
 */
public class FavoriteAdapter extends BaseAdapter {
	final MyFavoriteActivity activity;
	/**
	 * The list passed in is kept by reference, so changes made to it elsewhere appear after
	 * notifyDataSetChanged.
	 */
	List<DataModel> items;

	public FavoriteAdapter(MyFavoriteActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position also serves as its id, so a row's id changes when rows above it are
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_list_favorite, null);
			viewHolder = new FavoriteViewHolder(activity);
			viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_img);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.article_title);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_downloading);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_downloaded);
			viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteViewHolder) convertView.getTag();
		}
		
		DataModel item = items.get(position);
		// A null entry leaves the recycled row's earlier icon and title in place; only the delete
		// listener is replaced.
		if (item != null) {
			// 根据文件格式加载文件图标
			int iconResId = FileIconMapper.getFileIconRes(item.getForm(), 0);
			// A zero resource id means there is no icon for this format, so the recycled view's
			// previous image is cleared.
			if (iconResId != 0) {
				viewHolder.coverImage.setImageResource(iconResId);
			} else {
				viewHolder.coverImage.setImageDrawable(null);
			}
			viewHolder.titleView.setText(item.getTitle());
			viewHolder.progressBar.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every bind and replaces the one from the row's earlier
		// position. The position is passed both as the row position and as the item index.
		viewHolder.actionButton.setOnClickListener(new FavoriteDeleteClickListener(this, position, position));
		
		return convertView;
	}
}
