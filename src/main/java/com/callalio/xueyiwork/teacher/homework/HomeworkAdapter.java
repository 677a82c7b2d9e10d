/*
 * Binds PrintedHomeworkListFragment's homework list to rows and opens a homework when a row's
 * detail button is tapped. Rows are recycled, with a HomeworkViewHolder stored as the view tag.
 * Each bind attaches a new HomeworkItemClickListener that calls back into openHomework.
 * openHomework saves the bean's bank, material, question-type, grade and chapter fields to
 * preferences, then starts HomeworkContentActivity.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.HomeworkContentActivity;
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.List;

class HomeworkAdapter extends BaseAdapter {
    final PrintedHomeworkListFragment fragment;
    /**
     * HomeworkHandler passes the fragment's own homeworkList here and later appends pages to that
     * same list before calling notifyDataSetChanged. The adapter therefore sees new rows without
     * being rebuilt.
     */
    private List<HomeworkBean> homeworks;

    public HomeworkAdapter(PrintedHomeworkListFragment fragment,List homeworks) {
        this.fragment = fragment;
        this.homeworks = homeworks;
    }

    public int getCount() {
        return homeworks.size();
    }

    public Object getItem(int i) {
        return homeworks.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HomeworkViewHolder holder;
        HomeworkBean homework = homeworks.get(i);

       // A row is inflated and its child views are looked up once; recycled rows reuse the holder
       // from the tag.
       if(convertView == null){
           convertView = View.inflate(fragment.getActivity(), R.layout.lv_large_image, null);
           holder = new HomeworkViewHolder(fragment);
           holder.detailButton = (ImageView) convertView.findViewById(R.id.btnStatusDetail);
           holder.statusImage = (ImageView) convertView.findViewById(R.id.ivStatus);
           holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
           holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
           holder.subjectView = (TextView) convertView.findViewById(R.id.tvSubject);
           convertView.setTag(holder);
       }else{
           holder = (HomeworkViewHolder) convertView.getTag();
       }

        holder.nameView.setText(homework.getHomeworkName());
        holder.subjectView.setText(homework.getTeachmaterialName() + "  " + homework.getGradeName());

        // Replaced on every bind, because a recycled row may now show a different homework.
        holder.detailButton.setOnClickListener(new HomeworkItemClickListener(this, homework));
        holder.statusImage.setVisibility(View.INVISIBLE);

        String dateTxt = homework.getCreateDate().trim();
        // Cuts the last three characters off the trimmed date; for example, a 16-character value
        // becomes 13. The value must have at least three characters, or substring throws.
        dateTxt = dateTxt.substring(0, dateTxt.length() - 3);
        holder.dateView.setText(fragment.getString(R.string.create_date, dateTxt));
        return convertView;
    }

    /**
     * Writes the preference keys before starting the activity.
     */
    final void openHomework(HomeworkBean bean) {
        PrefsHelper.putString2("xueyiteacher_bankId", String.valueOf(bean.getBankId()));
        PrefsHelper.putString2("xueyiteacher_teachmaterialId", String.valueOf(bean.getTeachmaterialId()));
        PrefsHelper.putString2("xueyiteacher_teachmaterialName", bean.getTeachmaterialName());
        // Commas in the id and name lists become "^"; for example, "1,2,3" is stored as "1^2^3".
        // Both getters must be non-null.
        PrefsHelper.putString2("xueyiteacher_quesTypeIds", bean.getQuesTypeIds().replace(",", "^"));
        PrefsHelper.putString2("xueyiteacher_quesTypeNames", bean.getQuesTypeNames().replace(",", "^"));
        PrefsHelper.putString2("xueyiteacher_gradeId", String.valueOf(bean.getGradeId()));
        PrefsHelper.putString2("xueyiteacher_gradeName", bean.getGradeName());
        PrefsHelper.putString2("xueyiteacher_chapterId", String.valueOf(bean.getChapterId()));
        PrefsHelper.putString2("xueyiteacher_chapterName", bean.getChapterName());

        int homeworkId = bean.getHomeworkId();
        String homeworkName = bean.getHomeworkName();
        Intent i = new Intent(fragment.context, HomeworkContentActivity.class);
        i.putExtra("HOMEWORK_TYPE", "printed");
        i.putExtra("HOMEWORK_ID", homeworkId);
        i.putExtra("HOMEWORK_NAME", homeworkName);

        fragment.startActivity(i);
    }
}
