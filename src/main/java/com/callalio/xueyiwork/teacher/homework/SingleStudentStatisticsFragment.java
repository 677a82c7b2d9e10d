/*
 * Shows one student's statistics from a StudentStatisticsBean as either the answer view or the
 * chart view, chosen by the constructor flag. The bean, activity and flag are passed to the
 * constructor, and the no-argument form passes null and false. With no bean, onCreateView returns
 * the bare layout and binds nothing. bindViews fills the level text, the duration or correction
 * area, a category list sized to show all its rows, and two question grids whose adapters take
 * this fragment. submitStatistics starts a SubmitStatisticsThread when the network is available,
 * and handler is created with this fragment for reporting.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.StudentStatisticsActivity;
import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MyGridView;

@SuppressLint("ValidFragment")
public class SingleStudentStatisticsFragment extends Fragment {
    Context context;
    Handler handler;
    StudentStatisticsBean statistics;
    StudentStatisticsActivity activity;
    /**
     * Chooses which scroll view onCreateView shows: true shows answerScroll and false shows
     * chartScroll.
     */
    private boolean useDetailView;
    private final int viewTypeB;
    private final int viewTypeA;
    private ScrollView answerScroll;
    private ScrollView chartScroll;

    public SingleStudentStatisticsFragment(StudentStatisticsBean studentstatisticsbean, StudentStatisticsActivity studentstatisticsactivity, boolean flag) {
        useDetailView = false;
        viewTypeA = 0;
        viewTypeB = 1;
        // handler is created at construction, so it exists before submitStatistics can start a
        // thread.
        handler = new SubmitStatisticsHandler(this);
        statistics = studentstatisticsbean;
        activity = studentstatisticsactivity;
        useDetailView = flag;
    }

    public SingleStudentStatisticsFragment() {
        // Passes null statistics, which makes onCreateView return the inflated layout without
        // binding anything.
        this(null, null, false);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(2130903136, viewgroup, false);
        context = getActivity();
        // With no statistics, answerScroll and chartScroll stay unset, so showDetailView and
        // showChartView must not be called in that case.
        if (statistics == null) {
            return view;
        }
        bindViews(view);
        if (useDetailView) {
		showDetailView();
        } else {
		showChartView();
        }
        return view;
    }

    private void bindViews(View view) {
        LinearLayout linearlayout = (LinearLayout) view.findViewById(R.id.hwLevelLayout);
        TextView textview = (TextView) view.findViewById(R.id.hwLevelText);
        textview.setText(statistics.getHomeworkLevel());
        RelativeLayout relativelayout = (RelativeLayout) view.findViewById(R.id.noCorrectLayout);
        answerScroll = (ScrollView) view.findViewById(R.id.answerScroll);
        chartScroll = (ScrollView) view.findViewById(R.id.chartScroll);
        TextView textview1 = (TextView) view.findViewById(R.id.durationText);
        // With correct questions present, the level layout is hidden. Otherwise the duration shows
        // the minutes followed by a string resource, the noCorrectLayout view is hidden, and the
        // activity's static markResultChecked is called.
        if (statistics.getCorrectQuestions() != null && statistics.getCorrectQuestions().size() > 0) {
		linearlayout.setVisibility(View.GONE);
        } else {
            textview1.setText((new StringBuilder(String.valueOf(statistics.getMinutes()))).append(getString(2131230965)).toString());
		relativelayout.setVisibility(View.GONE);

		StudentStatisticsActivity.markResultChecked();
        }
        ListView listview = (ListView) view.findViewById(R.id.categorysList);
        listview.setAdapter(new CategoryAdapter(this));
        // adjustListViewHeight must run after setAdapter, since it measures the rows through the
        // list's adapter.
        adjustListViewHeight(listview);
        GridView gridview = (GridView) view.findViewById(R.id.questionsGrid);
        gridview.setAdapter(new QuestionAdapter(this));
        MyGridView mygridview = (MyGridView) view.findViewById(R.id.correctQuestionsGrid);
        mygridview.setAdapter(new CorrectQuestionAdapter(this));
        TextView textview2 = (TextView) view.findViewById(R.id.emptyCategorysText);
        TextView textview3 = (TextView) view.findViewById(R.id.emptyQuestionsText);
        // Each section shows its list or grid only when its data is non-empty, and shows its
        // placeholder text otherwise.
        if (statistics.getCategorys() != null && statistics.getCategorys().size() > 0) {
            listview.setVisibility(View.VISIBLE);
            textview2.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            textview2.setVisibility(View.VISIBLE);
        }
        if (statistics.getQuestions() != null && statistics.getQuestions().size() > 0) {
            gridview.setVisibility(View.VISIBLE);
            textview3.setVisibility(View.GONE);
        } else {
            gridview.setVisibility(View.GONE);
            textview3.setVisibility(View.VISIBLE);
        }
    }

    public void showDetailView() {
        chartScroll.setVisibility(View.GONE);
        answerScroll.setVisibility(View.VISIBLE);
    }

    public void showChartView() {
        chartScroll.setVisibility(View.VISIBLE);
        answerScroll.setVisibility(View.GONE);
    }

    /**
     * Measures every row by asking the adapter for a new view with no view to reuse and measure
     * specs of 0, which means unspecified. It sums the row heights and adds one divider between
     * each pair, e.g. 4 rows of 60px with a 2px divider give 240 + 2*3 = 246.
     */
    public void adjustListViewHeight(ListView listview) {
        ListAdapter adapter = listview.getAdapter();
        int i;
        int i1;
        int j;

        // Without an adapter the height is left unchanged.
        if (adapter != null) {
		i = adapter.getCount();
		i1 = 0;
		j = 0;
        } else {
            return;
        }
        for (;j < i; j++) {
            View view = adapter.getView(j, null, listview);
            view.measure(0, 0);
            i1 += view.getMeasuredHeight();
        }

        android.view.ViewGroup.LayoutParams layoutparams = listview.getLayoutParams();
        // Math.max keeps an empty list from getting a negative divider total, so 0 rows give
        // height 0.
        layoutparams.height = i1 + listview.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listview.setLayoutParams(layoutparams);
    }

    /**
     * Passes its arguments to SubmitStatisticsThread unchanged and in the same order; with no
     * network only a toast is shown and no thread starts.
     */
    final void submitStatistics(String s, int i, int j, String s1, int k) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
		ToastUtil.show(context, context.getString(2131230980), Toast.LENGTH_SHORT);
        } else {
		(new SubmitStatisticsThread(this,s, i, j, s1, k)).start();
        }
    }
}
