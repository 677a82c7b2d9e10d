/*
 * Background thread that builds a favorite entry from the soft's title and intro and publishes it
 * through TeacherApiClient. It posts the outcome to softView.introHandler as type 9 on success or
 * 0 otherwise, the success and failure types SoftInfoHandler handles.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.SocketClient;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提交收藏
 *
 */

class FavoriteSaveThread extends Thread
{
    final SocketClient helper;

    final FavoriteClickListener clickListener;

    FavoriteSaveThread(FavoriteClickListener fc, SocketClient sc)
    {
        super();
        this.clickListener = fc;
        this.helper = sc;
    }

    @Override
    public void run()
    {
        String title, content, editTime;
        // Line-break tags and all spaces are removed. Spaces go before "<br/>", so "<br />" is
        // removed as well. The title is then cut to 50 characters and the intro to 100.
        title = FileUtil.filterString(clickListener.softView.soft.softTitle).replace("<br>", "").replace("</br>", "").replace(" ", "").replace("<br/>", "");
        if (title.length() > 50)
        {
            title = title.substring(0, 50);
        }
        content = clickListener.softView.soft.softIntro.replace("<br>", "").replace("</br>", "").replace(" ", "").replace("<br/>", "");
        if (content.length() > 100)
        {
            content = content.substring(0, 100);
        }

        final SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // editTime comes from the device clock in the pattern year/month/day hour:minute:second.
        editTime = timeFormatter.format(new Date(System.currentTimeMillis()));
        TeacherApiClient client = new TeacherApiClient(clickListener.softView.context);
        String flag = client.publishArticle(clickListener.softView.userId, clickListener.softView.channelId + "", clickListener.softView.softId, title, content, editTime, clickListener.softView.form, 0);
        if(flag.equals("true"))
        {
            // On success a SocketConnectThread is started before the success message is posted.
            new SocketConnectThread(this).start();
            // 收藏成功后，收藏按钮禁用
            Message m = new Message();
            m.getData()
                    .putInt("type", 9);
            clickListener.softView.introHandler.sendMessage(m);

        }
        else
        {
            // 收藏失败
            Message m = new Message();
            m.getData()
                    .putInt("type", 0);
            clickListener.softView.introHandler.sendMessage(m);
        }

    }
}
