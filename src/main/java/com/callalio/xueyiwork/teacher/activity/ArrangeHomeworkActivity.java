/*
 * Hosts three homework lists as swipeable tabs under a full-screen title bar. onCreate adds the
 * activity to the application list, registers a receiver for the back-home and finish broadcasts,
 * and builds the pager. The three fragments go into the package-visible fragments list before
 * ArrangeHomeworkPagerAdapter, which receives this activity, is created and attached.
 * TabPageIndicator is bound to the pager last. onDestroy unregisters the receiver and removes the
 * activity from the list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.homework.HomeworkListFragment;
import com.callalio.xueyiwork.teacher.homework.PrintedHomeworkListFragment;
import com.callalio.xueyiwork.teacher.homework.UnusedHomeworkListFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.TouchViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 布置作业的界面，三个标签页
 */

public class ArrangeHomeworkActivity extends FragmentActivity implements OnClickListener {

    private Context context;
    private TouchViewPager viewPager;
    private TabPageIndicator tabIndicator;
    List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrangeHomeworkPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XyApplication.getInstance().addActivity(this);
        context = this;
        setContentView(2130903041);
        registerFinishReceiver();
        initViews();
    }

    public void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        // A second action beyond back-home; the response to both is decided in ArrangeReceiver.
        intentFilter.addAction("com.callalio.xueyiwork.teacher.ArrangeOtherSetActivity.finishActivity");
        registerReceiver(receiver, intentFilter);
    }

    private void initViews() {
        // These flags hide the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(getString(2131231157));
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        ((Button) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // The fragments are added before the adapter exists, so the list is already complete when
        // the pager first asks for pages.
        fragments.add(new UnusedHomeworkListFragment());
        fragments.add(new PrintedHomeworkListFragment());
        fragments.add(new HomeworkListFragment());
        viewPager = (TouchViewPager) findViewById(R.id.viewPager);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tabIndicator);
        // A limit of 3 with three pages keeps every fragment alive while switching tabs, so no
        // page is rebuilt on swipe.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new ArrangeHomeworkPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter, because TabPageIndicator throws IllegalStateException when
        // the pager has no adapter.
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_right:
                MoreMenuPopup popup = new MoreMenuPopup(this);
                popup.hideActionViews();
                popup.toggle(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(getClass().getName());
        AnalyticsTracker.resumeStats(this);

    }

    @Override
    protected void onPause() {
        AnalyticsTracker.pageEnd(getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    /**
     * The receiver is created at construction, so it already exists when registerFinishReceiver
     * runs in onCreate.
     */
    private BroadcastReceiver receiver = new ArrangeReceiver(this);

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        XyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

}
