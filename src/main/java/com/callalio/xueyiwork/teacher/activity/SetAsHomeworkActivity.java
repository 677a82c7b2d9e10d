/*
 * Screen that lists homework for a chosen teaching material and grade. onCreate registers the
 * back-home broadcast receiver, builds the title from intent extras and then requests the list.
 * With no network, the request hides the progress bar and shows a toast; otherwise it starts a
 * LoadHomeworkClassesThread given this activity. The ids for the request are copied from the
 * intent and preferences into fields just before that thread starts. loadHandler is built when the
 * activity is constructed, so it already exists at that point.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SetAsHomeworkBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.List;

public class SetAsHomeworkActivity extends Activity implements View.OnClickListener {

    Context context;
    ListView homeworkList;
    SetAsHomeworkAdapter homeworkAdapter;
    List<SetAsHomeworkBean> homeworks;
    ProgressBar loadingBar;
    TextView statusText;

    String userId;
    String teachMaterialId;
    String gradeId;
    String trType;

    /**
     * Five load-state codes, from 0 to 4.
     */
    private final int stateIdle = 0;
    private final int stateLoading = 1;
    private final int stateEmpty = 2;
    private final int stateLoaded = 3;
    private final int stateError = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 把当前activity加入XyApplication的activity属性中
        XyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_set_as_homework);
        context = this;
        registerHomeReceiver();
        // initViews must run first, because requestHomeworkList touches loadingBar.
        initViews();
        requestHomeworkList();
    }

    /**
     * 注册返回首页的广播接收者
     */
    public void registerHomeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        registerReceiver(homeReceiver, intentFilter);
    }

    /**
     * Created at construction, so it exists before registerHomeReceiver runs in onCreate.
     */
    private BroadcastReceiver homeReceiver = new HomeReceiver(this);

    private void initViews() {
        String title;
        String teachMaterialName = getIntent().getStringExtra("TEACH_MATERIAL_NAME");
        // Drops the first four characters, so "ABCDmath" becomes "math". A name shorter than four
        // characters throws StringIndexOutOfBoundsException, and a missing extra throws
        // NullPointerException.
        String materialName = teachMaterialName.substring(4, teachMaterialName.length());
        String gradeName = getIntent().getStringExtra("GRADE_NAME");
        // Defaults to -1 when absent; no case matches, so the label stays empty.
        int bankID = getIntent().getIntExtra("BANK_ID", -1);
        String typeName = getIntent().getStringExtra("TYPE_NAME");
        String modifyName = "";
        // Ids n and n + 9 share a label for n from 1 to 9, so 3 and 12 both give class_level. Any
        // value outside 1 to 18 leaves modifyName as "".
        switch (bankID) {
            case 1:
            case 10:
                modifyName = getString(R.string.online);
                break;
            case 2:
            case 11:
                modifyName = getString(R.string.homework);
                break;
            case 3:
            case 12:
                modifyName = getString(R.string.class_level);
                break;
            case 4:
            case 13:
                modifyName = getString(R.string.home_made);
                break;
            case 5:
            case 14:
                modifyName = getString(R.string.city);
                break;
            case 6:
            case 15:
                modifyName = getString(R.string.provice);
                break;
            case 7:
            case 16:
                modifyName = getString(R.string.country);
                break;
            case 8:
            case 17:
                modifyName = getString(R.string.exanswer);
                break;
            case 9:
            case 18:
                modifyName = getString(R.string.unit);
                break;
        }

        // Two spaces follow the type name, and a null type or grade name appears as the text
        // "null" through string concatenation. For example, type "Math", material "book", grade
        // "G3" and bankID 2 give "Math  bookG3" followed by the homework string.
        title = typeName + "  " + materialName + gradeName + modifyName;

        LinearLayout leftTitleButton = (LinearLayout) findViewById(R.id.title_bar_left_menu);
        leftTitleButton.setOnClickListener(this);
        TextView titleTextView = (TextView) findViewById(R.id.title_bar_title);

        titleTextView.setText(title);
        Button rightDropdown = (Button) findViewById(R.id.title_bar_right_dropdown);
        rightDropdown.setVisibility(View.GONE);
        Button rightMenu = (Button) findViewById(R.id.title_btn_right_menu);
        rightMenu.setOnClickListener(this);
        homeworkList = (ListView) findViewById(R.id.setAsHomework_list);
        statusText = (TextView) findViewById(R.id.load_status_textview);
        loadingBar = (ProgressBar) findViewById(R.id.progress_bar);
    }


    private void requestHomeworkList() {
        // These fields are filled just before the thread is started and given this activity.
        userId = PrefsHelper.getString2("xueyiteacher_userId");
        teachMaterialId = getIntent().getStringExtra("TEACH_MATERIAL_ID");
        gradeId = getIntent().getStringExtra("GRADE_ID");
        trType = getIntent().getStringExtra("TR_TYPE");

        if (!NetworkUtil.isNetworkAvailable(context)) {
            // Offline, no thread starts, so the list stays empty and only the toast explains why.
            loadingBar.setVisibility(View.GONE);
            ToastUtil.showToast(context, context.getString(R.string.disconnect), Toast.LENGTH_SHORT);
        } else {
            LoadHomeworkClassesThread loadClassesThread = new LoadHomeworkClassesThread(SetAsHomeworkActivity.this);
            loadClassesThread.start();
        }
    }

    Handler loadHandler = new SetAsHomeworkHandler(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_menu: // 返回
                finish();
                break;
            case R.id.title_btn_right_menu: // 菜单
                MoreMenuPopup pop = new MoreMenuPopup((Activity) context);
                pop.toggle(v);
                pop.hideActionViews();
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

    @Override
    protected void onDestroy() {
        // Pairs with registerHomeReceiver in onCreate; each registration needs exactly one
        // unregister.
        unregisterReceiver(homeReceiver);
        XyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
