package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

/**
 * Row view cached in the row tag by ReaderListAdapter.
 */
class ReaderListViewHolder {
  TextView nameView;
  final ReadListFragment outer;

  ReaderListViewHolder(ReadListFragment outer){
    this.outer=outer;
  }
}
