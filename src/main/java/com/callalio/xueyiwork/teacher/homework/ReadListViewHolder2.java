package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

/**
 * Row view cached in the row tag by ReadListAdapter2.
 */
class ReadListViewHolder2 {
  TextView nameView;
  final ReadListFragment outer;

  ReadListViewHolder2(ReadListFragment outer){
    this.outer=outer;
  }
}
