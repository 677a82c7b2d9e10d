/*
 * Loads question points off the main thread for each element in activity.treeElements and splits
 * them by difficulty, reporting progress through activity.handler. It sends message 2 first, then
 * fetches each element's categories with TeacherApiClient. For each difficulty, it keeps one
 * QuesPointsBean per category whose count for that difficulty is positive. Every element yields
 * one Pair of element and list in each of easyPoints, mediumPoints and hardPoints, so the three
 * lists keep the same length and order. Message 0 reports success, and a null fetch sends message
 * 1 and stops.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;
import android.util.Pair;

import com.callalio.xueyiwork.teacher.bean.CategoryListBean;
import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.util.ArrayList;
import java.util.Iterator;

class QuesPointsLoadThread extends Thread
{

    QuesPointsLoadThread(SetQuesNumActivity setQuesNumActivity)
    {
        super();
        activity = setQuesNumActivity;
    }

    public void run()
    {
        activity.handler.sendEmptyMessage(2);
        // The three lists are replaced before the loop, so a failure part-way leaves them holding
        // only the elements finished so far.
        activity.easyPoints = new ArrayList();
        activity.mediumPoints = new ArrayList();
        activity.hardPoints = new ArrayList();
        for(Iterator elementIterator = activity.treeElements.iterator(); elementIterator.hasNext();)
        {
            TreeElement element = (TreeElement)elementIterator.next();
            ArrayList easyList = new ArrayList();
            ArrayList middleList = new ArrayList();
            ArrayList complexList = new ArrayList();
            // A getNoteId of 0 selects getCategoryListByNode; any other value selects
            // getCategoryList. Both receive the category id as a string plus the activity's
            // quesTypeIds.
            if(element.getNoteId() == 0)
                currentBeans = (new TeacherApiClient(activity.context)).getCategoryListByNode((new StringBuilder()).append("").append(element.getCategoryId()).toString(), activity.quesTypeIds);
            else
                currentBeans = (new TeacherApiClient(activity.context)).getCategoryList((new StringBuilder()).append("").append(element.getCategoryId()).toString(), activity.quesTypeIds);
            // A null result ends the whole load: later elements are not fetched and message 0 is
            // never sent.
            if(currentBeans == null)
            {
                activity.handler.sendEmptyMessage(1);
                return;
            }
            Iterator beanIterator = currentBeans.iterator();
            while(beanIterator.hasNext()) 
            {
                CategoryListBean categoryBean = (CategoryListBean)beanIterator.next();
                // Three beans are made per category, but each is added only when its count is
                // above zero. For example, counts of 3, 0 and 2 give an easy bean with num "3", a
                // hard bean with num "2", and no medium bean.
                QuesPointsBean easyBean = new QuesPointsBean();
                QuesPointsBean middleBean = new QuesPointsBean();
                QuesPointsBean complexBean = new QuesPointsBean();
                if(categoryBean.getEasyQuesCount() > 0)
                {
                    // Beans start unchecked with no checked count, so QuesPointsAdapter.getView
                    // later fills in the default count.
                    easyBean.setChecked(false);
                    easyBean.setNum((new StringBuilder()).append("").append(categoryBean.getEasyQuesCount()).toString());
                    easyBean.setQuesPointId(categoryBean.getCategoryId());
                    easyBean.setQuesPointName(categoryBean.getCategoryName());
                    easyList.add(easyBean);
                }
                if(categoryBean.getMiddleQuesCount() > 0)
                {
                    middleBean.setChecked(false);
                    middleBean.setNum((new StringBuilder()).append("").append(categoryBean.getMiddleQuesCount()).toString());
                    middleBean.setQuesPointId(categoryBean.getCategoryId());
                    middleBean.setQuesPointName(categoryBean.getCategoryName());
                    middleList.add(middleBean);
                }
                if(categoryBean.getComplexQuesCount() > 0)
                {
                    complexBean.setChecked(false);
                    complexBean.setNum((new StringBuilder()).append("").append(categoryBean.getComplexQuesCount()).toString());
                    complexBean.setQuesPointId(categoryBean.getCategoryId());
                    complexBean.setQuesPointName(categoryBean.getCategoryName());
                    complexList.add(complexBean);
                }
            }

            // A Pair is added even when a list is empty, which keeps every element present in all
            // three lists.
            activity.easyPoints.add(new Pair(element, easyList));
            activity.mediumPoints.add(new Pair(element, middleList));
            activity.hardPoints.add(new Pair(element, complexList));
        }

        // Sent only after every element has been fetched and added.
        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessage(message);
    }

    /**
     * Holds the result of the latest fetch only.
     */
    private ArrayList currentBeans;
    final SetQuesNumActivity activity;
}
