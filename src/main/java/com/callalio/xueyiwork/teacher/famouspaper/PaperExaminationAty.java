/*
 * Shows one paper's questions as pages in a ViewPager. onCreate shows a loading dialog the user
 * cannot cancel and registers a RestartReceiver. It reads the ids and source from the intent and,
 * for source 1, starts a PaperLoadThread that fills ExamListHolder.exams off the main thread and
 * reports back through PaperHandler. Broadcasts caught by RestartReceiver become handler messages
 * that rebuild the adapter or move the pager. The static fields are read by the other classes, so
 * a newer instance overwrites what an older one left there. onDestroy empties the shared exam list
 * and unregisters the receiver.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("CommitPrefEdits")
public class PaperExaminationAty extends FragmentActivity implements OnClickListener {

    public static PaperExaminationAty instance;
    /**
     * Shared with PaperHandler, PageChangeListener and PaperLoadThread; findPagerViews replaces it
     * for each new activity.
     */
    public static ViewPager paperDetailPager;
    /**
     * onCreate sets this to 7 before readIntentExtras, so the -1 check there does not apply on
     * that path; every QuestionInfoFragment receives this value.
     */
    public static int where;
    /**
     * Comes from the isXYOrDB extra (default -1). Only 1 starts loading in startLoadPaper; 2, 3
     * and 4 let PaperHandler jump to index; 4 also reads subjectID.
     */
    public static int paperSource;

    /**
     * This class never changes selectedIndex or pendingPosition. PaperHandler copies selectedIndex
     * into PaperPageListener.selectedPosition and uses pendingPosition only when it lies in
     * 1..exam count.
     */
    int selectedIndex = -1;
    int pendingPosition = -1;
    String bankId, paperId;
    /**
     * readIntentExtras replaces this with the index extra (default 0). PaperHandler applies it
     * modulo the exam count, so index 12 with 10 exams opens page 2.
     */
    int index = 1;
    public long startTime;
    /**
     * PageChangeListener updates this on every selection, and RestartReceiver reads it when
     * rebroadcasting.
     */
    int currentPosition = 0;
    PaperPagerAdapter pagerAdapter;
    private Button bottomButton;
    private String isPaper;

    private Map<String, String> params;
    private int subjectId = 0;
    private RestartReceiver restartReceiver;
    ProgressDialog loadingDialog;
    /**
     * Created on the main thread along with the activity, so messages posted from PaperLoadThread
     * are handled on the UI thread.
     */
    Handler handler = new PaperHandler(this);

    public String paperKey;
    private LinearLayout bottomLayout;
    private String paperTitle;

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paperdetail);
        try {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("数据加载中,请等待...");
            loadingDialog.setCancelable(false);
            // Stays up until PaperHandler gets message 1 or -1 (startLoadPaper closes it for sources
            // other than 1). It is not cancelable, so the user cannot dismiss it while parsing.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = this;

        restartReceiver = new RestartReceiver(this);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.RestartAction");
        instance.registerReceiver(restartReceiver, localIntentFilter);

        where = 7;
        // Order matters. readIntentExtras must run before params and startLoadPaper read bankId,
        // paperId and paperSource. findPagerViews must run before setScrollerDuration and the
        // listener touch the pager.
        setupTitleBar();
        readIntentExtras();
        findPagerViews();
        setScrollerDuration(paperDetailPager, 200);
        params = new HashMap<String, String>();
        params.put("bankid", bankId);
        params.put("id", paperId);

        // 添加监听控制
        paperDetailPager.setOnPageChangeListener(new PageChangeListener(this));

        startLoadPaper(where);
    }

    /**
     * Hides both title buttons and routes clicks on the bPublishHead area to onClick, which
     * finishes the activity.
     */
    private void setupTitleBar() {
        Button bBack = (Button) findViewById(R.id.bPrint);
        Button bPrint = (Button) findViewById(R.id.bCatlist);
        TextView tTitle = (TextView) findViewById(R.id.tTitle);
        LinearLayout bPublishHead = (LinearLayout) findViewById(R.id.bPublishHead);

        bBack.setVisibility(View.GONE);
        bPrint.setVisibility(View.GONE);
        tTitle.setText(getString(R.string.paperReadingTitle));
        bPublishHead.setOnClickListener(this);
    }

    /**
     * An exception partway through, such as getExtras() returning null, is printed and stops the
     * reads there, so later fields keep their old values and the ids may stay null.
     */
    private void readIntentExtras() {
        try {
            paperId = getIntent().getExtras().getString("id");
            bankId = getIntent().getExtras().getString("bankID");
            paperSource = getIntent().getIntExtra("isXYOrDB", -1);
            paperTitle = getIntent().getStringExtra("paperTitle");
            if (paperSource == 4) {
                subjectId = getIntent().getExtras().getInt("subjectID", 0);
            }
            index = getIntent().getIntExtra("index", 0);
            if (where == -1) {
                where = 7;
            }
            isPaper = getIntent().getStringExtra("isPaper");
            LogUtil.info("PaperExaminationAty", "==-->mWhere1:=" + where + " isPaper:=" + isPaper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findPagerViews() {
        paperDetailPager = (ViewPager) findViewById(R.id.paperDetailPager);
        bottomButton = (Button) findViewById(R.id.bPapQuestionList);
        bottomLayout = (LinearLayout) findViewById(R.id.llPaperBottom);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Empties the shared exam list so a later activity starts without this paper's questions. Then
     * unregisters the receiver from onCreate; the two calls must stay paired or the receiver
     * leaks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            params = null;
            if (ExamListHolder.exams.size() > 0) {
                ExamListHolder.exams.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(restartReceiver);
    }

    /**
     * Swaps the pager's private mScroller field by reflection for a FixedDurationScroller, so page
     * changes animate over durationMillis (200 from onCreate) with an accelerating curve. Each
     * reflection failure shows an alert with its own code, and the pager keeps its default
     * scroller.
     */
    private void setScrollerDuration(ViewPager viewPager, int durationMillis) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);

            scroller.setDuration(durationMillis);
        } catch (SecurityException e) {
            AlertUtil.showAlert(PaperExaminationAty.this, "页面初始化出错(1005)", 0);
        } catch (NoSuchFieldException e) {
            AlertUtil.showAlert(PaperExaminationAty.this, "文件没有找到(1006)", 0);
        } catch (IllegalArgumentException e) {
            AlertUtil.showAlert(PaperExaminationAty.this, "设置数据异常(1007)", 0);
        } catch (IllegalAccessException e) {
            AlertUtil.showAlert(PaperExaminationAty.this, "页面初始化出错(1008)", 0);
        }
    }

    /**
     * The where argument is not read. startTime is stamped before loading, and the hidden bottom
     * button's text size is still read and handed to the thread, which divides it by screen
     * density.
     */
    private void startLoadPaper(int where) {
        startTime = System.currentTimeMillis();
        showDialog(0);
        bottomButton.setVisibility(View.GONE);

        // Only source 1 starts loading here; for other sources this method fills nothing and
        // closes the loading dialog.
        if (paperSource == 1) {
            new PaperLoadThread(this, bottomButton.getTextSize()).start();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a new Message with the given what code and puts the key/value pair in its data only
     * when both are non-null; PaperHandler's -1 case reads the "error" key. Called from the loader
     * thread and from RestartReceiver; the handler runs it on its own thread.
     */
    final void sendMessage(Handler hand, String key, String value, int what) {
        Message m = new Message();
        if (key != null && value != null) {
            m.getData().putString(key, value);
        }
        m.what = what; // 消息ID
        hand.sendMessage(m);
    }

    /**
     * Both the header area and bPapBack only finish the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bPublishHead:
                finish();
                break;
            case R.id.bPapBack:
                close();
                break;
            default:
                break;
        }
    }

    private void close() {
        finish();
    }

    /**
     * Analytics page tracking is paired between onResume and onPause, using the class name as the
     * page key.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(this.getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.pageEnd(this.getClass().getName());
        AnalyticsTracker.pauseStats(this);
    }

    /**
     * Back finishes the activity and still passes the key event to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 获得按键的 KeyCode 值，从而判断是按下了哪个键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
}
