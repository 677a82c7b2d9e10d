/*
 * Lets the user pick the year, region and paper type filters for the paper list and saves them to
 * preferences. onCreate builds the header, loads the question banks from DatabaseManager and fills
 * the three spinners from the stored choices. The paper-type spinner needs bankList, so it is
 * filled last. confirmSelection writes the keys that FamousExamListAty.loadPreferences reads,
 * finishes any live list through its static instance, starts a new list and closes this screen.
 * The back arrow closes without saving.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 名师组卷设置界面
 */
public class FamousExamSetupAty extends Activity implements View.OnClickListener {
	
	private Spinner yearSpinner,
			paperTypeSpinner, provinceSpinner;
	private Button confirmButton;
	
	/**
	 * Replaced in initGradeSpinner; entry gradeIndex - 1 supplies the subject for paper types, so
	 * it must not be empty.
	 */
	private List<PaperInfo> bankList = new ArrayList<PaperInfo>();
	private List<String> yearItems;
	private List<PaperMeta> paperTypeList = new ArrayList<PaperMeta>();
	
	/**
	 * gradeIndex is not changed in this class, so the first bank is always used. paperYear holds
	 * the stored year, with 0 meaning "no limit".
	 */
	private int gradeIndex = 1,
			paperYear = 0, paperTypeId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		setContentView(R.layout.bank_setup);
		initViews();
		// Must run before initPaperTypeSpinner, which reads bankList.
		initGradeSpinner();
		initYearSpinner();
		initProvinceSpinner();
		initPaperTypeSpinner();
	}
	
	/**
	 * 初始化Header
	 */
	private void initViews() {
		Button sortButton = (Button) findViewById(R.id.listview2_header_sort);
		Button searchButton = (Button) findViewById(R.id.listview2_header_search);
		TextView title = (TextView) findViewById(R.id.listview2_header_title);
		LinearLayout back = (LinearLayout) findViewById(R.id.listview2_header_back);
		sortButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		title.setText(getString(R.string.famousTitle));
		back.setOnClickListener(this);
	}

	/**
	 * 初始化确认按钮并读取题库列表
	 */
	private void initGradeSpinner() {
		confirmButton = (Button) findViewById(R.id.bankSetup_confirm);
		confirmButton.setOnClickListener(this);
		DatabaseManager dm = new DatabaseManager(this);
		bankList = dm.getQuesBanks();
	}

	/**
	 * 初始化省份选择
	 */
	private void initProvinceSpinner() {
		provinceSpinner = (Spinner) findViewById(R.id.bankSetup_posturlspinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
		        R.array.famousPaperArea, R.layout.myspinner);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		provinceSpinner.setAdapter(adapter);
		// The stored value is a spinner position, as written by confirmSelection, so it is
		// restored directly.
		int selected = PrefsHelper.getInt2("xueyistudent_famousprovince");
		provinceSpinner.setSelection(selected);
	}

	/**
	 * 初始化年份选择
	 */
	private void initYearSpinner() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		paperYear = PrefsHelper.getInt2("xueyistudent_famouspaperyear");
		yearItems = new ArrayList<String>();
		yearItems.add("不限");
		// Index 0 is "不限", and index k >= 1 holds year + 1 - k, down to 2002.
		for(int i=year; i>=2002; i--){
			yearItems.add(""+i);
		}
		// Inverse of the list layout: if the current year is Y and the stored year is Y - 2, the
		// index is Y + 1 - (Y - 2) = 3.
		int selected = paperYear==0 ? 0 : paperYear!=0 ? year+1-paperYear : 0;
		yearSpinner = (Spinner) findViewById(R.id.bankSetup_yearSpinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner_item, yearItems);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		yearSpinner.setAdapter(adapter);
		yearSpinner.setSelection(selected);
	}
	
	/**
	 * 初始化试卷类型选择
	 */
	private void initPaperTypeSpinner(){
		paperTypeSpinner = (Spinner) findViewById(R.id.bankSetup_paperTypeSpinner);
		// Disabled while its items are built and enabled again once the adapter is set.
		paperTypeSpinner.setEnabled(false);
		paperTypeSpinner.setOnItemSelectedListener(new ItemSelectListener(this));
		// A null or empty result leaves only "不限" in the spinner.
		paperTypeList = DatabaseManager.getInstance(this).getPaperTypes(
				bankList.get(gradeIndex-1).getSubject());
		List<String> items = new ArrayList<String>();
		items.add("不限");
		if(paperTypeList!=null&&paperTypeList.size()>0){
			for(int i=0; i<paperTypeList.size(); i++){
				items.add(paperTypeList.get(i).getLabel());
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner_item, items);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		paperTypeSpinner.setAdapter(adapter);
		paperTypeSpinner.setEnabled(true);
	}

	/**
	 * 完成选择
	 */
	@SuppressLint("CommitPrefEdits")
	private void confirmSelection() {
		// Finishing the old list makes the new one re-read the preferences in its onCreate.
		if(FamousExamListAty.instance!=null)
			FamousExamListAty.instance.finish();
		
		Intent intent = new Intent(this, FamousExamListAty.class);
		/* 试卷年份 */
		try {
			// "不限" is not numeric, so the parse throws and the year is saved as 0.
			paperYear = Integer.parseInt(yearSpinner.getSelectedItem().toString());
		} catch (Exception e) {
			paperYear = 0;
		}
		PrefsHelper.putInt2("xueyistudent_famouspaperyear", paperYear);
		/* 地区 */
		PrefsHelper.putInt2("xueyistudent_famousprovince", provinceSpinner.getSelectedItemPosition());
		/* 试卷类型 */
		paperTypeId = 0;
		// Position 0 is "不限"; position k maps to paperTypeList entry k - 1, so position 2 saves
		// paperTypeList.get(1).getNumber().
		boolean paperTypeSpinnerBool = (paperTypeSpinner.getCount()==0?false:true) & 
				(paperTypeSpinner.getSelectedItemPosition()==0?false:true);
		if(paperTypeSpinnerBool){
			paperTypeId = paperTypeList.get(paperTypeSpinner.getSelectedItemPosition()-1).getNumber();
		}
		PrefsHelper.putInt2("xueyistudent_famouspaperType", paperTypeId);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bankSetup_confirm:
			confirmSelection();
			break;
		case R.id.listview2_header_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		// The analytics page end is recorded before super.onPause runs.
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}
	
	@Override
	public void finish() {
		// Sets the exit animation and unregisters this activity from XyApplication, matching
		// addActivity in onCreate.
		this.overridePendingTransition(R.anim.open_exit, R.anim.back_exit);
		XyApplication.removeActivity(this);
		super.finish();
	}

}
