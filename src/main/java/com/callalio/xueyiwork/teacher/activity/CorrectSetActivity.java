/*
 * Lets a teacher pick questions from a homework's question grid, send the chosen set to the
 * server, and then move on to the camera preview screen. onCreate wires the views and reads the
 * bank and homework ids. They come from a caret-separated QR string, or from preferences and int
 * extras, and then HomeworkLoadThread starts if the network is up. Selections are kept twice: as
 * the checked flag on each QuesRandomBean, and as question numbers in selectedQuesNumbers, which
 * submitSelected uses to pick beans from quesList. submitHomework packs the picks into request and
 * JSON maps for HomeworkSubmitThread. startCameraPreview hands saveHomework's id, the chosen
 * numbers and bigHomework to the next screen.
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

import com.callalio.xueyiwork.teacher.CameraPreviewTestActivity;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.BigHomeworkBean;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.bean.SaveHomeworkBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorrectSetActivity extends Activity implements View.OnClickListener{
	Context activityContext;
    MyGridView gridView;
    QuesGridAdapter adapter;
    LinearLayout selectAllLayout;
    /**
     * Tracks only the select-all toggle; toggleSelectAll flips it and updateSelectAllButton paints
     * the button from it.
     */
    boolean allSelected = false;
    /**
     * Chosen question numbers wrapped in underscores, e.g. numbers 3 and 5 give "_3_5_"; built by
     * submitSelected and passed on by startCameraPreview.
     */
    private String chosenQuesNumbers; 
    /**
     * Pieces of the QR string; only indexes 0, 2, 3 and 4 are read.
     */
    private String []paramArray;
    private final int stateZero = 0;
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;
    private final int stateFour = 4;
    private final int stateFive = 5;
    ProgressBar progressBar;    
    SaveHomeworkBean saveHomework;
    String bankId;
    String qrChapterField;
    String userId;
    String trType;
    boolean fromQrCode;
    String trHomeworkId;
    BigHomeworkBean bigHomework;    
    List<QuesRandomBean> quesList;
    /**
     * Numbers of the selected questions, each held at most once; matched against getQuesNumber of
     * the beans in quesList.
     */
    List<Integer> selectedQuesNumbers = new ArrayList<Integer>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         XyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_send_homework);
        // The receiver is registered here and unregistered in onDestroy, so each created instance
        // holds one registration.
        registerBackHomeReceiver();
        activityContext = this;
        initViews();
        loadIntentData();
        // Runs last: it hides progressBar, which initViews looks up, and it follows loadIntentData
        // so the ids are filled before the load thread starts.
        checkNetworkAndLoad();
    }
