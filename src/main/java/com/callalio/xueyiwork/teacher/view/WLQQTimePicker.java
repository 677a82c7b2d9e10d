/*
 * A time picker of three wheels: one year of days starting today, hours 0 to 23, and minutes in
 * five-minute steps. onFinishInflate inflates the layout into this view, finds the wheels and
 * buttons, and attaches listener objects built with this picker. setDate needs those wheels, so it
 * must come after inflation; it fills the wheels, derives the starting indices from the given time
 * and sends two empty messages to the handler. applySelectedDay reads the month and day back out
 * of a day entry, and resolveYear decides which year that date falls in.
 */
package com.callalio.xueyiwork.teacher.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class WLQQTimePicker extends LinearLayout {

	Activity activity;
	
	private TextView cancelView;
	private TextView confirmView;
	private WheelView monthDayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	private int currentYear;
	private int currentMonth;
	private int currentDay;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, since that field runs from 1 for Sunday to 7.
	 */
	private String[] weekNames = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };


	int selectedDayIndex;
	int selectedHour ;
	int selectedMinute ;
	
	 String timeType ;

	private Calendar calendar;

	/**
	 * getMonthAndDay appends to this field and returns it, so the day wheel and applySelectedDay
	 * index the same list.
	 */
	ArrayList<String> dayList = new ArrayList<String>();

	Handler handler = new TimePickerHandler(this);

	private OnWheelItemListener monthDaySelectListener = new HourChangeListener(this);
	private OnWheelItemListener hourSelectListener = new MinuteChangeListener(this);
	private OnWheelItemListener minuteSelectListener = new TimePickerSelectListener(this);



	public WLQQTimePicker(Context context, AttributeSet attrs) {
  		super(context, attrs);

	}

	public WLQQTimePicker(Context context) {
		this(context, null);

	}



	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();

		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) getContext();
		// 填充资源
		LayoutInflater.from(activity).inflate(R.layout.generic_time_picker, this);
		monthDayWheel = (WheelView) findViewById(R.id.month_day);
		hourWheel = (WheelView) findViewById(R.id.hour);

		minuteWheel = (WheelView) findViewById(R.id.minute);

		confirmView = (TextView) findViewById(R.id.time_picker_confirm);
		cancelView = (TextView) findViewById(R.id.time_picker_cancel);

		monthDayWheel.setOnSelectListener(monthDaySelectListener);

		hourWheel.setOnSelectListener(hourSelectListener);

		minuteWheel.setOnSelectListener(minuteSelectListener);

		cancelView.setOnClickListener(new CancelClickListener(this));

		confirmView.setOnClickListener(new TimeConfirmClickListener(this));

	}
	
	public void setTimeType(String timeType)
	{
		this.timeType=timeType;
	}
	
	/**
	 * 
	 * @param date default time in milliseconds since 1970
	 */
	public void setDate(long date) {
		
		calendar = Calendar.getInstance(Locale.CHINA);	
		calendar.setTimeInMillis(date);
		
 
		// Index 0 is today's entry whatever date is passed; only the hour and minute come from
		// that date.
		selectedDayIndex=0;

		selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
		selectedMinute = calendar.get(Calendar.MINUTE);
		// Turned into an index into the 5-minute list: 37 minutes gives 7, which selects "35".
		selectedMinute=selectedMinute/5;
		monthDayWheel.setData(getMonthAndDay());
		hourWheel.setData(getHourData());
		minuteWheel.setData(getMinuteData());
 
		handler.sendEmptyMessage(273);
		handler.sendEmptyMessage(274);

	}
	
	
	 
	
	final void applySelectedDay()
	{
		// Entries look like "4月18日  " followed by a weekday name, so the month is the text before
		// 月 and the day lies between 月 and 日: "4" and "18".
		String selected = dayList.get(selectedDayIndex);
		int mIndex = selected.indexOf("月");
		int dIndex = selected.indexOf("日");
		String selectedMonth = selected.substring(0, mIndex);
		String selectedDay = selected.substring(mIndex + 1, dIndex);

		resolveYear(Integer.valueOf(selectedMonth), Integer.valueOf(selectedDay));
	}
	
	final void setWheelDefaults()
	{
		monthDayWheel.setDefault(selectedDayIndex);
		hourWheel.setDefault(selectedHour);
		minuteWheel.setDefault(selectedMinute);
	}

 

	private ArrayList<String> getMonthAndDay() {
		Calendar today = Calendar.getInstance();
		/* 默认是当天时间 */
		currentYear = today.get(Calendar.YEAR);
		currentMonth = today.get(Calendar.MONTH);
		currentDay = today.get(Calendar.DAY_OF_MONTH);

		int curmon = currentMonth;
		// If today is the 18th of April (currentMonth 3), this loop adds 4月18日 through 12月31日, and
		// the loop below adds 1月1日 through 4月17日 of next year.
		for (int i = curmon; i < 12; i++) {
			Calendar day = Calendar.getInstance();
			// avoid rolling into the next month when today is later than that month's last day
			day.set(Calendar.DAY_OF_MONTH, 1);
			day.set(Calendar.YEAR, currentYear);
			day.set(Calendar.MONTH, i);
			// The maximum is taken in the chosen year, so February gets 29 entries in a leap year.
			int daycount = day.getActualMaximum(Calendar.DAY_OF_MONTH);
			if (i == currentMonth) {
				for (int j = currentDay; j <= daycount; j++) {
					day.set(Calendar.DAY_OF_MONTH, j);
					int weekday = day.get(Calendar.DAY_OF_WEEK);
					dayList.add((i + 1) + "月" + j + "日  " + weekNames[weekday - 1]);
				}
			} else {
				for (int j = 1; j <= daycount; j++) {
					day.set(Calendar.DAY_OF_MONTH, j);
					int weekday = day.get(Calendar.DAY_OF_WEEK);
					dayList.add((i + 1) + "月" + j + "日  " + weekNames[weekday - 1]);
				}
			}
		}

		for (int i = 0; i <= curmon; i++) {
			Calendar day = Calendar.getInstance();
			day.set(Calendar.DAY_OF_MONTH, 1);
			day.set(Calendar.YEAR, currentYear + 1);
			day.set(Calendar.MONTH, i);
			int daycount = day.getActualMaximum(Calendar.DAY_OF_MONTH);
			if (i == currentMonth) {
				// Stops before currentDay, so the list ends on the day before today's date one
				// year on.
				for (int j = 1; j < currentDay; j++) {
					day.set(Calendar.DAY_OF_MONTH, j);
					int weekday = day.get(Calendar.DAY_OF_WEEK);
					dayList.add((i + 1) + "月" + j + "日  " + weekNames[weekday - 1]);
				}
			} else {
				for (int j = 1; j <= daycount; j++) {
					day.set(Calendar.DAY_OF_MONTH, j);
					int weekday = day.get(Calendar.DAY_OF_WEEK);
					dayList.add((i + 1) + "月" + j + "日  " + weekNames[weekday - 1]);
				}
			}
		}
		return dayList;
	}

	final int resolveYear(int month, int day) {

		int realyear;
		// currentMonth is 0-based from Calendar, while month comes 1-based from the entry text,
		// hence the +1.
		if (month > currentMonth + 1) /* 如：6月大于今年4月份，说明是今年 */
			realyear = currentYear;
		else if (month < currentMonth + 1) { /* 如：1月小于今年4月份，说明是明年 */
			realyear = currentYear + 1;
		} else { /* 如果是当月： */
			if (day >= currentDay) { /* 如：今天4月18日，选择的是18日或者之后的一天，说明是今年 */
				realyear = currentYear;
			} else { /* 比如：今天4月18日，选择了4月17日，说明是明年 */
				realyear = currentYear + 1;
			}
		}

		return realyear;
	}

 
	private ArrayList<String> getHourData() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i <= 23; i++) {
			list.add("" + i);
		}
		return list;
	}

	private ArrayList<String> getMinuteData() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < 12; i++) {
			list.add("" + (i * 5));
		}
		return list;
	}



}
