/*
 * Reacts to a spinner selection in SoftListFragment by working out the school stage, grade and
 * channel from the chosen label. Labels containing a space take the chapter path, which looks up
 * the class, its chapters and each chapter's nodes through softStore and shows them with
 * ChapterAdapter. Other labels reset paging and broadcast the class, channel and category ids.
 * Both paths post a type 11 message to the handler, the chapter path only when no chapters are
 * found. Without a network it shows a toast and leaves the loading layer visible.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.ChapterAdapter;
import com.callalio.xueyiwork.teacher.bean.ChapterBean;
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class SubjectSelectListener implements AdapterView.OnItemSelectedListener {
    final SoftListFragment fragment;

    SubjectSelectListener(SoftListFragment softListFragment) {
        this.fragment = softListFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        if (NetworkUtil.isNetworkAvailable(fragment.context)) {
            String grade;
            // The first two characters of the label name the school stage, the next two the grade
            if (((String) fragment.spinnerItems.get(i)).substring(0, 2).equals(fragment.getString(R.string.elementary))) {
                // A prefix that matches neither string leaves selectedCategory as it was.
                fragment.selectedCategory = 2;
            } else if (((String) fragment.spinnerItems.get(i)).substring(0, 2).equals(fragment.getString(R.string.middle))) {
                fragment.selectedCategory = 3;
            }
            // Needs labels of at least four characters. Two grade texts are swapped for other
            // resource strings before the channel lookup; any other text passes through unchanged.
            String gradeText = ((String) fragment.spinnerItems.get(i)).substring(2, 4);
            if (gradeText.equals(fragment.getString(R.string.years_six))) {
                grade = fragment.getString(R.string.number_sixth);
            } else if (gradeText.equals(fragment.getString(R.string.years_three))) {
                grade = fragment.getString(R.string.years_third);
            } else {
                grade = gradeText;
            }
            // grade is always a string here, so only an empty grade skips the lookup and keeps the
            // previous channelId.
            if (!(grade == null || grade.equals(""))) {
                fragment.channelId = fragment.softStore.queryChannelId(grade);
            }
            if (((String) fragment.spinnerItems.get(i)).contains(" ")) {
                Intent intent = new Intent();
                intent.setAction("com.callalio.xueyiwork.teacher.prepareLessonsFragmentScreen");
                intent.putExtra("two", 3);
                fragment.context.sendBroadcast(intent);
                // prepareLessons is indexed by the same position as spinnerItems, so the two lists
                // must stay aligned.
                String teachEdition = ((PrepareLessonsBean) fragment.prepareLessons.get(i)).getTeachEdition();
                fragment.classId = fragment.softStore.queryClassId(teachEdition, fragment.channelId);
                // When no chapters are found, the code still goes on after the reset and message
                // to build an empty adapter.
                fragment.chapters = fragment.softStore.queryChapters(fragment.classId, fragment.channelId);
                if (fragment.chapters.size() == 0) {
                    fragment.resetPaging();
                    Message message = new Message();
                    message.getData().putInt("type", 11);
                    fragment.handler.sendMessage(message);
                }
                // Makes one store query per chapter, each with the same channel.
                for (ChapterBean chapterBean : fragment.chapters) {
                    chapterBean.setNodeBeanList(fragment.softStore.queryNodes(chapterBean.getChapterID(), fragment.channelId));
                }
                fragment.listHelper = new ChapterAdapter(fragment.context, fragment.chapters, fragment.selectedCategory);
                fragment.scrollView.setVisibility(View.VISIBLE);
                fragment.expandableListView.setAdapter(fragment.listHelper);
                fragment.expandableListView.setGroupIndicator(null);
                fragment.expandableListView.setOnGroupClickListener(new GroupToggleListener(this));
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.GONE);
                return;
            }
            fragment.resetPaging();
            // Labels without a space look up the class by grade name instead of teach edition.
            String gradeName = ((PrepareLessonsBean) fragment.prepareLessons.get(i)).getGradeName();
            fragment.classId = fragment.softStore.queryClassId(gradeName, fragment.channelId);
            Intent intent2 = new Intent();
            intent2.setAction("com.callalio.xueyiwork.teacher.prepareLessonsFragmentScreen");
            intent2.putExtra("classID", fragment.classId);
            intent2.putExtra("channelID", fragment.channelId);
            intent2.putExtra("DepartmentID", fragment.selectedCategory);
            intent2.putExtra("two", 2);
            fragment.context.sendBroadcast(intent2);
            Message message2 = new Message();
            message2.getData().putInt("type", 11);
            fragment.handler.sendMessage(message2);
            return;
        }
        ToastUtil.show(fragment.context, fragment.context.getString(R.string.network_disconnected), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
