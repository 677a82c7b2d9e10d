/*
 * Lists the question points of one difficulty tab and binds each row's check button, title,
 * available total and chosen-count field, along with its increase and decrease controls. Row
 * listeners write straight into the QuesPointsBean objects in points. updateCheckAllState reads
 * those same beans through the activity's easyPoints, mediumPoints or hardPoints to set that tab's
 * check-all button. tabIndex names the tab (0, 1 or 2), and CheckClickListener reads it to choose
 * which adapter to refresh. getItem returns null and getItemId returns 0, so listeners work from
 * points and the beans directly.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;

import java.util.ArrayList;
import java.util.Iterator;

class QuesPointsAdapter extends BaseAdapter
{

    /**
     * pointList is kept by reference, so beans the listeners change in it show up on the next
     * redraw.
     */
    public QuesPointsAdapter(SetQuesNumActivity setQuesNumActivity, ArrayList pointList, int i)
    {
        super();
        tabIndex = -1;
        activity = setQuesNumActivity;
        points = pointList;
        tabIndex = i;
    }

    public int getCount()
    {
        return points.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    // Sets the "check all" button of the given tab according to whether every point is checked
    public void updateCheckAllState(int i)
    {
        // Values other than 0, 1 and 2 leave every check-all button unchanged.
        switch(i)
        {
        default:
            return;

        case 0:
        {
            // allChecked starts true, so a tab whose lists are all empty counts as fully checked.
            boolean allChecked = true;
            Iterator pairIterator = activity.easyPoints.iterator();
            while(pairIterator.hasNext())
            {
                Iterator beanIterator = ((ArrayList)((Pair)pairIterator.next()).second).iterator();
                while(beanIterator.hasNext())
                {
                    QuesPointsBean quesPointsBean = (QuesPointsBean)beanIterator.next();
                    if(!quesPointsBean.isChecked())
                    {
                        allChecked = false;
                        // This break leaves only the inner loop. The outer loop continues, but
                        // nothing can set allChecked back to true.
                        break;
                    }
                }
            }
            if(allChecked)
            {
                // The tag written here is the state the tab's check-all listener reads on its next
                // tap.
                activity.easyButton.setTag("check");
                activity.easyButton.setBackgroundResource(0x7f020171);
                return;
            } else
            {
                activity.easyButton.setTag("uncheck");
                activity.easyButton.setBackgroundResource(0x7f020172);
                return;
            }
        }

        case 1:
        {
            boolean allChecked = true;
            Iterator pairIterator = activity.mediumPoints.iterator();
            while(pairIterator.hasNext())
            {
                Iterator beanIterator = ((ArrayList)((Pair)pairIterator.next()).second).iterator();
                while(beanIterator.hasNext())
                {
                    QuesPointsBean quesPointsBean = (QuesPointsBean)beanIterator.next();
                    if(!quesPointsBean.isChecked())
                    {
                        allChecked = false;
                        break;
                    }
                }
            }
            if(allChecked)
            {
                activity.mediumButton.setTag("check");
                activity.mediumButton.setBackgroundResource(0x7f020171);
                return;
            } else
            {
                activity.mediumButton.setTag("uncheck");
                activity.mediumButton.setBackgroundResource(0x7f020172);
                return;
            }
        }

        case 2:
        {
            boolean allChecked = true;
            Iterator pairIterator = activity.hardPoints.iterator();
            while(pairIterator.hasNext())
            {
                Iterator beanIterator = ((ArrayList)((Pair)pairIterator.next()).second).iterator();
                while(beanIterator.hasNext())
                {
                    QuesPointsBean quesPointsBean = (QuesPointsBean)beanIterator.next();
                    if(!quesPointsBean.isChecked())
                    {
                        allChecked = false;
                        break;
                    }
                }
            }
            if(allChecked)
            {
                activity.hardButton.setTag("check");
                activity.hardButton.setBackgroundResource(0x7f020171);
                return;
            } else
            {
                activity.hardButton.setTag("uncheck");
                activity.hardButton.setBackgroundResource(0x7f020172);
                return;
            }
        }
        }
    }

    /**
     * Rows are recycled. A new view is inflated and its child views are cached in an
     * ItemViewHolder stored as the view's tag; a reused view gets its holder back from that tag.
     */
    public View getView(int i, View view, ViewGroup parent)
    {
        ItemViewHolder holder;
        if(view == null)
        {
            view = View.inflate(activity.context, 0x7f0300ac, null);
            holder = new ItemViewHolder(activity);
            holder.root = (LinearLayout)view.findViewById(0x7f0c02d8);
            holder.button = (Button)view.findViewById(0x7f0c02d9);
            holder.titleView = (TextView)view.findViewById(0x7f0c02da);
            holder.subtitleView = (TextView)view.findViewById(0x7f0c02db);
            holder.inputField = (EditText)view.findViewById(0x7f0c02dd);
            holder.arrowView = (ImageView)view.findViewById(0x7f0c02de);
            holder.iconView = (ImageView)view.findViewById(0x7f0c02dc);
            view.setTag(holder);
        } else
        {
            holder = (ItemViewHolder)view.getTag();
        }
        QuesPointsBean bean = (QuesPointsBean)points.get(i);
        // Category names can contain "&nbsp;" entities, which are removed before display.
        holder.titleView.setText(((QuesPointsBean)points.get(i)).getQuesPointName().replace("&nbsp;", ""));
        if(bean.isChecked())
            holder.button.setBackgroundResource(0x7f0200c8);
        else
            holder.button.setBackgroundResource(0x7f0200c9);
        // Listeners are replaced at every bind so they point at this position's bean, not the bean
        // the recycled row showed before.
        holder.button.setOnClickListener(new CheckClickListener(this, bean, holder, i));
        holder.root.setOnClickListener(new ForwardClickListener(activity, holder.button));
        holder.subtitleView.setText(((QuesPointsBean)points.get(i)).getNum());
        // The previous watcher is kept in the field's tag. Removing it before setText stops it
        // from writing the text below into the old row's bean.
        if(holder.inputField.getTag() instanceof TextWatcher)
            holder.inputField.removeTextChangedListener((TextWatcher)holder.inputField.getTag());
        // Choosing the count: a saved count is restored; otherwise the default is "0" when getNum
        // is 0 and "1" when it is not. For example, getNum "8" with no saved count gives "1".
        if(bean.getCheckedNum() != null)
            holder.inputField.setText(bean.getCheckedNum());
        else
        if(Integer.valueOf(bean.getNum()).intValue() == 0)
            holder.inputField.setText("0");
        else
            holder.inputField.setText("1");
        // The shown value is stored at once, so a bean with no count gets its default before any
        // user edit.
        bean.setCheckedNum(holder.inputField.getText().toString());
        TextWatcher watcher = new CheckedNumWatcher(this, holder, bean);
        // The watcher is attached only after the default is set, so that setText does not pass
        // through its checks.
        holder.inputField.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this recycled field can remove it.
        holder.inputField.setTag(watcher);
        holder.arrowView.setOnClickListener(new IncreaseClickListener(this, holder, bean));
        holder.iconView.setOnClickListener(new DecreaseClickListener(this, holder, bean));
        return view;
    }

    final SetQuesNumActivity activity;
    ArrayList points;
    /**
     * Selects the tab as 0 easy, 1 medium or 2 hard. It is set once by the constructor.
     */
    int tabIndex;
}
