/*
 * Shows one fixed settings row whose two check boxes set or clear one of two bits in every cell of
 * the shared CGlobal.m_cellSettingTable. The row's texts come from string resources rather than
 * data, so getItem has nothing to return. After each change the adapter calls InitStandardList on
 * its context with the cell count, so that context must be a SettingEnglishDigitActivity. getView
 * sets only texts and never the boxes' checked states.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.CGlobal;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.SettingEnglishDigitActivity;

public class EnglishDigitSettingAdapter extends BaseAdapter implements View.OnClickListener {
	public Context context;
    public boolean enabled;
    
    public EnglishDigitSettingAdapter(Context context, boolean enabled) {
    	this.context = context;
		this.enabled = enabled;
	}
    
	public Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingCheckHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.itemview_two_check, null);
		} else {
			holder = (SettingCheckHolder) convertView.getTag();
		}
		// The holder is also null when a recycled view has no tag, so such a view is set up from
		// scratch.
		if (holder == null) {
			holder = new SettingCheckHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
			holder.firstBox = (CheckBox) convertView.findViewById(R.id.check_one);
			holder.secondBox = (CheckBox) convertView.findViewById(R.id.check_two);
			convertView.setTag(holder);
			holder.firstBox.setOnClickListener(this);
        	holder.secondBox.setOnClickListener(this);
		}
		holder.titleView.setText(R.string.setting_question1);
		holder.firstBox.setText(R.string.optional);
		holder.secondBox.setText(R.string.optional_two);
		return convertView;
	}

	public void refresh(){
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case  R.id.check_one:
			boolean checked = ((CheckBox) v).isChecked();
			int numCells = CGlobal.g_cellnum;
			// Walks the first g_cellnum entries, so the table must be at least that long.
			for(int i = 0; i < numCells; i++){
				if (checked) {
					// 0x1 is the first box's bit; for example a cell value of 0x2 becomes 0x3.
					CGlobal.m_cellSettingTable[i] |= ( 0x1);
				} else {
					// Masking with 0x2 drops 0x1 and every bit above 0x2, so 0x3 becomes 0x2 and
					// 0x5 becomes 0x0.
					CGlobal.m_cellSettingTable[i] &= ( 0x2);
				}
			}
			// The context is cast to SettingEnglishDigitActivity; any other context type throws
			// ClassCastException here.
			if (context != null) {
                ((SettingEnglishDigitActivity) context).InitStandardList(numCells);
            }
			break;
		case  R.id.check_two:
			checked = ((CheckBox) v).isChecked();
			numCells = CGlobal.g_cellnum;
			for(int i = 0; i < numCells; i++){
				if (checked) {
					CGlobal.m_cellSettingTable[i] |= ( 0x2);
				} else {
					// Mirror of the first case: masking with 0x1 turns 0x3 into 0x1.
					CGlobal.m_cellSettingTable[i] &= ( 0x1);
				}
			}
			if (context != null) {
                ((SettingEnglishDigitActivity) context).InitStandardList(numCells);
            }
			break;
		}
		
	}
}
