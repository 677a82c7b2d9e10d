/*
 * Lets the user pick a subject (the math or English string), one of nine packages and one of two
 * prices, then starts a payment. onCreate registers a receiver for two actions, binds views and,
 * when online, starts ChoosePackageTypeLoadThread. payOrderInfo supplies both prices but is never
 * assigned in this file. The nine package texts each get their own ChoosePackageTypeClickListener.
 * packageIndex is not changed here, but getBankId combines it with selectedSubject when the pay
 * button is pressed. The chosen price, package type and bank id are written to preferences under
 * fixed keys before payment starts.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.PayOrderInfoBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择期限和支付界面
 */
public class ChoosePackageTypeActivity extends Activity implements View.OnClickListener{
	Context context;
	/**
	 * The nine package options; initViews also collects them in this order into typeTexts.
	 */
	TextView typeText1,typeText2,typeText3,typeText4,typeText5,typeText6,typeText7,typeText8,typeText9;
	TextView priceText1,priceText2;
	ProgressBar progressBar;
	TextView priceDisplay;
	Button payButton;
    /**
     * Never assigned here; the price clicks call getPrice1 and getPrice2 on it, so it must be set
     * before those clicks.
     */
    PayOrderInfoBean payOrderInfo;

	private TextView typeTextA;
	private TextView typeTextB;

	/**
	 * Index i holds typeText(i+1), matching packageIndex minus one.
	 */
	List<TextView> typeTexts = null;
	
	int bankIndex=0;
	/**
	 * An empty string means no subject yet, and getBankId checks for it first. Otherwise it holds
	 * the localized math or English string.
	 */
	private String selectedSubject = "";
	/**
	 * getBankId only maps values 1 to 9; any other value gives bank id 0.
	 */
	int packageIndex=0; //所选套餐序号，0 表示未选择

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		setContentView(R.layout.package_type_show);
		context=this;
		// 注册广播接收器
		registerReceivers();
		
