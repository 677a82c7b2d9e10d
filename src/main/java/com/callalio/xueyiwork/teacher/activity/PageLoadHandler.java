/*
 * Handles page parsing on the LooperThread's looper rather than the UI thread. Type 1 parses more
 * of the document while pageLimit is below totalPages. While currentPage is still below
 * pagesPerBatch, it asks the UI handler to show the new pages with type 3. Other types are
 * ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 页面渲染条件判定，界面反馈
 * 页面的更新于filemsg处理过程分离
 *
 */
class PageLoadHandler extends Handler
{
    final ViewDownedFile downedFile;

    public boolean handling = false;

    public PageLoadHandler(ViewDownedFile dl, Looper looper)
    {
        super(looper);
        this.downedFile = dl;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        int type = msg.getData()
                .getInt("type");

        LogUtil.log("type==>" + type + "\n destPath==>" + downedFile.htmlDirPath + "\n path==>" + downedFile.filePath);
        switch (type)
        {
            // getAddWordAndStyleResult gets pageLimit + 1 as the start page, along with the page
            // height and screen width, and its return value becomes the new pageLimit.
            case 1:
            {
                // 页面累加
                if (downedFile.pageLimit < downedFile.totalPages)
                {
                    // 解析doc文件并加页面
                    downedFile.pageLimit = downedFile.fileReader.getAddWordAndStyleResult(downedFile.htmlDirPath,
                            downedFile.filePath, downedFile.pageHeight, downedFile.pageLimit + 1,
                            downedFile.screenWidth);
                    // 渲染加载出新的的页面
                    if (downedFile.currentPage < downedFile.pagesPerBatch)
                    {
                        // 加载新添加的页面
                        Message m = new Message();
                        // DownedFileHandler handles type 3 by calling loadPageRange and then
                        // running its append logic.
                        m.getData()
                                .putInt("type", 3);
                        downedFile.messageHandler.sendMessage(m);
                    }

                    LogUtil.e("addpage_后续==>>", downedFile.pageLimit + "");
                }
                break;
            }
            default:
                break;
        }
    }
}
