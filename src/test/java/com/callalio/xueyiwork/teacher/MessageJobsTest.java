/*
 * Robolectric tests for the class view, the conversation list, a single conversation with paging
 * and voice playback, sending text and voice, and class notices handled from a swipe menu, run
 * against the server inherited from AppTestBase. Tests add rows to the server's messages, students
 * and notices tables as JSON, act on the screen, and then check both the screen and the tables.
 * Helpers find on-screen list children by their collected text and send synthetic touch events.
 * The voice tests feed ShadowAudioRecord a generated 440 Hz tone, and tearDown clears that source
 * after every test so it cannot reach the next one.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.callalio.xueyiwork.teacher.activity.ChooseMsgClassActivity;
import com.callalio.xueyiwork.teacher.activity.ClassNoticeDetailActivity;
import com.callalio.xueyiwork.teacher.activity.MyMessageActivity;
import com.callalio.xueyiwork.teacher.activity.MyMessageDetailActivity;
import com.callalio.xueyiwork.teacher.activity.SendMsgActivity;
import com.callalio.xueyiwork.teacher.activity.ViewClassActivity;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.server.ReplacementServer;

/** Classes, messages and notices: my class, conversations, one conversation, send text and voice, class notices. */
public class MessageJobsTest extends AppTestBase {

	@Before
	public void setUp() {
		// The screens here load the classes, messages and notices of user 1001.
		PrefsHelper.putString2("xueyiteacher_userId", "1001");
	}

	@After
	public void tearDown() {
		// Clears any microphone source a voice test set.
		ShadowAudioRecord.clearSource();
	}

	private static JsonObject row(String json) {
		// Parses a JSON literal into an object that is added as a server table row.
		return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
	}

	private static JsonObject lastMessage() {
		// Walks the whole messages table and keeps its final element; the result is null when the
		// table is empty.
		JsonObject last = null;
		for (JsonElement e : server.table("messages")) {
			last = e.getAsJsonObject();
		}
		return last;
	}

