/*
 * Lists ParseFlags items, each row showing the item's index and two check boxes bound to its
 * visible and selected flags. getView stores the row position in each box's tag. The adapter is
 * the click listener for every box, and onClick reads that tag to write the box's new state back
 * into the matching item. Until setItems supplies a list, getCount treats the null list as zero
 * rows.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.model.ParseFlags;

import java.util.List;

public class CheckboxListAdapter extends BaseAdapter implements View.OnClickListener {
	public List<ParseFlags> items;
	public boolean checkable;
	public Object getItem(int position)
	{
		return getItemAt(position);
	}
	/**
	 * The context argument is not kept; rows are inflated from the parent's context instead.
	 */
	public CheckboxListAdapter(Context context, boolean checkable)
	{
		this.checkable = checkable;
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	public ParseFlags getItemAt(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.itemview_two_check, null);
		} else {
			holder = (CheckItemHolder) convertView.getTag();
		}
		// The holder is also null when a recycled view carries no tag, so such a view is wired up
		// as if new.
		if (holder == null) {
			holder = new CheckItemHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
			holder.firstBox = (CheckBox) convertView.findViewById(R.id.check_one);
			holder.secondBox = (CheckBox) convertView.findViewById(R.id.check_two);
			holder.firstBox.setOnClickListener(this);
			holder.secondBox.setOnClickListener(this);
			convertView.setTag(holder);
		}
		ParseFlags item =items.get(position);
		// Positions are re-tagged on every bind because a recycled row may now stand for another
		// item, and onClick relies on this tag.
		holder.firstBox.setTag(Integer.valueOf(position));
		holder.secondBox.setTag(Integer.valueOf(position));
		
		holder.titleView.setText(String.valueOf(item.index));
		
		// setChecked does not fire the click listener, so rebinding never writes back into the
		// items.
		holder.firstBox.setChecked(item.visible);
		holder.secondBox.setChecked(item.selected);
		return convertView;
	}
	
	/**
	 * Replaces the list by reference and redraws; passing null shows no rows.
	 */
	public void setItems(List<ParseFlags> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_one:
			CheckBox box = (CheckBox) v;
			// A CheckBox toggles before its click listener runs, so isChecked already gives the
			// new state.
			items.get((Integer) box.getTag()).visible = box.isChecked();
			break;
		case R.id.check_two:
			box = (CheckBox) v;
			items.get((Integer) box.getTag()).selected = box.isChecked();
			break;
		}
	}
}
