/*
 * The teacher's personal-center tab. It shows a build-specific version label and wires each menu
 * row to one click handler. Most rows open an activity through the inherited appContext. Two rows
 * open MyTeachMaterialActivity and differ only by the "xueyiteacher_fromWhere" preference written
 * first. Other rows check for updates or log out. The video row and its divider appear only when
 * the "xueyiteacher_sFlag" preference is true.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.ChooseMsgClassActivity;
import com.callalio.xueyiwork.teacher.activity.LoginActivity;
import com.callalio.xueyiwork.teacher.activity.MyFavoriteActivity;
import com.callalio.xueyiwork.teacher.activity.MyMessageActivity;
import com.callalio.xueyiwork.teacher.activity.MyPrepareLessons;
import com.callalio.xueyiwork.teacher.activity.MySetActivity;
import com.callalio.xueyiwork.teacher.activity.MyTeachMaterialActivity;
import com.callalio.xueyiwork.teacher.activity.MyVideoActivity;
import com.callalio.xueyiwork.teacher.activity.PersonalCenterActivity;
import com.callalio.xueyiwork.teacher.activity.ViewClassActivity;
import com.callalio.xueyiwork.teacher.base.BaseFragment;
import com.callalio.xueyiwork.teacher.constant.AppEnvironment;
import com.callalio.xueyiwork.teacher.constant.ServerConfig;
import com.callalio.xueyiwork.teacher.famouspaper.FamousChooseSubjectAty;
import com.callalio.xueyiwork.teacher.util.AppInfoUtil;
import com.callalio.xueyiwork.teacher.util.AppUpdater;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

public class MyCenterFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * This is the hosting activity, set in onAttach. The logout branch casts it to Activity in
	 * order to finish it.
	 */
	private Context context;
	/**
	 * Replaced by a new instance each time an update check runs with the network available.
	 */
	private AppUpdater updater;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_center, container, false);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.title_activity_my_center));
		// 获取版本名称
		TextView versionNameView = (TextView) rootView.findViewById(R.id.tv_app_version_name);
		// Only the Debug and Release environments get a prefixed version; any other value leaves
		// the layout's own text.
		if (AppEnvironment.Debug==ServerConfig.environment) {
			versionNameView.setText(getString(R.string.pre_version_name) + AppInfoUtil.getVersionName(context));
		} else if (AppEnvironment.Release==ServerConfig.environment) {
			versionNameView.setText(getString(R.string.release_version_name) + AppInfoUtil.getVersionName(context));
		}
		Button backButton = (Button) rootView.findViewById(R.id.button_back);
		// This is a top-level tab, so the shared title bar's back button and "more" area are
		// hidden.
		backButton.setVisibility(View.GONE);
		LinearLayout moreBtn = (LinearLayout) rootView.findViewById(R.id.ll_more);
		moreBtn.setVisibility(View.GONE);
		RelativeLayout accountSettingLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_personal_center_account_info);
		accountSettingLayout.setOnClickListener(this);

		RelativeLayout myTrLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_teaching_material);
		myTrLayout.setOnClickListener(this);

		RelativeLayout myMaterialLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_materials);
		myMaterialLayout.setOnClickListener(this);

		RelativeLayout myLiveLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_live);
		myLiveLayout.setOnClickListener(this);

		RelativeLayout myClassLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_class);
		myClassLayout.setOnClickListener(this);

		RelativeLayout myFavoriteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_favorite);
		myFavoriteLayout.setOnClickListener(this);

		RelativeLayout myFamousLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_famous);
		myFamousLayout.setOnClickListener(this);

		RelativeLayout myLessonRecorderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myVideo_setting);
		myLessonRecorderLayout.setOnClickListener(this);
		View view = rootView.findViewById(R.id.v_line);
		// The flag defaults to false, so the video row and its separator line are hidden unless
		// the preference was set.
		boolean sFlag = PrefsHelper.getBoolean2("xueyiteacher_sFlag", false);
		if (!sFlag) {
			myLessonRecorderLayout.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}

		RelativeLayout myMassagelayout = (RelativeLayout) rootView.findViewById(R.id.rl_message_setting);
		myMassagelayout.setOnClickListener(this);

		RelativeLayout mySetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myset);
		mySetLayout.setOnClickListener(this);

		RelativeLayout updateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_update);
		updateLayout.setOnClickListener(this);

		RelativeLayout logoutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_logout);
		logoutLayout.setOnClickListener(this);
		//消息中心的入口
		Button msg_center  =(Button)rootView.findViewById(R.id.btnReadBook);
		// The title-bar button is reused as the message-center entry, with its own icon.
		msg_center.setBackgroundResource(R.drawable.msg_list_icon);
		msg_center.setOnClickListener(this);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {

		Intent intent = null;
		switch (view.getId()) {
		case R.id.rl_personal_center_account_info:
			// Most entries start activities through appContext, which this class inherits rather
			// than sets.
			intent = new Intent(appContext, PersonalCenterActivity.class);
			appContext.startActivity(intent);
			break;
		// The teaching-material and materials rows launch the same activity; "TEACH_MATERIAL" or
		// "TR_BOOK" is stored first so that activity can tell them apart.
		case R.id.rl_my_teaching_material:
			intent = new Intent(appContext, MyTeachMaterialActivity.class);
			PrefsHelper.putString2("xueyiteacher_fromWhere", "TEACH_MATERIAL");
			appContext.startActivity(intent);
			break;
		case R.id.rl_my_materials:
			intent = new Intent(appContext, MyTeachMaterialActivity.class);
			PrefsHelper.putString2("xueyiteacher_fromWhere", "TR_BOOK");
			appContext.startActivity(intent);
			break;
		case R.id.rl_my_live:
			intent = new Intent(appContext, MyPrepareLessons.class);
			appContext.startActivity(intent);
			break;
		case R.id.rl_my_class:
			intent = new Intent(appContext, ViewClassActivity.class);
			appContext.startActivity(intent);
			break;
		case R.id.rl_my_favorite:
			intent = new Intent(appContext, MyFavoriteActivity.class);
			appContext.startActivity(intent);

			break;
		case R.id.rl_my_famous:
			intent = new Intent(appContext, FamousChooseSubjectAty.class);
			appContext.startActivity(intent);
			break;
		case R.id.rl_myVideo_setting:
			intent = new Intent(appContext, MyVideoActivity.class);
			appContext.startActivity(intent);
			break;
		case R.id.rl_message_setting:
			intent = new Intent(appContext, MyMessageActivity.class);
			appContext.startActivity(intent);
			break;
		case R.id.rl_myset:
			intent = new Intent(appContext, MySetActivity.class);
			appContext.startActivity(intent);
			break;
		// No activity starts here; the update check handles both the offline and online cases
		// itself.
		case R.id.rl_update:
			checkForUpdate();
			break;
		// Both auto-login and logged-in flags are cleared before the login screen opens, so the
		// next launch does not skip login.
		case R.id.rl_logout:
			PrefsHelper.putBoolean2("xueyiteacher_isAutoLogin", false);
			PrefsHelper.putBoolean2("xueyiteacher_isLogin", false);
			startActivity(new Intent(context, LoginActivity.class));
			((Activity) context).finish();
			break;
		// This branch uses the attached context instead of appContext and a separate local Intent.
		case R.id.btnReadBook:
			Intent intent2 = new Intent(context,ChooseMsgClassActivity.class);
			context.startActivity(intent2);
			break;

		}
	}

	/**
	 * 检查更新
	 */
	private void checkForUpdate() {
		// When offline, no updater is created; the user gets a dialog that can open system
		// settings.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			showNetworkDialog();
		} else {
			updater = new AppUpdater(context, AppInfoUtil.getVersionName(context));
			// The check starts only if the fresh updater reports it is not already running.
			if (!updater.isRunning()) {
				updater.startCheck();
			}
		}
	}

	/**
	 * 显示网络提示对话框
	 */
	private void showNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.check_network_dialog_title));
		builder.setMessage(getString(R.string.check_network_dialog_message));
		// The positive button opens system settings through OpenSettingsClickListener; the
		// negative button has no listener and only closes the dialog.
		builder.setPositiveButton(getString(R.string.check_network_dialog_positive), new OpenSettingsClickListener(
				this));
		builder.setNegativeButton(getString(R.string.check_network_dialog_negative), null);
		builder.show();
	}
}
