/*
 * Handles a tap on a tree row's check mark and keeps check state consistent across the three
 * levels of TreeElement. Toggling a level-1 node sets all its children the same way, and toggling
 * a child updates its parent. A new check also clears every selection outside the tapped row's
 * top-level branch, which it records in the activity's rootElement. After changing the shared
 * elements it asks the activity's tree adapter to redraw.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.List;

class CheckBoxClickListener implements
        View.OnClickListener {

    /**
     * Index into adapter.elements, captured when TreeElementAdapter.getView bound the row.
     */
    private int position;
    final TreeElementAdapter adapter;

    public CheckBoxClickListener(TreeElementAdapter treeElementAdapter,
                                 int i) {
        this.adapter = treeElementAdapter;
        this.position = i;
    }

    public void onClick(View v) {
        TreeElement element = (TreeElement) adapter.elements
                .get(position);
        if (element.isChecked()) {
            element.setIsChecked(false);
            if (element.getParentLevel() == 1) {
                for (TreeElement child : element.getDataList()) {
                    child.setIsChecked(false);
                }
            } else {
                // An unchecked child always unchecks its parent, because the parent no longer has
                // every child checked.
                element.getParent().setIsChecked(false);
            }
        } else {
            element.setIsChecked(true);
            if (element.getParentLevel() != 1) {
                element.getParent().setIsChecked(true);
                // the parent stays checked only if all of its children are checked
                for (TreeElement child : element.getParent().getDataList()) {
                    // Example: checking leaf X whose sibling Y is unchecked first marks the
                    // parent, then finds Y and unmarks the parent again.
                    if (!child.isChecked()) {
                        element.getParent().setIsChecked(false);
                        break;
                    }
                }
            } else {
                for (TreeElement child : element.getDataList()) {
                    child.setIsChecked(true);
                }
            }

            // 删除其它元素的选中状态
            if (element.getParentLevel() == 2) {
                // rootElement becomes the level-0 ancestor: a leaf's grandparent or a level-1
                // node's parent.
                adapter.activity.rootElement = element.getParent().getParent();
            } else {
                adapter.activity.rootElement = element.getParent();
            }
            for (final TreeElement item : adapter.elements) {
                if (item.getParentLevel() == 0 && item != adapter.activity.rootElement) {
                    List<TreeElement> dataList = item.getDataList();
                    for (final TreeElement treeElement : dataList) {
                        if (treeElement.isHasChild()) {
                            treeElement.setIsChecked(false);
                            for (final TreeElement element2 : treeElement.getDataList()) {
                                element2.setIsChecked(false);
                            }
                        } else {
                            treeElement.setIsChecked(false);
                        }
                    }
                }
            }
        }
        adapter.activity.treeAdapter.notifyDataSetChanged();
    }
}
