/*
 * Backs the homework list in HomeworkDataListFragment with the given list of HomeWorkListViewBean
 * rows. getView reuses row views through a HomeworkDataViewHolder stored as the view tag. On every
 * bind it attaches fresh click listeners: the row starts a sync for its bank id, and the two count
 * areas open the completion and qualification details for that item.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;

import java.util.List;

class HomeworkListAdapter extends BaseAdapter {
	final HomeworkDataListFragment fragment;
	private List<HomeWorkListViewBean> items;

	public HomeworkListAdapter(HomeworkDataListFragment homeworkDataListFragment, List homeworks) {
		fragment = homeworkDataListFragment;
		items = homeworks;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkDataViewHolder holder = null;
		// Only a newly inflated row looks up its child views; recycled rows get them back from the
		// tag set below.
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.homework_list_item, null);
			holder = new HomeworkDataViewHolder(fragment);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_date);
			holder.countView = (TextView) convertView.findViewById(R.id.item_class);
			holder.rateView = (TextView) convertView.findViewById(R.id.complete_count_num);
			holder.timeView = (TextView) convertView.findViewById(R.id.partition_line_tv);
			holder.statusView = (TextView) convertView.findViewById(R.id.qualify_rate_num);
			holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.complete_count);
			holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.qualify_rate);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkDataViewHolder) convertView.getTag();
		}
		HomeWorkListViewBean bean = items.get(position);
		int bankId = bean.getBankId();
		holder.titleView.setText(bean.getHomeworkName());
		// Listeners are replaced on every bind because a recycled view still holds the ones from
		// the item it showed before.
		holder.rootLayout.setClickable(true);
		holder.rootLayout.setOnClickListener(new HomeworkItemClickListener3(this, bankId, bean));
		holder.firstLayout.setOnClickListener(new HomeworkDataCompleteCountClickListener(this, bean));
		holder.secondLayout.setOnClickListener(new HomeworkDataQualificationRateClickListener(this, bean));
		// Keeps the text before the first space and turns slashes into dashes, so a mark time
		// shaped yyyy/MM/dd HH:mm shows as yyyy-MM-dd; without a space the whole string is kept.
		String completeTime = bean.getMarkTime().split(" ")[0];
		completeTime = completeTime.replace("/", "-");
		holder.contentView.setText(completeTime);
		holder.countView.setText(bean.getClassName());
		// rateView and timeView sit side by side: 12 completed of 30 participants render as "12/"
		// and "30".
		holder.rateView.setText(bean.getCompleteCount() + "/");
		holder.timeView.setText(bean.getParticipantsCount() + "");
		holder.statusView.setText(bean.getQualificationRate() + "%");
		return convertView;
	}
}
