/*
 * Drives lesson preparation, resource browsing, downloading, file viewing, unpacking, and the
 * lessons and favourites screens with Robolectric, against the server that AppTestBase exposes as
 * server. Before each test, signedIn logs in as teacher01, marks external storage mounted, sets
 * the download folder and reseeds this area's server tables from stubs/seed/lesson.json. Tests
 * follow the app's chain of screens: each takes the intent one activity started and builds the
 * next activity from it. They poll with waitFor wherever the app fills its views later, then check
 * the screen, server rows, recorded requests, toasts and the download database.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.callalio.office.OfficeHelper;
import com.callalio.xueyiwork.teacher.activity.AddPrepareLessons;
import com.callalio.xueyiwork.teacher.activity.DownLoadErrorAty;
import com.callalio.xueyiwork.teacher.activity.DownloadService;
import com.callalio.xueyiwork.teacher.activity.MyFavoriteActivity;
import com.callalio.xueyiwork.teacher.activity.MyPrepareLessons;
import com.callalio.xueyiwork.teacher.activity.ScanDecompressFile;
import com.callalio.xueyiwork.teacher.activity.SoftDownloadChapterNode;
import com.callalio.xueyiwork.teacher.activity.SoftDownloadList;
import com.callalio.xueyiwork.teacher.activity.SoftDownloadListFilter;
import com.callalio.xueyiwork.teacher.activity.SoftPrepareLessonsList;
import com.callalio.xueyiwork.teacher.activity.SoftPrepareLessonsVersion;
import com.callalio.xueyiwork.teacher.activity.ViewDownedFile;
import com.callalio.xueyiwork.teacher.activity.ViewSoft;
import com.callalio.xueyiwork.teacher.bean.ChapterBean;
import com.callalio.xueyiwork.teacher.bean.SoftInfo;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.database.DownInfoDbHelper;
import com.callalio.xueyiwork.teacher.homework.DownloadListFragment;
import com.callalio.xueyiwork.teacher.homework.DownloadedFilesFragment;
import com.callalio.xueyiwork.teacher.homework.PrepareLessonsFragment;
import com.callalio.xueyiwork.teacher.homework.SoftListFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.poi.hwpf.HWPFDocument;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** Lesson preparation and resources, each job from its start against the replacement server. */
public class LessonJobsTest extends AppTestBase {
	/**
	 * The application from RuntimeEnvironment, used as the context for every intent and
	 * DownInfoDbHelper the tests create.
	 */
	private Application app;
	/**
	 * Folder where downloaded resources land under the external storage root. Its 1001 prefix
	 * matches the user id given to DownInfoDbHelper and hasRow, and files in it are named by
	 * resource id plus form, as in 5002.ppt.
	 */
	private String downDir;

	/** Robolectric's spinner shadow calls the listener at once on setSelection and the framework calls it again
	 * after layout, which starts the lesson list's loader twice; a device calls it once, so these tests use only the
	 * framework's call. */
	@BeforeClass
	public static void realSpinnerSelection() {
		// Set before any activity of the class is built, so every spinner these tests create
		// follows only the framework's call.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/**
	 * Clears the property after the class, so other test classes run with the shadow's usual
	 * spinner behaviour.
	 */
	@AfterClass
	public static void shadowSpinnerSelection() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/**
	 * Storage is marked mounted before login and reseeding, so the app sees an external storage
	 * root when the download folder is derived.
	 */
	@Before
	public void signedIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		logIn("teacher01", "123456");
		downDir = StoragePaths.externalStorageRoot + "/xueyi_work_teacher/1001downfile/";
		// Reseeding comes last so it overwrites whatever an earlier test added to or deleted from
		// this area's tables.
		reseed();
	}

