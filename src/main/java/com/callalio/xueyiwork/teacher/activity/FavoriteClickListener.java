/*
 * Handles a tap on the favorite button. If the download database has no record for softId, a
 * FavoriteSaveThread sends the request off the UI thread using a new SocketClient. Otherwise a
 * toast says the data already exists.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.database.DownInfoDbHelper;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.SocketClient;

/**
 * 收藏点击
 *
 */
class FavoriteClickListener implements View.OnClickListener
{
    final ViewSoft softView;

    FavoriteClickListener(ViewSoft vs)
    {
        super();
        this.softView = vs;
    }

    @Override
    public void onClick(View v)
    {
        softView.downloadDao = new DownInfoDbHelper(softView,PrefsHelper.getString2("xueyiteacher_userId"));
        SocketClient checkHelper = new SocketClient();

        if (!softView.downloadDao.hasSoft(softView.softId))
        {
            // 数据库中不存在时提交收藏
            new FavoriteSaveThread(this, checkHelper).start();
        }
        else
        {
            Toast.makeText(softView, "数据已存在", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
