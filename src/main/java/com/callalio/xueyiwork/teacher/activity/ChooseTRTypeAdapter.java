/*
 * Lists TRTypeBean entries by name, reusing rows through a FooterHolder stored in the view's tag.
 * Each bind attaches a new ChooseTRTypeItemClickListener holding that row's bean, so a tap on a
 * recycled row acts on the bean it now shows.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TRTypeBean;

import java.util.List;

class ChooseTRTypeAdapter extends BaseAdapter {

	final ChooseTRTypeActivity activity;
	private List<TRTypeBean> types;

	public ChooseTRTypeAdapter(ChooseTRTypeActivity chooseTRTypeClass, List types) {
		this.activity = chooseTRTypeClass;
		this.types = types;
	}

	@Override
	public int getCount() {
		// The list is used as given, so it must be non-null. ChooseTRTypeLoadThread sends the code
		// that builds this adapter only for a non-empty list.
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FooterHolder footerHolder;
		if (convertView == null) {
			convertView = View.inflate(activity.context, R.layout.xzk_text_item, null);
			footerHolder = new FooterHolder(this);
			footerHolder.layout = (RelativeLayout) convertView.findViewById(R.id.itemSJXLayout);
			footerHolder.textView = (TextView) convertView.findViewById(R.id.accountSJText);
			convertView.setTag(footerHolder);
		} else {
			footerHolder = (FooterHolder) convertView.getTag();
		}
		TRTypeBean bean = types.get(position);
		footerHolder.textView.setText(bean.getTrName());
		// The listener is set on the row's layout, not through the list's item click, and is
		// replaced on every bind.
		footerHolder.layout.setOnClickListener(new ChooseTRTypeItemClickListener(this, bean));
		return convertView;
	}
}
