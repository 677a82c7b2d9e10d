/*
 * Covers the lesson-video screens: recording to a given path, listing device clips from a stubbed
 * MediaStore, previewing, queueing and chunked upload, editing and deleting the teacher's server
 * videos, dialogs after recreation, direct and online playback, offline downloads, and the video
 * tab's account check. setUp copies the shipped database only on its first run while the class is
 * loaded. It then empties the UploadVideo and VideoData tables, so queued uploads and stored
 * downloads do not carry over between tests. It also signs in teacher 1001 of school 11 and makes
 * Wi-Fi the active network. Tests that need mobile data or no network call network themselves. The
 * helpers find shown views by exact text, read dialog views by fragment tag after running the main
 * looper, and build list rows straight from adapters.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.callalio.xueyiwork.teacher.activity.ChoosePackageTypeActivity;
import com.callalio.xueyiwork.teacher.activity.EditVideoInfoAty;
import com.callalio.xueyiwork.teacher.activity.LocalVideoActivity;
import com.callalio.xueyiwork.teacher.activity.MyVideoActivity;
import com.callalio.xueyiwork.teacher.activity.RecordVideoAty;
import com.callalio.xueyiwork.teacher.activity.ShiPinListFoldAty;
import com.callalio.xueyiwork.teacher.activity.UploadVideoInfoAty;
import com.callalio.xueyiwork.teacher.activity.UploadVideoPlayerActivity;
import com.callalio.xueyiwork.teacher.activity.VideoPlayerActivity;
import com.callalio.xueyiwork.teacher.bean.ShiPinBean;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.homework.VideoSelectFragment;
import com.callalio.xueyiwork.teacher.manager.UploadManager;
import com.callalio.xueyiwork.teacher.view.CustomDialog;
import com.callalio.xueyiwork.teacher.view.MovieRecorderView;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.video.ActivityVideoOnline;
import com.callalio.xueyiwork.teacher.video.ActivityVideoOnlineYanQi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Random;
import java.util.stream.Collectors;

import stubs.server.ReplacementServer;

/** Video jobs: record, pick, preview and upload lesson videos, my videos, play, online videos. */
public class VideoJobsTest extends AppTestBase {
	/**
	 * Static, so it stays set across the tests of this class and the database file is copied only
	 * once.
	 */
	private static boolean copied;

	@Before
	public void setUp() throws Exception {
		if (!copied) {
			copyShippedDatabase();
			copied = true;
		}
		// Later tests reuse the copied file, so these two tables are emptied here before each
		// test.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("delete from UploadVideo");
		db.execSQL("delete from VideoData");
		db.close();
		PrefsHelper.putString2("xueyiteacher_userId", "1001");
		PrefsHelper.putString2("xueyiteacher_schoolId", "11");
		// Wi-Fi is the default, so uploads and playback start without the mobile-data dialog that
		// appears in the mobile tests.
		network(ConnectivityManager.TYPE_WIFI);
	}

