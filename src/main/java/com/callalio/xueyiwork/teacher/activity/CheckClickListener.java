/*
 * Toggles the checked flag of one question-point row when its check button is tapped, for
 * whichever difficulty tab the owning QuesPointsAdapter serves. A tap flips the bean, swaps the
 * button background between two drawables, and redraws that tab's adapter on SetQuesNumActivity.
 * It then calls updateCheckAllState so the tab's check-all button follows the new state.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;

class CheckClickListener
    implements android.view.View.OnClickListener
{

    CheckClickListener(QuesPointsAdapter quesPointsAdapter, QuesPointsBean quesPointsBean, ItemViewHolder itemViewHolder, int i)
    {
        adapter = quesPointsAdapter;
        bean = quesPointsBean;
        holder = itemViewHolder;
        position = i;
    }

    public void onClick(View view)
    {
        // A tabIndex of 0, 1 or 2 picks the easy, medium or hard adapter held by the activity. Any
        // other value matches no case, so no flag changes.
        switch(adapter.tabIndex)
        {
        case 1:
            if(((QuesPointsBean)adapter.points.get(position)).isChecked())
            {
                bean.setChecked(false);
                holder.button.setBackgroundResource(0x7f0200c9);
            } else
            {
                bean.setChecked(true);
                holder.button.setBackgroundResource(0x7f0200c8);
            }
            adapter.activity.mediumAdapter.notifyDataSetChanged();
            // The flag is already set at this point, so updateCheckAllState's scan of every bean
            // in the tab counts it. For example, checking the last unchecked row turns the
            // check-all button to its checked state.
            adapter.updateCheckAllState(adapter.tabIndex);
            return;

        case 2:
            if(bean.isChecked())
            {
                bean.setChecked(false);
                holder.button.setBackgroundResource(0x7f0200c9);
            } else
            {
                bean.setChecked(true);
                holder.button.setBackgroundResource(0x7f0200c8);
            }
            adapter.activity.hardAdapter.notifyDataSetChanged();
            adapter.updateCheckAllState(adapter.tabIndex);
            return;

        case 0:
            if(bean.isChecked())
            {
                bean.setChecked(false);
                holder.button.setBackgroundResource(0x7f0200c9);
            } else
            {
                bean.setChecked(true);
                holder.button.setBackgroundResource(0x7f0200c8);
            }
            adapter.activity.easyAdapter.notifyDataSetChanged();
            adapter.updateCheckAllState(adapter.tabIndex);
            return;
        }
    }

    /**
     * The bean, holder and position come from the getView call that bound the row. Since holders
     * are reused, getView sets a new listener at every bind.
     */
    final QuesPointsAdapter adapter;
    final QuesPointsBean bean;
    final ItemViewHolder holder;
    final int position;
}