		initViews();
        loadPayInfo();
	}

	public void registerReceivers() {
		IntentFilter ChangePageFilter=new IntentFilter();
		// Both the finish action and the back-home action go to the same receiver.
		ChangePageFilter.addAction("com.callalio.xueyiwork.teacher.ChoosePackageSubjectActivity.finishActivity");
		ChangePageFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backHomeReceiver, ChangePageFilter);
	}

	private void initViews() {
		LinearLayout backLayout=(LinearLayout) findViewById(R.id.frame_leftbtn_layout);
		backLayout.setOnClickListener(this);
		TextView titleText=(TextView) findViewById(R.id.title);
		titleText.setText(getString(R.string.package_recharge));
		Button postInfoButton=(Button) findViewById(R.id.topbar_rightbtn);
		postInfoButton.setVisibility(View.GONE);
		
		Button moreActionBtn = (Button) findViewById(R.id.topbar_more_actionbtn);
		moreActionBtn.setOnClickListener(this);
		
		payButton=(Button) findViewById(R.id.pay_button);
		payButton.setOnClickListener(this);
		
		typeTextA=(TextView) findViewById(R.id.subject_select_tv_A);
		typeTextB=(TextView) findViewById(R.id.subject_select_tv_B);
		
		typeText1=(TextView) findViewById(R.id.package_type_text_1);
		typeText2=(TextView) findViewById(R.id.package_type_text_2);
		typeText3=(TextView) findViewById(R.id.package_type_text_3);
		typeText4=(TextView) findViewById(R.id.package_type_text_4);
		typeText5=(TextView) findViewById(R.id.package_type_text_5);
		typeText6=(TextView) findViewById(R.id.package_type_text_6);
		typeText7=(TextView) findViewById(R.id.package_type_text_7);
		typeText8=(TextView) findViewById(R.id.package_type_text_8);
		typeText9=(TextView) findViewById(R.id.package_type_text_9);

		// 科目选择A
		typeTextA.setOnClickListener(this);
		// 科目选择B
		typeTextB.setOnClickListener(this);
		
		// Each text gets its own listener instance, each built with this activity.
		typeText1.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText2.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText3.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText4.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText5.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText6.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText7.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText8.setOnClickListener(new ChoosePackageTypeClickListener(this));
		typeText9.setOnClickListener(new ChoosePackageTypeClickListener(this));
		
		typeTexts=new ArrayList<TextView>();
		typeTexts.add(typeText1);
		typeTexts.add(typeText2);
		typeTexts.add(typeText3);
		typeTexts.add(typeText4);
		typeTexts.add(typeText5);
		typeTexts.add(typeText6);
		typeTexts.add(typeText7);
		typeTexts.add(typeText8);
		typeTexts.add(typeText9);

		priceText1=(TextView) findViewById(R.id.package_money_text_1);
		// Both price texts are handled by onClick, unlike the package texts.
		priceText1.setOnClickListener(this);
		priceText2=(TextView) findViewById(R.id.package_money_text_2);
		priceText2.setOnClickListener(this);

		progressBar=(ProgressBar) findViewById(R.id.exam_progress);
		priceDisplay=(TextView) findViewById(R.id.package_money_text);
	}

	private void loadPayInfo() {
		// 判断网络连接状态
		if (!NetworkUtil.isConnected(context)) {
			// 隐藏加载动画
			progressBar.setVisibility(View.GONE);
			
			// 网络连接失败
			ToastUtil.show(context, context.getString(R.string.load_failed_internet), Toast.LENGTH_SHORT);
		} else {
			new ChoosePackageTypeLoadThread(this).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_leftbtn_layout:
			finish();
			break;
		// 科目选择A
		case R.id.subject_select_tv_A:
			// The selection is shown by swapping backgrounds. The stored string is later compared
			// with the same resources in getBankId, so the two places must use the same string
			// ids.
			typeTextA.setBackgroundResource(R.drawable.teacher_package_subject_button);
			typeTextB.setBackgroundResource(R.drawable.teacher_package_subject_null);
			selectedSubject = this.getString(R.string.home_subject_math);
			break;
		// 科目选择B
		case R.id.subject_select_tv_B:
			typeTextA.setBackgroundResource(R.drawable.teacher_package_subject_null);
			typeTextB.setBackgroundResource(R.drawable.teacher_package_subject_button);
			selectedSubject = this.getString(R.string.home_subject_english);
			break;
		case R.id.package_money_text_1:
			priceText1.setBackgroundResource(R.drawable.teacher_package_subject_button);
			priceText2.setBackgroundResource(R.drawable.teacher_package_subject_null);
			// The price is shown as its string form, and the same string is then saved to
			// preferences.
			priceDisplay.setText(payOrderInfo.getPrice1()+"");
			
			//存储服务类型和选择金额
			PrefsHelper.putString2("xueyiteacher_packagetype", this.getString(R.string.package_teacher_card_1));//放置教师版服务类型1
			PrefsHelper.putString2("xueyiteacher_packagemoney", payOrderInfo.getPrice1()+"");
			break;
		case R.id.package_money_text_2:
			priceText1.setBackgroundResource(R.drawable.teacher_package_subject_null);
			priceText2.setBackgroundResource(R.drawable.teacher_package_subject_button);
			priceDisplay.setText(payOrderInfo.getPrice2()+"");
			
			//存储服务类型和选择金额
			PrefsHelper.putString2("xueyiteacher_packagetype", this.getString(R.string.package_teacher_card_2));//放置教师版服务类型2
			PrefsHelper.putString2("xueyiteacher_packagemoney", payOrderInfo.getPrice2()+"");
			
			break;
		case R.id.pay_button:
			// 支付
			int bankId=getBankId();
			if (bankId!=0) {
				//存储支付银行卡id信息
				PrefsHelper.putString2("xueyiteacher_bankId", bankId+"");
				//判断网络状态
				if (NetworkUtil.isConnected(context)){
					//支付跳转
					com.alipay.sdk.g.a_2 mAlipay=new com.alipay.sdk.g.a_2((Activity) context,resultHandler);
					mAlipay.a();
				}else {
					// When offline, the network settings screen opens instead of a toast.
					NetworkUtil.openNetworkSettings(context);
				}
			}
			break;

		case R.id.topbar_more_actionbtn:
			MoreMenuPopup moreMenuPopup = new MoreMenuPopup((Activity) context);
			// Here the popup is toggled first and its action views are hidden afterwards.
			moreMenuPopup.toggle(v);
			moreMenuPopup.hideActionViews();
			break;

		default:
			break;
		}
	}
	
	
	 /**
	  * Initialized when the activity is constructed and passed to the payment object built in
	  * onClick.
	  */
	 private Handler resultHandler=new ChoosePackageTypePayHandler(this);
	/**
	 * 选择的科目、服务时长等信息
	 * @return  返回选择的银行卡id
	 */
	private int getBankId() {
		int bankId=0;
		// Checked before the package so that the subject toast comes first.
		if (selectedSubject.equals("")){
			ToastUtil.show(context, context.getString(R.string.package_choose_subject_subject), Toast.LENGTH_SHORT);
		} else {
			switch (packageIndex) {
			// No package chosen: the toast is shown and 0 is returned.
			case 0:
				ToastUtil.show(context, context.getString(R.string.package_choose_subject_package), Toast.LENGTH_SHORT);
				break;
			case 1:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=1;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=10;
				}
				break;
			case 2:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=2;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=11;
				}
				break;
			case 3:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=3;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=12;
				}
				break;
			case 4:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=4;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=13;
				}
				break;
			case 5:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=5;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=14;
				}
				break;
			case 6:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=6;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=15;
				}
				break;
			case 7:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=7;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=16;
				}
				break;
			case 8:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=8;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=17;
				}
				break;
			case 9:
				if (selectedSubject.equals(this.getString(R.string.home_subject_math))) {
					bankId=9;
				} else if(selectedSubject.equals(this.getString(R.string.home_subject_english))){
					bankId=18;
				}
				break;
			// Indexes above 9 or below 0 return 0 with no toast, and the pay click then does
			// nothing.
			default:
				break;
			}
		}
		return bankId;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName()); // 手动统计页面
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName()); // 统计页面
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}
	
	// ===========返回主页广播处理===============
	private final int typeA = 0;
	private final int typeB = 1;
	
	/**
	 * Registered for both actions in registerReceivers and unregistered in onDestroy.
	 */
	private BroadcastReceiver backHomeReceiver = new PackageTypeReceiver(this);
	
	/**
	 * Not used in this file; it is package-visible and built with this activity.
	 */
	Handler payHandler = new ChoosePackageTypeHandler(this);
	
	@Override
	protected void onDestroy() {
		// 取消注册广播接收器
		unregisterReceiver(backHomeReceiver);
		
		// The instance is fetched and discarded; removeActivity is called on the class.
		XyApplication.getInstance();
		XyApplication.removeActivity(this);
		super.onDestroy();
	}
}
