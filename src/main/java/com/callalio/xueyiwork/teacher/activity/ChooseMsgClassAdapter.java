/*
 * Shows the message screen's two-level class tree as a flat ListView. treeElements holds the
 * visible rows, each parent followed by its children while expanded. getView sets each row's
 * arrow, indent and check image, and binds a ChooseMsgClassCheckListener to the row's position.
 * toggleExpand adds or removes a parent's children in the shared list and renumbers positions. The
 * list is the activity's own object: ChooseMsgClassHandler passes activity.treeElements in, and
 * the check listeners read it by position.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.ArrayList;
import java.util.List;

public class ChooseMsgClassAdapter extends BaseAdapter {

	final ChooseMsgClassActivity activity;
	/** 获取上下文参数 **/
	private LayoutInflater inflater;
	/** 编码树 **/
	List<TreeElement> treeElements;

	public ChooseMsgClassAdapter(ChooseMsgClassActivity classActivity,
			List list, Context context) {
		// The list is kept by reference, so the expand and collapse edits change the activity's
		// treeElements directly.
		this.activity = classActivity;
		this.inflater = LayoutInflater.from(context);
		this.treeElements = list;
	}

	/**
	 * 获取组的个数
	 */
	@Override
	public int getCount() {
		return treeElements == null ? 0 : treeElements.size();
	}

	/**
	 * 获取指定组中的数据
	 */
	@Override
	public Object getItem(int position) {
		return treeElements == null ? null : treeElements.get(position);
	}

	/**
	 * 获取指定组的ID，这个组ID必须是唯一的
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is thrown away for a recycled row, and the one saved in the row's tag is
		// used instead.
		ChooseMsgClassViewHolder holder = new ChooseMsgClassViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rr_treelist_item,
					null);
			holder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.rr_img);
			holder.label = (TextView) convertView.findViewById(R.id.rr_label);
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.rr_checkbox);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.rr_list_container);
			convertView.setTag(holder);
		} else {
			holder = (ChooseMsgClassViewHolder) convertView.getTag();
		}
		// 获取指定位置对象
		TreeElement treeElement = treeElements.get(position);
		// A level-0 row is disabled when it has no children, with a plain arrow whether or not it
		// is flagged expanded. A row with children shows an expanded or collapsed arrow. Level-1
		// rows hide the arrow and indent the label 40 px.
		if (treeElement.getParentLevel() == 0) { // 处理第一级显示
			// 判断二级树是否展开
			if (treeElement.isExpandAble()) {
				// 判断是否有子菜单
				if (treeElement.isHasChild()) {
					convertView.setEnabled(true);
					holder.arrowIcon
							.setImageResource(R.drawable.rr_ic_group_expanded);
				} else {
					holder.arrowIcon
							.setImageResource(R.drawable.rr_ic_group_normal);
					convertView.setEnabled(false);
				}
			} else {
				if (treeElement.isHasChild()) {
					convertView.setEnabled(true);
					holder.arrowIcon
							.setImageResource(R.drawable.rr_ic_group_collapsed);
				} else {
					convertView.setEnabled(false);
					holder.arrowIcon
							.setImageResource(R.drawable.rr_ic_group_normal);
				}
			}
			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setPadding(0, 0, 20, 0);
			holder.label.setPadding(0, 0, 0, 0);
			if (treeElement.isChecked()) {
				holder.checkBox.setImageResource(R.drawable.xzk_choose_s);
			} else {
				holder.checkBox.setImageResource(R.drawable.xzk_choose_n);
			}
			// Built again on every bind because it holds the row index. After rows move,
			// notifyDataSetChanged rebinds and gives each row a listener with its new index.
			holder.checkBox
					.setOnClickListener(new ChooseMsgClassCheckListener(this,
							position));
		} else { // 处理第二级显示
			holder.arrowIcon.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setPadding(0, 0, 40, 0);
			holder.label.setPadding(40, 0, 0, 0);
			if (treeElement.isChecked()) {
				holder.checkBox.setImageResource(R.drawable.xzk_choose_s);
			} else {
				holder.checkBox.setImageResource(R.drawable.xzk_choose_n);
			}
			holder.checkBox
					.setOnClickListener(new ChooseMsgClassCheckListener(this,
							position));
		}

		// With a non-empty grade name, grade and category are joined with no space; for example,
		// "Grade 3" and "Class 1" give "Grade 3Class 1". Without one, the category is shown after
		// four spaces.
		if (treeElement.getGradeName() != null
				&& !treeElement.getGradeName().equals("")) {
			holder.label.setText(treeElement.getGradeName()
					+ treeElement.getCategoryName());
		} else {
			holder.label.setText("    " + treeElement.getCategoryName());
		}
		return convertView;
	}

	/**
	 * 点击一级展开二级的树
	 */
	public void toggleExpand(int position) {
		// Collapse removes the run of deeper-level rows that directly follow the clicked one,
		// ending at the first row that is not deeper. Expand inserts the row's getDataList()
		// entries after it, each reset to collapsed. For example, with four children under the row
		// at 0, they go to indices 1 to 4, and the old row 1 moves to 5.
		if (treeElements.get(position).isExpandAble()) {
			treeElements.get(position).setExpandAble(false);
			TreeElement treeElement0 = treeElements.get(position);
			List<TreeElement> list = new ArrayList<TreeElement>();
			for (int i = position + 1; i < treeElements.size(); i++) {
				if (treeElement0.getParentLevel() < treeElements.get(i)
						.getParentLevel()) {
					list.add(treeElements.get(i));
				} else {
					break;
				}
			}
			treeElements.removeAll(list);
			// Stored positions after the clicked row are rewritten to their new list indices, so
			// they stay in line with the list.
			for (int i = position + 1; i < treeElements.size(); i++) {
				treeElements.get(i).setPosition(i);
			}
			notifyDataSetChanged();
		} else {
			TreeElement treeElement = treeElements.get(position);
			treeElement.setExpandAble(true);
			List<TreeElement> list = treeElement.getDataList();
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setExpandAble(false);
				treeElements.add(position + 1 + i, list.get(i));
			}
			// Same renumbering after the insert. Rows up to position keep their indices.
			for (int i = position + 1; i < treeElements.size(); i++) {
				treeElements.get(i).setPosition(i);
			}
			notifyDataSetChanged();
		}
	}
}
