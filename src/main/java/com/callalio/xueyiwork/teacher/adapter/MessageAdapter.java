/*
 * Lists a teacher's messages, each shown either as a text comment or as a voice bar whose width
 * grows with the clip length. Tapping a voice bar toggles playback through AudioClickListener.
 * Long-pressing either kind stops the clip and opens a delete dialog. Confirming runs
 * DeleteRunnable, which checks the server reply with parseSuccess and reports to the caller's
 * handler. The messages list is shared with those listeners, which read it directly.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.MessageBean;
import com.callalio.xueyiwork.teacher.util.DisplayUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageAdapter extends BaseAdapter
{
	private static final String TAG = MessageAdapter.class.getSimpleName();
	/**
	 * AudioClickListener walks this list to stop other playing clips.
	 */
	List<MessageBean> messages;
	Context context;
	private int screenWidth = 0;
	/**
	 * DeleteRunnable posts delete results here from its worker thread.
	 */
	Handler handler;
	private LayoutInflater inflater;

	private final int MIN_SECONDS = 6;
	private final int MAX_SECONDS = 7;

	public MessageAdapter(Context context, List<MessageBean> messages,
			Handler handler)
	{
		this.context = context;
		this.messages = messages;
		this.handler = handler;
		// Read once; every voice bar width in computeBarWidth depends on it.
		this.screenWidth = DisplayUtil.getScreenWidth(context);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return messages.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view;
		MessageBean message = this.messages.get(position);
		TeacherMessageHolder holder;

		if (convertView == null)
		{
			view = inflater.inflate(R.layout.teacher_message_item, null);
			holder = new TeacherMessageHolder();
			holder.dateText = (TextView) view.findViewById(R.id.dataText);
			holder.commentText = (TextView) view.findViewById(R.id.text);
			holder.commentLayout = (RelativeLayout) view
					.findViewById(R.id.comment_layout);
			holder.voiceLayout = (RelativeLayout) view
					.findViewById(R.id.voice_layout);
			holder.playIcon = (ImageView) view.findViewById(R.id.voice_def);
			holder.audioLayout = (RelativeLayout) view
					.findViewById(R.id.voice_anim);
			holder.durationText = (TextView) view.findViewById(R.id.duration);
			view.setTag(holder);
		} // if
		else
		{
			view = convertView;
			holder = (TeacherMessageHolder) view.getTag();
		} // else

		// createDates is split on spaces; the first piece is compared with today's date in
		// yyyy-MM-dd form, and the second piece is the time.
		if (message.getCreateDates() != null
				&& !message.getCreateDates().trim().equals(""))
		{
			String timeTemp[] = message.getCreateDates().split(" ");
			String datePart = timeTemp[0];
			Calendar.getInstance();
			Date date = new Date();

			String pattern = "yyyy-MM-dd";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			String currentDateString = sdf.format(date);
			// today's messages show only the time, older ones only the date
			if (datePart.equals(currentDateString))
			{
				holder.dateText.setText(timeTemp[1]);
			}
			else
				holder.dateText.setText(timeTemp[0]);
		} // if
		else
		{
			// Without createDates, the createdate field is shown as it is.
			holder.dateText.setText(message.getCreatedate());
		} // else

		// A non-empty comment makes a text row, otherwise a voice row. Both layouts live in one
		// recycled item view, so each branch sets both visibilities.
		if (message.getComment() != null && !message.getComment().equals(""))
		{
			holder.commentLayout.setVisibility(View.VISIBLE);
			holder.voiceLayout.setVisibility(View.GONE);
			holder.commentText.setText(message.getComment());
			holder.commentText.setOnLongClickListener(new MessageLongClickListener(
					this, message.getMessageId(), position, message));
		} // if
		else
		{
			holder.commentLayout.setVisibility(View.GONE);
			holder.voiceLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.audioLayout
					.getLayoutParams();
			// Width is set on every bind so a recycled row drops the previous clip's width.
			int width = computeBarWidth(message.getAudioLength());
			layoutParams.width = width;
			holder.audioLayout.setLayoutParams(layoutParams);
			holder.durationText.setText(message.getAudioLength() + "\"");
			// The play icon's background is cast to AnimationDrawable, so it must be an animation
			// drawable or the cast fails.
			message.setAnimationDrawable((AnimationDrawable) holder.playIcon
					.getBackground());
			holder.audioLayout.setOnClickListener(new AudioClickListener(this,
					message));
			holder.audioLayout
					.setOnLongClickListener(new MessageLongClickListener(this,
							message.getMessageId(), position, message));
		} // else
		// Removes any click listener left on the row view itself.
		view.setOnClickListener(null);

		return view;
	}

	/**
	 * Length is capped at 60. Under 3 gives 100 px. From 3 to 10 adds one unit per step past 2.
	 * Longer clips add 8 units plus one per full 10. For example, screenWidth 720 gives unitLen
	 * 30: 5 gives 190, 10 gives 340, 25 gives 400 and 60 gives 520.
	 */
	private int computeBarWidth(int length)
	{
		// width of the voice bar depends on the device width and the audio length
		int unitLen = (screenWidth - 300) / 14;// define the unit width bar
		int minLength = 100;

		if (length >= 60)
			length = 60;

		if (length < 3)// shortest clips keep the minimum width
			minLength = 100;
		else if (length <= 10)// define bar's width basing on unit width bar
			minLength = minLength + ((length - 2) * unitLen);
		else// define bar's width when time is more than 10s
			minLength = minLength + 8 * unitLen + (length / 10 * unitLen);

		return minLength;
	}

	/**
	 * "Yes" runs DeleteConfirmListener with this message id and row position; "no" only closes the
	 * dialog.
	 */
	final void showDeleteDialog(int position, String messageId)
	{
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle("删除该条消息!").setMessage("确认删除?")
				.setPositiveButton("是", new DeleteConfirmListener(this, messageId, position))
				.setNeutralButton("否", new CancelListener(this)).create();
		dialog.show();
	}

	/**
	 * Scans the whole XML reply and keeps the text of the last success element; only "true"
	 * returns true. A null stream, a missing element, any other text, or a parse or read error all
	 * give false.
	 */
	boolean parseSuccess(InputStream in)
	{
		boolean success = false;
		if (in != null)
		{
			try
			{
				String s = "";
				XmlPullParser xmlPullParser = Xml.newPullParser();
				xmlPullParser.setInput(in, "UTF-8");
				int eventType = xmlPullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT)
				{
					String nodeName = xmlPullParser.getName();
					switch (eventType)
					{
					case XmlPullParser.START_TAG:
						if ("success".equals(nodeName))
							s = xmlPullParser.nextText();
						break;
					} // switch
					eventType = xmlPullParser.next();
				} // while
				LogUtil.log("s的值-->" + s);
				if (s.equals("true"))
				{
					success = true;
				} // if
				else if (s.equals("false"))
				{
					success = false;
				} // else
			} // try
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			} // catch (NumberFormatException e)
			catch (XmlPullParserException e)
			{
				e.printStackTrace();
			} // catch (XmlPullParserException e)
			catch (IOException e)
			{
				e.printStackTrace();
			} // catch (IOException e)
		} // if
		return success;
	}

	/**
	 * Calls stop on every message, whether or not it is playing.
	 */
	public void stopAll()
	{
		for (int i = 0; i < this.messages.size(); i++)
		{
			MessageBean messageBean = this.messages.get(i);
			messageBean.stop();
		} // for
	}

}
