/*
 * Shows scan results that need correcting, one per pager page. The list arrives as the
 * WRONG_SCAN_ANSWER_LIST extra and ScanAnswerPagerAdapter builds the pages. scanItems holds the
 * page fragments by position, so edits on the visible page can be copied back into the matching
 * ScanAnswer. Deleting a result removes its image file and database record and rebuilds the pager.
 * Saving or pressing back returns the whole list as UPDATED_SCAN_RESULT_LIST with RESULT_OK.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.bean.ScanAnswer;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.dialog.WrongScanDialog;
import com.callalio.xueyiwork.teacher.homework.ScanAnswerFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 错误扫描结果界面
 * 
 */
public class WrongScanResultActivity extends FragmentActivity implements View.OnClickListener {
    private Context context;

    private ScanAnswerPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView countText;
    TextView pageNumberText;
    private TextView emptyText;

    /**
     * Indexed the same way as scanAnswers: entry i must be the fragment showing
     * scanAnswers.get(i), or the save methods copy edits into the wrong result.
     */
    List<ScanAnswerFragment> scanItems = new ArrayList<ScanAnswerFragment>();
    List<ScanAnswer> scanAnswers;

    private DatabaseManager scanDao;
    // 图片保存路径
    private String imagePath = StoragePaths.imagesDir;

    // 本地保存的班级学生
    private List<ClassStudentBean.Student> students = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_wrong_scan_result);
        XyApplication.getInstance().addActivity(this);
        context = this;

        initData();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        scanDao = DatabaseManager.getInstance(context);
        // May be null when the extra is missing. initViews and showDeleteDialog check for that,
        // and finishWithResult calls the save methods only for a non-empty list.
        scanAnswers = (List<ScanAnswer>) getIntent().getSerializableExtra("WRONG_SCAN_ANSWER_LIST");

        loadStudents();
    }

    /**
     * 从本地获取班级学生信息，并解析成学生列表
     */
    private void loadStudents() {
        String studentStr = PrefsHelper.getString2("xueyiteacher_correctStudentList");
        // An empty stored string leaves students null, and every name lookup then falls back to
        // the no-student text.
        if (!studentStr.equals("")) {
            Type listType = new WrongScanStudentListTypeToken(this).getType();
            Gson gson = new Gson();
            students = gson.fromJson(studentStr, listType);
        }
    }

    /**
     * 根据学号获取学生姓名
     */
    public String getStudentName(String studentNumber) {
        if (students == null) {
            return getString(R.string.no_student);
        }
        // Linear search in which the first student whose number matches wins. No match gives the
        // same fallback text as a missing list.
        for (ClassStudentBean.Student s : students) {
            if (s.getStudentNumber().equals(studentNumber)) {
                return s.getStudentName();
            }
        }
        return getString(R.string.no_student);
    }

    /**
     * 初始化UI界面
     */
    private void initViews() {

        LinearLayout backToLayout = (LinearLayout) findViewById(R.id.ll_back);
        backToLayout.setVisibility(View.GONE);
        Button deleteBtn = (Button) findViewById(R.id.btn_finish);
        deleteBtn.setText(getString(R.string.delete));
        deleteBtn.setTextSize(16);
        deleteBtn.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(getString(R.string.title_wrong_scan_result));

        Button saveBtn = (Button) findViewById(R.id.btn_more);
        saveBtn.setBackground(null);
        saveBtn.setText(getString(R.string.save));
        saveBtn.setTextSize(16);
        saveBtn.setOnClickListener(this);

        pageNumberText = (TextView) findViewById(R.id.tv_page_number);
        countText = (TextView) findViewById(R.id.tv_count);;
        emptyText = (TextView) findViewById(R.id.tv_empty_photo);
        viewPager = (ViewPager) findViewById(R.id.vp_scan_results);
        pagerAdapter = new ScanAnswerPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        if (scanAnswers != null) {
            countText.setText(String.valueOf(scanAnswers.size()));
            // An offscreen limit equal to the list size keeps every page alive instead of letting
            // the pager destroy pages far from the current one.
            viewPager.setOffscreenPageLimit(scanAnswers.size());
        }
        viewPager.setOnPageChangeListener(new ScanResultPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_finish:
            showDeleteDialog();
            break;
        case R.id.btn_more:
            finishWithResult();
            break;

        default:
            break;
        }
    }

    /**
     * 显示提示窗
     */
    private void showDeleteDialog() {
        // A null or empty list shows a toast instead of the dialog.
        if (scanAnswers == null || scanAnswers.isEmpty()) {
            ToastUtil.show(context, getString(R.string.no_photos), Toast.LENGTH_SHORT);
        } else {
            WrongScanDialog dialog = new WrongScanDialog(this);
            dialog.show(getSupportFragmentManager().beginTransaction(), "deleteScanResult");
        }
    }

    /**
     * 保存当前页所作的修改--学号
     */
    final void saveStudentNumber() {
        // Reads the edit from the fragment at the pager's current position and writes it into the
        // ScanAnswer at the same index. The name is looked up from the edited number, so an
        // unknown number stores the no-student text.
        int position = viewPager.getCurrentItem();
        String studentNumber = scanItems.get(position).getStudentNumber();
        scanAnswers.get(position).setStudentNumber(studentNumber);
        String studentName = getStudentName(studentNumber);
        scanAnswers.get(position).setStudentName(studentName);
    }

    /**
     * 保存当前页所作的修改--做答结果
     */
    final void saveAnswers() {
        int position = viewPager.getCurrentItem();
        // Stores the fragment's answers as the JSON string it returns, replacing the previous
        // answers.
        String answersStr = scanItems.get(position).getAnswersJson();
        scanAnswers.get(position).setAnswers(answersStr);
    }

    /**
     * 删除当前扫题结果
     */
    public void deleteCurrentScan() {
        // Example: with five results and page 2 shown, the image and record of result 2 are
        // deleted and the list shrinks to four. The count then reads 4, and the pager is asked to
        // show index 2 again, which now holds the former result 3.
        int currentIndex = viewPager.getCurrentItem();
        ScanAnswer scanAnswer = scanAnswers.get(currentIndex);
        deleteImageFile(scanAnswer.getImgName());
        scanDao.deleteScanAnswer(scanAnswer);

        scanAnswers.remove(currentIndex);
        // The old fragments belong to the old positions. So the fragment list is emptied and a new
        // adapter is set, which rebuilds the pages from the shortened list.
        scanItems.clear();
        pagerAdapter = new ScanAnswerPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        if (scanAnswers != null) {
            countText.setText(String.valueOf(scanAnswers.size()));
            pageNumberText.setText(scanAnswers.isEmpty() ? "0" : String.valueOf(viewPager.getCurrentItem() + 1));
            // When the last result is deleted, the pager is hidden and the empty-photo text is
            // shown.
            if (scanAnswers.isEmpty()) {
                viewPager.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * 根据图片名称删除本地图片
     */
    private void deleteImageFile(String imgName) {
        // The name is joined straight onto imagePath with no separator added; a missing file is
        // skipped.
        File file = new File(imagePath + imgName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 完成确认，返回修改后的扫描结果列表
     */
    private void finishWithResult() {
        // Only the visible page's edits are copied back here, and only when there is at least one
        // result. The list is returned either way, even when null or empty.
        if (scanAnswers != null && !scanAnswers.isEmpty()) {
            saveStudentNumber();
            saveAnswers();
        }

        Intent intent = new Intent();
        intent.putExtra("UPDATED_SCAN_RESULT_LIST", (Serializable) scanAnswers);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with repeat count 0 returns the results just as the save button does.
        // Held-key repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
        XyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

}
