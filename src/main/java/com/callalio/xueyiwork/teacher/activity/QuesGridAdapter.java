/*
 * Feeds CorrectSetActivity's question grid. Each cell shows one question number, its background
 * reflects the question's checked flag, and a new QuesClickListener is attached on every bind so a
 * tap acts on the question now at that position. Selection state is kept on the question objects
 * and in the activity, so after a tap the grid is refreshed and the backgrounds are redrawn from
 * the flags.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;

import java.util.List;

public class QuesGridAdapter extends BaseAdapter {
    final CorrectSetActivity activity;
    /**
     * The list passed in is kept by reference, not copied.
     */
    List<QuesRandomBean> questions = null;

    public QuesGridAdapter(CorrectSetActivity activity, List<QuesRandomBean> questions) {
        super();
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int arg0) {
        // getItem and getItemId return fixed values. getView reads rows directly from questions by
        // position.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuesViewHolder viewHolder;
        View view = convertView;
        // A new cell is inflated only when no recycled view is given. Otherwise the holder saved
        // in the view's tag supplies the views.
        if (view == null) {
            view = View.inflate(activity.activityContext, R.layout.correct_set_item, null);
            viewHolder = new QuesViewHolder(activity);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.quesLayout);
            viewHolder.label = (TextView) view.findViewById(R.id.quesText);
            view.setTag(viewHolder);
        } else {
            viewHolder = (QuesViewHolder) view.getTag();
        }
        final QuesRandomBean ques = questions.get(position);
        viewHolder.label.setText(ques.getQuesNumber() + "");
        viewHolder.layout.setClickable(true);
        boolean isChecked = ques.isChecked();
        // The background is set in both branches because a recycled view may still show the other
        // state.
        if (isChecked) {
            viewHolder.layout.setBackgroundResource(R.drawable.checkbox_select);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.checkbox_noselect);
        }
        viewHolder.layout.setOnClickListener(new QuesClickListener(this, ques));
        return view;
    }
}
