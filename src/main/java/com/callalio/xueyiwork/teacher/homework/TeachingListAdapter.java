/*
 * Adapter that shows each loaded homework assignment as a list row, reusing recycled rows through
 * a TeachingListViewHolder kept in the view's tag. The list it holds is the same object as the
 * fragment's teachingList, so rows appended there by the response listener appear after
 * notifyDataSetChanged. Each bind attaches a fresh SyncPerformanceClickListener, so tapping a row
 * runs the sync check for that row's entity.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.GetTeachingListResultBean;

import java.util.List;

class TeachingListAdapter extends BaseAdapter {
	private List<GetTeachingListResultBean.DataEntity> items;
	final TeachingListFragment fragment;

	/**
	 * The list is stored by reference, not copied; a raw List is accepted and its items are read
	 * as DataEntity.
	 */
	public TeachingListAdapter(final TeachingListFragment fragment, final List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		TeachingListViewHolder holder;
		// With no recycled row, the layout is inflated and its views are looked up once, then
		// cached in the holder.
		if (view == null) {
			view = View.inflate(fragment.getActivity(), R.layout.list_item_teaching, null);
			holder = new TeachingListViewHolder(fragment);
			holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_teaching_item);
			holder.actionLayout = (RelativeLayout) view.findViewById(R.id.rl_teaching_action);
			holder.titleView = (TextView) view.findViewById(R.id.tv_teaching_title);
			holder.dateView = (TextView) view.findViewById(R.id.tv_teaching_date);
			holder.classNameView = (TextView) view.findViewById(R.id.tv_teaching_classname);
			holder.completeView = (TextView) view.findViewById(R.id.tv_teaching_check_num);
			holder.totalView = (TextView) view.findViewById(R.id.tv_teaching_total_num);
			holder.extraView = (TextView) view.findViewById(R.id.tv_teaching_sync);
			holder.leftLayout = (LinearLayout) view.findViewById(R.id.ll_teaching_detail);
			holder.hiddenLayout = (LinearLayout) view.findViewById(R.id.rl_teaching_sync);
			view.setTag(holder);
		} else {
			holder = (TeachingListViewHolder) view.getTag();
		}

		GetTeachingListResultBean.DataEntity dataEntity = items.get(position);
		final int bankId = dataEntity.getBankId();
		holder.titleView.setText(dataEntity.getTitle());
		// A new listener on every bind keeps recycled rows tied to the current entity; its
		// position argument receives the bank id.
		holder.itemLayout.setOnClickListener(new SyncPerformanceClickListener(this, bankId, dataEntity));

		//日期显示
		holder.dateView.setText(dataEntity.getAssDate());

		holder.classNameView.setText(dataEntity.getClassName());
		// Complete and total are split across two views; for example, 12 and 30 render as "12/"
		// and "30".
		holder.completeView.setText(dataEntity.getComplete() + "/");
		holder.totalView.setText("" + dataEntity.getTotal());
		// The sync area is hidden on every bind but still takes up its space.
		holder.hiddenLayout.setVisibility(View.INVISIBLE);
		return view;
	}
}
