/*
 * Background query that sets softView.pendingFlag when the server answers "true" for this article
 * and user; it never clears the flag, and softId must parse as an int or parseInt throws.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/**
 * 查询文章是否已收藏
 *
 */
class FavoriteCheckThread extends Thread
{

    final ViewSoft softView;

    FavoriteCheckThread(ViewSoft vi)
    {
        super();
        this.softView = vi;
    }

    @Override
    public void run()
    {
        super.run();
        int articleId = Integer.parseInt(softView.softId);
        TeacherApiClient helper = new TeacherApiClient(softView.context);
        String flag = helper.getArticlePageResult(softView.userId, softView.pendingText, articleId, 0, 0, 10,0);

        if (flag.equals("true"))
        {

            softView.pendingFlag = true;

        }
    }
}
