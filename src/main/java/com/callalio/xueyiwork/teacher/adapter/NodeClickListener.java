/*
 * Opens the download list for one node when its child row is tapped. It sends 2 as FROM_WHICH,
 * where a chapter tap sends 1, and adds the node id and position to the class, chapter, channel
 * and department ids.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.SoftDownloadList;
import com.callalio.xueyiwork.teacher.bean.NodeBean;

class NodeClickListener implements View.OnClickListener
{
	final ChapterAdapter adapter;
	private NodeBean node;
	private int position;
	
	public NodeClickListener(ChapterAdapter adapter, NodeBean node, int position)
	{
		this.adapter = adapter;
		this.node = node;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.context,
				SoftDownloadList.class);
		intent.putExtra("FROM_WHICH", 2);
		intent.putExtra("classID", node.getClassID());
		intent.putExtra("chapterID", node.getChapterID());
		intent.putExtra("nodeID", node.getNodeID());
		intent.putExtra("channelID", node.getChannelID());
		intent.putExtra("DepartmentID", adapter.departmentId);
		// The child index within its chapter, not a flat list index.
		intent.putExtra("position", position);
		adapter.context.startActivity(intent);
	} // onClick(View v)
}
