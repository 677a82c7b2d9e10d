/*
 * Toggles a row in the message class tree so that only one parent group can be selected. Checking
 * any row stores its parent (or the row itself at level 0) as the activity's selectedNode, then
 * clears every other parent and its children. Parent and child checks follow the same rules as in
 * the class tree: a parent takes its children with it, a child checks its parent only when all
 * siblings are checked, and unchecking either one clears the parent. Unchecking leaves
 * selectedNode as it is.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.List;

/**
 * 树列表选择事件
 */
class ChooseMsgClassCheckListener implements View.OnClickListener {
	final ChooseMsgClassAdapter adapter;
	/** 位置 **/
	private int position;

	public ChooseMsgClassCheckListener(ChooseMsgClassAdapter classAdapter,
			int position) {
		this.adapter = classAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		// 获取选定项
		TreeElement treeElement = adapter.treeElements.get(position);
		// A level-0 row with no children ignores clicks.
		if (treeElement.getParentLevel() == 0 && !treeElement.isHasChild()) {
			return;
		}
		// 如果已选中处理
		if (treeElement.isChecked()) {
			// 设置为未选中
			treeElement.setIsChecked(false);
			// 是否是父级别
			if (treeElement.getParentLevel() == 0) {
				// 不选中子级别
				List<TreeElement> treeElementList = treeElement.getDataList();
				for (TreeElement treeElement2 : treeElementList) {
					treeElement2.setIsChecked(false);
				}
			} else {
				// 设置父级别为未选中
				treeElement.getParent().setIsChecked(false);
			}
		} else {// 选中状态
			treeElement.setIsChecked(true);
			// 判断是否一级树
			if (treeElement.getParentLevel() != 0) {
				// 设置父级别为选中
				treeElement.getParent().setIsChecked(true);
				List<TreeElement> treeElementList = treeElement.getParent()
						.getDataList();
				// 是否有一个未选中
				boolean flag = false;
				for (TreeElement treeElement3 : treeElementList) {
					if (!treeElement3.isChecked()) {
						flag = true;
						break;
					}
				}
				if (flag) { // 有未选中则设置父级别为未选中
					treeElement.getParent().setIsChecked(false);
				}
			} else {
				// 设置所有子级别为选中
				List<TreeElement> treeElementList = treeElement.getDataList();
				for (TreeElement treeElement4 : treeElementList) {
					treeElement4.setIsChecked(true);
				}
			}
			// A child maps to its parent, so selectedNode is always a level-0 element after a
			// check.
			adapter.activity.selectedNode = treeElement.getParentLevel() == 1 ? treeElement
					.getParent() : treeElement;
			// A parent's own flag is cleared inside the loop over its children, so a level-0 row
			// with an empty data list keeps its flag.
			for (TreeElement element : adapter.treeElements) {
				if (element.getParentLevel() == 0
						&& element != adapter.activity.selectedNode) {
					List<TreeElement> treeElementList = element.getDataList();
					for (TreeElement treeElement5 : treeElementList) {
						element.setIsChecked(false);
						treeElement5.setIsChecked(false);
					}
				}
			}
		}
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