	/** Sets the active network: TYPE_WIFI, TYPE_MOBILE, or -1 for none. */
	private static void network(int type) {
		// A negative type clears the active network, which leaves the device offline. Any other
		// type becomes a connected network of that type.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Runs all tasks queued on the main looper, such as the fragment transactions that show
	 * dialogs.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The Random is seeded with the size, so the same size always gives the same bytes, and
	 * therefore the same MD5, on every run.
	 */
	private static File videoFile(int size) throws Exception {
		File f = File.createTempFile("VIDEO_", ".mp4");
		byte[] data = new byte[size];
		new Random(size).nextBytes(data);
		Files.write(f.toPath(), data);
		return f;
	}

	/** The first shown view under root whose text is the given one. */
	private static TextView find(View root, String text) {
		// A subtree that is GONE or INVISIBLE is skipped whole, so text in a collapsed group
		// counts as not shown.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = find(((ViewGroup) root).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * The looper runs first so that a dialog shown by the last click is committed. If no fragment
	 * has the tag, the cast result is null and the call fails.
	 */
	private static View dialogView(FragmentActivity a, String tag, int id) {
		idle();
		return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
	}

	private static String rowText(ListView list, int position, int id) {
		// Builds a fresh row from the adapter, so rows outside the laid-out part of the list can
		// be read too.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void recordWritesToPathThenOpensPreview() throws Exception {
		File out = File.createTempFile("VIDEO_", ".mp4");
		RecordVideoAty a = Robolectric.buildActivity(RecordVideoAty.class,
				new Intent().putExtra("path", out.getPath())).setup().get();
		a.findViewById(R.id.btn_record).performClick();
		// The record button is disabled while a recording runs.
		assertFalse(a.findViewById(R.id.btn_record).isEnabled());
		// Reads MovieRecorderView's private mediaRecorder field by reflection, so the shadow can
		// report its output path and state.
		Field recorder = MovieRecorderView.class.getDeclaredField("mediaRecorder");
		recorder.setAccessible(true);
		ShadowMediaRecorder recording = shadowOf((MediaRecorder) recorder.get(a.findViewById(R.id.movieRecorderView)));
		assertEquals(out.getPath(), recording.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
		// Confirming hands the same path to the preview and finishes the recorder.
		a.findViewById(R.id.btn_confirm).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(UploadVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(out.getPath(), next.getStringExtra("VIDEO_PATH"));
		assertTrue(a.isFinishing());
	}

	/** Puts the clips on the phone, newest first: each is {id, title, file}. */
	private static void deviceVideos(Object[]... clips) {
		// Every row gets the same album, artist, display name, MIME type, a 60000 ms duration and
		// a size of 2000, whatever the real file is.
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.SIZE });
		for (Object[] c : clips) {
			String path = ((File) c[2]).getPath();
			cursor.addRow(new Object[] { c[0], c[1], "", "", "lesson.mp4", "video/mp4", path, 60000, 2000 });
			// Each path gets 320x240 metadata and a frame at 30,000,000 µs, which is 30 s, halfway
			// through the 60 s clip.
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
			ShadowMediaMetadataRetriever.addFrame(path, 30000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			// Returns the same cursor for every query, whatever the URI, projection or selection.
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return cursor;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}

	@Test
	public void localVideosListDeviceVideosAndOpenPreviewOrRecorder() throws Exception {
		File clip = videoFile(2000);
		deviceVideos(new Object[] { 7, "Lesson one", clip });
		LocalVideoActivity a = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.gridview_local_video_list);
		// The grid fills asynchronously, so the test waits for the single clip.
		waitFor(() -> grid.getAdapter().getCount() == 1);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Lesson one", ((TextView) cell.findViewById(R.id.item_textview)).getText().toString());
		grid.performItemClick(cell, 0, 0);
		Intent preview = shadowOf(a).getNextStartedActivity();
		assertEquals(UploadVideoPlayerActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(clip.getPath(), preview.getStringExtra("VIDEO_PATH"));

		a.findViewById(R.id.recordVideoButton).performClick();
		Intent record = shadowOf(a).getNextStartedActivity();
		assertEquals(RecordVideoAty.class.getName(), record.getComponent().getClassName());
		// Pressing record creates the file under uploadVideoDir before the recorder starts, so the
		// path already exists.
		assertTrue(record.getStringExtra("path").startsWith(StoragePaths.uploadVideoDir));
		assertTrue(new File(record.getStringExtra("path")).exists());
	}

	@Test
	public void queueingALocalVideoLeavesTheOtherClipsInTheGrid() throws Exception {
		File top = videoFile(2200);
		File other = videoFile(2100);
		// Rows are listed newest first, so "Lesson two" is at position 0.
		deviceVideos(new Object[] { 8, "Lesson two", top }, new Object[] { 7, "Lesson one", other });
		LocalVideoActivity a = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.gridview_local_video_list);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		UploadVideoPlayerActivity p = Robolectric.buildActivity(UploadVideoPlayerActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// Next is enabled only after the preview is ready.
		waitFor(() -> p.findViewById(R.id.nextButton).isEnabled());
		p.findViewById(R.id.nextButton).performClick();
		UploadVideoInfoAty info = Robolectric.buildActivity(UploadVideoInfoAty.class,
				shadowOf(p).getNextStartedActivity()).setup().get();
		((Spinner) info.findViewById(R.id.spinner_subject)).setSelection(2);
		((EditText) info.findViewById(R.id.edit_video_title)).setText("Queued lesson");
		// Finishing the info screen queues the clip for upload.
		info.findViewById(R.id.btnFinish).performClick();
		assertTrue(info.isFinishing());

		// The queued clip leaves the grid, and "Lesson one" moves to position 0.
		assertEquals(1, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Lesson one", ((TextView) cell.findViewById(R.id.item_textview)).getText().toString());
		grid.performItemClick(cell, 0, 0);
		assertEquals(other.getPath(), shadowOf(a).getNextStartedActivity().getStringExtra("VIDEO_PATH"));
	}

	@Test
	public void previewThenUploadInChunksAfterAskingOffWifi() throws Exception {
		File clip = videoFile(2999); // its MD5 begins with a zero, which the hex keeps
		// HexFormat writes two hex digits per byte, including leading zeros.
		String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(clip.toPath())));
		UploadVideoPlayerActivity p = Robolectric.buildActivity(UploadVideoPlayerActivity.class,
				new Intent().putExtra("VIDEO_PATH", clip.getPath())).setup().get();
		waitFor(() -> p.findViewById(R.id.nextButton).isEnabled());
		p.findViewById(R.id.nextButton).performClick();
		Intent next = shadowOf(p).getNextStartedActivity();
		// The preview passes the file size and MD5 on to the info screen.
		assertEquals(2999L, next.getLongExtra("filesize", 0));
		assertEquals(md5, next.getStringExtra("filemd5"));

		UploadVideoInfoAty info = Robolectric.buildActivity(UploadVideoInfoAty.class, next).setup().get();
		((Spinner) info.findViewById(R.id.spinner_subject)).setSelection(2);
		info.findViewById(R.id.btnFinish).performClick();
		// With no title, the screen shows this toast and stays open.
		assertEquals("标题不能为空，请输入标题", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.edit_video_title)).setText("Chunked lesson");
		((EditText) info.findViewById(R.id.edit_video_info)).setText("Three parts");
		info.findViewById(R.id.btnFinish).performClick();
		assertTrue(info.isFinishing());

		// Switching to mobile data before building the list makes the upload ask first.
		network(ConnectivityManager.TYPE_MOBILE);
		LocalVideoActivity a = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.uploaded_videos);
		// Subject position 2 gives the title the "【Math】" prefix.
		assertEquals("【Math】Chunked lesson", rowText(list, 0, R.id.video_title));
		a.findViewById(R.id.upload_all_videos).performClick();
		// Pressing the networkType dialog's dismissButton lets the upload go on over mobile data,
		// as the waits below show.
		dialogView(a, "networkType", R.id.dismissButton).performClick();
		waitFor(() -> server.first("teacherVideos", "title", "Chunked lesson") != null);
		JsonObject stored = server.first("teacherVideos", "title", "Chunked lesson");
		assertEquals("2999", stored.get("filesize").getAsString());
		assertEquals(md5, stored.get("md5").getAsString());
		// 2999 bytes go out as three chunk posts, ⌈2999 / 1024⌉ = 3. Each post carries the MD5 as
		// hasFile.
		assertEquals(3, server.requests("/Video/UploadVideo.aspx").stream()
				.filter(r -> md5.equals(r.param("hasFile"))).count());
		// After the upload, the queue list is empty.
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void myVideosListDeleteAndEditComeBackIntoList() throws Exception {
		MyVideoActivity a = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.videoList);
		waitFor(() -> list.getAdapter() != null);
		int shown = list.getAdapter().getCount();
		// Every video the server holds for teacher 1001 is shown.
		assertEquals(server.where("teacherVideos", "teacherid", "1001").size(), shown);
		assertEquals("【Math】Fractions review", rowText(list, shown - 1, R.id.school_videos_title));

		View last = list.getAdapter().getView(shown - 1, null, list);
		last.findViewById(R.id.school_videos_option).performClick();
		// btnLeft of the option dialog opens the edit screen for a result.
		dialogView(a, "videoOption", R.id.btnLeft).performClick();
		Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
		EditVideoInfoAty e = Robolectric.buildActivity(EditVideoInfoAty.class, edit).setup().get();
		((EditText) e.findViewById(R.id.video_title_edit)).setText("Fractions, part 1");
		e.findViewById(R.id.selected_modify_bt).performClick();
		waitFor(e::isFinishing);
		// The edit saves the new title on server video id 1.
		assertEquals("Fractions, part 1", server.first("teacherVideos", "id", 1).get("title").getAsString());
		// Robolectric does not send the edit screen's result back to the list by itself, so it is
		// delivered here.
		shadowOf(a).receiveResult(edit, Activity.RESULT_OK, shadowOf(e).getResultIntent());
		assertEquals("【Math】Fractions, part 1", rowText(list, shown - 1, R.id.school_videos_title));

		list.getAdapter().getView(0, null, list).findViewById(R.id.school_videos_option).performClick();
		// btnDelete removes the first video from both the list and the server.
		dialogView(a, "videoOption", R.id.btnDelete).performClick();
		waitFor(() -> list.getAdapter().getCount() == shown - 1);
		assertEquals(shown - 1, server.where("teacherVideos", "teacherid", "1001").size());
	}

	@Test
	public void dialogsThatTheSystemRestoresCloseWithoutTheirData() throws Exception {
		ActivityController<MyVideoActivity> mine = Robolectric.buildActivity(MyVideoActivity.class).setup();
		ListView list = (ListView) mine.get().findViewById(R.id.videoList);
		waitFor(() -> list.getAdapter() != null);
		list.getAdapter().getView(0, null, list).findViewById(R.id.school_videos_option).performClick();
		idle();
		// After recreation, the option dialog is not restored.
		mine.recreate();
		idle();
		assertNull(mine.get().getSupportFragmentManager().findFragmentByTag("videoOption"));

		UploadVideoBean bean = new UploadVideoBean();
		bean.setVideoTitle("Kept lesson");
		bean.setVideoInfo("");
		bean.setFilePath(videoFile(100).getPath());
		bean.setUserId("1001");
		ActivityController<LocalVideoActivity> local = Robolectric.buildActivity(LocalVideoActivity.class).setup();
		// UploadManager puts the clip straight into the upload queue, without going through the
		// screens.
		assertTrue(UploadManager.getInstance(local.get()).insertUploadVideo(bean));
		local.recreate();
		ListView uploads = (ListView) local.get().findViewById(R.id.uploaded_videos);
		// A click on the first queued row opens its option dialog, which recreation must drop.
		uploads.performItemClick(null, 0, 0);
		idle();
		local.recreate();
		idle();
		assertNull(local.get().getSupportFragmentManager().findFragmentByTag("videoOption"));

		network(ConnectivityManager.TYPE_MOBILE);
		String path = "http://api.example/Video/File.aspx?id=1";
		ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class,
				new Intent().putExtra("VIDEO_PATH", path)).setup();
		idle();
		player.recreate();
		idle();
		// The old player's dialog is not restored. The only fragment is the networkType dialog
		// that the new screen shows, because mobile data is active.
		assertEquals(1, player.get().getSupportFragmentManager().getFragments().size()); // the one the new screen shows
		// The path reaches the VideoView only after the dialog is answered.
		dialogView(player.get(), "networkType", R.id.dismissButton).performClick();
		assertEquals(path, shadowOf((VideoView) player.get().findViewById(R.id.videoView)).getVideoURIString());
	}

