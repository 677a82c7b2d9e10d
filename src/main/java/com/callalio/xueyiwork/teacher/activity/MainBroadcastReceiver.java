/*
 * Handles app-wide broadcasts for the main tab screen by their action string. One action opens
 * ArrangeHomeworkActivity marked as OTHER_HOMEWORK. Another switches the pager and tab back to the
 * first page. The force-update action clears the stored update time and shuts the process down.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class MainBroadcastReceiver extends BroadcastReceiver {
    final MainFragActivity activity;

    MainBroadcastReceiver(MainFragActivity activity){
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.callalio.xueyiwork.teacher.HomeworkFragActivity")) {
            Intent intent2 = new Intent(activity.context,
                    ArrangeHomeworkActivity.class);
            intent2.putExtra("HOMEWORK_TYPE", "OTHER_HOMEWORK");
            activity.startActivity(intent2);
        }else if(action.equals("com.callalio.xueyiwork.teacher.backHomePage")){
            activity.viewPager.setCurrentItem(0);
            activity.selectTab(0);
        } else if (action.equals("com.callalio.xueyiwork.teacher.FORCE_UPDATA")) {
            // 强制更新方案：清空发布时间更新标记并退出程序
            PrefsHelper.putString2("xueyiteacher_UpdateTime", "");
            // The shutdown order is: finish this screen, run the application's exitApp, then end
            // the process. Because of System.exit, nothing after this block runs.
            activity.finish();
            XyApplication.getInstance().exitApp();
            System.exit(0);
        }
    }
}
