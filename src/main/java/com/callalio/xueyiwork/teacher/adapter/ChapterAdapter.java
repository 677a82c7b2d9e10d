/*
 * Feeds an expandable list whose groups are chapters and whose children are each chapter's nodes,
 * all read straight from the list passed in. Group rows get a listener that opens the download
 * list for the whole chapter. Child rows get one that opens it for a single node. Both listeners
 * read this adapter's context and department id. Child views are kept in a map keyed by position
 * instead of being recycled, so each position reuses its own view.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ChapterBean;
import com.callalio.xueyiwork.teacher.bean.NodeBean;

import java.util.HashMap;
import java.util.List;

public class ChapterAdapter extends BaseExpandableListAdapter
{
	Context context;
	private LayoutInflater inflater = null;
	private List<ChapterBean> chapters = null;
	/**
	 * Passed on to the download screen by both chapter and node taps.
	 */
	int departmentId;

	@Override
	public Object getChild(int arg0, int arg1)
	{
		return this.getNode(arg0, arg1);
	}

	@Override
	public Object getGroup(int arg0)
	{
		return this.getChapter(arg0);
	}

	public ChapterAdapter(Context c, List<ChapterBean> chapters, int departmentId)
	{
		this.context = c;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.chapters = chapters;
		this.departmentId = departmentId;
	}

	@Override
	public int getGroupCount()
	{
		return chapters.size();
	}

	@Override
	public int getChildrenCount(int arg0)
	{
		// An empty node list gives a group with no children and the blank icon in getGroupView.
		return chapters.get(arg0).getNodeBeanList().size();
	}

	public ChapterBean getChapter(int groupPosition)
	{
		return chapters.get(groupPosition);
	}

	public NodeBean getNode(int groupPosition, int childPosition)
	{
		// Each entry is cast, so every item in the node list must be a NodeBean or a
		// ClassCastException is thrown.
		return (NodeBean) chapters.get(groupPosition).getNodeBeanList().get(childPosition);
	}

	@Override
	public long getGroupId(int arg0)
	{
		// Ids are positions, so they shift when the list changes; hence hasStableIds returns
		// false.
		return arg0;
	}

	@Override
	public long getChildId(int arg0, int arg1)
	{
		return arg1;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean arg1, View convertView, ViewGroup arg3)
	{
		ChapterHolder holder;
		ChapterBean chapter;

		// Recycled group rows are reused, but a new holder and click listener are set on every
		// call, so a row never keeps the previous chapter's listener.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.chapter_histroy_list_item, null);
		chapter = chapters.get(groupPosition);

		holder = new ChapterHolder(this);
		holder.titleView = (TextView) convertView.findViewById(R.id.chapter_title);
		holder.iconView = (ImageView) convertView.findViewById(R.id.chapter_logo);
		holder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.chapter_name_back);
		holder.clickLayout.setOnClickListener(new ChapterClickListener(this, chapter));
		
		TextPaint paint = holder.titleView.getPaint();
		paint.setFakeBoldText(true);		
		holder.titleView.setText(chapter.getChapterName());

		// The plus icon needs both nodes and the expandable flag; a chapter with three nodes but
		// expandAble false still gets the blank icon.
		if (this.chapters.get(groupPosition).getNodeBeanList().isEmpty())
			holder.iconView.setImageResource(R.drawable.none);
		else
		{
			if (chapter.isExpandAble())
				holder.iconView.setImageResource(R.drawable.jiahao);
			else
				holder.iconView.setImageResource(R.drawable.none);
		}

		return convertView;
	}

	/**
	 * Maps a "group,child" key such as "2,0" to the view built for that position; the convertView
	 * argument of getChildView is not used.
	 */
	HashMap<String, View> viewCache = new HashMap<String, View>();

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean arg2,
			View convertView, ViewGroup arg4)
	{
		View view;
		NodeHolder holder;
		NodeBean node;

		// child views are cached per "group,child" position
		if (viewCache.get(groupPosition + "," + childPosition) == null)
		{
			// First visit to this position: inflate the row and keep its holder as the tag, so
			// later visits skip the lookup.
			view = inflater.inflate(R.layout.chapter_site_list_item, null);
			holder = new NodeHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.chapter_title);
			viewCache.put(groupPosition + "," + childPosition, view);
			view.setTag(holder);
		} // if
		else
		{
			view = viewCache.get(groupPosition + "," + childPosition);
			holder = (NodeHolder) view.getTag();
		} // else

		// Text and listener are rebound on every call, so a cached view shows whichever node now
		// sits at that position.
		node = (NodeBean) this.chapters.get(groupPosition).getNodeBeanList().get(childPosition);
		holder.textView.setText(node.getNodeName());
		// childPosition is the index within the chapter, passed on to the download screen.
		view.setOnClickListener(new NodeClickListener(this, node, childPosition));

		return view;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1)
	{
		return true;
	}
}
