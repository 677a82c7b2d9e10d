/*
 * Binds each entry of the fragment's students list to a row showing number, name and level. The
 * level is colored by comparing it with four string resources. Only StatisticsHandler builds this
 * adapter, on message 1, which is sent after students was checked to be non-null and non-empty, so
 * getCount reads the list directly. Each bound row gets a fresh StudentDetailClickListener on its
 * detail icon.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;

class StudentStatisticsAdapter extends BaseAdapter {
	final StudentStatisticsFragment outer;

	StudentStatisticsAdapter(StudentStatisticsFragment outer){
		this.outer=outer;
	}

	@Override
	public int getCount() {
		return outer.students.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StudentStatisticsViewHolder holder = null;
		// Rows are recycled: a new view gets a holder stored as its tag, and a recycled view
		// reuses it.
		if(convertView == null){
			convertView = View.inflate(outer.getActivity(), R.layout.list_item_submitted_worker_statistics, null);
			holder = new StudentStatisticsViewHolder(outer);
			holder.numberView = (TextView) convertView.findViewById(R.id.submitted_tv_number);
			holder.nameView = (TextView) convertView.findViewById(R.id.submitted_tv_statistics_name);
			holder.levelView = (TextView) convertView.findViewById(R.id.homework_level);
			holder.detailIcon = (ImageView) convertView.findViewById(R.id.iv_detail);
			convertView.setTag(holder);
		}else{
			holder = (StudentStatisticsViewHolder) convertView.getTag();
		}
		
		final StudentStatisticsBean bean = outer.students.get(position);
		holder.numberView.setText(bean.getStudentnumber()+"");
		holder.nameView.setText(bean.getStudentName()+"");
		// Trimmed so surrounding whitespace does not break the resource comparisons below.
		String level_1 = bean.getHomeworkLevel().trim();
		
		holder.levelView.setText(level_1);
		// A level matching none of the four leaves the color untouched, so a recycled row keeps
		// its earlier color.
		if (level_1.equals(outer.getString(R.string.level_ex))) {
			holder.levelView.setTextColor(outer.getResources().getColor(
					R.color.statistics_level_ex));
		} else if (level_1.equals(outer.getString(R.string.level_good))) {
			holder.levelView.setTextColor(outer.getResources().getColor(
					R.color.statistics_level_good));
		} else if (level_1.equals(outer.getString(R.string.level_mid))) {
			holder.levelView.setTextColor(outer.getResources().getColor(
					R.color.statistics_level_mid));
		} else if (level_1.equals(outer.getString(R.string.level_bad))) {
			holder.levelView.setTextColor(outer.getResources().getColor(
					R.color.statistics_level_bad));
		}

		// Replaced on every bind so the listener carries this row's bean and position rather than
		// the view's earlier row.
		holder.detailIcon.setOnClickListener(new StudentDetailClickListener(this, bean, position));
		
		return convertView;
	}
}
