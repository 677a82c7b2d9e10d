/*
 * Shows the reader entries of a read-list result, one list_item_read_worker row per entry, each
 * displaying the entry's true name. ReaderListResponseListener creates it with the parsed list and
 * sets it on ReadListFragment's list view. Rows are recycled through a ReaderListViewHolder kept
 * in the row tag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.GetTeachingReadListResultBean;

import java.util.List;

class ReaderListAdapter extends BaseAdapter {
  /**
   * Used as passed in, and must not be null, since getCount calls size on it.
   */
  private List<GetTeachingReadListResultBean.DataEntity.ReadEntity> items;
  final ReadListFragment outer;

  public ReaderListAdapter(ReadListFragment outer, List<GetTeachingReadListResultBean.DataEntity.ReadEntity> items) {
    super();
    this.outer=outer;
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
    // The position serves as the id.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ReaderListViewHolder holder = null;
    // Only a new row is inflated and searched for its name view; a recycled row reuses the holder
    // in its tag.
    if(convertView == null){
      convertView = View.inflate(this.outer.getActivity(), R.layout.list_item_read_worker, null);
      holder = new ReaderListViewHolder(this.outer);
      holder.nameView = (TextView) convertView.findViewById(R.id.tv_readername);
      convertView.setTag(holder);
    }else{
      holder = (ReaderListViewHolder) convertView.getTag();
    }
    GetTeachingReadListResultBean.DataEntity.ReadEntity bean = this.items.get(position);
    holder.nameView.setText(bean.getTrueName());
    return convertView;
  }
}