	@Test
	public void aFailedRefreshOfMyVideosCanBePulledAgain() {
		// Every request to the list endpoint now gets 404. The finally block restores the normal
		// endpoints for the other tests.
		server.on("/Video/GetVideoInfoList.aspx", req -> ReplacementServer.Resp.notFound());
		try {
			MyVideoActivity a = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
			waitFor(() -> a.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
			// Each of the two pulls must send a new request, so a failed refresh leaves the list
			// able to refresh again.
			for (int pull = 1; pull <= 2; pull++) {
				int asked = server.requests("/Video/GetVideoInfoList.aspx").size();
				pull(a.findViewById(R.id.videoList));
				waitFor(() -> server.requests("/Video/GetVideoInfoList.aspx").size() > asked);
			}
		} finally {
			restoreEndpoints("VideoEndpoints");
		}
	}

	@Test
	public void playerPlaysPathAndClosesWhenDone() {
		VideoPlayerActivity a = Robolectric.buildActivity(VideoPlayerActivity.class,
				new Intent().putExtra("VIDEO_PATH", "http://api.example/Video/File.aspx?id=1")).setup().get();
		ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
		assertEquals("http://api.example/Video/File.aspx?id=1", video.getVideoURIString());
		// When the clip ends, the player finishes.
		video.getOnCompletionListener().onCompletion(new MediaPlayer());
		assertTrue(a.isFinishing());
	}

	/**
	 * The served clips decrypt to text, so the first line shows which video and clip played.
	 */
	private static String firstLine(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).split("\n")[0];
	}

