/*
 * Builds a drop-down popup from a menu layout with home, class and action buttons. Each button
 * gets its own small listener class, which reads this popup's package-visible context and listener
 * fields. Home sends a broadcast, class opens the class chooser and dismisses the popup, and
 * action calls the optional OnActionListener set through setActionListener. Callers show or hide
 * the popup with toggle, and can shrink it with hideActionViews or hideAllViews.
 */
package com.callalio.xueyiwork.teacher.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.callalio.xueyiwork.teacher.R;

/**
 * 更多菜单弹出窗口
 * 
 */
public class MoreMenuPopup extends PopupWindow
{
	private View contentView;
	/**
	 * Holds the Activity passed to the constructor; it is package-visible so the button listeners
	 * can start activities from it.
	 */
	Context context;
	private final View footerView;
	private final View headerView;
	private Button homeButton;
	private Button classButton;
	private Button actionButton;
	/**
	 * Null until setActionListener is called; while it is null, the action button ignores taps.
	 */
	OnActionListener listener;
	
	public void setActionListener(OnActionListener listener)
	{
		this.listener = listener;
	}
	
	@SuppressLint("InflateParams")
	public MoreMenuPopup(Activity context)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		
		contentView = inflater.inflate(R.layout.popup_menu_more, null);
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置编辑内容
		setContentView(contentView);
		// 设置宽度
		setWidth(LayoutParams.WRAP_CONTENT);
		// 设置高度
		setHeight(LayoutParams.WRAP_CONTENT);
		// Together with the background drawable set below, these flags let a tap outside the
		// window dismiss the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0000000000);
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.AnimationPreview);
		// 初始化各个元素
		headerView = contentView
				.findViewById(R.id.listview_message_header_background);
		footerView = contentView
				.findViewById(R.id.listview_message_footer_background);
		
		homeButton = (Button) contentView.findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new HomeClickListener(this, context));
		classButton = (Button) contentView.findViewById(R.id.classButton);
		classButton.setOnClickListener(new ClassClickListener(this));
		actionButton = (Button) contentView.findViewById(R.id.actionButton);
		actionButton.setOnClickListener(new ActionClickListener(this));
		
	}
	
	public void setActionText(String text)
	{
		actionButton.setText(text);
	}
	
	/**
	 * Shows the popup below anchorView, shifted right by half the anchor's layout-param width and
	 * down 18 pixels, or dismisses it if it is already showing. An anchor width of 100 gives an x
	 * offset of 50. A MATCH_PARENT (-1) or WRAP_CONTENT (-2) width gives 0 or -1 by integer
	 * division.
	 */
	public void toggle(View anchorView)
	{
		if (!isShowing())
		{
			showAsDropDown(anchorView,
					anchorView.getLayoutParams().width / 2, 18);
		}
		else
		{
			dismiss();
		}
	}
	
	/**
	 * Hides the action button and the header background, while home, class and the footer stay
	 * visible.
	 */
	public void hideActionViews()
	{
		actionButton.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
	}
	
	/**
	 * Of the views this class holds, only the home button is left visible.
	 */
	public void hideAllViews()
	{
		actionButton.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
		classButton.setVisibility(View.GONE);
	}
	
}
