/*
 * Lists downloadable SoftInfo items with icon, title, class name, price or type badge, brief and
 * an action button. The button's label comes from each item's state in a per-user download
 * database. The constructor derives the download directory from the saved user id and opens the
 * database with it. DownloadClickListener reads these fields and the softs list directly when a
 * button is tapped. getView queries the state for every bound row, so a redraw shows what the
 * listener recorded. States 0 and 5 show a download label. State 4 shows a finished label, and any
 * other value shows an in-progress label; both of these disable the button.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SoftInfo;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.FileIconMapper;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.List;

public class SoftListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    int status = 0;
    List<SoftInfo> softs;
    Context context;
    String downloadDir;
    /**
     * DownloadClickListener writes records here, and getView reads each row's state from it.
     */
    com.callalio.xueyiwork.teacher.database.DownInfoDbHelper downloadDao;
    String category = "";
    String sortKey = "";
    int pageIndex = 1;

    public SoftListAdapter(Context context, List<SoftInfo> softs, String category, String sortKey) {
        this.softs = softs;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The user id is joined to "downfile/" with no separator. With user id "42" this gives
        // <root>/xueyi_work_teacher/42downfile/.
        downloadDir = StoragePaths.externalStorageRoot + "/" + "xueyi_work_teacher" + "/" + PrefsHelper.getString2("xueyiteacher_userId") + "downfile/";
        this.category = category;
        this.sortKey = sortKey;
        // Opened with the same saved user id that names the download directory.
        downloadDao =
                new com.callalio.xueyiwork.teacher.database.DownInfoDbHelper(this.context, PrefsHelper.getString2("xueyiteacher_userId"));
    }

    @Override
    public int getCount() {
        return softs.size();
    }

    @Override
    public Object getItem(int position) {
        return softs.get(position);
    }

    @Override
    public long getItemId(int posion) {
        // The row position serves as the id, so ids do not stay with an item when the list
        // changes.
        return posion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoftViewHolder holder;
        if (convertView == null) {
            holder = new SoftViewHolder(this);
            convertView = inflater.inflate(R.layout.itemview_soft_list, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_soft);
            holder.titleView = ((TextView) convertView.findViewById(R.id.soft_title_text));
            holder.classView = ((TextView) convertView.findViewById(R.id.class_text));
            holder.priceView = ((TextView) convertView.findViewById(R.id.soft_price));
            holder.typeIconView = ((ImageView) convertView.findViewById(R.id.soft_type));
            holder.briefView = ((TextView) convertView.findViewById(R.id.brief_edit_text));
            holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
            convertView.setTag(holder);
        } else {
            holder = (SoftViewHolder) convertView.getTag();
        }
        // The button is re-enabled on every bind because a recycled button may have been disabled
        // for an earlier row; the state check below disables it again where needed.
        holder.actionButton.setEnabled(true);
        holder.actionButton.setTextSize(15);
        // A new listener per bind captures the row's current position.
        holder.actionButton.setOnClickListener(new DownloadClickListener(this, position));
        // 设置soft icon
        int iconResId = FileIconMapper.getFileIconRes(softs.get(position).getForm(), 0);
        // The form string picks the icon; when the lookup returns 0, setImageResource is skipped.
        if (iconResId != 0) {
            holder.iconView.setImageResource(iconResId);
        }
        holder.titleView.setText(softs.get(position).getTitle()); // 设置名字
        holder.classView.setText(softs.get(position).getClassName());
        // 设置价格
        String beanType = softs.get(position).getType();
        // The first character of type picks the badge, so type must be non-null and non-empty. For
        // '$' and 'p' everything after the first character is shown, e.g. "$5" gives "5元" and "p3"
        // gives "3点".
        switch (beanType.charAt(0)) {
            case '$':
                holder.priceView.setVisibility(View.VISIBLE);
                holder.typeIconView.setVisibility(View.GONE);
                holder.priceView.setText(beanType.substring(1) + "元");
                break;
            case 'f':
                holder.priceView.setVisibility(View.GONE);
                holder.typeIconView.setVisibility(View.VISIBLE);
                holder.typeIconView.setImageResource(R.drawable.down_type_free);
                break;
            case 'p':
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(beanType.substring(1) + "点");
                holder.typeIconView.setVisibility(View.GONE);
                break;
            case 's':
                holder.priceView.setVisibility(View.GONE);
                holder.typeIconView.setVisibility(View.VISIBLE);
                holder.typeIconView.setImageResource(R.drawable.down_type_select);
                break;
            case 'u':
                holder.priceView.setVisibility(View.GONE);
                holder.typeIconView.setVisibility(View.VISIBLE);
                holder.typeIconView.setImageResource(R.drawable.down_type_only);
                break;
            // Any other first character leaves both the price text and the badge as they were.
            default:
                break;
        }
        // 设置简介
        String beanBrief = softs.get(position).getBrief();
        // Null and empty briefs both clear the text, so a recycled row never shows the previous
        // item's brief.
        if (null != beanBrief && !beanBrief.equals("")) {
            holder.briefView.setText(beanBrief);
        } else {
            holder.briefView.setText("");
        }

        // 判断当前状态
        int stateNum = downloadDao.getState(softs.get(position).getId());
        // The state is read from the database each time a row is bound, including while scrolling.
        LogUtil.d("softList中查询下载状态--->" + stateNum);
        // State 0 and state 5 get the same enabled download label, and a tap then inserts or
        // retries.
        if (stateNum == 0) {
            holder.actionButton.setText("下载");
        } else if (stateNum == 4) {
            holder.actionButton.setText("已下载");
            holder.actionButton.setEnabled(false);
        } else if (stateNum == 5) {
            holder.actionButton.setText("下载");
        } else {
            // Every other value, including the 1 written by DownloadClickListener, counts as in
            // progress.
            holder.actionButton.setText("正在下载");
            holder.actionButton.setEnabled(false);
        }
        return convertView;
    }

}
