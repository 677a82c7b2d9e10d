/*
 * Fragment pager adapter over the shared ExamListHolder.exams list, so the list must be filled
 * before the adapter is set. The page count is the list size, and each page is a new
 * QuestionInfoFragment for the exam at that position.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class PaperPagerAdapter extends FragmentStatePagerAdapter {
    final PaperExaminationAty activity;
    public PaperPagerAdapter(PaperExaminationAty activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {

        QuestionInfoFragment itemInfoFragment = new QuestionInfoFragment(ExamListHolder.exams.get(i),
                i, PaperExaminationAty.where, ExamListHolder.exams.size(), i, activity.paperId, activity.paperKey);
        return itemInfoFragment;
    }

    @Override
    public int getCount() {
        return ExamListHolder.exams.size();
    }
}