	/** The online list for grade 7 maths, with the group "Rational numbers" opened. */
	private static ShiPinListFoldAty openCatalogue() {
		// Grade 1 and bank 1 select the catalogue that this server serves.
		PrefsHelper.putInt2("xueyiteacher_videoGradeId", 1);
		PrefsHelper.putInt2("xueyiteacher_videoBankId", 1);
		ShiPinListFoldAty a = Robolectric.buildActivity(ShiPinListFoldAty.class).setup().get();
		View root = a.getWindow().getDecorView();
		waitFor(() -> find(root, "Rational numbers") != null);
		assertNotNull(find(root, "Equations"));
		// Clips in a closed group are hidden, so find does not see them.
		assertEquals(null, find(root, "The number line"));
		((View) find(root, "Rational numbers").getParent()).performClick();
		return a;
	}

	private static View rowIcon(Activity a, String video, int id) {
		// The clip's row is the parent of its title text. If the title is not shown, this throws.
		return ((View) find(a.getWindow().getDecorView(), video).getParent()).findViewById(id);
	}

	@Test
	public void onlineCatalogueOpensPlayerThatPlaysDecryptedClipsInTurn() throws Exception {
		ShiPinListFoldAty a = openCatalogue();
		rowIcon(a, "Positive and negative numbers", R.id.imageView_start_play_video).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityVideoOnline.class.getName(), play.getComponent().getClassName());

