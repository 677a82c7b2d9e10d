/*
 * Shows the teacher's profile details (name, school, subject package, phone, email) and links to
 * the package-choice screen. onCreate registers with XyApplication, registers one receiver for two
 * broadcast actions, binds the views, and then starts loading the profile. Loading happens on a
 * LoadUserInfoThread that is given this activity, and only when a network is available. Otherwise
 * the spinner is hidden and a toast is shown, with no retry. messageHandler is a UserInfoHandler
 * created with the activity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TeacherInfoBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

public class PersonalCenterActivity extends Activity implements View.OnClickListener {

    /**
     * Always this activity, set in onCreate. It is used for the network check, toasts, the Intent
     * and the popup cast.
     */
    Context context;
    LinearLayout nameRow;
    LinearLayout packageRow;
    TextView changePackageText;
    TextView nameText;
    TextView schoolText;
    TextView subjectText;
    TextView phoneText;
    TextView emailText;
    ProgressBar loadingProgress;

    TeacherInfoBean teacherInfo;

    private final int MSG_LOADING = 0;
    private final int MSG_SUCCESS = 1;
    private final int MSG_FAILURE = 2;

    private BroadcastReceiver backHomeReceiver = new FinishActivityReceiver(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XyApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.activity_personal_center);
        // Assigned before loadTeacherInfo runs, because that method and the no-network toast read
        // it.
        this.context = this;
        registerBackHomeReceiver();
        initViews();
        // 加载教师基本信息
        loadTeacherInfo();
    }

    public void registerBackHomeReceiver() {
        IntentFilter filter = new IntentFilter();
        // Besides back-home, this screen also listens for the package-subject screen's finish
        // action. What happens on either broadcast is decided by FinishActivityReceiver.
        filter.addAction("com.callalio.xueyiwork.teacher.ChoosePackageSubjectActivity.finishActivity");
        filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        registerReceiver(backHomeReceiver, filter);

    }

    private void initViews() {
        // 给该界面的标题栏设置名称
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_lay);
        backLayout.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getString(R.string.personal_center));
        Button nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setVisibility(View.GONE);
        Button moreBtn = (Button) findViewById(R.id.more_btn);
        moreBtn.setOnClickListener(this);

        changePackageText = (TextView) findViewById(R.id.change_package);
        // Underlines the change-package text so it reads as a link. setFlags replaces the paint's
        // whole flag set with this single flag.
        changePackageText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changePackageText.setOnClickListener(this);
        nameRow = (LinearLayout) findViewById(R.id.name_row);
        packageRow = (LinearLayout) findViewById(R.id.package_row);
        nameText = (TextView) findViewById(R.id.input_name);
        schoolText = (TextView) findViewById(R.id.input_school_name);
        subjectText = (TextView) findViewById(R.id.input_package_name);
        phoneText = (TextView) findViewById(R.id.input_phone);
        emailText = (TextView) findViewById(R.id.input_email);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
    }

    /**
     * Created as a field initialiser, so it exists before onCreate calls loadTeacherInfo and
     * starts the thread.
     */
    Handler messageHandler = new UserInfoHandler(this);

    /**
     * Requires initViews to have run first, since the no-network branch touches loadingProgress.
     */
    final void loadTeacherInfo() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // No load will follow, so the spinner is hidden instead of spinning forever.
            loadingProgress.setVisibility(View.GONE);
            ToastUtil.show(context, context.getString(R.string.t_no_network),
                    Toast.LENGTH_SHORT);

        } else {
            // Each call starts a new thread given this activity. Nothing here stops or joins it
            // when the activity is destroyed.
            LoadUserInfoThread thread = new LoadUserInfoThread(this);
            thread.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lay:
                this.finish();
                break;
            case R.id.change_package: {
                Intent intent = new Intent();
                // This screen is not finished, so pressing back on the package-type screen returns
                // here.
                intent.setClass(context, ChoosePackageTypeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.more_btn: {
                // The cast holds because context is always this Activity. Here toggle runs before
                // hideActionViews.
                MoreMenuPopup moreMenu = new MoreMenuPopup((Activity) context);
                moreMenu.toggle(v);
                moreMenu.hideActionViews();
                break;
            }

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
        AnalyticsTracker.pageEnd(this.getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered for both actions in onCreate, before
        // super.onDestroy.
        unregisterReceiver(backHomeReceiver);
        XyApplication.getInstance();
        XyApplication.removeActivity(this);
        super.onDestroy();
    }

}
