/*
 * Opens a downloaded file when its row in ViewDownedFile's list is tapped, choosing the viewer by
 * the file's extension.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 文件列表的单击事件
 *
 */
class ViewDownedFileItemClickListener implements AdapterView.OnItemClickListener
{

    final ViewDownedFile downedFile;

    ViewDownedFileItemClickListener(ViewDownedFile dl)
    {
        super();
        this.downedFile = dl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 文件路径
        String filePathTemp = downedFile.pathList.get(position);
        // 文件类型
        String fileTypeTemp = filePathTemp.substring(filePathTemp.lastIndexOf(".") + 1);

        // The extension is the text after the last dot and is compared case-sensitively: "a.ppt"
        // loads as a document, "a.doc" is converted, while "a.PPT", "a.docx" or a name without a
        // dot match neither and the tap does nothing.
        if (fileTypeTemp.equals("ppt"))
        {
            downedFile.startDocumentLoad(filePathTemp);
        }
        else if (fileTypeTemp.equals("doc"))
        {
            // 设置doc阅读参数
            downedFile.startFileConvert(downedFile.htmlDirPath, filePathTemp, downedFile.pageHeight, downedFile.startPage);

        }
    }
}
