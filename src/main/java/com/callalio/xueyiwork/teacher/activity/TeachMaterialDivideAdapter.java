/*
 * List adapter for MyTeachMaterialActivity that draws one bookshelf per subject group: a colored
 * subject title above rows of up to three TeachMaterialView books. Each book gets click,
 * long-click and delete-button listeners. A long click leads to showDeleteDialog, whose confirm
 * button passes the ids to DeleteConfirmListener. Colors and names are resolved once, in the
 * constructor, into two arrays indexed by subject id.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialDivideBean;
import com.callalio.xueyiwork.teacher.view.TeachMaterialView;

import java.util.List;

class TeachMaterialDivideAdapter extends BaseAdapter {

    final MyTeachMaterialActivity activity;
    private List<TeachMaterialDivideBean> divides;
    /**
     * These are parallel nine-entry arrays: index subjectId - 1 picks both the title color and the
     * subject name, so valid subject ids run from 1 to 9.
     */
    private final int[] subjectColors;
    private final String[] subjectNames;

    public TeachMaterialDivideAdapter(MyTeachMaterialActivity activity, List<TeachMaterialDivideBean> divides) {
        this.activity = activity;
        this.subjectColors = new int[]{
                activity.getResources().getColor(R.color.dark_blue_fonts),
                activity.getResources().getColor(R.color.bright_blue),
                activity.getResources().getColor(R.color.yellow),
                activity.getResources().getColor(R.color.orange),
                activity.getResources().getColor(R.color.bright_green),
                activity.getResources().getColor(R.color.red),
                activity.getResources().getColor(R.color.dark_blue),
                activity.getResources().getColor(R.color.green),
                activity.getResources().getColor(R.color.black)};
        this.subjectNames = new String[]{
                activity.getResources().getString(R.string.nvwa_math),
                activity.getResources().getString(R.string.nvwa_english),
                activity.getResources().getString(R.string.nvwa_physics),
                activity.getResources().getString(R.string.nvwa_chemistry),
                activity.getResources().getString(R.string.nvwa_biology),
                activity.getResources().getString(R.string.nvwa_history),
                activity.getResources().getString(R.string.nvwa_politics),
                activity.getResources().getString(R.string.nvwa_geography),
                activity.getResources().getString(R.string.nvwa_chinese)};
        this.divides = divides;
    }

    @Override
    public int getCount() {
        // divides must be non-null, and its size is the number of subject rows.
        return divides.size();
    }

    @Override
    public Object getItem(int position) {
        return divides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeachMaterialDivideBean divide = divides.get(position);
        // convertView is ignored and a new row is inflated on every call, because shelf rows are
        // appended to items_container and a reused view would still hold its earlier rows.
        convertView = View.inflate(activity.context, R.layout.my_teach_materials_subject_item, null);
        SubjectViewHolder holder = new SubjectViewHolder(activity);
        holder.title = (TextView) convertView.findViewById(R.id.subject_name);
        holder.container = (LinearLayout) convertView.findViewById(R.id.items_container);
        // A subject id outside 1..9 throws ArrayIndexOutOfBoundsException here.
        holder.title.setTextColor(subjectColors[divide.getSubjectId() - 1]);
        holder.title.setText(subjectNames[divide.getSubjectId() - 1]);
        List<TeachMaterialBean> teachMaterialBeanList = divide.getTeachMaterialBeanList();
        int documentCount = teachMaterialBeanList.size();
        // three books per shelf row
        int rowCount = (documentCount + 2) / 3;
        // k indexes teachMaterialBeanList across all rows, continuing from where the previous row
        // stopped; the row count rounds up, so 7 books give (7 + 2) / 3 = 3 rows and 0 books give
        // no rows, only the title.
        int k = 0;
        for (int i = 0; i < rowCount; ++i) {
            int itemCount = 3;
            if (i == rowCount - 1) {
                // Only the last row can be short: 7 % 3 = 1 book there, while 6 % 3 = 0 means a
                // full row of 3.
                int itemRest = documentCount % 3;
                itemCount = itemRest == 0 ? 3 : itemRest;
            }
            RelativeLayout rowLayout = new RelativeLayout(activity.context);
            ImageView backgroundView = new ImageView(activity.context);
            // The shelf image is pinned to the bottom of the row, centered, with 20-pixel side
            // margins, beneath the book layout added later.
            backgroundView.setBackground(activity.getResources().getDrawable(R.drawable.book_bookshelf_hd_bg));
            RelativeLayout.LayoutParams brlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            brlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            brlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            brlp.setMargins(20, 0, 20, 0);
            rowLayout.addView(backgroundView, brlp);
            LinearLayout layout = new LinearLayout(activity.context);
            // A weight sum of 3 across three zero-width, weight-1 slots gives each slot a third of
            // the row width.
            layout.setWeightSum(3);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding(20, 0, 20, 20);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rlp.weight = 1;
            // All three slots are created even when fewer books remain, so a short last row keeps
            // the same column positions as a full one.
            for (int j = 0; j < 3; ++j) {
                RelativeLayout rlt = new RelativeLayout(activity.context);
                layout.addView(rlt, rlp);
            }
            RelativeLayout.LayoutParams itemParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each book is centered horizontally within its slot.
            itemParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            for (int j = 0; j < itemCount; ++j) {
                final TeachMaterialBean teachMaterialBean = teachMaterialBeanList.get(k);
                k++;
                TeachMaterialView view = new TeachMaterialView(activity.context);
                ImageView btn = view.getDeleteButton();
                view.setTeachMaterial(teachMaterialBean);
                // The listeners capture this bean, so each book acts on its own record and not on
                // a row position.
                view.setOnLongClickListener(new TeachMaterialLongClickListener(this, teachMaterialBean));
                view.setOnClickListener(new TeachMaterialClickListener(this, teachMaterialBean));
                btn.setOnClickListener(new TeachMaterialDeleteClickListener(this));
                ((RelativeLayout) layout.getChildAt(j)).addView(view, itemParam);
            }
            rowLayout.addView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            holder.container.addView(rowLayout);
        }
        return convertView;
    }

    /**
     * Shows a confirmation dialog: the negative button has no listener and just closes it, while
     * confirming passes the three ids to DeleteConfirmListener.
     */
    void showDeleteDialog(View view, int teachMaterialId, int gradeNodeId, int type) {

        new AlertDialog.Builder(activity.context)
                .setTitle("提示")
                .setMessage("是否删除该书籍？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteConfirmListener(this, teachMaterialId, gradeNodeId, type))
                .show();

    }

}
