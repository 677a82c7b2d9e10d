/*
 * Background thread that parses a slide file and appends one title/content map per entry to
 * pageInfoList. It then sends type 2 to messageHandler, or type 6 when parsing returns null.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取文档切分的页面信息
 *
 */
class PageListLoader extends Thread
{
    final ViewDownedFile downedFile;
    
    final String filePath;

    PageListLoader(ViewDownedFile dl, String s)
    {
        super();
        downedFile = dl;
        filePath = s;
    }

    @Override
    public void run()
    {
        // 获取文档切割的页面信息数组
        List<String> resultArray = downedFile.fileReader.parsePpt(filePath);
        if (resultArray == null)
        {
            // 文件不存在
            Message m = new Message();
            m.getData().putInt("type", 6);
            downedFile.messageHandler.sendMessage(m);
        }
        else
        {
            for (String resultPath : resultArray)
            {
                LogUtil.log("ResultPath111---->" + resultPath);
                Map<String, String> pageMap = new HashMap<String, String>();
                // Each entry must contain "##", or substring throws. The title is the text before
                // the marker and the content keeps it, so "A##b.html" gives title "A" and content
                // "##b.html".
                pageMap.put("title", resultPath.substring(0, resultPath.indexOf("##")));
                pageMap.put("content", resultPath.substring(resultPath.indexOf("##")));
                downedFile.pageInfoList.add(pageMap);
            }

            Message m = new Message();
            m.getData().putInt("type", 2);
            downedFile.messageHandler.sendMessage(m);

        }
    }
}
