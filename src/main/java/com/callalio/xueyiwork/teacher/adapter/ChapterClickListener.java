/*
 * Opens the download list for a whole chapter when its group row is tapped, passing the chapter's
 * class, chapter and channel ids plus the adapter's department id.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.SoftDownloadList;
import com.callalio.xueyiwork.teacher.bean.ChapterBean;

class ChapterClickListener implements View.OnClickListener
{
	final ChapterAdapter adapter;
	final ChapterBean chapter;
	
	ChapterClickListener(ChapterAdapter adapter, ChapterBean chapter)
	{
		this.adapter = adapter;
		this.chapter = chapter;
	}
	
	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(adapter.context,
				SoftDownloadList.class);
		// 1 marks a chapter-level request; NodeClickListener sends 2 and adds the node id and
		// position.
		intent.putExtra("FROM_WHICH", 1);
		intent.putExtra("classID", chapter.getClassID());
		intent.putExtra("chapterID", chapter.getChapterID());
		intent.putExtra("channelID", chapter.getChannelID());
		intent.putExtra("DepartmentID", adapter.departmentId);
		adapter.context.startActivity(intent);
	} // onClick(View arg0)
}
