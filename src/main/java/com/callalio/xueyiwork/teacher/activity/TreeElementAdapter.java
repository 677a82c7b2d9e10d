/*
 * Renders NewBuildActivity's category tree as a flat list, where each element's parentLevel (0, 1
 * or 2) sets its row height, colour, indentation and text size. Expanding a row splices its
 * children into the shared elements list right after it, and collapsing removes every deeper row
 * that follows; both then renumber positions and redraw. Level 1 and level 2 rows get a check mark
 * whose CheckBoxClickListener edits check state on these same elements.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.ArrayList;
import java.util.List;

public class TreeElementAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<TreeElement> levelOneList;
    private List<TreeElement> levelTwoList;
    /**
     * This is the caller's list itself, not a copy, so toggleExpand changes it in place; it is
     * package-private so CheckBoxClickListener can read it.
     */
    List<TreeElement> elements;
    final NewBuildActivity activity;

    public TreeElementAdapter(NewBuildActivity newBuildActivity, List list, Context context) {
        this.activity = newBuildActivity;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.elements = list;

    }

    public int getCount() {
        // A null list counts as empty.
        return elements == null ? 0 : elements.size();
    }

    public Object getItem(int position) {
        return elements == null ? null : (TreeElement) elements.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int pos, View view, ViewGroup vg) {
        // A holder is made on every call, but it is replaced by the tagged one when a row is
        // recycled, so only new rows use it.
        TreeViewHolder viewHolder = new TreeViewHolder(TreeElementAdapter.this);

        TreeElement ele = elements.get(pos);
        if (view == null) {

            view = inflater.inflate(2130903228,
                    null);

            viewHolder.rootLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_item_root_bgcolor);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_item_tree_viewIcon);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_item_tree_viewName);
            viewHolder.checkView = (ImageView) view.findViewById(R.id.iv_item_right_checkImg);
            viewHolder.spaceView = view.findViewById(R.id.item_space);
            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);

            view.setTag(viewHolder);
        } else {
            viewHolder = (TreeViewHolder) view.getTag();
        }

        // Row views are recycled across levels, so each branch sets height, background, margin and
        // text size again rather than keeping the previous row's values.
        if (ele.getParentLevel() == 0) {
            viewHolder.rootLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, 100));
            viewHolder.rootLayout.setBackgroundColor(Color.rgb(245, 252, 255));
            LayoutParams params = (LayoutParams) viewHolder.spaceView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            viewHolder.spaceView.setLayoutParams(params);
            viewHolder.nameView.setTextSize(16);
            viewHolder.iconView.setPadding(0, 0, 0, 0);
            // An expanded level-0 element must have at least one child, because get(0) is read
            // from its data list.
            if (ele.isExpandAble()) {
                levelOneList = ele.getDataList();
                levelTwoList = levelOneList.get(0).getDataList();
                // Expanded rows with children, collapsed rows with children and childless rows
                // each use their own icon image.
                if (ele.isHasChild()) {
                    viewHolder.iconView
                            .setImageResource(2130837541);
                } else {
                    viewHolder.iconView.setImageResource(2130838020);
                }
            } else {
                if (ele.isHasChild()) {
                    viewHolder.iconView.setImageResource(2130838019);
                } else {
                    viewHolder.iconView.setImageResource(2130838020);
                }
            }
            viewHolder.iconView.setVisibility(View.VISIBLE);
        } else if (ele.getParentLevel() == 1) {
            viewHolder.rootLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, 80));
            viewHolder.rootLayout.setBackgroundColor(Color.rgb(255, 255, 255));
            LayoutParams params = (LayoutParams) viewHolder.spaceView
                    .getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            viewHolder.spaceView.setLayoutParams(params);
            viewHolder.nameView.setTextSize(15);
            viewHolder.checkView.setPadding(0, 0, 44, 0);
            viewHolder.iconView.setPadding(20, 0, 0, 0);
            if (ele.isExpandAble()) {
                if (ele.isHasChild()) {
                    viewHolder.iconView.setImageResource(2130837541);
                } else {
                    viewHolder.iconView.setImageResource(2130838020);
                }
            } else {
                if (ele.isHasChild()) {
                    viewHolder.iconView.setImageResource(2130838019);
                } else {
                    viewHolder.iconView.setImageResource(2130838020);
                }
            }
            // A childless level-1 row sets its icon to INVISIBLE rather than GONE, so the icon
            // slot still takes up space.
            if (ele.isHasChild()) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.INVISIBLE);
            }
        } else if (ele.getParentLevel() == 2) {
            viewHolder.rootLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, 120));
            viewHolder.rootLayout.setBackgroundColor(Color.rgb(245, 245, 245));
            LayoutParams params = (LayoutParams) viewHolder.spaceView
                    .getLayoutParams();
            // Level-2 rows are indented by a 76-pixel left margin on the spacer and never show an
            // icon.
            params.setMargins(76, 0, 0, 0);
            viewHolder.spaceView.setLayoutParams(params);
            viewHolder.nameView.setTextSize(14);
            viewHolder.checkView.setPadding(0, 0, 72 + 1, 0);
            viewHolder.iconView.setPadding(40, 0, 0, 0);
            viewHolder.iconView.setVisibility(View.INVISIBLE);
        }

        // Level-0 rows have no check mark. Other rows show the checked or unchecked image and get
        // a new listener bound to this position each time they are bound.
        if (ele.getParentLevel() == 0) {
            viewHolder.checkView.setVisibility(View.GONE);
        } else {
            viewHolder.checkView.setVisibility(View.VISIBLE);
            if (ele.isChecked()) {
                viewHolder.checkView.setImageResource(2130837862);
            } else {
                viewHolder.checkView.setImageResource(2130837863);
            }
            viewHolder.checkView.setOnClickListener(new CheckBoxClickListener(
                    TreeElementAdapter.this, pos));
        }

        viewHolder.nameView.setText(ele.getCategoryName());

        return view;
    }

    /**
     * 展开/收回
     *
     * @param pos listView的子项位置
     */
    public void toggleExpand(int pos) {
        // Collapse: descendants sit directly after the row with a deeper parentLevel, so the scan
        // stops at the first row at the same or a shallower level. Example: for A0, B1, C2, D1,
        // E0, collapsing A removes B, C and D, leaving A, E.
        if (elements.get(pos).isExpandAble()) {
            elements.get(pos).setExpandAble(false);
            TreeElement element = elements.get(pos);
            List<TreeElement> tmp = new ArrayList<TreeElement>();
            int i = pos + 1;
            while (i < elements.size()
                    && element.getParentLevel() < (elements
                    .get(i)).getParentLevel()) {
                tmp.add(elements.get(i));
                i++;
            }
            elements.removeAll(tmp);
            // Positions are renumbered from pos + 1 so each element's stored position matches its
            // index again.
            for (int index = pos + 1; index < elements.size(); index++) {
                elements.get(index).setPosition(index);
            }
            notifyDataSetChanged();
        } else {
            TreeElement _ele = elements.get(pos);
            _ele.setExpandAble(true);
            List<TreeElement> temp = _ele.getDataList();
            // Each child is inserted at pos + 1, so children end up in reverse data-list order: X,
            // Y, Z appear as Z, Y, X. They are marked collapsed, so grandchildren stay hidden
            // until their own row is toggled.
            for (int i = 0; i < temp.size(); i++) {
                TreeElement _temp = temp.get(i);
                _temp.setExpandAble(false);
                elements.add(pos + 1, _temp);
            }
            for (int index = pos + 1; index < elements.size(); index++) {
                elements.get(index).setPosition(index);
            }
            notifyDataSetChanged();
        }
    }

}