		ActivityVideoOnline p = Robolectric.buildActivity(ActivityVideoOnline.class, play).setup().get();
		assertEquals("Rational numbers", ((TextView) p.findViewById(R.id.video_title_txt)).getText().toString());
		assertEquals("01:25", ((TextView) p.findViewById(R.id.total_time)).getText().toString());
		ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.videoview));
		waitFor(() -> v.getVideoPath() != null);
		assertEquals("video 101 clip 1011 Positive and negative numbers", firstLine(v.getVideoPath()));
		v.getOnCompletionListener().onCompletion(new MediaPlayer());
		// When the first clip completes, the second clip, 1012, of the same video plays.
		waitFor(() -> v.getVideoPath().endsWith("101_1012.mp4"));
		assertEquals("video 101 clip 1012 Positive and negative numbers", firstLine(v.getVideoPath()));
		File cache = new File(v.getVideoPath()).getParentFile();
		v.getOnCompletionListener().onCompletion(new MediaPlayer());
		// Completing the last clip empties the directory that held the played clips.
		assertEquals(0, cache.list().length);
	}

	@Test
	public void downloadForOfflineThenPlayWithoutNetwork() throws Exception {
		ShiPinListFoldAty a = openCatalogue();
		rowIcon(a, "The number line", R.id.imageView_item_download).performClick();
		// The download is done when this toast shows.
		waitFor(() -> "该视频已下载完，可直接播放 ^_^".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(new File(StoragePaths.videoPathSixDir + "102/102_1021.mp4").exists());

		// With no network, the clip must play from the downloaded file.
		network(-1);
		rowIcon(a, "The number line", R.id.imageView_start_play_video).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		ActivityVideoOnline p = Robolectric.buildActivity(ActivityVideoOnline.class, play).setup().get();
		ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.videoview));
		waitFor(() -> v.getVideoPath() != null);
		assertEquals("video 102 clip 1021 The number line", firstLine(v.getVideoPath()));
	}

	@Test
	public void clipThatCannotBeDecryptedIsFetchedAgainOnReload() throws Exception {
		String dir = StoragePaths.videoPathSixDir + "201";
		new File(dir).mkdirs();
		// A file that cannot be decrypted sits where the clip is stored.
		Files.write(new File(dir, "201_2011.mp4").toPath(), "not a clip".getBytes(StandardCharsets.UTF_8));
		ShiPinBean bean = new ShiPinBean();
		bean.setVideoId(201);
		bean.setVideoName("Equations");
		bean.setCount(1);
		bean.setWhenlong(60);
		ShiPinBean.ChildvideoEntity child = new ShiPinBean.ChildvideoEntity();
		child.setId(2011);
		child.setWl(60);
		child.setUrl("http://main.example/TiFen/VideoClip.aspx?videoid=201&childid=2011");
		child.setVideoFileName("201_2011.mp4");
		bean.setChildvideo(new ArrayList<>(Arrays.asList(child)));
		// This intent carries the extras that the player reads when it is opened from the
		// catalogue tree.
		Intent play = new Intent().putExtra("fromActivity", "IconTreeItemHolder").putExtra("videoPath", dir)
				.putParcelableArrayListExtra("mShiPinBeans", new ArrayList<>(Arrays.asList(bean)));

		ActivityVideoOnline p = Robolectric.buildActivity(ActivityVideoOnline.class, play).setup().get();
		idle();
		AlertDialog failed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("The video could not be loaded.", shadowOf(failed).getMessage().toString());
		// The positive button reloads the clip from its URL.
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.videoview));
		waitFor(() -> v.getVideoPath() != null);
		// The played text names "Linear equations in one unknown", unlike the bean's "Equations",
		// so it came from the fetched clip and not the bad file.
		assertEquals("video 201 clip 2011 Linear equations in one unknown", firstLine(v.getVideoPath()));
	}

	@Test
	public void directPlayerPausesAndHidesItsControls() {
		ActivityVideoOnlineYanQi a = Robolectric.buildActivity(ActivityVideoOnlineYanQi.class, new Intent()
				.putExtra("VIDEO_PATH", "http://main.example/Video/File.aspx?id=1")).setup().get();
		VideoView v = (VideoView) a.findViewById(R.id.videoview);
		// The direct player starts playing at once, and play_btn pauses it.
		assertTrue(v.isPlaying());
		a.findViewById(R.id.play_btn).performClick();
		assertFalse(v.isPlaying());
		// After 6 s without input, the bottom controls are hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
	}

	@Test
	public void uploadResumesAfterTheChunksTheServerHolds() throws Exception {
		File clip = videoFile(2500);
		String md5 = FileUtil.getFileMd5(clip);
		JsonObject held = new JsonObject();
		// The server already holds chunk "0", the first 1024 bytes, under the key "1001/" plus the
		// MD5.
		held.addProperty("0", Base64.getEncoder().encodeToString(Arrays.copyOf(Files.readAllBytes(clip.toPath()), 1024)));
		JsonObject upload = new JsonObject();
		upload.addProperty("key", "1001/" + md5);
		upload.add("chunks", held);
		server.table("videoUploads").add(upload);
		UploadVideoBean bean = new UploadVideoBean();
		bean.setSubjectId(1);
		bean.setVideoTitle("Resumed lesson");
		bean.setVideoInfo("");
		bean.setFilePath(clip.getPath());
		bean.setFileSize(2500);
		bean.setFileMd5Hash(md5);
		bean.setUserId("1001");
		LocalVideoActivity a = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
		assertTrue(UploadManager.getInstance(a).insertUploadVideo(bean));
		// Queueing a clip switches the pager to page 1, the upload list.
		assertEquals(1, ((ViewPager) a.findViewById(R.id.local_vp_id)).getCurrentItem());
		assertEquals(1, ((ListView) a.findViewById(R.id.uploaded_videos)).getAdapter().getCount());
		a.findViewById(R.id.upload_all_videos).performClick();
		waitFor(() -> server.first("teacherVideos", "title", "Resumed lesson") != null);
		// 2500 bytes make three chunks of 1024, ⌈2500 / 1024⌉ = 3. Chunk 0 is already held, so
		// only "1" and "2" are sent.
		assertEquals(Arrays.asList("1", "2"), server.requests("/Video/UploadVideo.aspx").stream()
				.filter(r -> md5.equals(r.param("hasFile"))).map(r -> r.param("chunk")).collect(Collectors.toList()));
	}

	@Test
	public void videoTabChecksAccountThenOffersPackageOrOpensList() {
		// With grade and bank 0, the first Next shows the choose-grade toast.
		PrefsHelper.putInt2("xueyiteacher_videoGradeId", 0);
		PrefsHelper.putInt2("xueyiteacher_videoBankId", 0);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		VideoSelectFragment tab = new VideoSelectFragment();
		// commitNow attaches the fragment at once, so its buttons can be found through the host.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		host.findViewById(R.id.buttonNext).performClick();
		assertEquals("Please choose a grade", ShadowToast.getTextOfLatestToast());
		host.findViewById(R.id.textVideoMathematical).performClick();
		host.findViewById(R.id.textVideoBank1).performClick();

		host.findViewById(R.id.buttonNext).performClick();
		// Without a paid due date for bank 1, Next shows the package dialog, and its yes button
		// opens ChoosePackageTypeActivity.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog3ButtonYes).performClick();
		assertEquals(ChoosePackageTypeActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());

		JsonObject due = new JsonObject();
		due.addProperty("bankId", 1);
		due.addProperty("bankName", "初中数学");
		// A due date 30 days ahead marks bank 1 as paid for this attempt.
		due.addProperty("dueDate", LocalDate.now().plusDays(30).toString());
		JsonObject teacher = server.first("users", "userId", 1001);
		// A deep copy of the original due dates is kept, so the finally block restores the shared
		// server record even if the wait fails.
		JsonArray paid = teacher.getAsJsonArray("bankDueDates").deepCopy();
		teacher.getAsJsonArray("bankDueDates").add(due);
		try {
			host.findViewById(R.id.buttonNext).performClick();
			waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		} finally {
			teacher.add("bankDueDates", paid);
		}
		assertEquals(ShiPinListFoldAty.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// Opening the list stores grade 1 and bank 1 as the chosen video filters.
		assertEquals(1, PrefsHelper.getInt2("xueyiteacher_videoGradeId"));
		assertEquals(1, PrefsHelper.getInt2("xueyiteacher_videoBankId"));
	}
}
