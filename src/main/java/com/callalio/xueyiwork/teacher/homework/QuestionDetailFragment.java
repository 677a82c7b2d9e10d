/*
 * Shows one QuesRandomBean. The question body goes into a WebView, up to seven options lettered A
 * to G go into TextViews as parsed HTML, and the parse goes into a second WebView that starts
 * hidden. The question arrives through the argument constructor. With the no-argument constructor
 * it is null, and onCreateView returns the bare layout. onAttach stores the activity that
 * onCreateView reads for display metrics, which relies on the lifecycle calling onAttach before
 * onCreateView.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;

public class QuestionDetailFragment extends Fragment {
    private WebView parseWebView, questionWebView;
    private TextView optionAView, optionBView, optionCView, optionDView, optionEView, optionFView,
            optionGView;
    private QuesRandomBean question;
    private ViewPager viewPager;

    private int position, count;

    /**
     * Set in onAttach, and used in onCreateView to reach the window manager.
     */
    Activity activity;
    View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Stores the question and its pager details; the view is built later, in onCreateView.
     */
    public QuestionDetailFragment(QuesRandomBean question, int position, ViewPager viewPager,
                                  int count) {
        this.question = question;
        this.viewPager = viewPager;
        this.position = position;
        this.count = count;
    }

    public QuestionDetailFragment() {
    }

    private void initViews(View v) {
        questionWebView = (WebView) v
                .findViewById(R.id.wv_classification_question);
        parseWebView = (WebView) v.findViewById(R.id.wv_classification_parse);
        optionAView = (TextView) v.findViewById(R.id.tv_question_option_a);
        optionBView = (TextView) v.findViewById(R.id.tv_question_option_b);
        optionCView = (TextView) v.findViewById(R.id.tv_question_option_c);
        optionDView = (TextView) v.findViewById(R.id.tv_question_option_d);
        optionEView = (TextView) v.findViewById(R.id.tv_question_option_e);
        optionFView = (TextView) v.findViewById(R.id.tv_question_option_f);
        optionGView = (TextView) v.findViewById(R.id.tv_question_option_g);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classification_question,
                container, false);
        // Nothing to bind, so the inflated layout is returned unchanged.
        if (question == null) {
            return rootView;
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        initViews(rootView);
        // Null base and history URLs; the body is loaded as UTF-8 HTML.
        questionWebView.loadDataWithBaseURL(null, question.getQuesBody(),
                "text/html", "utf-8", null);

        // An option is set only when its trimmed text is non-empty. Blank options keep the
        // layout's default text.
        if (!question.getOptionA().trim().equals("")) {
            // The letter and two spaces are added before parsing; for example, "x<b>y</b>" shows
            // as "A  x" followed by a bold y. Html.fromHtml calls the image getter for each img
            // tag. Each option getter must return non-null, or trim throws.
            optionAView.setText(Html.fromHtml("A  " + question.getOptionA(),
                    new HtmlImageGetter(this, optionAView, question, "A  " + question
                            .getOptionA()), null));
        }
        if (!question.getOptionB().trim().equals("")) {
            optionBView.setText(Html.fromHtml("B  " + question.getOptionB(),
                    new HtmlImageGetter(this, optionBView, question, "B  " + question
                            .getOptionB()), null));
        }
        if (!question.getOptionC().trim().equals("")) {
            optionCView.setText(Html.fromHtml("C  " + question.getOptionC(),
                    new HtmlImageGetter(this, optionCView, question, "C  " + question
                            .getOptionC()), null));
        }
        if (!question.getOptionD().trim().equals("")) {
            optionDView.setText(Html.fromHtml("D  " + question.getOptionD(),
                    new HtmlImageGetter(this, optionDView, question, "D  " + question
                            .getOptionD()), null));
        }
        if (!question.getOptionE().trim().equals("")) {
            optionEView.setText(Html.fromHtml("E  " + question.getOptionE(),
                    new HtmlImageGetter(this, optionEView, question, "E  " + question
                            .getOptionE()), null));
        }
        if (!question.getOptionF().trim().equals("")) {
            optionFView.setText(Html.fromHtml("F  " + question.getOptionF(),
                    new HtmlImageGetter(this, optionFView, question, "F  " + question
                            .getOptionF()), null));
        }
        // Same pattern as A to F; G is the last option slot in the layout.
        if (!question.getOptionG().trim().equals("")) {
            optionGView.setText(Html.fromHtml("G  " + question.getOptionG(),
                    new HtmlImageGetter(this, optionGView, question, "G  " + question
                            .getOptionG()), null));
        }

        // The parse is loaded now, but the view is set GONE, so it takes no space until something
        // makes it visible.
        parseWebView.loadDataWithBaseURL(null, question.getQuesParse(),
                "text/html", "utf-8", null);
        // An ARGB constant: alpha ff, which is opaque, and rgb f0f0f0, a light gray.
        parseWebView.setBackgroundColor(0xfff0f0f0);
        parseWebView.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
