/*
 * Lets the user pick a school grade and one of nine question banks, then opens the exam list for
 * that pair. initViews puts six grade views and nine bank views into ordered lists and restores
 * the last saved choice from preferences. The Apply button turns the grade label and bank position
 * into a bank id from 1 to 18, saves grade and bank ids, and starts FamousExamListAty. Saving and
 * restoring use the same two preference keys, and the restore step reverses the id arithmetic with
 * a modulo.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 名优选卷
 *           年级、专辑 筛选页面
 */
public class FamousChooseSubjectAty extends Activity implements View.OnClickListener {
    private TextView titleView;
    /**
     * Bank views in on-screen order; list position i holds bank position i+1, which highlightBank
     * relies on.
     */
    List<TextView> bankViews = null;
    /**
     * Grade ids 1-3 map to the first three views and the chuzhong label, ids 4-6 to the last three
     * and the gaozhong label.
     */
    List<TextView> gradeViews = null;
    /**
     * Empty until a grade is chosen; resolveBankId treats empty as no grade and shows an error
     * toast.
     */
    String gradeLabel = "";//年级,初中/高中
    int gradeId = 0;//年级Id
    /**
     * Bank position 1-9, or 0 for none; resolveBankId's switch depends on this range.
     */
    int bankIndex = 0;
    /**
     * Combined bank id: the position for chuzhong, the position + 9 for gaozhong, so 1-18, or 0 if
     * unresolved.
     */
    private int bankId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_choosecourse);
        initViews();
    }

    /**
     * Hides the camera and edit buttons of the title bar; edit keeps a listener, but onClick
     * handles only back and Apply.
     */
    private void initViews(){
        LinearLayout btnBack = (LinearLayout) findViewById(R.id.back);
        btnBack.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.famous_bank));
        Button btnCamera = (Button) findViewById(R.id.camera);
        btnCamera.setVisibility(View.GONE);
        Button btnEnter = (Button) findViewById(R.id.edit);
        btnEnter.setVisibility(View.GONE);
        btnEnter.setOnClickListener(this);

        //查询按钮
        Button btnApply = (Button) findViewById(R.id.btnApply);
        btnApply.setOnClickListener(this);

        //年级
        TextView btn_jz1 = (TextView) findViewById(R.id.btn_jz1);
        TextView btn_jz2 = (TextView) findViewById(R.id.btn_jz2);
        TextView btn_jz3 = (TextView) findViewById(R.id.btn_jz3);
        TextView btn_sz1 = (TextView) findViewById(R.id.btn_sz1);
        TextView btn_sz2 = (TextView) findViewById(R.id.btn_sz2);
        TextView btn_sz3 = (TextView) findViewById(R.id.btn_sz3);
        // Grade and bank views each get their own listener instance, built with this activity.
        btn_jz1.setOnClickListener(new SubjectSelectListener(this));
        btn_jz2.setOnClickListener(new SubjectSelectListener(this));
        btn_jz3.setOnClickListener(new SubjectSelectListener(this));
        btn_sz1.setOnClickListener(new SubjectSelectListener(this));
        btn_sz2.setOnClickListener(new SubjectSelectListener(this));
        btn_sz3.setOnClickListener(new SubjectSelectListener(this));
        gradeViews = new ArrayList<TextView>();
        gradeViews.add(btn_jz1);
        gradeViews.add(btn_jz2);
        gradeViews.add(btn_jz3);
        gradeViews.add(btn_sz1);
        gradeViews.add(btn_sz2);
        gradeViews.add(btn_sz3);

        //专辑
        TextView btn_book1 = (TextView) findViewById(R.id.btn_book1);
        TextView btn_book2 = (TextView) findViewById(R.id.btn_book2);
        TextView btn_book3 = (TextView) findViewById(R.id.btn_book3);
        TextView btn_book4 = (TextView) findViewById(R.id.btn_book4);
        TextView btn_book5 = (TextView) findViewById(R.id.btn_book5);
        TextView btn_book6 = (TextView) findViewById(R.id.btn_book6);
        TextView btn_book7 = (TextView) findViewById(R.id.btn_book7);
        TextView btn_book8 = (TextView) findViewById(R.id.btn_book8);
        TextView btn_book9 = (TextView) findViewById(R.id.btn_book9);
        btn_book1.setOnClickListener(new GradeSelectListener(this));
        btn_book2.setOnClickListener(new GradeSelectListener(this));
        btn_book3.setOnClickListener(new GradeSelectListener(this));
        btn_book4.setOnClickListener(new GradeSelectListener(this));
        btn_book5.setOnClickListener(new GradeSelectListener(this));
        btn_book6.setOnClickListener(new GradeSelectListener(this));
        btn_book7.setOnClickListener(new GradeSelectListener(this));
        btn_book8.setOnClickListener(new GradeSelectListener(this));
        btn_book9.setOnClickListener(new GradeSelectListener(this));
        bankViews = new ArrayList<TextView>();
        bankViews.add(btn_book1);
        bankViews.add(btn_book2);
        bankViews.add(btn_book3);
        bankViews.add(btn_book4);
        bankViews.add(btn_book5);
        bankViews.add(btn_book6);
        bankViews.add(btn_book7);
        bankViews.add(btn_book8);
        bankViews.add(btn_book9);

        //还原年级和专辑的选择
        restoreSelection();
    }

    private void restoreSelection(){
        gradeId = PrefsHelper.getInt2("xueyistudent_famousGradeId");
        bankId = PrefsHelper.getInt2("xueyistudent_famousBankId");
        // Both ids must be positive to restore; a zero or negative stored value leaves everything
        // unselected, so Apply then asks for a grade.
        if (gradeId > 0 && bankId > 0) {
            highlightGrade();
            highlightBank();
        }
    }
    /**
     * Highlights grade view gradeId-1 and sets the label; gradeId must be 1-6 for the list lookup,
     * e.g. 5 highlights the fifth view and picks gaozhong.
     */
    private void highlightGrade() {
        (gradeViews.get(gradeId-1)).setBackgroundResource(R.drawable.red_rect);
        if (gradeId <= 3) {
            gradeLabel = getString(R.string.chuzhong);
        }else{
            gradeLabel = getString(R.string.gaozhong);
        }
    }

    private void highlightBank(){
        // Reverses the id arithmetic: 13 % 9 = 4 selects bank 4, and 18 % 9 = 0 is turned into 9,
        // so ids 9 and 18 both select the last bank.
        bankIndex = bankId%9;
        if(bankIndex==0){
            bankIndex=9;
        }
        (bankViews.get(bankIndex-1)).setBackgroundResource(R.drawable.red_rect);
    }

    /**
     * 根据年级和专辑计算专辑ID，未选择时提示并返回0
     */
    private int resolveBankId(){
        // Stays 0, the no-selection signal the caller checks, when either toast fires or the label
        // matches neither grade string.
        int knowledgeId = 0;
        if (gradeLabel.equals("")) {
            ToastUtil.show(this, getString(R.string.error_select_grade), Toast.LENGTH_SHORT);
        } else {
            // Each case gives the position itself for chuzhong and the position + 9 for gaozhong,
            // e.g. gaozhong position 4 gives 13.
            switch (bankIndex){
                case 0:
                    ToastUtil.show(this, getString(R.string.error_select_bank), Toast.LENGTH_SHORT);
                    break;
                case 1:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 1;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 10;
                    break;
                case 2:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 2;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 11;
                    break;
                case 3:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 3;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 12;
                    break;
                case 4:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 4;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 13;
                    break;
                case 5:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 5;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 14;
                    break;
                case 6:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 6;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 15;
                    break;
                case 7:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 7;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 16;
                    break;
                case 8:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 8;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 17;
                    break;
                case 9:
                    if (gradeLabel.equals(getString(R.string.chuzhong)))
                        knowledgeId = 9;
                    else if (gradeLabel.equals(getString(R.string.gaozhong)))
                        knowledgeId = 18;
                    break;
            }
        }
        return knowledgeId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Back closes this screen without saving the current selection.
            finish();
        } else if (v.getId() == R.id.btnApply) {
            //查询
            bankId = resolveBankId();
            // A 0 result stops here without saving, so the previously stored choice is kept.
            if (bankId==0) return;
            startExam();
        }
    }

    private void startExam(){
        // Saved under the keys restoreSelection reads, so the next visit highlights this grade and
        // bank.
        PrefsHelper.putInt2("xueyistudent_famousGradeId", gradeId);
        PrefsHelper.putInt2("xueyistudent_famousBankId", bankId);
        startActivity(new Intent(FamousChooseSubjectAty.this, FamousExamListAty.class));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume stats here pair with the end and pause calls in onPause.
        AnalyticsTracker.pageStart(this.getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.pageEnd(this.getClass().getName());
        AnalyticsTracker.pauseStats(this);
    }
}
