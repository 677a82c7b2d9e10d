/*
 * Opens QuestionClassifyActivity for the tapped category. It passes the owning fragment's
 * homework, assignment and class ids, together with the category's id, name and question count.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.QuestionClassifyActivity;
import com.callalio.xueyiwork.teacher.bean.CategoryBean;

import java.io.Serializable;

class CategoryItemClickListener implements View.OnClickListener {
    final QuestionCategoryAdapter adapter;
    final CategoryBean category;
    final int position;

    CategoryItemClickListener(QuestionCategoryAdapter adapter, CategoryBean category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.fragment.getActivity(), QuestionClassifyActivity.class);
        // The fragment reads this flag from the key IS_OTHER_HOMEWORK but sends it onward under
        // IS_TOOL_HOMEWORK.
        intent.putExtra("IS_TOOL_HOMEWORK", adapter.fragment.isOtherHomework);
        intent.putExtra("HOMEWORK_ID", adapter.fragment.homeworkId);
        intent.putExtra("HOMEWORK_ASSIGN_ID", adapter.fragment.homeworkAssignId);
        intent.putExtra("CATEGORY_ID", category.getCategoryId());
        intent.putExtra("CATEGORY_NAME", category.getCategoryName());
        intent.putExtra("QUES_COUNT", category.getQuesCount());
        intent.putExtra("CLASS_ID", adapter.fragment.classId);
        intent.putExtra("POSITION", position);
        // The whole list travels with the tapped position. The cast requires the list's runtime
        // type to implement Serializable; otherwise it throws ClassCastException here.
        intent.putExtra("CATEGORY_BEAN_LIST", (Serializable) adapter.fragment.categories);
        adapter.fragment.startActivity(intent);
    }
}
