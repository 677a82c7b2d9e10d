/*
 * Handles a tap on the download button. Once external storage is mounted, it disables both buttons
 * and either records a new download and starts DownloadService, or restarts a download whose
 * stored state is 5.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.database.DownInfoDbHelper;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

/**
 * 单击下载事件的处理
 *
 */
class DownloadClickListener implements View.OnClickListener
{
    final ViewSoft softView;

    DownloadClickListener(ViewSoft vs)
    {
        super();
        this.softView = vs;
    }

    @Override
    public void onClick(View v)
    {
        // A fresh database helper is built on every tap for the user id stored in preferences, and
        // it is left in softView.downloadDao.
        softView.downloadDao = new DownInfoDbHelper(softView,PrefsHelper.getString2("xueyiteacher_userId"));

        // sd卡错误检测
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Toast.makeText(softView, "SD卡不存在或未挂载!不能下载!", Toast.LENGTH_SHORT)
                    .show();
        }
        else
        {
            // 请求下载处理
            softView.downloadButton.setText("正在下载");
            softView.downloadButton.setEnabled(false);
            softView.openButton.setEnabled(false);
            // The insert stores the filtered title, state 1, the intro, and a path of downloadDir
            // plus filtered title plus "." plus form. The service starts only if the insert
            // reports success.
            if (!softView.downloadDao.hasSoft(softView.softId))
            {
                // 开启新的下载任务
                if (softView.downloadDao.insertDown(softView.softId, FileUtil.filterString(softView.soft.softTitle), 1, softView.downloadDir + FileUtil.filterString(softView.soft.softTitle)+ "." + softView.form, softView.soft.softIntro))
                {
                    // 启动service
                    Intent intent = new Intent();
                    intent.putExtra("conFlag", 1);
                    intent.setClass(softView, DownloadService.class);
                    softView.startService(intent);
                }

            }
            else
            {
                // 已有下载记录，状态为5时重新开始下载
                if (softView.downloadDao.getState(softView.softId) == 5)
                {
                    // Any other stored state leaves both buttons disabled under the downloading
                    // label and starts nothing.
                    softView.downloadDao.updateState(softView.softId, 1);
                    // 启动service
                    Intent intent = new Intent();
                    intent.putExtra("conFlag", 1);
                    intent.setClass(softView, DownloadService.class);
                    softView.startService(intent);
                }
            }

        }
    }
}
