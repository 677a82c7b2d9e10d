/*
 * Deletes the question on the current pager page when the confirm dialog is tapped, then rebuilds
 * the pager, updates the page counters and dismisses the dialog. It keeps activity.questions and
 * activity.pageViews aligned by index. A sub-question takes its whole group with it. Deleting the
 * last remaining page disables the three image buttons and shows the activity's alert.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * @类名 DeleteQuestionClickListener
 * @描述 删除题目
 */
class DeleteQuestionClickListener implements View.OnClickListener {
    final HomeworkContentActivity activity;
    final CustomDialog dialog;

    DeleteQuestionClickListener(HomeworkContentActivity aty, CustomDialog dia) {
        this.activity = aty;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        activity.modified = true;//题目有更改
        activity.submitButton.setVisibility(View.VISIBLE);//显示保存按钮
        activity.currentIndex = activity.pager.getCurrentItem();

        //问答题中存在小题，删除时要将改组所有题目全部删除
        int parentId = activity.questions.get(activity.currentIndex).getParentId();
        // A non-zero parent id marks a sub-question, and every question sharing that parent id is
        // removed. The loop walks backwards so removals do not shift indexes it has yet to visit.
        if (parentId != 0) {
            int i;
            for (i = activity.questions.size() - 1; i >= 0; i--) {
                if (parentId == activity.questions.get(i).getParentId()) {
                    activity.questions.remove(i);
                    activity.pageViews.remove(i);
                }
            }

            activity.totalPageText.setText("" + activity.pageViews.size()); //重新显示总页数

            activity.pagerAdapter.notifyDataSetChanged(); //通知数据有变动
            activity.pager.setAdapter(activity.pagerAdapter); //重新设置ViewPager的数据来源

            // The loop always ends with i at -1, so this branch returns the pager to the first
            // page.
            activity.currentIndex = i < 0 ? 0 : i;

            activity.pager.setCurrentItem(activity.currentIndex); //显示当前编辑的题目

        } else {
            // Both lists are removed at the same index so later positions still match each other.
            activity.pageViews.remove(activity.currentIndex); //将当前的题目从列表中删除
            activity.questions.remove(activity.currentIndex); //将当前的题目从列表中删除
            activity.totalPageText.setText("" + activity.pageViews.size()); //重新显示总页数

            activity.pagerAdapter.notifyDataSetChanged(); //通知数据有变动
            activity.pager.setAdapter(activity.pagerAdapter); //重新设置ViewPager的数据来源

            // Clamps the index to the new last page. Deleting index 4 of 5 leaves 4 pages and
            // index 3. With no pages left it becomes -1.
            activity.currentIndex = activity.currentIndex > activity.pageViews.size() - 1 ? activity.pageViews.size() - 1 : activity.currentIndex;

            activity.pager.setCurrentItem(activity.currentIndex); //显示当前编辑的题目
        }

        if (activity.pageViews.size() == 0) {
            activity.currentPageText.setText("0"); //如果全部删除，将当前页码置为0

            activity.parseImage.setEnabled(false);
            activity.changeQuesImage.setEnabled(false);
            activity.removeImage.setEnabled(false);

            //删除所有题目时提示
            activity.showAlertDialog();
        }

        dialog.dismiss();
    }
}
