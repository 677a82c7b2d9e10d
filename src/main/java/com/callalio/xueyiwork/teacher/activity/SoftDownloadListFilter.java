/*
 * Builds a filter screen with five foldable option grids (area, year, topic, grade, type) and two
 * check images, and turns the choices into numeric ids. initViews reads the launching intent's
 * ids, fills each grid's list of (id, label) pairs from resources, the current year or
 * ClassNameDatabase, then calls resetFilters to set defaults. onClick folds and unfolds grids and
 * flips check images through their view tags. On confirm it maps each index to its id and puts
 * those ids in the launching intent, returned with code 201. It also puts them in a broadcast,
 * clears the stored preferences to 0 and finishes.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.OptionListAdapter;
import com.callalio.xueyiwork.teacher.bean.Grade;
import com.callalio.xueyiwork.teacher.bean.SpecialBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.ClassNameDatabase;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 备课中心-资料筛选页面
 * 
 */
public class SoftDownloadListFilter extends Activity implements View.OnClickListener {

	// 完整界面
	RelativeLayout areaToggle;
	/**
	 * Each header's view tag holds "fold" or "unfold", and onClick reads it to decide whether to
	 * show or hide the grid below. The first tag is set by resetFilters, so that call must run
	 * before any click or getTag().toString() throws on a null tag.
	 */
	RelativeLayout yearToggle;
	RelativeLayout specialToggle;
	RelativeLayout gradeToggle;
	RelativeLayout typeToggle;

	TextView areaText;// 地区文本
	TextView yearText;// 年份文本
	TextView specialText;// 专题文本
	TextView gradeText;// 年级文本
	TextView typeText;// 类型文本

	ImageView areaArrow;// 地区向下箭头
	ImageView yearArrow;// 年份向下箭头
	ImageView specialArrow;// 专题向下箭头
	ImageView gradeArrow;// 年级向下箭头
	ImageView typeArrow;// 类型向下箭头
	/**
	 * The tag on each check image ("yes" or "no"), not hotFlag or recommendFlag, decides the ishot
	 * and isrecommend values sent on confirm.
	 */
	private ImageView hotCheck;// 热门复选框
	private ImageView recommendCheck;// 推荐复选框

