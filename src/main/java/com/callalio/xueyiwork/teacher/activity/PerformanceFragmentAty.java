/*
 * Shows one homework assignment's results as two switchable tabs, each a fragment placed in the
 * R.id.content container. onCreate registers the screen with XyApplication and a back-home
 * receiver, reads the assignment id and title from the launching Intent, wires the title bar and
 * tabs, then shows the class-tab fragment first. Each tab tap builds a new fragment for the same
 * assignment id, replaces whatever the container holds, and swaps the tab colours and
 * clickability. onDestroy undoes the receiver and XyApplication registrations.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.base.BasicMainPagerFramentAty;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.homework.NotSubmittedFragment;
import com.callalio.xueyiwork.teacher.homework.ReadListFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

public class PerformanceFragmentAty extends BasicMainPagerFramentAty implements
        View.OnClickListener {

    /**
     * Read from the "HOMEWORK_ASSIGN_ID" extra, which defaults to 0 when absent, and passed
     * unchanged to both fragment factories on every tab switch.
     */
    private int homeworkAssignId;
    /**
     * Built as a field initialiser with this activity, registered in onCreate and unregistered in
     * onDestroy. The two calls must stay paired, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    private BroadcastReceiver backHomeReceiver = new HomeReceiver(
            this);
    private LinearLayout tabContainer;
    private TextView classTab;
    private TextView studentTab;
    private FragmentManager fragmentManager;
    /**
     * Each field holds only the latest instance for its tab, and every switch overwrites it with a
     * new one.
     */
    private ReadListFragment classFragment;
    private NotSubmittedFragment studentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_performance);
        XyApplication.getInstance().addActivity(this);
        registerBackHomeReceiver();
        initViews();
    }

    private void initViews() {
        homeworkAssignId = getIntent().getIntExtra(
                "HOMEWORK_ASSIGN_ID", 0);

        Button nextButton = (Button) findViewById(R.id.next_btn);
        // This screen has no following step, so the shared title bar's next button is hidden.
        nextButton.setVisibility(View.GONE);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_lay);
        backLayout.setOnClickListener(this);
        // 给该界面的标题栏设置名称
        TextView titleText = (TextView) findViewById(R.id.title_text);
        // If the "HOMEWORK_NAME" extra is missing, getStringExtra returns null and the title shows
        // empty.
        titleText.setText(getIntent().getStringExtra(
                "HOMEWORK_NAME"));
        Button moreBtn = (Button) findViewById(R.id.more_btn);
        moreBtn.setOnClickListener(this);

        // 初始化tab相关
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        classTab = (TextView) findViewById(R.id.class_tab);
        classTab.setOnClickListener(this);
        studentTab = (TextView) findViewById(R.id.student_tab);
        studentTab.setOnClickListener(this);

        // 初始化fragment
        classFragment = ReadListFragment.newInstance(homeworkAssignId);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add keeps a single fragment in R.id.content, so the container never
        // stacks the two tabs.
        transaction.replace(R.id.content, classFragment);
        transaction.commit();

    }

    public void registerBackHomeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        registerReceiver(backHomeReceiver, filter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lay:
                this.finish();
                break;

            case R.id.more_btn:
                MoreMenuPopup moreMenu = new MoreMenuPopup(PerformanceFragmentAty.this);
                moreMenu.hideActionViews();
                moreMenu.toggle(v);
                break;

            case R.id.class_tab:
                showClassTab();
                break;
            case R.id.student_tab:
                showStudentTab();
                break;
            default:
                break;
        }

    }

    private void showClassTab() {
        // The container background picks which half looks selected: the left drawable goes with
        // the class tab and the right one with the student tab.
        tabContainer.setBackgroundResource(R.drawable.tab_container_left);
        classTab.setTextColor(Color.WHITE);
        studentTab.setTextColor(Color.BLACK);
        // Making the active tab unclickable stops a repeat tap from rebuilding the fragment
        // already on screen. Only the other tab responds.
        classTab.setClickable(false);
        studentTab.setClickable(true);

        // A new instance on each switch means the list is recreated from the assignment id rather
        // than restored, and replace discards the previous fragment.
        classFragment = ReadListFragment.newInstance(homeworkAssignId);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, classFragment);
        transaction.commit();
    }

    private void showStudentTab() {
        tabContainer.setBackgroundResource(R.drawable.tab_container_right);
        classTab.setTextColor(Color.BLACK);
        studentTab.setTextColor(Color.WHITE);
        classTab.setClickable(true);
        studentTab.setClickable(false);

        // Same pattern as the class tab: a new NotSubmittedFragment for the same assignment id
        // replaces the container's contents.
        studentFragment = NotSubmittedFragment.newInstance(homeworkAssignId);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, studentFragment);
        transaction.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageStart here and pageEnd in onPause use the same class-name key, so the two calls
        // bracket each visible period.
        AnalyticsTracker.pageStart(this.getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    public void onPause() {
        AnalyticsTracker.pageEnd(this.getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The receiver is released before super.onDestroy, while the activity context is still
        // valid.
        unregisterReceiver(backHomeReceiver);
        XyApplication.getInstance();
        XyApplication.removeActivity(this);
        super.onDestroy();
    }
}
