/*
 * Shows one question category of an assignment as pages in a ViewPager, titled with the category
 * name. initViews copies the launch extras (ids, position, category name, count, tool-homework
 * flag and category list) into fields, then attaches a ClassifyPagerAdapter and a
 * ClassifyPageChangeListener, both given this activity. loadCategories then starts a
 * LoadClassifyThread with this activity if a network is available, and otherwise hides the spinner
 * and shows a toast. The package-visible lists and ids are the state those helper objects can
 * reach through the activity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.CategoryBean;
import com.callalio.xueyiwork.teacher.bean.CategoryForClassifyBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class QuestionClassifyActivity extends FragmentActivity implements
        View.OnClickListener {

    Context context;
    TextView titleText;
    ProgressBar loadingProgress;
    ViewPager viewPager;

    private String categoryName;
    private int questionCount;
    int homeworkId;
    int homeworkAssignId;
    int classId;
    int position;
    private int categoryId;
    ClassifyPagerAdapter pagerAdapter;
    /**
     * Starts as an empty list rather than null, so code reading it before any load sees size 0.
     */
    List<CategoryForClassifyBean> classifyList = new ArrayList<CategoryForClassifyBean>();
    /**
     * The empty initial list is overwritten in initViews by the "CATEGORY_BEAN_LIST" extra.
     */
    List<CategoryBean> categoryList = new ArrayList<CategoryBean>();

    /**
     * Defaults to false when the "IS_TOOL_HOMEWORK" extra is absent.
     */
    boolean isToolHomework = false;

    private final int FIRST_PAGE = 0;
    private final int SECOND_PAGE = 1;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two must stay paired.
     */
    private BroadcastReceiver backHomeReceiver = new HomeReceiver(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_question_classify);
        XyApplication.getInstance().addActivity(this);
        // context is set before initViews and loadCategories, which use it for the adapter, the
        // network check and the toast.
        context = this;
        registerBackHomeReceiver();
        initViews();
        loadCategories();
    }

    public void registerBackHomeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        registerReceiver(backHomeReceiver, filter);

    }

    private void initViews() {
        Intent intent = this.getIntent();
        isToolHomework = intent.getBooleanExtra("IS_TOOL_HOMEWORK",
                false);
        // Every int extra defaults to 0 when absent, including POSITION, so a missing position
        // means the first page.
        homeworkId = intent.getIntExtra("HOMEWORK_ID", 0);
        homeworkAssignId = intent.getIntExtra("HOMEWORK_ASSIGN_ID",
                0);
        categoryId = intent.getIntExtra("CATEGORY_ID", 0);
        classId = intent.getIntExtra("CLASS_ID", 0);
        position = intent.getIntExtra("POSITION", 0);
        categoryName = intent.getStringExtra("CATEGORY_NAME");
        questionCount = intent.getIntExtra("QUES_COUNT", 0);
        // getSerializableExtra returns null when the extra is absent, which leaves categoryList
        // null. If the extra is not an ArrayList, the cast throws ClassCastException; the element
        // type is not checked.
        categoryList = (ArrayList<CategoryBean>) intent
                .getSerializableExtra("CATEGORY_BEAN_LIST");

        // 给该界面的标题栏设置名称
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_lay);
        backLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(categoryName);
        // setWidth takes pixels, so the title box is 300 px wide on every screen density. Together
        // with single-line and end ellipsis, a long category name is cut off with an ellipsis at
        // its end.
        titleText.setWidth(300);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        Button nextBtn = (Button) findViewById(R.id.next_btn);
        nextBtn.setVisibility(View.GONE);
        Button moreBtn = (Button) findViewById(R.id.more_btn);
        moreBtn.setOnClickListener(this);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The adapter is attached before any data loads, so the pager starts with whatever the
        // adapter reports from the still-unfilled fields.
        pagerAdapter = new ClassifyPagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ClassifyPageChangeListener(this));

    }

    private void loadCategories() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // No load will follow, so the spinner is hidden and a toast is shown instead.
            loadingProgress.setVisibility(View.GONE);
            ToastUtil.show(context, context.getString(R.string.t_no_network),
                    Toast.LENGTH_SHORT);
        } else {
            LoadClassifyThread thread = new LoadClassifyThread(this);
            thread.start();
        }

    }

    /**
     * A field initialiser, so the handler exists before onCreate starts LoadClassifyThread.
     */
    Handler messageHandler = new ClassifyHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lay:
                this.finish();
                break;

            case R.id.more_btn:
                MoreMenuPopup popup = new MoreMenuPopup(QuestionClassifyActivity.this);
                popup.hideActionViews();
                popup.toggle(v);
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
        AnalyticsTracker.pageEnd(this.getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and removes the screen from XyApplication before
        // super.onDestroy.
        unregisterReceiver(backHomeReceiver);
        XyApplication.getInstance();
        XyApplication.removeActivity(this);
        super.onDestroy();
    }

}
