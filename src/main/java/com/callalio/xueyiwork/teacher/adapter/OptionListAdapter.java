/*
 * Lists option pairs, showing each pair's second string and marking one row as selected. The
 * marked row is not taken from the constructor's index. Instead, that index picks which saved
 * PrefsHelper integer holds the selected position, with 3 through 7 mapping to five different
 * keys.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.List;

public class OptionListAdapter extends BaseAdapter {

    private Context context;
    private List<Pair<String, String>> options;
    /**
     * Chooses which saved preference holds the selected position; it is not itself a row position.
     */
    private int selectedIndex = 0;
    public OptionListAdapter(Context context, List<Pair<String,String>> options, int selectedIndex) {
        this.context = context;
        this.options = options;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.itemview_option, null);
            holder = new OptionViewHolder(this);
            holder.labelView = (TextView) convertView.findViewById(R.id.option_label);
            holder.iconView = (ImageView) convertView.findViewById(R.id.option_selected_flag);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        Pair<String, String> item = options.get(position);
        // Reset to 0 for each row, so any index outside 3 to 7 marks the first row.
        int selectedId = 0;
        // 按选项类型读取已保存的选中位置
        switch (selectedIndex) {
            case 3:
                // With selectedIndex 4 and a saved year id of 2, the third row gets its icon
                // selected and every other row is cleared.
                selectedId = PrefsHelper.getInt2("xueyiteacher_specialid");
                break;
            case 4:
                selectedId = PrefsHelper.getInt2("xueyiteacher_yearid");
                break;
            case 5:
                selectedId = PrefsHelper.getInt2("xueyiteacher_areaid");
                break;
            case 6:
                selectedId = PrefsHelper.getInt2("xueyiteacher_gradeid");
                break;
            case 7:
                selectedId = PrefsHelper.getInt2("xueyiteacher_typeid");
                break;
        }
        // Both branches are needed because a recycled row may still carry the selected state from
        // an earlier position.
        if (position == selectedId) {
            holder.iconView.setSelected(true);
        } else {
            holder.iconView.setSelected(false);
        }
        holder.labelView.setText(item.second);
        return convertView;
    }
}