	private static View rowWithText(ListView list, String text) {
		// Searches only the list's attached children, that is, rows laid out on screen, so the row
		// must be visible.
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (text(child).contains(text)) {
				return child;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static String text(View v) {
		// A TextView gives its own text; a group gives its children's texts, each followed by a
		// newline, depth first; any other view gives an empty string.
		if (v instanceof android.widget.TextView) {
			return ((android.widget.TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				sb.append(text(((android.view.ViewGroup) v).getChildAt(i))).append('\n');
			}
		}
		return sb.toString();
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0; the event is recycled once it
		// has been dispatched.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void viewClassShowsOneTabPerClassWithItsStudents() {
		ViewClassActivity a = Robolectric.buildActivity(ViewClassActivity.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.tvp_view_pager);
		waitFor(() -> pager.getAdapter() != null && screenText(a).contains("Li Lei"));
		// Two pages, one per seeded class, each titled with its grade and class name.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Grade 7Class 1", pager.getAdapter().getPageTitle(0).toString());
		assertTrue(screenText(a).contains("Class: 0701"));
		assertTrue(screenText(a).contains("Han Meimei"));
	}

	@Test
	public void conversationsListedAndLongPressDeletesOne() {
		// Adds a text-only conversation (audioLength 0) under a new sender name, which the test
		// then deletes.
		server.table("messages").add(row("{\"messageId\": 901, \"userId\": 1001, \"sendName\": \"Old talk\", "
				+ "\"comment\": \"See you\", \"audioLength\": 0, \"createDate\": \"2099-01-01 08:00:00\"}"));
		MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.message_list);
		waitFor(() -> list.getChildCount() > 0);
		assertTrue(rows(list).contains("Li Lei"));
		// Counts the adapter's rows before the delete; the wait below expects exactly one fewer.
		int before = list.getAdapter().getCount();
		rowWithText(list, "Old talk").performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button confirms; the server row must be gone as well as the list row.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == before - 1);
		assertFalse(screenText(a).contains("Old talk"));
		assertTrue(server.where("messages", "sendName", "Old talk").isEmpty());
	}

	@Test
	public void classNewsListedOpensTheNoticesAndLongPressDeletesThem() {
		MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.message_list);
		waitFor(() -> list.getChildCount() > 0);
		// Clicking opens the notice screen with this label as sendName, and deleting it empties
		// user 1001's notices on the server.
		View news = rowWithText(list, "班级动态");
		news.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ClassNoticeDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("班级动态", next.getStringExtra("sendName"));
		news.performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !screenText(a).contains("班级动态"));
		assertTrue(server.where("notices", "userId", 1001).isEmpty());
	}

	@Test
	public void conversationShowsTextAndPlaysTheServedVoice() throws Exception {
		String url = "http://api.example/Upload/MessageAudio/2.mp3";
		// Registers the voice URL with ShadowMediaPlayer as 1000 ms long with no preparation
		// delay, so the player can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MyMessageDetailActivity a = Robolectric.buildActivity(MyMessageDetailActivity.class,
				new Intent().putExtra("sendName", "Li Lei")).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list_view);
		waitFor(() -> screenText(a).contains("Please hand in your maths homework today."));
		// A one-second voice message is shown as 1 followed by a double quote.
		assertTrue(screenText(a).contains("1\""));
		View voiceRow = rowWithText(list, "1\"");
		voiceRow.findViewById(R.id.voice_anim).performClick();
		// Playing first saves the file under the message id in the message audio directory, and
		// its bytes must equal the seeded file.
		File saved = new File(StoragePaths.msgAudioDir, "2.mp3");
		waitFor(saved::exists);
		assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/seed/files/voice-hello.mp3").toPath()),
				Files.readAllBytes(saved.toPath())));
		// The voice_def background animation must be running while the message plays.
		assertTrue(((android.graphics.drawable.AnimationDrawable) voiceRow.findViewById(R.id.voice_def).getBackground())
				.isRunning());
	}

	@Test
	public void conversationPagesInOlderMessagesAndDeletesOne() {
		// Adds 25 messages with ids 951 to 975, so a first page of 20 leaves 5 for a second page.
		for (int i = 1; i <= 25; i++) {
			server.table("messages").add(row("{\"messageId\": " + (950 + i) + ", \"userId\": 1001, \"sendName\": \"Paging talk\", "
					+ "\"comment\": \"Note " + i + "\", \"audioLength\": 0, \"createDate\": \"2016-02-" + (10 + i) + " 08:00:00\"}"));
		}
		MyMessageDetailActivity a = Robolectric.buildActivity(MyMessageDetailActivity.class,
				new Intent().putExtra("sendName", "Paging talk")).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list_view);
		// The adapter count includes footer rows, so they are subtracted.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
		// Selecting row 19, the last of the first page, must load page 2, checked next by its
		// pageindex parameter.
		list.setSelection(19);
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 25);
		assertTrue(server.requests("/user/GetMessageListBySendName.aspx").stream()
				.anyMatch(r -> "Paging talk".equals(r.param("sendname")) && "2".equals(r.param("pageindex"))));
		list.setSelection(0);
		waitFor(() -> list.getChildCount() > 0);
		// Note 25 is message 950 + 25 = 975; the long press on its text view opens the delete
		// dialog.
		rowWithText(list, "Note 25").findViewById(R.id.text).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 24);
		assertTrue(server.where("messages", "messageId", 975).isEmpty());
	}

	@Test
	public void chosenClassGetsATextMessage() {
		ChooseMsgClassActivity choose = Robolectric.buildActivity(ChooseMsgClassActivity.class).setup().get();
		ListView classes = (ListView) choose.findViewById(R.id.choose_msg_class_list);
		waitFor(() -> classes.getChildCount() > 0);
		// Checks class 1's box; the top-right button then starts the send screen with the class's
		// student ids joined by ^ and the class name.
		rowWithText(classes, "Grade 7Class 1").findViewById(R.id.rr_checkbox).performClick();
		choose.findViewById(R.id.topbar_rightbtn).performClick();
		Intent next = shadowOf(choose).getNextStartedActivity();
		assertEquals("5001^5002^5003", next.getStringExtra("STUDENT_IDS"));
		assertEquals("Grade 7Class 1", next.getStringExtra("SEND_NAME"));

		SendMsgActivity a = Robolectric.buildActivity(SendMsgActivity.class, next).setup().get();
		((EditText) a.findViewById(R.id.input_bar_input_edit)).setText("Bring your ruler tomorrow");
		a.findViewById(R.id.input_bar_send_button).performClick();
		// The wait reads the last messages row, so it passes only after the send request has added
		// the row.
		waitFor(() -> "Bring your ruler tomorrow".equals(lastMessage().get("comment").getAsString()));
		assertEquals("Grade 7Class 1", lastMessage().get("sendName").getAsString());
		assertEquals("5001^5002^5003", lastMessage().get("studentIds").getAsString());
		assertTrue(screenText(a).contains("Bring your ruler tomorrow"));
	}

	@Test
	public void emptyTextIsNotSent() {
		// The extras the class chooser sends are given here directly.
		SendMsgActivity a = Robolectric.buildActivity(SendMsgActivity.class, new Intent()
				.putExtra("CLASS_ID", "201").putExtra("STUDENT_IDS", "5001").putExtra("SEND_NAME", "Li Lei")).setup().get();
		int before = server.requests("/ZYT/AddUserMessage.aspx").size();
		((EditText) a.findViewById(R.id.input_bar_input_edit)).setText(" \t ");
		a.findViewById(R.id.input_bar_send_button).performClick();
		assertEquals("发送的数据不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.requests("/ZYT/AddUserMessage.aspx").size());
	}

	private static SendMsgActivity voiceScreen() {
		SendMsgActivity a = Robolectric.buildActivity(SendMsgActivity.class, new Intent()
				.putExtra("CLASS_ID", "201").putExtra("STUDENT_IDS", "5002").putExtra("SEND_NAME", "Han Meimei")).setup().get();
		// Switches the input bar from text to voice, which shows the hold-to-talk button.
		a.findViewById(R.id.input_mode_button).performClick();
		return a;
	}

	@Test
	public void heldButtonRecordsAnMp3VoiceMessage() throws Exception {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// t runs across reads, so the tone's phase stays continuous.
			int t;

			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				for (int i = 0; i < sizeInShorts; i++, t++) {
					// A 440 Hz sine at amplitude 6000 sampled 8000 times a second; sleeping
					// sizeInShorts / 8 ms paces reads in real time, e.g. 2000 samples take 250 ms.
					audioData[offsetInShorts + i] = (short) (6000 * Math.sin(2 * Math.PI * 440 * t / 8000));
				}
				SystemClock.sleep(sizeInShorts / 8);
				return sizeInShorts;
			}
		});
		SendMsgActivity a = voiceScreen();
		View talk = a.findViewById(R.id.input_bar_hold_to_talk_button);
		assertEquals(View.VISIBLE, talk.getVisibility());
		touch(talk, MotionEvent.ACTION_DOWN, 1, 1);
		// Holds the button for 2.3 seconds, so the sent audioLength must be at least 2.
		long until = System.currentTimeMillis() + 2300;
		waitFor(() -> System.currentTimeMillis() > until);
		touch(talk, MotionEvent.ACTION_UP, 1, 1);
		waitFor(() -> "Han Meimei".equals(lastMessage().get("sendName").getAsString()));
		JsonObject sent = lastMessage();
		assertTrue(sent.get("audioLength").getAsInt() >= 2);
		// Fetches the upload by its message id, so the file is checked as the server returns it.
		try (InputStream in = new URL("http://api.example/Upload/MessageAudio/" + sent.get("messageId").getAsString()
				+ ".mp3").openStream()) {
			byte[] mp3 = ReplacementServer.readAll(in);
			assertTrue(mp3.length > 2000);
			// An MP3 frame opens with eleven set sync bits: the first byte is 0xFF and the top
			// three bits of the second are set.
			assertEquals(0xFF, mp3[0] & 0xFF);
			assertEquals(0xE0, mp3[1] & 0xE0);
		}
	}

	/** A microphone that hands out its tone at the pace of real time, 8000 samples a second. */
	private static class RealTimeMicrophone implements ShadowAudioRecord.AudioRecordSource {
		/**
		 * The reading thread writes these while the test thread reads them, hence volatile.
		 */
		volatile int delivered;
		volatile int largestRead;

		@Override
		public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
			// largestRead records the biggest buffer asked for, so the test can check that reads
			// come in small blocks.
			largestRead = Math.max(largestRead, sizeInShorts);
			for (int i = 0; i < sizeInShorts; i++) {
				// The phase comes from delivered + i, so the tone stays continuous from one read
				// to the next.
				audioData[offsetInShorts + i] = (short) (6000 * Math.sin(2 * Math.PI * 440 * (delivered + i) / 8000));
			}
			try {
				Thread.sleep(sizeInShorts / 8);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the recording thread can still see it.
				Thread.currentThread().interrupt();
			}
			delivered += sizeInShorts;
			return sizeInShorts;
		}
	}

	@Test
	public void heldButtonWritesMp3WellWithinTheFirstSecondAndSendsEveryTime() {
		SendMsgActivity a = Robolectric.buildActivity(SendMsgActivity.class, new Intent()
				.putExtra("CLASS_ID", "201").putExtra("STUDENT_IDS", "5003").putExtra("SEND_NAME", "Wang Fang")).setup().get();
		a.findViewById(R.id.input_mode_button).performClick();
		View talk = a.findViewById(R.id.input_bar_hold_to_talk_button);
		for (int i = 0; i < 3; i++) {
			RealTimeMicrophone mic = new RealTimeMicrophone();
			ShadowAudioRecord.setSource(mic);
			// The recording target is read from the activity each round.
			File file = new File(a.audioDirPath, a.audioFileName);
			int sent = server.requests("/ZYT/AddUserMessage.aspx").size();
			touch(talk, MotionEvent.ACTION_DOWN, 1, 1);
			waitFor(() -> file.length() > 0);
			// The timer gives up on an empty file at one second: the microphone is read a quarter second at a time,
			// so the first MP3 bytes come well before that even when encoding lags a block behind.
			assertTrue(mic.delivered < 8000);
			assertTrue(mic.largestRead <= 2000);
			// Holds for 1.3 seconds, past the one-second mark, so each of the three rounds must
			// add exactly one send request.
			long until = System.currentTimeMillis() + 1300;
			waitFor(() -> System.currentTimeMillis() > until);
			touch(talk, MotionEvent.ACTION_UP, 1, 1);
			waitFor(() -> server.requests("/ZYT/AddUserMessage.aspx").size() == sent + 1);
		}
	}

	@Test
	public void tooShortRecordingIsNotSent() {
		SendMsgActivity a = voiceScreen();
		int before = server.requests("/ZYT/AddUserMessage.aspx").size();
		View talk = a.findViewById(R.id.input_bar_hold_to_talk_button);
		// Down and up back to back give a recording of no length: a toast is shown and no request
		// is sent.
		touch(talk, MotionEvent.ACTION_DOWN, 1, 1);
		touch(talk, MotionEvent.ACTION_UP, 1, 1);
		assertEquals("录音时间太短！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.requests("/ZYT/AddUserMessage.aspx").size());
	}

	private static View viewWithText(View v, String text) {
		// Depth-first search for a TextView whose whole text equals the given text; returns null
		// when there is none.
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View found = viewWithText(((android.view.ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Swipes the row of the notice to the left and taps the menu item. */
	private static void swipeAndTap(ClassNoticeDetailActivity a, ListView list, String notice, String item) {
		View row = rowWithText(list, notice);
		// The vertical centre of the row in list coordinates, along which the swipe runs.
		int y = (row.getTop() + row.getBottom()) / 2;
		// Drags left from x 300 to x 50 in two moves to open the row's menu, then lifts.
		touch(list, MotionEvent.ACTION_DOWN, 300, y);
		touch(list, MotionEvent.ACTION_MOVE, 200, y);
		touch(list, MotionEvent.ACTION_MOVE, 50, y);
		touch(list, MotionEvent.ACTION_UP, 50, y);
		// The menu item's text must be on screen before it is looked up in the row and tapped.
		assertTrue(screenText(a).contains(item));
		viewWithText(row, item).performClick();
	}

	@Test
	public void noticesAgreedAndAskedOutThroughTheSwipeMenu() {
		// Puts Zhou Yu in class 9902, so the leave request has a student to remove.
		server.table("students").add(row("{\"studentId\": 9801, \"studentName\": \"Zhou Yu\", \"studentNumber\": \"09\", "
				+ "\"classId\": 9902, \"zxxkUserId\": 5902}"));
		// Two pending notices with an empty process: a type 3 join request for class 9901 and a
		// type 1 leave request for class 9902.
		server.table("notices").add(row("{\"noticeId\": 901, \"userId\": 1001, \"noticeType\": \"3\", "
				+ "\"noticeContent\": \"Sun Li asks to join Test Class\", \"relateUserId\": 5901, \"relateUserName\": \"Sun Li\", "
				+ "\"relateClassId\": 9901, \"relateClassName\": \"Test Class\", \"process\": \"\", \"createDate\": \"2099-01-02 08:00:00\"}"));
		server.table("notices").add(row("{\"noticeId\": 902, \"userId\": 1001, \"noticeType\": \"1\", "
				+ "\"noticeContent\": \"Zhou Yu asks to leave Test Class\", \"relateUserId\": 5902, \"relateUserName\": \"Zhou Yu\", "
				+ "\"relateClassId\": 9902, \"relateClassName\": \"Test Class\", \"process\": \"\", \"createDate\": \"2099-01-01 08:00:00\"}"));
		ClassNoticeDetailActivity a = Robolectric.buildActivity(ClassNoticeDetailActivity.class,
				new Intent().putExtra("sendName", "班级动态")).setup().get();
		ListView list = (ListView) a.findViewById(R.id.notice_list_lv);
		// Needs more than one child and the second notice's text, so both rows are laid out before
		// the swipes.
		waitFor(() -> list.getChildCount() > 1 && screenText(a).contains("Zhou Yu asks to leave Test Class"));
		swipeAndTap(a, list, "Sun Li asks", "同意");
		// Agreeing writes the agreed state into notice 901's process and adds Sun Li as a student
		// of class 9901.
		waitFor(() -> "已同意".equals(server.first("notices", "noticeId", 901).get("process").getAsString()));
		assertEquals("Sun Li", server.first("students", "classId", 9901).get("studentName").getAsString());
		// The other menu item on the leave request marks notice 902 as deleted and removes class
		// 9902's only student.
		swipeAndTap(a, list, "Zhou Yu asks", "请出");
		waitFor(() -> "已删除".equals(server.first("notices", "noticeId", 902).get("process").getAsString()));
		assertTrue(server.where("students", "classId", 9902).isEmpty());
	}
}
