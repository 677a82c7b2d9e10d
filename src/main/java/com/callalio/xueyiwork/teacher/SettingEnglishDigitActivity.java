/*
 * Lets the user choose a cell count and set visible and selected flags for each cell, stored in
 * CGlobal.m_cellSettingTable. onResume builds the checkbox list from the table for the current
 * CGlobal.g_cellnum. Picking a count in the options menu rebuilds the list and at once changes
 * g_cellnum and the width/height ratio. OK packs the list's flags back into the table and hands it
 * to the engine. Cancel restores only the count captured in onCreate.
 */
package com.callalio.xueyiwork.teacher;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.adapter.CheckboxListAdapter;
import com.callalio.xueyiwork.teacher.adapter.EnglishDigitSettingAdapter;
import com.callalio.xueyiwork.teacher.model.ParseFlags;

import java.util.ArrayList;
import java.util.List;

public class SettingEnglishDigitActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener	{
	
	private ListView headerList;

	public EnglishDigitSettingAdapter listHeader;
	
	private ListView standardList;
	public CheckboxListAdapter m_adapteStandard;	
	private int selectedPosition = 0;
	
	private Button okButton;
	private Button cancelButton;
	
	private TextView countText;
	
	/**
	 * Count on entry, which Cancel puts back because menu choices overwrite CGlobal.g_cellnum
	 * immediately.
	 */
	private int originalCellNum;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_english_digit);
		originalCellNum = CGlobal.g_cellnum;
		
		this.listHeader = new EnglishDigitSettingAdapter(this, true);
		this.headerList = (ListView)this.findViewById(R.id.header_english_digit_list);
		this.headerList.setAdapter(listHeader);
		this.listHeader.refresh();
		
		this.standardList = (ListView)this.findViewById(R.id.english_digit_list);
		this.standardList.setOnItemClickListener(this);
		this.standardList.setOnItemLongClickListener(this);
		m_adapteStandard = new CheckboxListAdapter(this, true);
		standardList.setAdapter(m_adapteStandard);
		
		this.okButton = (Button)this.findViewById(R.id.ok_define_defaultcell_btn);
		this.cancelButton = (Button)this.findViewById(R.id.cancel_define_defaultcell_btn);
		this.okButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		countText = (TextView)this.findViewById(R.id.count_text);
	}
	
	@Override 
	protected void onResume() { 
		super.onResume(); 
		// Runs on every resume and replaces any unconfirmed checkbox state with the table's
		// values.
		InitStandardList(CGlobal.g_cellnum);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.setting_definecellnum_menu, menu);

		// For every count the menu offers, each a multiple of 16, this evaluates to -1; for
		// example, 32 % 16 - 1 = -1.
		int groupId = CGlobal.g_cellnum % 16 - 1;
		int id;

		// Checks the item for the current count; a count not listed leaves every item unchecked.
		if (CGlobal.g_cellnum == 16) {
			id = R.id.define_cell16_item;

			MenuItem item = menu.findItem(id);
			item.setChecked(true);
		} else if (CGlobal.g_cellnum == 32) {
			id = R.id.define_cell32_item;

			MenuItem item = menu.findItem(id);
			item.setChecked(true);
		} else if (CGlobal.g_cellnum == 48) {
			id = R.id.define_cell48_item;

			MenuItem item = menu.findItem(id);
			item.setChecked(true);
		} else if (CGlobal.g_cellnum == 64) {
			id = R.id.define_cell64_item;

			MenuItem item = menu.findItem(id);
			item.setChecked(true);
		} else if (CGlobal.g_cellnum == 80) {
			id = R.id.define_cell80_item;

			MenuItem item = menu.findItem(id);
			item.setChecked(true);
		} else if (CGlobal.g_cellnum == 96) {
			id = R.id.define_cell96_item;

			MenuItem item = menu.findItem(id);
			item.setChecked(true);
		} else if (CGlobal.g_cellnum == 112) {
			id = R.id.define_cell112_item;

			MenuItem item = menu.findItem(id);
			item.setChecked(true);
		}
		// Exclusive checking makes the group behave like radio buttons.
		menu.setGroupCheckable(groupId, true, true);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		item.setChecked(!item.isChecked());
		// An unrecognised item keeps the current count, so the list is rebuilt unchanged.
		int iNum = CGlobal.g_cellnum;

		int id = item.getItemId();
		if (id == R.id.define_cell16_item) {
			iNum = 16;
		} else if (id == R.id.define_cell32_item) {
			iNum = 32;
		} else if (id == R.id.define_cell48_item) {
			iNum = 48;
		} else if (id == R.id.define_cell64_item) {
			iNum = 64;
		} else if (id == R.id.define_cell80_item) {
			iNum = 80;
		} else if (id == R.id.define_cell96_item) {
			iNum = 96;
		} else if (id == R.id.define_cell112_item) {
			iNum = 112;
		}
		this.InitStandardList(iNum);

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok_define_defaultcell_btn) {
			// Equals the chosen count, since InitStandardList sets the adapter items and g_cellnum
			// together.
			int iSize = m_adapteStandard.getCount();
			for (int i=0;i<iSize;++i) {
				ParseFlags flag = m_adapteStandard.getItemAt(i);
				// Bit 0 is visible and bit 1 is selected: visible only gives 1, and both give 3,
				// matching the decode in InitStandardList.
				int value = (flag.visible?1:0) + (flag.selected?1:0)*2;
				
				// The table needs at least iSize entries.
				CGlobal.m_cellSettingTable[i] = value;
			}

			CGlobal.myEngine.resetEnglishDigitCell(CGlobal.m_cellSettingTable, iSize);
			SettingEnglishDigitActivity.this.finish();
		}else if (v.getId() == R.id.cancel_define_defaultcell_btn) {
			// Only the count and ratio are restored; the table was never written, so flag edits
			// are dropped as well.
			CGlobal.g_cellnum = originalCellNum;
			CGlobal.resetWHRatio(CGlobal.g_cellnum);
			SettingEnglishDigitActivity.this.finish();
		}
	}
	
	public void InitStandardList(int iNum) {
		List<ParseFlags> items = new ArrayList<ParseFlags>();		

		// Shrinking or keeping the count copies the first iNum table entries. Growing copies the
		// existing ones and appends new cells that are both visible and selected; for example,
		// going from 32 to 48 adds cells 33 to 48, each saved as 3 on OK.
		if (iNum <= CGlobal.g_cellnum) {
			for (int i = 0; i < iNum; i++) {
				ParseFlags pair = new ParseFlags();
				// A one-based display number; table slot i holds cell i + 1.
				pair.index = i + 1;
				pair.visible = ((CGlobal.m_cellSettingTable[i] & 0x01)!= 0);
				pair.selected = ((CGlobal.m_cellSettingTable[i] & 0x02)!= 0);
				items.add(pair);
			}
		} else {
			for (int i = 0; i < CGlobal.g_cellnum; i++) {
				ParseFlags pair = new ParseFlags();
				pair.index = i + 1;
				pair.visible = ((CGlobal.m_cellSettingTable[i] & 0x01)!= 0);
				pair.selected = ((CGlobal.m_cellSettingTable[i] & 0x02)!= 0);
				items.add(pair);
			}
			
			for(int i = CGlobal.g_cellnum; i< iNum; i++){
				ParseFlags pair = new ParseFlags();
				pair.index = i + 1;
				pair.visible = true;
				pair.selected = true;
				items.add(pair);
			}
		}
		// g_cellnum and the width/height ratio change here, before OK. Cancel restores them
		// from the count saved in onCreate, while the table changes only on OK.
		CGlobal.g_cellnum = iNum;
		m_adapteStandard.setItems(items);
		this.countText.setText(String.valueOf(iNum));
		
		CGlobal.resetWHRatio(CGlobal.g_cellnum);
	}
	
	View selectedView = null;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.selectedView != null) {
			this.selectedView.setBackgroundColor(Color.TRANSPARENT);
		}

		// Semi-transparent green with alpha 0x55; the previous row's highlight is cleared first.
		view.setBackgroundColor(Color.argb(0x55, 0x00, 0xff, 0x00));
		this.selectedPosition = position;
		selectedView = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.selectedPosition = position;
		// Records the position without consuming the long click.
		return false;
	}	
}
