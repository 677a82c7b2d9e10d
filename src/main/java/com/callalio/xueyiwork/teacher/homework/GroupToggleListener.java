/*
 * Group-click handler for the chapter list. It toggles a group open or closed and stores the new
 * state in that ChapterBean's isExpandAble flag, which it reads to decide the next toggle.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.ExpandableListView;

import com.callalio.xueyiwork.teacher.bean.ChapterBean;

class GroupToggleListener implements ExpandableListView.OnGroupClickListener {
    final SubjectSelectListener selectListener;

    GroupToggleListener(SubjectSelectListener subjectSelectListener) {
        this.selectListener = subjectSelectListener;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        if (((ChapterBean) selectListener.fragment.chapters.get(i)).isExpandAble()) {
            selectListener.fragment.expandableListView.collapseGroup(i);
            ((ChapterBean) selectListener.fragment.chapters.get(i)).setIsExpandAble(false);
        } else {
            selectListener.fragment.expandableListView.expandGroup(i);
            ((ChapterBean) selectListener.fragment.chapters.get(i)).setIsExpandAble(true);
        }
        // Returning true marks the click as handled, so the list's own behaviour does not toggle
        // the group a second time.
        return true;
    }
}
