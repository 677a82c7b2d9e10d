/*
 * Flips the check-all state of the medium tab. mediumButton's tag, "uncheck" or "check", is the
 * stored state. A tap swaps tag and background, then sets the new flag on each TreeElement and
 * each QuesPointsBean in activity.mediumPoints, and redraws mediumAdapter. updateCheckAllState
 * rewrites the same tag after row taps, keeping this toggle in step with the rows.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.ArrayList;
import java.util.Iterator;

class MiddleCheckAllListener
    implements android.view.View.OnClickListener
{

    MiddleCheckAllListener(SetQuesNumActivity setQuesNumActivity)
    {
        activity = setQuesNumActivity;
    }

    public void onClick(View view)
    {
        // The toggle reads only the tag, not the beans, so it relies on the tag having been kept
        // current.
        if(activity.mediumButton.getTag().toString().equals("uncheck"))
        {
            activity.mediumButton.setTag("check");
            activity.mediumButton.setBackgroundResource(0x7f020171);
            // Entries pair a TreeElement with its bean list. An element with no medium beans still
            // receives the flag.
            Iterator pairIterator = activity.mediumPoints.iterator();
            do
            {
                if(!pairIterator.hasNext())
                    break;
                Pair pair = (Pair)pairIterator.next();
                ((TreeElement)pair.first).setQuesNumChecked(true);
                // The loop has no body; its update clause sets each bean's flag.
                for(Iterator beanIterator = ((ArrayList)pair.second).iterator(); beanIterator.hasNext(); ((QuesPointsBean)beanIterator.next()).setChecked(true));
            } while(true);
            activity.mediumAdapter.notifyDataSetChanged();
            return;
        } else
        {
            activity.mediumButton.setTag("uncheck");
            activity.mediumButton.setBackgroundResource(0x7f020172);
            Iterator pairIterator = activity.mediumPoints.iterator();
            do
            {
                if(!pairIterator.hasNext())
                    break;
                Pair pair = (Pair)pairIterator.next();
                ((TreeElement)pair.first).setQuesNumChecked(false);
                for(Iterator beanIterator = ((ArrayList)pair.second).iterator(); beanIterator.hasNext(); ((QuesPointsBean)beanIterator.next()).setChecked(false));
            } while(true);
            activity.mediumAdapter.notifyDataSetChanged();
            return;
        }
    }

    final SetQuesNumActivity activity;
}
