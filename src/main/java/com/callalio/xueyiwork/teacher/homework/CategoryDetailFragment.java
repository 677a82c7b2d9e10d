/*
 * Shows one CategoryBean passed to the constructor: its accuracy as a percentage, its question
 * count, and a grid of its students filled by StudentAdapter. When the student list is null or
 * empty, a "no student" text is shown in place of the grid. A fragment built with the no-argument
 * constructor, as Android does when it recreates fragments, has a null category, so onCreateView
 * returns the inflated layout with nothing bound.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.CategoryBean;
import com.callalio.xueyiwork.teacher.view.MyGridView;

public class CategoryDetailFragment extends Fragment {
    /**
     * Set in onCreateView. StudentAdapter reads it to inflate cells and resolve colors, so the
     * adapter only works after the view has been created.
     */
    Context context;
    CategoryBean category;

    private MyGridView studentGrid;
    private TextView noStudentText;

    public CategoryDetailFragment(CategoryBean category) {
        this.category = category;
    }

    public CategoryDetailFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classification_detail,
                container, false);
        context = getActivity();
        // Without a category there is nothing to bind, and initViews would fail on its first
        // getter call.
        if (category != null) {
            initViews(view);
        }
        return view;
    }

    /**
     * Precondition: category is non-null. Accuracy gets a "%" suffix; for example, 85 shows as
     * "85%".
     */
    private void initViews(View v) {
        ((TextView) v.findViewById(R.id.accuracy)).setText(category
                .getAccuracy() + "%");
        ((TextView) v.findViewById(R.id.question_count)).setText(category
                .getQuesCount() + "");

        studentGrid = (MyGridView) v.findViewById(R.id.gv_classification_student);
        // The adapter is attached before the emptiness check below, so it is set even when the
        // grid ends up hidden.
        studentGrid.setAdapter(new StudentAdapter(this));

        noStudentText = (TextView) v.findViewById(R.id.no_student);
        // A null list and an empty list are handled the same way: the empty text shows and the
        // grid is removed from layout.
        if (category.getStudentForClassifyBeanList() == null
                || category.getStudentForClassifyBeanList().size() <= 0) {
            noStudentText.setVisibility(View.VISIBLE);
            studentGrid.setVisibility(View.GONE);
        } else {
            noStudentText.setVisibility(View.GONE);
            studentGrid.setVisibility(View.VISIBLE);
        }
    }
}
