/*
 * Applies the load thread's progress messages to SetQuesNumActivity's views, so they change only
 * on the thread this Handler is bound to. Code 2 shows the bottom bar. Code 1 shows a long toast
 * and hides both the bar and the confirm button. Code 0 hides the bar, enables confirm and the
 * three difficulty radios, then builds the pages with initPages. Code 3 shows a short toast and
 * hides the bar.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.ToastUtil;

class SetQuesNumHandler
    extends Handler
{

    SetQuesNumHandler(SetQuesNumActivity setQuesNumActivity)
    {
        // The no-argument Handler constructor binds to the looper of the creating thread, so the
        // handler must be built on the main thread for these view changes.
        super();
        activity = setQuesNumActivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 2:
            // The bottom bar shows while the requests run.
            activity.bottomBar.setVisibility(View.VISIBLE);
            return;

        case 1:
            ToastUtil.show(activity.context, "\u8BE5\u5206\u7C7B\u4E0B\u6CA1\u6709\u9898\u76EE", Toast.LENGTH_LONG);
            activity.bottomBar.setVisibility(View.GONE);
            activity.confirmButton.setVisibility(View.INVISIBLE);
            return;

        case 0:
            activity.bottomBar.setVisibility(View.GONE);
            activity.confirmButton.setEnabled(true);
            activity.easyRadio.setEnabled(true);
            activity.mediumRadio.setEnabled(true);
            activity.hardRadio.setEnabled(true);
            // initPages runs only after QuesPointsLoadThread has filled all three point lists.
            activity.initPages();
            return;

        case 3:
            ToastUtil.show(activity.context, "\u8BE5\u5206\u7C7B\u4E0B\u6CA1\u6709\u8BD5\u9898\uFF01", Toast.LENGTH_SHORT);
            break;
        }
        // Only case 3 reaches this line; every other case returns first.
        activity.bottomBar.setVisibility(View.GONE);
    }

    final SetQuesNumActivity activity;
}
