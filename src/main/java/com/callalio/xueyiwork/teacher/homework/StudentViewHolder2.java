package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views cached in the row tag by StudentStatisticsAdapter.
 */
class StudentViewHolder2 {
  TextView numberView;
  TextView nameView;
  TextView levelView;
  ImageView detailIcon;
  final StudentStatisticsFragment outer;

  StudentViewHolder2(StudentStatisticsFragment outer){
    this.outer=outer;
  }
}
