/*
 * Binds a list of HomeWorkListViewBean items to homework_item2 rows for HomeworkListViewFragment.
 * getView inflates a row and caches its views in a TrHomeworkDataViewHolder stored as the row tag,
 * or reuses that holder when the list recycles a row. Each bind fills the name, date, class,
 * completion count, participant count and rate. It also attaches new click listeners for the whole
 * row, the completion area and the qualification area, each carrying the row's bean.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;

import java.util.List;

class HomeworkListViewAdapter extends BaseAdapter {

    final HomeworkListViewFragment owner;
    /**
     * Kept as passed in, and must not be null, since getCount calls size on it.
     */
    private List<HomeWorkListViewBean> items;

    public HomeworkListViewAdapter(HomeworkListViewFragment owner, List items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrHomeworkDataViewHolder holder = null;
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are looked up once here.
        if (convertView == null) {
            convertView = View.inflate(owner.getActivity(),
                    R.layout.homework_item2, null);
            holder = new TrHomeworkDataViewHolder(owner);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.homework_item_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.homework_item_title);
            holder.dateText = (TextView) convertView.findViewById(R.id.text_view_homework_date);
            holder.classText = (TextView) convertView.findViewById(R.id.homework_item_classname);
            holder.completeCountText = (TextView) convertView.findViewById(R.id.text_view_finish);
            holder.participantsText = (TextView) convertView.findViewById(R.id.text_view_participants);
            holder.rateText = (TextView) convertView.findViewById(R.id.text_view_qualification);
            holder.completeCountLayout = (LinearLayout) convertView.findViewById(R.id.ll_finish);
            holder.qualificationLayout = (LinearLayout) convertView.findViewById(R.id.ll_qualification);
            convertView.setTag(holder);
        } else {
            holder = (TrHomeworkDataViewHolder) convertView.getTag();
        }

        HomeWorkListViewBean item = items.get(position);
        int bankId = item.getBankId();
        holder.nameText.setText(item.getHomeworkName());
        holder.rootLayout.setClickable(true);
        // Listeners are replaced on every bind, so a recycled row acts on the item it now shows
        // and not on the one it showed before.
        holder.rootLayout.setOnClickListener(new HomeworkItemClickListener2(this, bankId, item));
        holder.completeCountLayout.setOnClickListener(new CompleteCountClickListener(this, item));
        holder.qualificationLayout.setOnClickListener(new QualificationRateClickListener(this, item));

        String markDate = item.getMarkTime();
        // markTime must not be null; only the part before the first space is kept, with slashes
        // turned into dashes, e.g. "x/y/z 10:00" becomes "x-y-z".
        holder.dateText.setText(markDate.split(" ")[0].replace("/", "-"));
        holder.classText.setText(item.getClassName());
        // The completion count ends with a slash and the participant count fills the next view, so
        // the pair reads like 18/25.
        holder.completeCountText.setText(item.getCompleteCount() + "/");
        holder.participantsText.setText(item.getParticipantsCount() + "");
        holder.rateText.setText(item.getQualificationRate() + "%");

        return convertView;
    }

}