	MyGridView areaGrid;// 地区列表
	MyGridView yearGrid;// 年份列表
	MyGridView specialGrid;// 专题列表
	private int channelId = 0;// 频道ID
	private int classId = 0;// 班级ID
	/**
	 * Positions into the matching option lists. Within this class they are only set to 0, in
	 * resetFilters. On confirm each index picks the pair whose id is sent, so index 0 sends the
	 * first id of each list.
	 */
	int specialIndex = 0;// 专题索引
	int yearIndex = 0;// 年份索引标识
	int areaIndex = 0;// 地区索引标识
	int gradeIndex = 0;// 年级索引标识
	int typeIndex = 0;// 类型索引标识
	/**
	 * Updated together with the check image tags on each click, so the flags and the tags stay in
	 * step.
	 */
	private int recommendFlag = 0;// 推荐标识：1-推荐；0-全部
	private int hotFlag = 0;// 热门标识：1-热门；0-全部
	MyGridView gradeGrid;
	MyGridView typeGrid;
	private int departmentId;
	private OptionListAdapter areaAdapter;
	private OptionListAdapter yearAdapter;
	private OptionListAdapter specialAdapter;
	private OptionListAdapter gradeAdapter;
	private OptionListAdapter typeAdapter;
	/**
	 * Pairs of (id string, display label). Each id must parse as an int, because confirm passes it
	 * through Integer.parseInt.
	 */
	List<Pair<String, String>> areaList;
	List<Pair<String, String>> yearList;
	List<Pair<String, String>> specialList;
	List<Pair<String, String>> gradeList;
	List<Pair<String, String>> typeList;
	ClassNameDatabase dataDao;// 数据库

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the activity with the application; onDestroy removes it again.
		XyApplication.getInstance().addActivity(this);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.soft_download_listitem_filter);

		initViews();
	}

	private void initViews() {
		areaToggle = (RelativeLayout) findViewById(R.id.downList_area_title);
		areaToggle.setOnClickListener(this);
		yearToggle = (RelativeLayout) findViewById(R.id.downList_year_title);
		yearToggle.setOnClickListener(this);
		specialToggle = (RelativeLayout) findViewById(R.id.downList_special_title);
		specialToggle.setOnClickListener(this);
		gradeToggle = (RelativeLayout) findViewById(R.id.downList_grade_title);
		gradeToggle.setOnClickListener(this);
		typeToggle = (RelativeLayout) findViewById(R.id.downList_type_title);
		typeToggle.setOnClickListener(this);

		areaText = (TextView) findViewById(R.id.downList_area_text);
		yearText = (TextView) findViewById(R.id.downList_year_text);
		specialText = (TextView) findViewById(R.id.downList_special_text);
		gradeText = (TextView) findViewById(R.id.downList_grade_text);
		typeText = (TextView) findViewById(R.id.downList_type_text);

		areaArrow = (ImageView) findViewById(R.id.downList_area_arrow);
		yearArrow = (ImageView) findViewById(R.id.downList_year_arrow);
		specialArrow = (ImageView) findViewById(R.id.downList_special_arrow);
		gradeArrow = (ImageView) findViewById(R.id.downList_grade_arrow);
		typeArrow = (ImageView) findViewById(R.id.downList_type_arrow);

		hotCheck = (ImageView) findViewById(R.id.hotCheck);
		recommendCheck = (ImageView) findViewById(R.id.recommendCheck);
		hotCheck.setOnClickListener(this);
		recommendCheck.setOnClickListener(this);

		((LinearLayout) findViewById(R.id.ll_back))
				.setOnClickListener(SoftDownloadListFilter.this);
		((TextView) findViewById(R.id.tv_title))
				.setText("备课中心-资料筛选");
		((Button) findViewById(R.id.btn_back)).setVisibility(View.GONE);
		((Button) findViewById(R.id.btn_options)).setVisibility(View.GONE);
		((Button) findViewById(R.id.btn_reset))
				.setOnClickListener(SoftDownloadListFilter.this);
		((Button) findViewById(R.id.btn_confirm))
				.setOnClickListener(SoftDownloadListFilter.this);

		// Missing extras default to 0. channelId and departmentId scope the topic and grade
		// queries below.
		channelId = getIntent().getIntExtra("channelID", 0);// 频道ID
		classId = getIntent().getIntExtra("classID", 0);// 列表classId
		departmentId = getIntent().getIntExtra("DepartmentID", 0);// 学部ID

		areaGrid = (MyGridView) findViewById(R.id.downList_area_grid);
		yearGrid = (MyGridView) findViewById(R.id.downList_year_grid);
		specialGrid = (MyGridView) findViewById(R.id.downList_special_grid);
		gradeGrid = (MyGridView) findViewById(R.id.downList_grade_grid);
		typeGrid = (MyGridView) findViewById(R.id.downList_type_grid);
		// A transparent selector stops the grids from drawing the default pressed or selected
		// highlight.
		areaGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		yearGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		specialGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gradeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		typeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		areaGrid.setOnItemClickListener(new AreaItemClickListener(this));
		yearGrid.setOnItemClickListener(new YearItemClickListener(this));
		specialGrid.setOnItemClickListener(new SpecialItemClickListener(this));
		gradeGrid.setOnItemClickListener(new GradeItemClickListener(this));
		typeGrid.setOnItemClickListener(new SoftDownloadFilterClickListener(
				this));

		// *********************读取筛选条件**********************
		// 1、地区条件
		areaList = new ArrayList<Pair<String, String>>();
		// Each value in the id array is both the pair's id and the position used in the label
		// array, so every value must be a valid index there. For example, id 3 pairs "3" with the
		// label at position 3.
		int[] areaIdLists = getResources().getIntArray(
				R.array.area_list_item2Id_array);
		for (int id : areaIdLists) {
			Pair<String, String> area = new Pair<String, String>(id + "",
					getResources().getStringArray(R.array.area_list_item_array)[id]);
			areaList.add(area);
		}
		areaAdapter = new OptionListAdapter(this, areaList, 5);
		areaGrid.setAdapter(areaAdapter);


		// 年份
		yearList = new ArrayList<Pair<String, String>>();
		// The list is a "0"/不限 entry followed by seven years counting down from the current year
		// Y: Y, Y-1 … Y-6. That gives 8 entries, and each year's id is the year itself.
		int year = Calendar.getInstance().get(Calendar.YEAR);// 当前年份
		Pair<String, String> y = new Pair<String, String>("0", "不限");
		yearList.add(y);
		for (int i = 0; i < 7; i++) {
			y = new Pair<String, String>(year - i + "", year - i + "");
			yearList.add(y);
		}
		yearAdapter = new OptionListAdapter(this, yearList, 4);
		yearGrid.setAdapter(yearAdapter);

		// 专题
		dataDao = new ClassNameDatabase(this);
		specialList = new ArrayList<Pair<String, String>>();
		Pair<String, String> sp = new Pair<String, String>("0", "不限");
		specialList.add(sp);
		// The results of this query only serve as parents. Just their children from
		// querySpecialsByParent become options, after 不限 at index 0. For example, two parents with
		// 3 and 2 children give 6 entries.
		List<SpecialBean> firstSpecial = dataDao.querySpecialsByDepartment(
				channelId, 0, departmentId);
		List<SpecialBean> secondSpecial;
		for (SpecialBean s1 : firstSpecial) {
			secondSpecial = dataDao.querySpecialsByParent(s1.getSpecialID());
			for (SpecialBean s2 : secondSpecial) {
				sp = new Pair<String, String>(s2.getSpecialID(),
						s2.getSpecialName());
				specialList.add(sp);
			}
		}
		specialAdapter = new OptionListAdapter(this, specialList, 3);
		specialGrid.setAdapter(specialAdapter);

		// 年级
		gradeList = new ArrayList<Pair<String, String>>();
		Pair<String, String> grade = new Pair<String, String>("0", "不限");
		gradeList.add(grade);
		// Grade ids come from the database as strings and must be numeric for the parse on
		// confirm.
		List<Grade> gradeNames = dataDao.queryGrades(departmentId);
		for (Grade g : gradeNames) {
			grade = new Pair<String, String>(g.getGradeid(),
					g.getGradename());
			gradeList.add(grade);
		}
		gradeAdapter = new OptionListAdapter(this, gradeList, 6);
		gradeGrid.setAdapter(gradeAdapter);

		// 类型
		typeList = new ArrayList<Pair<String, String>>();
		// Type ids are array positions and no 不限 entry is prepended, so the resource's first label
		// gets id "0".
		String[] type = getResources()
				.getStringArray(R.array.soft_type_list_item_array);
		for (int i = 0; i < type.length; i++) {
			Pair<String, String> t = new Pair<String, String>(i + "", type[i]);
			typeList.add(t);
		}
		typeAdapter = new OptionListAdapter(this, typeList, 7);
		typeGrid.setAdapter(typeAdapter);

		// Runs last, after every view and adapter exists, because it writes to the text, grid,
		// arrow and check views.
		resetFilters();
	}

	/**
	 * Puts every filter back to index 0, a 不限 label, a collapsed grid with a down arrow and a
	 * "fold" tag. It sets both check images to "no" and writes 0 to each stored preference key. It
	 * runs at startup and from the reset button.
	 */
	private void resetFilters() {
		// *********************恢复所有的筛选条件*******************
		// 专题
		specialIndex = 0;
		PrefsHelper.putInt2("xueyiteacher_specialid", specialIndex);
		specialText.setText("不限");
		specialGrid.setVisibility(View.GONE);
		specialToggle.setTag("fold");
		specialArrow.setBackgroundResource(R.drawable.classlesson_listarrow_down);
		// 年份
		yearIndex = 0;
		PrefsHelper.putInt2("xueyiteacher_yearid", yearIndex);
		yearText.setText("不限");
		yearGrid.setVisibility(View.GONE);
		yearToggle.setTag("fold");
		yearArrow.setBackgroundResource(R.drawable.classlesson_listarrow_down);
		// 地区
		areaIndex = 0;
		PrefsHelper.putInt2("xueyiteacher_areaid", areaIndex);
		areaText.setText("不限");
		areaGrid.setVisibility(View.GONE);
		areaToggle.setTag("fold");
		areaArrow.setBackgroundResource(R.drawable.classlesson_listarrow_down);
		// 年级
		gradeIndex = 0;
		PrefsHelper.putInt2("xueyiteacher_gradeid", gradeIndex);
		gradeText.setText("不限");
		gradeGrid.setVisibility(View.GONE);
		gradeToggle.setTag("fold");
		gradeArrow
				.setBackgroundResource(R.drawable.classlesson_listarrow_down);
		// 类型
		typeIndex = 0;
		PrefsHelper.putInt2("xueyiteacher_typeid", typeIndex);
		typeText.setText("不限");
		typeGrid.setVisibility(View.GONE);
		typeToggle.setTag("fold");
		typeArrow.setBackgroundResource(R.drawable.classlesson_listarrow_down);
		// 推荐选择框
		recommendFlag = 0;
		recommendCheck.setTag("no");
		recommendCheck.setBackgroundResource(R.drawable.resource_button_no);
		PrefsHelper.putInt2("xueyiteacher_isrecommend", recommendFlag);
		// 热门选择框
		hotFlag = 0;
		hotCheck.setTag("no");
		hotCheck.setBackgroundResource(R.drawable.resource_button_no);
		PrefsHelper.putInt2("xueyiteacher_ishot", hotFlag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_back:// 返回按钮
			finish();
			break;
		case R.id.btn_reset:// 重置按钮
			resetFilters();
			break;
		case R.id.downList_area_title:
			// The tag is flipped together with visibility and arrow, so the next click on this
			// header does the opposite.
			if (v.getTag().toString().equals("fold")) {
				v.setTag("unfold");
				areaGrid.setVisibility(View.VISIBLE);
				// Refreshes the adapter so the grid rebinds its items as it becomes visible.
				areaAdapter.notifyDataSetChanged();
				areaArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_up);
			} else {
				v.setTag("fold");
				areaGrid.setVisibility(View.GONE);
				areaArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_down);
			}

			break;
		case R.id.downList_year_title:
			if (v.getTag().toString().equals("fold")) {
				v.setTag("unfold");
				yearAdapter.notifyDataSetChanged();
				yearGrid.setVisibility(View.VISIBLE);
				yearArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_up);
			} else {
				v.setTag("fold");
				yearGrid.setVisibility(View.GONE);
				yearArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_down);
			}
			break;
		case R.id.downList_special_title:
			if (v.getTag().toString().equals("fold")) {
				v.setTag("unfold");
				specialAdapter.notifyDataSetChanged();
				specialGrid.setVisibility(View.VISIBLE);
				specialArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_up);
			} else {
				v.setTag("fold");
				specialGrid.setVisibility(View.GONE);
				specialArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_down);
			}
			break;
		case R.id.downList_grade_title:
			if (v.getTag().toString().equals("fold")) {
				v.setTag("unfold");
				gradeAdapter.notifyDataSetChanged();
				gradeGrid.setVisibility(View.VISIBLE);
				gradeArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_up);
			} else {
				v.setTag("fold");
				gradeGrid.setVisibility(View.GONE);
				gradeArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_down);
			}
			break;
		case R.id.downList_type_title:
			if (v.getTag().toString().equals("fold")) {
				v.setTag("unfold");
				typeAdapter.notifyDataSetChanged();
				typeGrid.setVisibility(View.VISIBLE);
				typeArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_up);
			} else {
				v.setTag("fold");
				typeGrid.setVisibility(View.GONE);
				typeArrow
						.setBackgroundResource(R.drawable.classlesson_listarrow_down);
			}
			break;
		case R.id.hotCheck:
			// Toggles between "no" and "yes", setting hotFlag to 0 or 1 and swapping the image to
			// match.
			if (v.getTag().toString().equals("no")) {
				hotFlag = 1;
				v.setTag("yes");
				v.setBackgroundResource(R.drawable.resource_button_yes);
			} else {
				hotFlag = 0;
				v.setTag("no");
				v.setBackgroundResource(R.drawable.resource_button_no);
			}

			break;
		case R.id.recommendCheck:
			if (v.getTag().toString().equals("no")) {
				recommendFlag = 1;
				v.setTag("yes");
				v.setBackgroundResource(R.drawable.resource_button_yes);
			} else {
				recommendFlag = 0;
				v.setTag("no");
				v.setBackgroundResource(R.drawable.resource_button_no);
			}
			break;

		case R.id.btn_confirm:// 确定
			// 1、将filter的筛选项在intent中传回到软件下载列表页面
			// 1.1、热门和推荐
			int isrecommend;
			int ishot;
			// The sent values are derived from the tags: "no" gives 0 and any other tag gives 1.
			if (recommendCheck.getTag().toString().equals("no")) {
				isrecommend = 0;
			} else {
				isrecommend = 1;
			}
			if (hotCheck.getTag().toString().equals("no")) {
				ishot = 0;
			} else {
				ishot = 1;
			}
			// Each index is turned into its pair's id. For example, yearIndex 0 sends 0 (不限),
			// while yearIndex 2 would send the year before the current one.
			getIntent().putExtra("specialid",
					Integer.parseInt(specialList.get(specialIndex).first));
			getIntent().putExtra("yearid",
					Integer.parseInt(yearList.get(yearIndex).first));
			getIntent().putExtra("areaid",
					Integer.parseInt(areaList.get(areaIndex).first));
			getIntent().putExtra("gradeid",
					Integer.parseInt(gradeList.get(gradeIndex).first));
			getIntent().putExtra("typeid",
					Integer.parseInt(typeList.get(typeIndex).first));
			getIntent().putExtra("isrecommend", isrecommend);
			getIntent().putExtra("ishot", ishot);
			// The stored preferences are cleared to 0 after the selection is read, so they hold
			// defaults rather than the confirmed values.
			PrefsHelper.putInt2("xueyiteacher_specialid", 0);
			PrefsHelper.putInt2("xueyiteacher_yearid", 0);
			PrefsHelper.putInt2("xueyiteacher_areaid", 0);
			PrefsHelper.putInt2("xueyiteacher_gradeid", 0);
			PrefsHelper.putInt2("xueyiteacher_typeid", 0);
			PrefsHelper.putInt2("xueyiteacher_isrecommend", 0);
			PrefsHelper.putInt2("xueyiteacher_ishot", 0);
			Intent intent = new Intent();
			// The same seven extras go out as a broadcast under this action, reaching any receiver
			// registered for it and not only the caller.
			intent.setAction("com.callalio.xueyiwork.teacher.resoult.screening");
			intent.putExtra("specialid",
					Integer.parseInt(specialList.get(specialIndex).first));
			intent.putExtra("yearid",
					Integer.parseInt(yearList.get(yearIndex).first));
			intent.putExtra("areaid",
					Integer.parseInt(areaList.get(areaIndex).first));
			intent.putExtra("gradeid",
					Integer.parseInt(gradeList.get(gradeIndex).first));
			intent.putExtra("typeid",
					Integer.parseInt(typeList.get(typeIndex).first));
			intent.putExtra("isrecommend", isrecommend);
			intent.putExtra("ishot", ishot);
			sendBroadcast(intent);
			// The launching intent, now carrying the extras, comes back to the caller's
			// onActivityResult with result code 201.
			SoftDownloadListFilter.this.setResult(201, getIntent());
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start here is paired with page end in onPause, so each visible stretch is tracked
		// once.
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Undoes the addActivity call made in onCreate.
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
