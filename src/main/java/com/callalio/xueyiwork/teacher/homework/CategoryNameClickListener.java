/*
 * Shows the category's full name in a CustomDialog when the name is tapped. Tapping that text
 * inside the dialog dismisses it through DialogDismissListener.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.CategoryBean;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

class CategoryNameClickListener implements View.OnClickListener {
    final QuestionCategoryAdapter adapter;
    final CategoryBean category;

    CategoryNameClickListener(QuestionCategoryAdapter adapter, CategoryBean category) {
        this.adapter = adapter;
        this.category = category;
    }

    public void onClick(View v) {
        // Uses fragment.context, which is set in QuestionCategoryFragment.onCreateView, so a click
        // needs the fragment's view to have been created.
        LayoutInflater inflater = (LayoutInflater) adapter.fragment.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the dialog owns this view.
        View view2 = inflater.inflate(R.layout.dialog_label_name, null,
                false);
        CustomDialog dialog = new CustomDialog(adapter.fragment.context, view2,
                R.style.version_dialog);

        TextView textView = (TextView) view2
                .findViewById(R.id.tv_version_notice);
        textView.setText(category.getCategoryName());
        textView.setOnClickListener(new DialogDismissListener(this, dialog));

        dialog.show();
    }
}
