/*
 * Binds MessageBean rows to a list and starts their deletion. getView picks one of two layouts per
 * row: comment text, or a voice layout that shows "【语音】". Each row shows the sender name and a
 * date that becomes time-of-day when the message is from today. Every bound row gets a click
 * listener and a long-click listener built from its name and position. showDeleteDialog's confirm
 * button leads to ConfirmDeleteListener, then DeleteMessageTask, then parseSendResult, then the
 * handler given here. The context and handler fields are package-private so that listener and task
 * can read them.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.MessageBean;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyMessageListAdapter extends BaseAdapter {
	/**
	 * Read by ConfirmDeleteListener and DeleteMessageTask for the network check, the toast and the
	 * HTTP client.
	 */
	Context context;
	/**
	 * Receives what 6 (arg1 = position) or what 7 posted from DeleteMessageTask's worker thread.
	 */
	Handler handler;
	private LayoutInflater inflater;
	private List<MessageBean> messages = new ArrayList<MessageBean>();
	/**
	 * Must equal the number of distinct values getItemViewType returns (0 and 1), because ListView
	 * keeps recycled views per type index.
	 */
	private final int viewTypeCount = 2;
	/** 表征评语的int型常量 */
	private final int typeComment = 0;
	/** 表征语音的int型常量 */
	private final int typeVoice = 1;
	/** 表征数据解析与删除成功 */
	private final int whatSuccess = 6;
	/** 表征数据解析与删除失败 */
	private final int WhatFailure = 7;

	public MyMessageListAdapter(Context context, List<MessageBean> messages,
			Handler handler) {
		this.context = context;
		// The caller's list is kept by reference, so rows the caller adds or removes show up here
		// after notifyDataSetChanged.
		this.messages = messages;
		inflater = inflater;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the message at the same index that getView binds from.
		return messages != null ? messages.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when an earlier row is removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		super.getItemViewType(position);
		MessageBean messageBean = messages.get(position);
		// Only a comment that is non-null and not blank after trimming selects the comment layout;
		// null or "   " gives the voice layout.
		if (messageBean.getComment() != null
				&& !(messageBean.getComment().trim().equals(""))) {
			return typeComment;
		} else {
			return typeVoice;
		}
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is known before touching convertView, and ListView only recycles views of the
		// same type, so the getTag cast below matches the holder made for that layout.
		int type = getItemViewType(position);
		NoticeHolder noticeHolder = null;
		MessageHolder holder = null;

		if (convertView == null) {
			switch (type) {
			case typeComment:
				noticeHolder = new NoticeHolder(this);
				// Inflated without a parent, so the layout's root layout params are not applied.
				convertView = inflater.inflate(
						R.layout.message_item_comment_style, null);
				noticeHolder.firstText = (TextView) convertView
						.findViewById(R.id.message_item_firstText);
				noticeHolder.secondText = (TextView) convertView
						.findViewById(R.id.message_item_secondText);
				noticeHolder.thirdText = (TextView) convertView
						.findViewById(R.id.message_item_thirdText);
				convertView.setTag(noticeHolder);

				break;

			case typeVoice:
				holder = new MessageHolder(this);
				convertView = inflater.inflate(
						R.layout.message_item_voice_style, null);

				holder.firstText = (TextView) convertView
						.findViewById(R.id.message_item_firstText);
				holder.secondText = (TextView) convertView
						.findViewById(R.id.message_item_secondText);
				// In the voice layout the third text is the duration view, which is filled with
				// the fixed "【语音】" label below.
				holder.thirdText = (TextView) convertView
						.findViewById(R.id.voice_duration);
				convertView.setTag(holder);
				break;
			}

		} else {
			switch (type) {
			case typeComment:
				noticeHolder = (NoticeHolder) convertView.getTag();
				break;
			case typeVoice:
				holder = (MessageHolder) convertView.getTag();
				break;
			}

		}
		// createdate is split on a space; date[0] is the day part compared with today and date[1]
		// is the part after the space.
		final MessageBean message = messages.get(position);
		String createdate = message.getCreatedate();
		String[] date = createdate.split(" ");
		String datetime = date[0];
		Calendar calendar = Calendar.getInstance();
		Date dNow = new Date();
		// Today is formatted as yyyy-MM-dd so it can be compared as a string with date[0]; the
		// comparison only matches if createdate uses the same pattern.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String nowTime = format.format(dNow);

		switch (type) {
		case typeComment:
			noticeHolder.firstText.setText(message.getName());
			noticeHolder.thirdText.setText(message.getComment());
			// On the same day the part after the space is shown; on any other day the day part is
			// shown.
			if (datetime.equals(nowTime)) {
				noticeHolder.secondText.setText(date[1]);
			} else {
				noticeHolder.secondText.setText(date[0]);
			}
			break;

		case typeVoice:
			// 人名
			holder.firstText.setText(message.getName());
			holder.thirdText.setText("【语音】");
			if (datetime.equals(nowTime)) {
				holder.secondText.setText(date[1]);
			} else {
				holder.secondText.setText(date[0]);
			}
			break;
		}

		// Listeners are rebuilt on every bind, so a recycled view always acts on the message and
		// position it currently shows.
		convertView.setOnClickListener(new MessageClickListener(this, message));
		convertView.setOnLongClickListener(new ItemLongClickListener(this,
				message.getName(), position));
		return convertView;
	}

	/** 长按弹出该Dialog,并删除该条消息 */
	final void showDeleteDialog(int position, String sendName) {

		// The positive button carries sendName and position into ConfirmDeleteListener; the
		// neutral button's listener does nothing beyond the dialog closing.
		new AlertDialog.Builder(context)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("删除该条消息!")
				.setMessage("确认删除?")
				.setPositiveButton("是",
						new ConfirmDeleteListener(this, sendName, position))
				.setNeutralButton("否", new CancelClickListener(this)).show();
	}

	/** XML解析 */
	final boolean parseSendResult(InputStream is) {
		// Walks the whole XML stream and keeps the text of the last <success> element. Only
		// exactly "true" returns true. A null stream, a parse or IO error, a missing element or
		// any other text (such as "True") returns false.
		String s = "";
		if (is != null) {
			try {
				XmlPullParser parser = Xml.newPullParser();

				parser.setInput(is, "UTF-8");

				int eventCode = parser.getEventType();
				while (eventCode != XmlPullParser.END_DOCUMENT) {
					// getName is null for non-tag events; the constant-first equals below handles
					// that.
					String tagName = parser.getName();

					switch (eventCode) {
					case XmlPullParser.START_TAG:
						if ("success".equals(tagName)) {
							// nextText leaves the parser on the matching END_TAG, and the next()
							// call below moves past it.
							s = parser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					}
					eventCode = parser.next();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return false;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			LogUtil.log("s的值-->" + s);
			if (s.equals("true")) {
				return true;
			} else if (s.equals("false")) {
				return false;
			}
		}
		return false;
	}

}
