/*
 * Holds the four views of one student row plus the StudentStatisticsFragment that created the
 * holder.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

class StudentStatisticsViewHolder {
  TextView numberView;
  TextView nameView;
  TextView levelView;
  ImageView detailIcon;
  final StudentStatisticsFragment outer;

  StudentStatisticsViewHolder(StudentStatisticsFragment outer){
    this.outer=outer;
  }
}
