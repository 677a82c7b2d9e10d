/*
 * Shows qualification-rate results for one assignment in four label-and-grid pairs, with a loading
 * spinner. onCreate registers with XyApplication and a back-home receiver, binds the views, and
 * calls loadQualificationRate. That method reads homework, assignment and class ids from the
 * Intent and, when a network is available, starts a LoadStudentGradesThread with them and this
 * activity. The views, the studentGrade field and messageHandler are package-visible, so helper
 * classes in this package that are handed this activity can reach them.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.callalio.xueyiwork.teacher.bean.StudentGradeBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.MyGridView;

public class QualificationRateActivity extends Activity implements
        View.OnClickListener {

    Context context;
    MyGridView firstRateGrid;
    MyGridView secondRateGrid;
    MyGridView thirdRateGrid;
    MyGridView fourthRateGrid;
    TextView firstRateLabel;
    TextView secondRateLabel;
    TextView thirdRateLabel;
    TextView fourthRateLabel;

    ProgressBar loadingProgress;

    StudentGradeBean studentGrade;

    private final int categoryOne = 1;
    private final int categoryTwo = 2;
    private final int categoryThree = 3;
    private final int categoryFour = 4;
    private final int categoryFive = 5;
    private final int categorySix = 6;

    /**
     * Registered in onCreate and unregistered in onDestroy. The pair must stay together to avoid a
     * leaked or double-unregistered receiver.
     */
    private BroadcastReceiver backHomeReceiver = new HomeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XyApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.activity_qualification_rate);
        registerBackHomeReceiver();
        // context is set after receiver registration but before loadQualificationRate, which needs
        // it for the network check and toast.
        context = this;
        initViews();
        loadQualificationRate();
    }

    public void registerBackHomeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        registerReceiver(backHomeReceiver, filter);

    }

    private void initViews() {

        // 给该界面的标题栏设置名称
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_lay);
        backLayout.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getString(R.string.qualification_rate));
        Button nextBtn = (Button) findViewById(R.id.next_btn);
        nextBtn.setVisibility(View.GONE);
        Button moreBtn = (Button) findViewById(R.id.more_btn);
        moreBtn.setOnClickListener(this);

        firstRateLabel = (TextView) findViewById(R.id.first_rate_label);
        secondRateLabel = (TextView) findViewById(R.id.second_rate_label);
        thirdRateLabel = (TextView) findViewById(R.id.third_rate_label);
        fourthRateLabel = (TextView) findViewById(R.id.fourth_rate_label);
        firstRateGrid = (MyGridView) findViewById(R.id.first_rate_grid);
        secondRateGrid = (MyGridView) findViewById(R.id.second_rate_grid);
        thirdRateGrid = (MyGridView) findViewById(R.id.third_rate_grid);
        fourthRateGrid = (MyGridView) findViewById(R.id.fourth_rate_grid);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
    }

    /**
     * Built as a field initialiser, so it exists before onCreate starts LoadStudentGradesThread.
     */
    Handler messageHandler = new StudentsHandler(this);

    public void loadQualificationRate() {
        Intent intent = this.getIntent();
        // Concatenating with "" turns the int extra into a decimal string, so an id of 57 becomes
        // "57". A missing extra becomes "-1", not an empty string.
        String homeworkId = "" + intent.getIntExtra("homeworkId", -1);
        // Same conversion. Note that the keys here are camel-case ("homeworkAssignId"), unlike the
        // upper-case keys other screens read.
        String homeworkAssignId = "" + intent.getIntExtra("homeworkAssignId", -1);
        // classId stays an int and defaults to 0 rather than -1.
        int classId = intent.getIntExtra("classId", 0);

        if (!NetworkUtil.isNetworkAvailable(context)) {
            // With no network only a toast appears, and no thread starts.
            ToastUtil.show(context, context.getString(R.string.t_no_network),
                    Toast.LENGTH_SHORT);
        } else {
            // The thread takes the assignment id before the homework id, the reverse of the order
            // they are read above.
            LoadStudentGradesThread thread = new LoadStudentGradesThread(this,
                    homeworkAssignId, homeworkId, classId);
            thread.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lay:
                this.finish();
                break;
            case R.id.more_btn:
                MoreMenuPopup popup = new MoreMenuPopup(QualificationRateActivity.this);
                // hideActionViews is called before toggle shows the popup anchored to the tapped
                // button.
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
