/*
 * Flips the check-all state of the hard tab. hardButton's tag holds the state as "uncheck" or
 * "check". A tap flips the tag and background, then sets the same flag on each TreeElement through
 * setQuesNumChecked and on each QuesPointsBean in activity.hardPoints, and finally redraws
 * hardAdapter. QuesPointsAdapter.updateCheckAllState writes the same tag, so row taps and this
 * button agree.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.ArrayList;
import java.util.Iterator;

class ComplexCheckAllListener
    implements android.view.View.OnClickListener
{

    ComplexCheckAllListener(SetQuesNumActivity setQuesNumActivity)
    {
        activity = setQuesNumActivity;
    }

    public void onClick(View view)
    {
        // Any tag other than "uncheck" is treated as checked, so the tap then clears everything.
        if(activity.hardButton.getTag().toString().equals("uncheck"))
        {
            activity.hardButton.setTag("check");
            activity.hardButton.setBackgroundResource(0x7f020171);
            // Each entry pairs a TreeElement with the bean list loaded for it. Elements whose list
            // is empty still get their flag set.
            Iterator pairIterator = activity.hardPoints.iterator();
            do
            {
                if(!pairIterator.hasNext())
                    break;
                Pair pair = (Pair)pairIterator.next();
                ((TreeElement)pair.first).setQuesNumChecked(true);
                // The loop body is empty; the update clause sets each bean in turn.
                for(Iterator beanIterator = ((ArrayList)pair.second).iterator(); beanIterator.hasNext(); ((QuesPointsBean)beanIterator.next()).setChecked(true));
            } while(true);
            activity.hardAdapter.notifyDataSetChanged();
            return;
        } else
        {
            activity.hardButton.setTag("uncheck");
            activity.hardButton.setBackgroundResource(0x7f020172);
            Iterator pairIterator = activity.hardPoints.iterator();
            do
            {
                if(!pairIterator.hasNext())
                    break;
                Pair pair = (Pair)pairIterator.next();
                ((TreeElement)pair.first).setQuesNumChecked(false);
                for(Iterator beanIterator = ((ArrayList)pair.second).iterator(); beanIterator.hasNext(); ((QuesPointsBean)beanIterator.next()).setChecked(false));
            } while(true);
            activity.hardAdapter.notifyDataSetChanged();
            return;
        }
    }

    final SetQuesNumActivity activity;
}
