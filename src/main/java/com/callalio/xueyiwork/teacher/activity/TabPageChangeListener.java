/*
 * Keeps the easy, medium and hard radio selection in step with the ViewPager page: page 0, 1 or 2
 * selects one radio and clears the other two. Scroll callbacks are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.ViewPager;

public class TabPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    public TabPageChangeListener(SetQuesNumActivity setQuesNumActivity)
    {
        activity = setQuesNumActivity;
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageSelected(int i)
    {
        // Pages outside 0 to 2 change no radio.
        switch(i)
        {
        default:
            return;

        case 0:
            activity.easyRadio.setSelected(true);
            activity.mediumRadio.setSelected(false);
            activity.hardRadio.setSelected(false);
            return;

        case 1:
            activity.easyRadio.setSelected(false);
            activity.mediumRadio.setSelected(true);
            activity.hardRadio.setSelected(false);
            return;

        case 2:
            activity.easyRadio.setSelected(false);
            activity.mediumRadio.setSelected(false);
            break;
        }
        // Reached only from case 2, which breaks instead of returning.
        activity.hardRadio.setSelected(true);
    }

    final SetQuesNumActivity activity;
}
