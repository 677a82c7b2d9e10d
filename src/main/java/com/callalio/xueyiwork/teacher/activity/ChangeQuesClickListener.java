/*
 * Handles the buttons of the question-picking screen: closing, confirming a pick, and stepping
 * back or forward through the loaded questions. Confirming puts the chosen question, or every
 * question that shares its parent, into the activity's own intent and returns it with result code
 * 201. Stepping changes activity.currentIndex and moves the pager, and activity.count bounds it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ChangeQuesClickListener implements View.OnClickListener{
    final ChangeQuesActivity activity;
    ChangeQuesClickListener(ChangeQuesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.change_close_view:
            activity.finish();
            break;
        case R.id.change_confirm_view:
            // The confirmed question is whichever page the pager shows, not the one currentIndex
            // names.
            QuesRandomBean data=activity.quesList.get(activity.viewPager.getCurrentItem());
            if(data.getParentId()==0){
                List<QuesRandomBean> items =new ArrayList<QuesRandomBean>();
                items.add(data);
                activity.getIntent().putExtra("quesList", (Serializable)items);
            }else{
                // Collects every loaded question with the same nonzero parent id, in list order.
                // With parent ids [0, 7, 7, 3] and page 1 shown, entries 1 and 2 are returned
                // together.
                List<QuesRandomBean> items =new ArrayList<QuesRandomBean>();
                for(QuesRandomBean item : activity.quesList){
                    if(item.getParentId()==data.getParentId()){
                        items.add(item);
                    }
                }
                activity.getIntent().putExtra("quesList",(Serializable) items);
            }
            activity.setResult(201, activity.getIntent());
            activity.finish();
            break;
        case R.id.change_prev_button:
            if(activity.currentIndex == 0){
                ToastUtil.show(activity.context, activity.getString(R.string.no_more_question), Toast.LENGTH_SHORT);
            }else{
                activity.currentIndex--;
                activity.viewPager.setCurrentItem(activity.currentIndex,true);
            }
            break;
        case R.id.change_next_button:
            // LoadQuesThread sets count to the list size, so count - 1 is the last page index.
            if(activity.currentIndex == activity.count -1){
                ToastUtil.show(activity.context, activity.getString(R.string.no_more_question), Toast.LENGTH_SHORT);
            }else{
                activity.currentIndex++;
                activity.viewPager.setCurrentItem(activity.currentIndex,true);
            }
            break;

        default:
            break;
        }
    }
}
