/*
 * Toggles the check state of one tree row and keeps its parent, its children and the activity's
 * selectedElements in step. Checking a parent checks all its children. Checking a child checks the
 * parent only if every sibling is then checked. Unchecking a parent clears its children, and
 * unchecking a child clears its parent. In both directions it is the parent (or the row itself at
 * level 0) that is added to or removed from selectedElements, and then the activity's adapter
 * redraws.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.List;

/**
 * 树列表选择事件
 */
class ChooseClassCheckListener implements View.OnClickListener {
	final ChooseClassAdapter adapter;
	/** 位置 **/
	private int position;

	public ChooseClassCheckListener(ChooseClassAdapter classAdapter, int position) {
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
			// Selection is kept per parent, so a child click is mapped to its parent. The loop
			// reaches the removal only at the last child, and only if no child before it was
			// checked, so the parent leaves selectedElements once all its children are unchecked.
			if(treeElement.getParentLevel() == 1){
				treeElement = treeElement.getParent();
			}
			List<TreeElement> treeElementList = treeElement.getDataList();
			for (int i = 0; i < treeElementList.size(); i++) {
				if(!treeElementList.get(i).isChecked()){
					if(i == treeElementList.size()-1 && adapter.activity.selectedElements.contains(treeElement)){
						adapter.activity.selectedElements.remove(treeElement);
					}
					continue;
				}else{
					break;
				}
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
			// A child click records its parent, so one entry stands for the whole group.
			if(treeElement.getParentLevel() == 1){
				treeElement = treeElement.getParent();
			}
			// Removing before adding keeps the parent in the list only once and moves it to the
			// end.
			if(adapter.activity.selectedElements.contains(treeElement)){
				adapter.activity.selectedElements.remove(treeElement);
			}
			adapter.activity.selectedElements.add(treeElement);
		}
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
