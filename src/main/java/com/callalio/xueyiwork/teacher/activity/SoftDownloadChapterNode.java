/*
 * Lists a class's chapters and their nodes in an expandable list. initViews reads the class name
 * and the channel, class and department ids from the launching intent. It queries
 * ClassNameDatabase for the chapters, attaches each chapter's nodes, hands the data to
 * ChapterAdapter, and expands every group.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.ChapterAdapter;
import com.callalio.xueyiwork.teacher.bean.ChapterBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.ClassNameDatabase;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.CustomExpandableListView;

import java.util.List;

/**
 * 课件信息
 */
public class SoftDownloadChapterNode extends Activity implements View.OnClickListener {

    private CustomExpandableListView expandableList;
    private List<ChapterBean> chapters;
    private ChapterAdapter adapter;
    /**
     * Taken from intent extras, defaulting to 0 when absent. Together they select which chapters
     * and nodes are loaded.
     */
    private int channelId, classId;// 栏目id、班级id
    private ClassNameDatabase chapterDao;
    /**
     * Only passed through to ChapterAdapter.
     */
    private int departmentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XyApplication.getInstance().addActivity(this);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903217);
        initViews();
    }

    private void initViews() {
        /********************************topBar**************************************/
        LinearLayout mBackImageView = (LinearLayout) findViewById(R.id.mBackImageView);
        mBackImageView.setOnClickListener(this);
        TextView className = (TextView) findViewById(R.id.title);
        className.setText(getIntent().getStringExtra("className"));
        Button confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setVisibility(View.GONE);
        channelId = getIntent().getIntExtra("channelID", 0);
        classId = getIntent().getIntExtra("classID", 0);
        departmentId = getIntent().getIntExtra("DepartmentID", 0);
        expandableList = (CustomExpandableListView) findViewById(R.id.classify_expand_list);
        chapterDao = new ClassNameDatabase(this);

        // Runs synchronously inside onCreate. One node query follows for each chapter returned.
        chapters = chapterDao.queryChapters(classId, channelId);
        for (ChapterBean chapterBean : chapters) {
            // Nodes are queried by chapter id and the same channel id used for the chapters.
            chapterBean.setNodeBeanList(chapterDao.queryNodes(chapterBean.getChapterID(), channelId));
        }
        adapter = new ChapterAdapter(this, chapters, departmentId);
        expandableList.setAdapter(adapter);
        // A null indicator removes the default expand arrows from group rows.
        expandableList.setGroupIndicator(null);
        // Expands every group at start, bounded by the adapter's group count rather than the
        // chapters list.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableList.expandGroup(i);
        }
        expandableList.setOnGroupClickListener(new GroupClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageView:
                finish();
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


    @Override
    protected void onDestroy() {
        XyApplication.getInstance();
        XyApplication.removeActivity(this);
        super.onDestroy();
    }
}