/** 
	 * 回到首页广播的接收器
	 */
	private BroadcastReceiver backHomeReceiver = new HomeReceiver(this);

	/**
	 * 注册接收回到首页广播的接收器
	 */
	public void registerBackHomeReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backHomeReceiver, intentFilter);
	}
    private void initViews() {
        View v = (LinearLayout) findViewById(R.id.ero_btn_back);
        v.setOnClickListener(this);
        Button middleBtn = (Button) findViewById(R.id.btn_add);
        middleBtn.setText(getString(R.string.send_to_phone));
        middleBtn.setOnClickListener(this);
        v = (Button) findViewById(R.id.ero_btn_settings);
        v.setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.ero_tv_page_title);
        titleTv.setText(getString(R.string.select_questions));
        selectAllLayout = (LinearLayout)findViewById(R.id.action_select_all);
        selectAllLayout.setOnClickListener(this);

        // Select-all starts disabled; toggleSelectAll dereferences quesList and adapter, and
        // initViews sets neither.
        selectAllLayout.setEnabled(false);
        gridView = (MyGridView)findViewById(R.id.grid_print);
        progressBar = (ProgressBar) findViewById(R.id.progressBarLayout);
    }

    private void loadIntentData() {
        userId = PrefsHelper.getString2("xueyiteacher_userId");
        // 空值 手动选择
        // 非空 扫描选择
        String qrCorRescan = getIntent().getStringExtra("QRCODE");
        if(qrCorRescan != null) { // 从二维码扫描而来
            fromQrCode = true;
            // Split on a literal caret; the string needs at least five fields or the index reads
            // below throw, and field 1 is never used.
            paramArray = qrCorRescan.split("\\^");
            bankId = paramArray[0];
            qrChapterField = paramArray[2];
            trHomeworkId = paramArray[3];
            trType = paramArray[4];
        } else { // 手动选择
            fromQrCode = false;
            bankId = PrefsHelper.getString2("xueyiteacher_bankId");
            // Missing int extras default to -1, so trType and trHomeworkId become the string "-1".
            trType = getIntent().getIntExtra("TR_TYPE", -1)+"";
            // The manual path has no chapter field, so it is left empty rather than null.
            qrChapterField = "";
            trHomeworkId = getIntent().getIntExtra("TR_HOMEWORK_ID", -1)+"";
        }
    }
    private void checkNetworkAndLoad() {
        // Without a network only the progress bar is hidden and a toast shown; nothing is retried
        // here.
        if (!NetworkUtil.isNetworkAvailable(activityContext)) {
            progressBar.setVisibility(View.GONE);
            ToastUtil.show(activityContext,
                    activityContext
                            .getString(R.string.network_unavailable),
                    Toast.LENGTH_SHORT);
        } else {            
            new HomeworkLoadThread(this).start();
        }                
    }
    
    /**
     * Expects a non-empty list, which submitSelected guarantees; the teaching material, grade,
     * chapter, node and category ids all come from the first question only.
     */
    private void submitHomework(ArrayList<QuesRandomBean> randomTypes) {
        String sendUserId = PrefsHelper.getString2("xueyiteacher_userId");
        String userName = PrefsHelper.getString2("xueyiteacher_userName");
        int teachmaterialId = randomTypes.get(0).getTeachMaterialId();
        int gradeId = randomTypes.get(0).getGradeId();
        int chapterId = randomTypes.get(0).getChapterId();
        // 相当于题型Id
        String quesTypeIDs = "";
        String quesTypeNames = "";
        String quesIds = "";
        String categoryNames = ""; // 题目类型

        for (int i = 0; i < randomTypes.size(); i++) {
            QuesRandomBean tempRandom = randomTypes.get(i);
            // 按整段比较，避免部分匹配（如 1 和 11）
            if (!("^" + quesTypeIDs).contains("^" + tempRandom.getQuesTypeId() + "^")) {
                quesTypeIDs = quesTypeIDs + tempRandom.getQuesTypeId() + "^";
                quesTypeNames = quesTypeNames + tempRandom.getQuesType() + "^";
            }
            // Question ids are not deduplicated, unlike type ids, type names and category names.
            quesIds = quesIds + tempRandom.getId() + "^";
            if (!("^" + categoryNames).contains("^" + tempRandom.getCategoryName() + "^")) {
                categoryNames = categoryNames + tempRandom.getCategoryName()
                        + "^";
            }
        }
        // Each list ends with one caret from the loop and this drops it, e.g. "1^11^" becomes
        // "1^11"; the list is non-empty, so every string has at least one caret.
        quesTypeIDs = quesTypeIDs.substring(0, quesTypeIDs.length() - 1);
        quesTypeNames = quesTypeNames.substring(0, quesTypeNames.length() - 1);
        quesIds = quesIds.substring(0, quesIds.length() - 1);
        categoryNames = categoryNames.substring(0, categoryNames.length() - 1);

        String trType = this.trType;
        String nodeId = randomTypes.get(0).getNodeId() + "";
        String trCategoryId = randomTypes.get(0).getTrCategoryId() + "";

        // http请求基本参数
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userid", sendUserId + "");
        paramsMap.put("bankId", bankId + "");
        paramsMap.put("teachmaterialid", teachmaterialId + "");
        paramsMap.put("gradeid", gradeId + "");
        paramsMap.put("chapterid", chapterId + "");

        paramsMap.put("trtype", trType);
        paramsMap.put("nodeid", nodeId);
        paramsMap.put("trcategoryid", trCategoryId);
        paramsMap.put("trhomeworkid", trHomeworkId);

        // json参数
        Map<String, String> jsonMap = new HashMap<String, String>();
        jsonMap.put("homeworkname", "");
        jsonMap.put("QuesTypeIDs", quesTypeIDs);
        jsonMap.put("QuesTypeNames", quesTypeNames);
        jsonMap.put("quesids", quesIds);
        jsonMap.put("categorynames", categoryNames);
        jsonMap.put("username", userName);
        jsonMap.put("chaptername", "");
        jsonMap.put("teachmaterialname", "");
        jsonMap.put("gradename", "");
     // 判断是否有网络
        if (!NetworkUtil.isNetworkAvailable(activityContext)) {
            progressBar.setVisibility(View.GONE);
            ToastUtil.show(activityContext,
                    activityContext
                            .getString(R.string.network_unavailable),
                    Toast.LENGTH_SHORT);
        } else {
         // 开启提交作业线程
            HomeworkSubmitThread sendHomework = new HomeworkSubmitThread(this, paramsMap, jsonMap,null,null);
            sendHomework.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.ero_btn_back:
            finish();
            break;
        case R.id.ero_btn_settings:
            // activityContext is this activity, so the cast always holds.
            MoreMenuPopup popupMenu = new MoreMenuPopup((Activity) activityContext);
            popupMenu.toggle(v);
            popupMenu.hideActionViews();
            break;            
        case R.id.btn_add:
            // quesList is null until the questions have loaded, so a tap before then is ignored.
            if(quesList != null) {
                submitSelected();
            }            
            break;
        case R.id.action_select_all:
            toggleSelectAll();
            break;
        default:
            break;
        }
    }

    /**
     * Picks, in quesList order, every question whose number is in selectedQuesNumbers; the order
     * in which they were selected does not matter.
     */
    private void submitSelected() {
        ArrayList<QuesRandomBean> selected = new ArrayList<QuesRandomBean>();        
        for(int i=0;i<quesList.size();i++) {
            if(selectedQuesNumbers.contains(quesList.get(i).getQuesNumber())) {
                selected.add(quesList.get(i));
            }
        }
        chosenQuesNumbers = "_";// 所选的题号
        for(int i=0;i<selected.size();i++) {
            chosenQuesNumbers = chosenQuesNumbers+selected.get(i).getQuesNumber()+"_";
        }
        // The progress bar is shown only when at least one question is picked; an empty pick just
        // shows a toast.
        if(selected != null && selected.size() != 0) {
            progressBar.setVisibility(View.VISIBLE);
            submitHomework(selected);           
        } else {
            ToastUtil.show(activityContext, getString(R.string.homework_error_select_empty), Toast.LENGTH_SHORT);
        }
    }
    
    private void toggleSelectAll() {
        if(allSelected) {
            deselectAllQues();
            allSelected = false;
        } else {
            selectAllQues();
            allSelected = true;
            
        }
        // Repaints the button and redraws the grid after the flags in the beans changed.
        updateSelectAllButton();
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Also sets each bean's checked flag so the grid shows it; numbers already in the list are not
     * added twice.
     */
    private void selectAllQues() {
        for(QuesRandomBean ques: quesList) {
            ques.setIsChecked(true);            
            int quesNumber = ques.getQuesNumber();
            if(!selectedQuesNumbers.contains(quesNumber)) {
                selectedQuesNumbers.add(quesNumber);
            }
        }
    }
    
    private void deselectAllQues() {
        for(QuesRandomBean ques: quesList) {
            ques.setIsChecked(false);            
            // Boxed on purpose: remove(Integer) removes by value, while remove(int) would remove
            // by position.
            Integer quesNumber = ques.getQuesNumber();
            if(selectedQuesNumbers.contains(quesNumber)) {
                selectedQuesNumbers.remove(quesNumber);
            }
        }
    }
    
    final void updateSelectAllButton() {
        selectAllLayout.setBackgroundResource(allSelected ? R.drawable.button_blue_bg
                : R.drawable.button_dark_bg);
    }

    Handler handler = new CorrectSetHandler(this);
    /**
     * Reads saveHomework and bigHomework, which onCreate does not set, so it may only run once the
     * submit has filled them; it then finishes this screen so back does not return here.
     */
    final void startCameraPreview() {           
        Intent it = new Intent(activityContext, CameraPreviewTestActivity.class);
        it.putExtra("HOMEWORK_ID", saveHomework.getId()+"");
        it.putExtra("CHOOSED_QUES_NUMBER", chosenQuesNumbers);
        it.putExtra("BANK_ID", bankId);
        it.putExtra("TR_HOMEWORK_ID", trHomeworkId); 
        it.putExtra("TR_TYPE", trType); 
        it.putExtra("BIG_HOMEWORK_BEAN", bigHomework);       
        startActivity(it);
        finish();       
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pageEnd and pauseStats in onPause.
        AnalyticsTracker.pageStart(this.getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }


    @Override
    protected void onPause() {
        AnalyticsTracker.pageEnd(this.getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

 

    /*****************************************************************
	函数名称：onDestroy
	功能说明：取消注册和移除Activity
	参	 数：无
	返 回 值：无
	*****************************************************************/ 
    @Override
    protected void onDestroy() {
	    unregisterReceiver(backHomeReceiver);
	    XyApplication.getInstance().removeActivity(this);
	    super.onDestroy();
	}

}
