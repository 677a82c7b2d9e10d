/*
 * Caches the child views of one class row so a recycled row can be refilled without looking them
 * up again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

class UserClassViewHolder{
	final MySetActivity activity;

	UserClassViewHolder(MySetActivity activity){
		this.activity=activity;
	}
	ImageView avatarImage;
	TextView classNameText;// 班级名称
	ToggleButton scanToggle;// 是否允许扫描
	RelativeLayout scanContainer;// 允许扫描后显示的整个容器
	TextView viewAnswersTimeText;// 什么时候可以查看答案
	TextView scanHintText;// 未允许扫描时显示的提示
}
