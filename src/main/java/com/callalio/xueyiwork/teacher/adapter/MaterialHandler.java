/*
 * Receives the submit threads' results on the handler's own thread. What 0 hides the progress bar,
 * shows a success toast and sends a broadcast. What 1 hides the bar and shows a failure toast.
 * Other codes are ignored.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.ToastUtil;

class MaterialHandler extends Handler
{
	final CategoryListAdapter owner;
	
	MaterialHandler(CategoryListAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 0:
			owner.progressBar.setVisibility(View.GONE);
			ToastUtil.show(owner.context, "添加教材成功", Toast.LENGTH_SHORT);
			Intent intent = new Intent();
			// Receivers registered for this action are told that a material was added.
			intent.setAction("com.callalio.xueyiwork.teacher.addTeachMaterial");
			owner.context.sendBroadcast(intent);
			break;
		case 1:
			owner.progressBar.setVisibility(View.GONE);
			ToastUtil.show(owner.context, "添加教材失败", Toast.LENGTH_SHORT);
			break;
		} // switch
	} // handleMessage(Message msg)
}
