/*
 * Shows question categories as text rows and starts network loads for them. getView reuses rows
 * through a TextHolder kept in the view tag, and binds each row's text to a CategoryClickListener
 * built with this adapter and that row's category. loadQuestions and loadSubCategory both check
 * the network first. When it is down they hide the shared progress bar and show a toast; otherwise
 * they start a background thread that is given this adapter.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesCategoryBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter{
    private List<QuesCategoryBean> categories;
    Context context;
    String subject;
    ProgressBar progressBar;
    private final int normalType = 0;
    private final int headerType = 1;

    Handler handler = new MaterialHandler(this);


    public CategoryListAdapter(Context ctx, List<QuesCategoryBean> categories, String subject, ProgressBar progressBar){
        this.context = ctx;
        this.categories = categories;
        this.subject = subject;
        this.progressBar = progressBar;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuesCategoryBean category = categories.get(position);
        TextHolder holder;
        // A row is inflated only when no recycled view is offered; the holder in the tag lets a
        // recycled row skip findViewById.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.itemview_category_text, null);
            holder = new TextHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.category_text);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        holder.textView.setText(category.getCategory());
        // A new listener is set on every bind because a recycled row may now show a different
        // category.
        holder.textView.setOnClickListener(new CategoryClickListener(this, category));
        return convertView;
    }

    final void loadQuestions(final String materialType, final String materialText) {

        // Without a connection no thread starts, and hiding the progress bar stops it from
        // spinning with nothing to wait for.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            progressBar.setVisibility(View.GONE);
            ToastUtil.show(context, context.getString(R.string.label_no_internet), Toast.LENGTH_SHORT);
        } else {
            // Each call builds and starts its own thread, so repeated calls run side by side.
            new SubmitMaterialThread(this, materialType, materialText).start();
        }
    }

    final void loadSubCategory(final String materialName) {

        if (!NetworkUtil.isNetworkAvailable(context)) {
            progressBar.setVisibility(View.GONE);
            ToastUtil.show(context, context.getString(R.string.label_no_internet), Toast.LENGTH_SHORT);

        } else {
            new SubmitBookThread(this, materialName).start();
        }

    }

}