	/** Puts this area's tables back to the seed, so each test starts from the same lessons and favourites. */
	private static void reseed() {
		try {
			// Each top-level key of the seed file names one server table, and its value is that
			// table's full contents.
			JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
					new File("stubs/seed/lesson.json").toPath()), "UTF-8")).getAsJsonObject();
			// Holds the server's monitor while tables are swapped, so code that also locks on
			// server never reads a table halfway through replacement.
			synchronized (server) {
				for (String table : seed.keySet()) {
					// JsonObject.add replaces a member of the same name, so a seeded table keeps
					// no rows from earlier tests; tables missing from the seed stay as they are.
					server.state.add(table, seed.get(table));
				}
			}
		} catch (Exception e) {
			// A missing or malformed seed file fails the test at once instead of letting it run
			// against stale tables.
			throw new AssertionError(e);
		}
	}

	/**
	 * Resolves sample files under stubs/seed/files, used both as expected download contents and as
	 * input for the viewers and the unpacker.
	 */
	private static File seedFile(String name) {
		return new File("stubs/seed/files", name);
	}

	/**
	 * True when some row of the server table matches both field and userid. Values are compared as
	 * strings, so the number 5001 matches a stored 5001 of either type; every row scanned needs
	 * both fields, or get returns null and the call throws.
	 */
	private boolean hasRow(String table, String field, Object value, String userId) {
		for (JsonElement e : server.table(table)) {
			if (e.getAsJsonObject().get(field).getAsString().equals(String.valueOf(value))
					&& e.getAsJsonObject().get("userid").getAsString().equals(userId)) {
				return true;
			}
		}
		return false;
	}

	private static Intent started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, unlike the peek used while
		// polling, so a later call sees the next start.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no activity started", next);
		return next;
	}

	@Test
	public void lessonsTabShowsLessonsChaptersAndTabs() {
		// A bare FragmentActivity hosts the tab, so the fragment's views, including those of its
		// children, can be found through host.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PrepareLessonsFragment tab = new PrepareLessonsFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		// Waits for the chapter adapter because the fragment sets it only after its lessons
		// arrive; by then the spinner entries are in place too.
		waitFor(() -> host.findViewById(R.id.chapter_list) != null
				&& ((ExpandableListView) host.findViewById(R.id.chapter_list)).getExpandableListAdapter() != null);
		Spinner spinner = (Spinner) host.findViewById(R.id.spinner);
		ExpandableListView chapters = (ExpandableListView) host.findViewById(R.id.chapter_list);
		assertEquals("初中数学七年级 人教版七年级", spinner.getItemAtPosition(0));
		assertEquals("小学数学一年级", spinner.getItemAtPosition(1));
		assertEquals(2, chapters.getExpandableListAdapter().getGroupCount());
		assertEquals("第一章 有理数", ((ChapterBean) chapters.getExpandableListAdapter().getGroup(0)).getChapterName());
		spinner.setSelection(1); // a lesson without edition lists the grade's resources
		// The resource list is a child fragment that appears after a lesson without edition is
		// chosen. The loop keeps the last SoftListFragment the manager holds, and softs is a final
		// copy so the lambda can read it.
		SoftListFragment list = null;
		for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
			list = f instanceof SoftListFragment ? (SoftListFragment) f : list;
		}
		SoftListFragment softs = list;
		waitFor(() -> softs.softAdapter != null && softs.softAdapter.getCount() == 1);
		assertEquals("认识数字教案", ((SoftInfo) softs.softAdapter.getItem(0)).getTitle());
		// The latest list request must carry the chosen grade's class id, 201, the same id the
		// filter receives below.
		assertEquals("201", server.requests("/showsoftclass.aspx").get(server.requests("/showsoftclass.aspx").size() - 1)
				.param("classid"));
		host.findViewById(R.id.title_right_button).performClick(); // the filter opens on the chosen grade
		// The filter is started with the class id the resource list is showing.
		assertEquals(201, shadowOf(host).getNextStartedActivity().getIntExtra("classID", 0));
		String tabs = screenText(host);
		assertTrue(tabs, tabs.contains("Lesson resources") && tabs.contains("Downloading") && tabs.contains("Downloaded"));
	}

	@Test
	public void coursewareListPagesThroughTheChapter() {
		Intent intent = new Intent(app, SoftDownloadList.class).putExtra("FROM_WHICH", 1).putExtra("classID", 2071)
				.putExtra("channelID", 2).putExtra("DepartmentID", 3);
		SoftDownloadList list = Robolectric.buildActivity(SoftDownloadList.class, intent).setup().get();
		// softAdapter is static on SoftDownloadList, so it is read from the class rather than from
		// the activity; the first page holds 10 entries.
		waitFor(() -> SoftDownloadList.softAdapter.getCount() == 10);
		assertEquals("有理数教案", ((SoftInfo) SoftDownloadList.softAdapter.getItem(0)).getTitle());
		list.findViewById(R.id.bt_bg).performClick(); // the footer asks for the next page
		// Two pages give 13 entries, 10 then 3, and the last list request asked for page 2.
		waitFor(() -> SoftDownloadList.softAdapter.getCount() == 13);
		assertEquals("2", server.requests("/showsoftclass.aspx").get(server.requests("/showsoftclass.aspx").size() - 1)
				.param("page"));
	}

	@Test
	public void chapterOfTenResourcesListsAllTen() {
		// Same course list as above, but for chapterID 2, whose resources number exactly ten.
		Intent intent = new Intent(app, SoftDownloadList.class).putExtra("FROM_WHICH", 1).putExtra("classID", 2071)
				.putExtra("chapterID", 2).putExtra("channelID", 2).putExtra("DepartmentID", 3);
		Robolectric.buildActivity(SoftDownloadList.class, intent).setup();
		waitFor(() -> SoftDownloadList.softAdapter.getCount() == 10); // the last page is a full one
		// Index 9 is the tenth and last entry, so the full page was kept whole.
		assertEquals("整式的加减小结教案", ((SoftInfo) SoftDownloadList.softAdapter.getItem(9)).getTitle());
	}

	@Test
	public void filterReturnsTheChosenGradeAndYear() {
		Intent intent = new Intent(app, SoftDownloadListFilter.class).putExtra("classID", 2071).putExtra("channelID", 2)
				.putExtra("DepartmentID", 3);
		SoftDownloadListFilter filter = Robolectric.buildActivity(SoftDownloadListFilter.class, intent).setup().get();
		GridView grades = (GridView) filter.findViewById(R.id.downList_grade_grid);
		GridView specials = (GridView) filter.findViewById(R.id.downList_special_grid);
		assertEquals(4, grades.getAdapter().getCount()); // any, 七年级, 八年级, 九年级 of department 3
		assertEquals(3, specials.getAdapter().getCount()); // any and the two specials under 同步专题
		// Position 1 of the grade grid, the first grade after the any entry, comes back as gradeid
		// 7.
		grades.performItemClick(null, 1, 1);
		((GridView) filter.findViewById(R.id.downList_year_grid)).performItemClick(null, 2, 2);
		// Confirm finishes the filter with result code 201 and the chosen values as extras.
		filter.findViewById(R.id.btn_confirm).performClick();
		assertEquals(201, shadowOf(filter).getResultCode());
		Intent result = shadowOf(filter).getResultIntent();
		assertEquals(7, result.getIntExtra("gradeid", 0));
		// The expected year is computed from the clock at run time, so the assertion holds in any
		// year; year grid position 2 returns the previous year.
		assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1, result.getIntExtra("yearid", 0));
	}

	@Test
	public void chapterScreenOpensTheListOfANode() {
		Intent intent = new Intent(app, SoftDownloadChapterNode.class).putExtra("channelID", 2).putExtra("classID", 2071)
				.putExtra("DepartmentID", 3).putExtra("className", "人教版七年级");
		SoftDownloadChapterNode screen = Robolectric.buildActivity(SoftDownloadChapterNode.class, intent).setup().get();
		ExpandableListView tree = (ExpandableListView) screen.findViewById(R.id.classify_expand_list);
		assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
		// getChildView builds child 1 of group 0 directly, without laying out the expanded list,
		// so its click handler can be invoked.
		View node = tree.getExpandableListAdapter().getChildView(0, 1, false, null, tree);
		assertEquals("1.2 有理数", ((TextView) node.findViewById(R.id.chapter_title)).getText().toString());
		node.performClick();
		Intent next = started(screen);
		assertEquals(SoftDownloadList.class.getName(), next.getComponent().getClassName());
		// The started list is keyed by the node's id, 12, for the node titled 1.2.
		assertEquals(12, next.getIntExtra("nodeID", 0));
	}

	@Test
	public void addLessonThroughSubjectGradeAndVersion() {
		AddPrepareLessons add = Robolectric.buildActivity(AddPrepareLessons.class).setup().get();
		add.findViewById(R.id.tv_prepareTag_8).performClick(); // 初中数学
		// Each step builds the next screen from the intent the previous one started, following the
		// app's own navigation.
		Intent toList = started(add);
		SoftPrepareLessonsList grades = Robolectric.buildActivity(SoftPrepareLessonsList.class, toList).setup().get();
		ListView gradeList = (ListView) grades.findViewById(R.id.lv_list_prepare_lessons);
		assertEquals(2, gradeList.getAdapter().getCount()); // 七年级, 八年级
		gradeList.performItemClick(null, 0, 0);
		SoftPrepareLessonsVersion versions = Robolectric.buildActivity(SoftPrepareLessonsVersion.class, started(grades))
				.setup().get();
		ListView versionList = (ListView) versions.findViewById(R.id.lv_list_prepare_lessons);
		assertEquals(2, versionList.getAdapter().getCount());
		versionList.performItemClick(null, 1, 1); // 北师大版七年级
		// Picking a version saves the lesson and then finishes this screen, so the test polls for
		// the finish before checking the server.
		waitFor(() -> versions.isFinishing());
		assertEquals("Lesson added", ShadowToast.getTextOfLatestToast());
		// The new lesson row belongs to user 1001, the id teacher01 is stored under here.
		assertTrue(hasRow("lessons", "teachmaterial", "北师大版七年级", "1001"));
		// Finishing the version screen also finishes the grade list and the subject picker, so the
		// whole add flow closes.
		assertTrue(grades.isFinishing() && add.isFinishing());
	}

	@Test
	public void viewSoftShowsDetailsAndSavesFavourite() {
		Intent intent = new Intent(app, ViewSoft.class).putExtra("id", "5001").putExtra("fromSoft", true)
				.putExtra("index", 2).putExtra("channelids", 2).putExtra("form", "doc");
		ViewSoft view = Robolectric.buildActivity(ViewSoft.class, intent).setup().get();
		Button favourite = (Button) view.findViewById(R.id.btn_open);
		waitFor(favourite::isEnabled);
		assertTrue(screenText(view).contains("[编号:5001]  有理数教案"));
		assertEquals("资料大小：10k", ((TextView) view.findViewById(R.id.txt_size)).getText().toString());
		favourite.performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The favourite is matched by article id 5001; hasRow's string comparison lets the number
		// match however the row stores it.
		assertTrue(hasRow("favorites", "articleid", 5001, "1001"));
	}

	@Test
	public void paidResourceShowsItsWholePrice() {
		// The row is changed in place and put back in finally, so a failing assertion does not
		// leave the price at p12 for later tests.
		JsonObject soft = server.first("softs", "id", 5005);
		soft.addProperty("pay", "p12");
		try {
			Intent intent = new Intent(app, ViewSoft.class).putExtra("id", "5005").putExtra("fromSoft", true)
					.putExtra("channelids", 2).putExtra("form", "ppt");
			TextView type = (TextView) Robolectric.buildActivity(ViewSoft.class, intent).setup().get().findViewById(R.id.txt_type);
			waitFor(() -> type.getText().toString().startsWith("资料消费"));
			// The amount after the p prefix, 12, is shown whole as 12点.
			assertEquals("资料消费: 12点", type.getText().toString());
		} finally {
			soft.addProperty("pay", "p5");
		}
	}

	/** Clicks download on ViewSoft and runs the service the click starts (for a resource that is not a favourite:
	 * for a favourite, ViewSoft's favourite check races its intro request). */
	private ServiceController<DownloadService> download(String softId, String form) {
		Intent intent = new Intent(app, ViewSoft.class).putExtra("id", softId).putExtra("fromSoft", true)
				.putExtra("channelids", 2).putExtra("form", form);
		ViewSoft view = Robolectric.buildActivity(ViewSoft.class, intent).setup().get();
		// Download is clicked only once its button is enabled, after ViewSoft has loaded the
		// resource.
		waitFor(() -> view.findViewById(R.id.btn_download).isEnabled());
		view.findViewById(R.id.btn_download).performClick();
		// Robolectric records a started service without running it, so the helper takes the intent
		// from the application and drives the service itself.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		// create followed by startCommand with flags 0 and start id 1 runs the service as for a
		// first start; each caller destroys it when done.
		return Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
	}

	@Test
	public void downloadFetchesTheFileIntoTheDownloadFolder() throws Exception {
		ServiceController<DownloadService> service = download("5002", "ppt");
		// The helper is opened for user 1001, the database the service writes for the signed-in
		// teacher.
		DownInfoDbHelper db = new DownInfoDbHelper(app, "1001");
		// Polls until the record for 5002 reaches state 4 before comparing bytes.
		waitFor(() -> db.getState("5002") == 4);
		// The file on disk, named 5002.ppt from id and form, must equal the seed byte for byte.
		assertArrayEquals(Files.readAllBytes(seedFile("youlishu-kejian.ppt").toPath()),
				Files.readAllBytes(new File(downDir + "5002.ppt").toPath()));
		waitFor(() -> "有理数课件 下载成功".equals(ShadowToast.getTextOfLatestToast()));
		service.destroy();
	}

	@Test
	public void downloadResumesFromAPartialFile() throws Exception {
		byte[] whole = Files.readAllBytes(seedFile("zhengshi-sucai.rar").toPath());
		new File(downDir).mkdirs();
		// Leaves the first 4000 bytes of the archive as a partial download under the name the
		// service writes to.
		try (FileOutputStream out = new FileOutputStream(downDir + "5004.rar")) {
			out.write(whole, 0, 4000);
		}
		ServiceController<DownloadService> service = download("5004", "rar");
		DownInfoDbHelper db = new DownInfoDbHelper(app, "1001");
		waitFor(() -> db.getState("5004") == 4);
		assertArrayEquals(whole, Files.readAllBytes(new File(downDir + "5004.rar").toPath()));
		// With 4000 bytes already present, the service asks only for the rest, using the HTTP
		// range header bytes=4000- (offset 4000 to the end). The joined file must equal the whole
		// archive.
		assertEquals("bytes=4000-", server.requests("/DownLoad.aspx").get(server.requests("/DownLoad.aspx").size() - 1)
				.headers.get("range"));
		service.destroy();
	}

	@Test
	public void downloadRecordsSurviveADatabaseUpgrade() {
		// A separate database name keeps this check away from user 1001's records.
		DownInfoDbHelper helper = new DownInfoDbHelper(app, "upgrade");
		assertTrue(helper.insertDown("7001", "有理数教案", 4, "/sd/7001.doc", "intro"));
		SQLiteDatabase db = helper.getWritableDatabase();
		// Runs the upgrade from version 1 to 2 directly on an open database, then closes it, so
		// getState reads through a fresh open.
		helper.onUpgrade(db, 1, 2);
		db.close();
		assertEquals(4, helper.getState("7001"));
	}

	@Test
	public void paidResourceFailsAndTheQueueOpensTheErrorPage() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The queue fragment is on screen before the download starts, so it is there to react when
		// the download fails.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DownloadListFragment())
				.commitNow();
		ServiceController<DownloadService> service = download("5005", "ppt");
		waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent error = started(host);
		assertEquals(DownLoadErrorAty.class.getName(), error.getComponent().getClassName());
		// The failed record stays in the database with state 6, and no file is left for it.
		assertEquals(6, new DownInfoDbHelper(app, "1001").getState("5005"));
		assertTrue(!new File(downDir + "5005.ppt").exists());
		service.destroy();
		DownLoadErrorAty page = Robolectric.buildActivity(DownLoadErrorAty.class, error).setup().get();
		assertEquals("Download error", ((TextView) page.findViewById(R.id.ero_tv_page_title)).getText().toString());
		// The error page must load the url from its intent extra into its web view.
		assertEquals(error.getStringExtra("url"),
				shadowOf((WebView) page.findViewById(R.id.jcwv_download_error)).getLastLoadedUrl());
		// Back is clicked to run its handler; nothing after it is asserted.
		page.findViewById(R.id.ero_btn_back).performClick();
	}

	@Test
	public void downloadedFilesListOpensADoc() throws Exception {
		new File(downDir).mkdirs();
		// The copy on disk is named by id, 5001.doc.
		Files.copy(seedFile("youlishu-jiaoan.doc").toPath(), new File(downDir + "5001.doc").toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		DownInfoDbHelper db = new DownInfoDbHelper(app, "1001");
		// Any existing record for 5001 is removed first, so insertDown starts from a clean row.
		db.deleteSoft("5001", null, null);
		// The stored path names 有理数教案.doc rather than the file on disk; the assertion below
		// expects the viewer to open downDir plus 5001.doc.
		db.insertDown("5001", "有理数教案", 4, downDir + "有理数教案.doc", "");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DownloadedFilesFragment files = new DownloadedFilesFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, files).commitNow();
		// The list is the first child of the fragment's list container.
		ListView list = (ListView) ((android.widget.RelativeLayout) host.findViewById(R.id.list_container)).getChildAt(0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("有理数教案", ((TextView) row.findViewById(R.id.downed_title)).getText().toString());
		// A row click opens an options dialog rather than the file itself.
		list.performItemClick(list.getChildAt(0), 0, 0);
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		options.getListView().performItemClick(null, 1, 1); // open
		Intent open = started(host);
		assertEquals(ViewDownedFile.class.getName(), open.getComponent().getClassName());
		assertEquals(downDir + "5001.doc", open.getStringExtra("sourcePath"));
	}

	@Test
	public void docIsShownAsHtmlPages() throws Exception {
		Intent intent = new Intent(app, ViewDownedFile.class).putExtra("type", 2).putExtra("fromFlag", 0)
				.putExtra("sourcePath", seedFile("youlishu-jiaoan.doc").getAbsolutePath());
		ViewDownedFile viewer = Robolectric.buildActivity(ViewDownedFile.class, intent).setup().get();
		WebView page = (WebView) viewer.findViewById(R.id.web);
		// The page URL is set only after the viewer has written the converted page, so the test
		// polls for it.
		waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		String url = shadowOf(page).getLastLoadedUrl();
		// Converted pages go in a folder named after the document, one mailN.html per page.
		assertTrue(url, url.endsWith("/youlishu-jiaoan/mail1.html"));
		String html = new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()), "UTF-8");
		assertTrue(html.contains("Positive") && html.contains("Rational numbers lesson plan"));
		// The whole sample fits on one page, so the counter reads page 1 of 1.
		assertTrue(screenText(viewer).contains("第1页  共1页"));
	}

	@Test
	public void docPagesFollowOnWithoutRepeatingOrDroppingText() throws Exception {
		String doc = seedFile("youlishu-jiaoan.doc").getAbsolutePath();
		OfficeHelper helper = new OfficeHelper();
		// Page 1 is written and its path returned; page 2 goes to the same folder, at page 1's
		// path with mail1 replaced by mail2.
		String first = helper.getWordAndStyle(app.getCacheDir() + "/pages/", doc, 10, 1, 480);
		helper.getAddWordAndStyle(app.getCacheDir() + "/pages/", doc, 10, 2, 480);
		String shown = "";
		for (String page : new String[] {first, first.replace("mail1", "mail2")}) {
			// Removing the title element, every tag and &nbsp; leaves only the text each page
			// shows.
			shown += new String(Files.readAllBytes(new File(page).toPath()), "UTF-8")
					.replaceAll("<title>.*?</title>|<[^>]*>|&nbsp;", "");
		}
		// Two pages requested with 10 each must join into exactly the first 20 characters of the
		// document text read by POI, so no character is repeated or lost at the page break.
		assertEquals(new HWPFDocument(new FileInputStream(doc)).getRange().text().substring(0, 20), shown);
	}

	@Test
	public void pptIsShownAsAListOfSlides() {
		Intent intent = new Intent(app, ViewDownedFile.class).putExtra("type", 1).putExtra("fromFlag", 0)
				.putExtra("sourcePath", seedFile("youlishu-kejian.ppt").getAbsolutePath());
		ViewDownedFile viewer = Robolectric.buildActivity(ViewDownedFile.class, intent).setup().get();
		ListView slides = (ListView) viewer.findViewById(R.id.list_webfiles);
		// The slide list is checked once its adapter is set; the sample has two slides.
		waitFor(() -> slides.getAdapter() != null);
		assertEquals(2, slides.getAdapter().getCount());
		assertTrue(screenText(viewer).contains("The number line"));
	}

	@Test
	public void officeMainActivityOpensWithItsMenu() {
		com.callalio.office.MainActivity main = Robolectric.buildActivity(com.callalio.office.MainActivity.class).setup().get();
		// RoboMenu gives the activity a menu to inflate into without a window.
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.getItem(0).getTitle().toString());
	}

	/**
	 * Unpacks a sample archive into downDir plus the resource id, then waits for the file list's
	 * adapter before returning the screen.
	 */
	private ScanDecompressFile unpack(String name, String form, String softId) {
		File dest = new File(downDir + softId + "/");
		Intent intent = new Intent(app, ScanDecompressFile.class).putExtra("sourcePath", seedFile(name).getAbsolutePath())
				.putExtra("destPath", dest.getPath() + "/").putExtra("form", form).putExtra("type", 3);
		ScanDecompressFile screen = Robolectric.buildActivity(ScanDecompressFile.class, intent).setup().get();
		ListView files = (ListView) screen.findViewById(R.id.decompress_file_list);
		waitFor(() -> files.getAdapter() != null);
		return screen;
	}

	@Test
	public void zipIsUnpackedListedAndAFileOpened() {
		ScanDecompressFile screen = unpack("youlishu-lianxi.zip", "zip", "5003");
		ListView files = (ListView) screen.findViewById(R.id.decompress_file_list);
		assertTrue(screenText(screen).contains("lianxi"));
		files.performItemClick(null, 0, 0); // into the folder
		// The path label shows the folder now listed; File.list has no fixed order, so the names
		// are sorted before comparing.
		String[] names = new File(((TextView) screen.findViewById(R.id.decompress_path_text)).getText().toString()).list();
		Arrays.sort(names);
		assertArrayEquals(new String[] { "lianxi.doc", "readme.txt" }, names);
		// The click position is taken from File.list's unsorted order, so this step expects the
		// screen to list the folder in that same order.
		files.performItemClick(null, Arrays.asList(new File(((TextView) screen.findViewById(R.id.decompress_path_text))
				.getText().toString()).list()).indexOf("readme.txt"), 0);
		Intent open = started(screen);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// A plain file is handed on with ACTION_VIEW on its path instead of being opened in the
		// app.
		assertTrue(open.getData().getPath().endsWith("lianxi/readme.txt"));
	}

	@Test
	public void rarIsUnpacked() throws Exception {
		ScanDecompressFile screen = unpack("zhengshi-sucai.rar", "rar", "5004");
		assertEquals("解压成功", ShadowToast.getTextOfLatestToast());
		// The archive's folder structure is kept under the destination, so notes.txt lands in
		// 5004/sucai.
		File notes = new File(downDir + "5004/sucai/notes.txt");
		assertTrue(new String(Files.readAllBytes(notes.toPath()), "UTF-8").startsWith("Materials for lesson 2.1"));
		assertTrue(screenText(screen).contains("sucai"));
	}

	@Test
	public void myLessonsListsAndDeletesALesson() {
		MyPrepareLessons lessons = Robolectric.buildActivity(MyPrepareLessons.class).setup().get();
		ListView list = (ListView) lessons.findViewById(R.id.prepare_lessons_list);
		waitFor(() -> list.getAdapter() != null);
		View group = list.getAdapter().getView(0, null, list);
		View lesson = group.findViewById(R.id.prepare_lessons_item_layout);
		assertTrue(((TextView) group.findViewById(R.id.prepare_lessons_item_edition)).getText().toString()
				.equals("人教版七年级"));
		((View) lesson.getParent().getParent()).performLongClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Saved is the toast the delete reports once it completes.
		waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!hasRow("lessons", "teachmaterial", "人教版七年级", "1001"));
		waitFor(() -> lessons.findViewById(R.id.loading_progress).getVisibility() == View.GONE); // the list reloads
		// One lesson is left after the list reloads.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void favouritesListAndDelete() {
		MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
		ListView list = (ListView) favourites.findViewById(R.id.collect_list);
		waitFor(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("有理数练习", ((TextView) row.findViewById(R.id.article_title)).getText().toString());
		// Each row has its own delete button, which asks for confirmation before deleting.
		row.findViewById(R.id.btn_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals("Delete suc", ShadowToast.getTextOfLatestToast());
		// Confirming removes the first row, favourite 5003, from both the screen list and the
		// server table.
		assertTrue(!hasRow("favorites", "articleid", 5003, "1001"));
	}
}
