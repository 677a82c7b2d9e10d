/*
 * Robolectric tests that drive the teacher app's screens against the replacement server inherited
 * from AppTestBase: main tabs and banners, the homework lists with delete, content and report, the
 * personal centre, class settings, the question-type picker, package buying and the bank-expiry
 * gate on the data screen. Before each test, setUp copies the shipped database and stores a user
 * id, user name and school id in preferences, and the screens read these. Helpers find a list row
 * by the texts of a freshly built row view and click a child of it, or look up a view in the
 * latest dialog. Tests that change a server row or endpoint undo the change in a finally block, so
 * later tests see the seeded data.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.activity.AnalyzeActivity;
import com.callalio.xueyiwork.teacher.activity.ArrangeHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.ChooseClassActivity;
import com.callalio.xueyiwork.teacher.activity.ChoosePackageTypeActivity;
import com.callalio.xueyiwork.teacher.activity.DataDetailsActivity;
import com.callalio.xueyiwork.teacher.activity.HomeworkContentActivity;
import com.callalio.xueyiwork.teacher.activity.LoginActivity;
import com.callalio.xueyiwork.teacher.activity.MainFragActivity;
import com.callalio.xueyiwork.teacher.activity.MySetActivity;
import com.callalio.xueyiwork.teacher.activity.OtherSetActivity;
import com.callalio.xueyiwork.teacher.activity.PersonalCenterActivity;
import com.callalio.xueyiwork.teacher.activity.ViewDataActivity;
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.database.ClassNameDatabase;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.server.ReplacementServer;
import stubs.server.ReplacementServer.Req;

/** Main screen, homework lists, personal centre, settings, question types, packages and the expiry check. */
public class MainJobsTest extends AppTestBase {
	@Before
	public void setUp() throws Exception {
		// Runs before the preferences are written, so every test starts from the same shipped
		// local data.
		copyShippedDatabase();
		// User 1001 is also the row that later tests look up in the server's users table and
		// change.
		PrefsHelper.putString2("xueyiteacher_userId", "1001");
		PrefsHelper.putString2("xueyiteacher_userName", "teacher01");
		PrefsHelper.putString2("xueyiteacher_schoolId", "11");
	}

	/** The main screen as log-in leaves it, with the lessons database that log-in sets up. */
	private static MainFragActivity mainScreen(int itemNum) throws Exception {
		// Created before setup(), so the activity's create, start and resume all run against this
		// database.
		new ClassNameDatabase(RuntimeEnvironment.getApplication()).createDatabase();
		// itemNum picks the starting tab: 0 is the home tab and 3 is the personal tab used further
		// down.
		return Robolectric.buildActivity(MainFragActivity.class, new Intent().putExtra("itemNum", itemNum)).setup().get();
	}

	/** The row of the list that shows the label. */
	private static int rowOf(ListView list, String label) {
		// Builds a new row view for each adapter position instead of reading the list's on-screen
		// children, so rows that are scrolled off or not yet laid out are still found; the first
		// row whose collected texts contain the label wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StringBuilder t = new StringBuilder();
			texts(list.getAdapter().getView(i, null, list), t);
			if (t.toString().contains(label)) {
				return i;
			}
		}
		// The message lists the rows that were there, so a failing test shows what it saw.
		throw new AssertionError(label + " not in " + rows(list));
	}

	/** Taps a view of a row. */
	private static void tap(ListView list, String label, int viewId) {
		// The clicked view belongs to a fresh, parentless row from getView, so the click reaches
		// the listener the adapter sets while building that row, not a view on screen.
		list.getAdapter().getView(rowOf(list, label), null, list).findViewById(viewId).performClick();
	}

	private static View dialogView(int id) {
		// Only the most recently shown dialog is searched, so callers must open the dialog just
		// before; with no dialog shown this throws on null.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.findViewById(id);
	}

	@Test
	public void mainScreenTabsSwitch() throws Exception {
		MainFragActivity main = mainScreen(0);
		ViewPager pager = main.findViewById(R.id.viewpager);
		RadioGroup tabs = main.findViewById(R.id.tabGroup);
		assertEquals(R.id.radioButton1, tabs.getCheckedRadioButtonId());
		// Tapping the fourth button moves the pager to index 3, and paging to index 1 checks the
		// second button, so the tab-to-pager link is checked in both directions.
		main.findViewById(R.id.radioButton4).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(R.id.radioButton4, tabs.getCheckedRadioButtonId());
		pager.setCurrentItem(1);
		// Idling the main looper lets the page-change callback run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.id.radioButton2, tabs.getCheckedRadioButtonId());
	}

	@Test
	public void homeTabShowsServerBannersFromBannerHost() throws Exception {
		// Counts earlier picture requests, so only those made by this screen are checked below;
		// the log may already hold others.
		int before = server.requests("/RecEvent/Pic.aspx").size();
		MainFragActivity main = mainScreen(0);
		View banner = main.findViewById(R.id.banner);
		LinearLayout dots = main.findViewById(R.id.linearlayout);
		// Waits until the banner is shown with three dots in the indicator layout.
		waitForUi(() -> banner.getVisibility() == View.VISIBLE && dots.getChildCount() == 3);
		List<Req> pictures = server.requests("/RecEvent/Pic.aspx");
		// Keeps only the requests made after the count taken above.
		pictures = pictures.subList(before, pictures.size());
		// Pictures named at banner-admin.example come from the banner host setting (127.0.0.1 here).
		assertTrue(pictures.stream().anyMatch(r -> "127.0.0.1".equals(r.host)));
	}

	@Test
	public void aPictureServerThatNeverAnswersStillLetsTheBannersShow() throws Exception {
		// The latch holds the first picture request open until the finally block releases it, for
		// at most 30 seconds.
		CountDownLatch release = new CountDownLatch(1);
		AtomicInteger asked = new AtomicInteger();
		server.on("/RecEvent/Pic.aspx", req -> {
			// getAndIncrement lets only the first request block; every later one returns not-found
			// at once.
			if (asked.getAndIncrement() == 0) {
				release.await(30, TimeUnit.SECONDS); // the first picture is never answered
			}
			return ReplacementServer.Resp.notFound();
		});
		try {
			MainFragActivity main = mainScreen(0);
			View banner = main.findViewById(R.id.banner);
			LinearLayout dots = main.findViewById(R.id.linearlayout);
			// Passes only if the banners appear while one picture request is still unanswered and
			// the rest have failed.
			waitForUi(() -> banner.getVisibility() == View.VISIBLE && dots.getChildCount() == 3);
		} finally {
			// Releases the blocked handler before the endpoints are restored, whether or not the
			// wait passed, so the server thread is not left waiting.
			release.countDown();
			restoreEndpoints("MainEndpoints");
		}
	}

	@Test
	public void arrangeScreenListsEachKindOfHomeworkAndOpensTheChosenOne() {
		Activity arrange = Robolectric.buildActivity(ArrangeHomeworkActivity.class).setup().get();
		ListView unused = arrange.findViewById(R.id.list_view_homework);
		ListView printed = arrange.findViewById(R.id.homework_list_view2);
		ListView arranged = arrange.findViewById(R.id.listView);
		// All three lists are filled asynchronously, and each needs an adapter before rows() can
		// read it.
		waitForUi(() -> unused.getAdapter() != null && printed.getAdapter() != null && arranged.getAdapter() != null);
		// Every homework the server holds in state unused must appear in the first list.
		for (JsonObject h : server.where("homework", "state", "unused")) {
			assertTrue(rows(unused), rows(unused).contains(h.get("homeworkName").getAsString()));
		}
		// An arranged homework must not show among the unused ones, and must show in the arranged
		// list.
		assertFalse(rows(unused).contains("正数和负数 练习"));
		assertTrue(rows(printed), rows(printed).contains("有理数 课堂小测"));
		assertTrue(rows(arranged).contains("正数和负数 练习") && rows(arranged).contains("第一章 有理数 同步练习"));

		// Clicks row 0 with a freshly built view and id 0.
		unused.performItemClick(unused.getAdapter().getView(0, null, unused), 0, 0);
		assertEquals(ChooseClassActivity.class.getName(),
				shadowOf(arrange).getNextStartedActivity().getComponent().getClassName());
		// The click stores the chosen homework's id in preferences as a string; the expected value
		// is taken from the adapter's item at row 0.
		assertEquals(String.valueOf(((HomeworkBean) unused.getAdapter().getItem(0)).getHomeworkId()),
				PrefsHelper.getString2("xueyiteacher_homeworkId"));
	}

	@Test
	public void deletingHomeworkRemovesItFromServerAndList() {
		Activity arrange = Robolectric.buildActivity(ArrangeHomeworkActivity.class).setup().get();
		ListView unused = arrange.findViewById(R.id.list_view_homework);
		waitForUi(() -> rows(unused).contains("正数和负数 复习"));
		tap(unused, "正数和负数 复习", R.id.homework_remove);
		// The remove button opens a confirmation dialog, and its confirm view carries out the
		// delete.
		dialogView(R.id.remove_confirm).performClick();
		// Waits until the row is gone while another homework is still listed, so an emptied or
		// unloaded list cannot pass.
		waitForUi(() -> !rows(unused).contains("正数和负数 复习") && rows(unused).contains("有理数 综合"));
		// Checks the server side twice: homework 5 is gone from the table, and the first delete
		// request carried homeworkid 5.
		assertNull(server.first("homework", "homeworkId", 5));
		assertEquals("5", server.requests("/ZYT/DelHomeWorkById.aspx").get(0).param("homeworkid"));
	}

	@Test
	public void savedHomeworkOpensWithItsQuestionsAndItsReport() {
		// The knowledge points that the report names come with the login screen's start-up sync.
		Robolectric.buildActivity(LoginActivity.class).setup();
		// The wait ends once SyncDate holds a value, which the sync writes.
		waitFor(() -> !PrefsHelper.getString2("SyncDate").isEmpty());
		Activity arrange = Robolectric.buildActivity(ArrangeHomeworkActivity.class).setup().get();
		ListView printed = arrange.findViewById(R.id.homework_list_view2);
		waitForUi(() -> rows(printed).contains("有理数 课堂小测"));
		tap(printed, "有理数 课堂小测", R.id.btnStatusDetail);
		// Builds the content screen from the intent the status button started, so it gets the
		// extras the list sent.
		Activity content = Robolectric.buildActivity(HomeworkContentActivity.class,
				shadowOf(arrange).getNextStartedActivity()).setup().get();
		waitForUi(() -> screenText(content).contains("B -50元"));
		// Tapping the parse image reveals the explanation text checked next.
		content.findViewById(R.id.parse_image).performClick();
		assertTrue(screenText(content).contains("小于0的数是负数"));

		// The more button opens a popup; the popup is taken from the application's latest popup
		// window, and its action button starts the report screen.
		content.findViewById(R.id.actionbar_more_button).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.actionButton).performClick();
		Activity report = Robolectric.buildActivity(AnalyzeActivity.class, shadowOf(content).getNextStartedActivity())
				.setup().get();
		String shown = screenText(report);
		assertTrue(shown, shown.contains("2 questions in all") && shown.contains("简单"));
	}

	@Test
	public void myCentreOpensPersonalCentreWithTheProfile() throws Exception {
		MainFragActivity main = mainScreen(3);
		// On tab 3 the account-info row starts the personal centre.
		main.findViewById(R.id.rl_personal_center_account_info).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonalCenterActivity.class.getName(), next.getComponent().getClassName());

		Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class, next).setup().get();
		// The name row only becomes visible once the profile has loaded.
		waitForUi(() -> centre.findViewById(R.id.name_row).getVisibility() == View.VISIBLE);
		String shown = screenText(centre);
		assertTrue(shown, shown.contains("teacher01") && shown.contains("No. 1 Middle School"));
		// The seeded account's paid date has passed: a normal account with its trial date and the upgrade link.
		assertTrue(shown, shown.contains("普通") && shown.contains("2016/12/31") && shown.contains("马上升级"));
	}

	@Test
	public void settingsStoreTheScanSwitchAndAnswerTime() {
		Activity set = Robolectric.buildActivity(MySetActivity.class).setup().get();
		ListView list = set.findViewById(R.id.user_class_list);
		waitForUi(() -> list.getAdapter() != null);
		assertTrue(rows(list), rows(list).contains("Grade 7Class 2"));
		JsonObject class2 = server.where("userClasses", "classId", 202).get(0);
		JsonObject class1 = server.where("userClasses", "classId", 201).get(0);

		// The wait reads the server's row object for class 2, so it passes only once the toggle's
		// request has updated isScan there.
		tap(list, "Grade 7Class 2", R.id.toggle_scan);
		waitForUi(() -> class2.get("isScan").getAsBoolean());

		tap(list, "Grade 7Class 1", R.id.scan_container);
		// Choosing the show-now option in the dialog must store viewAnswersTime 4 on class 1 and
		// show that option's text in the row.
		dialogView(R.id.rb_view_answers_time_now).performClick();
		waitForUi(() -> "4".equals(class1.get("viewAnswersTime").getAsString())
				&& rows(list).contains("他们将立即看到答案和数据"));
	}

	@Test
	public void questionTypesOfTheBankAreOfferedAndTheChoiceSaved() {
		// The bank id decides which question types are offered; bank 1 gives three boxes.
		PrefsHelper.putString2("xueyiteacher_bankId", "1");
		Activity other = Robolectric.buildActivity(OtherSetActivity.class,
				new Intent().putExtra("QUES_TYPE_IDS", "2^3")).setup().get();
		LinearLayout boxes = other.findViewById(R.id.checkbox_container);
		assertEquals(3, boxes.getChildCount());
		assertTrue(((CheckBox) boxes.getChildAt(0)).isChecked());
		assertFalse(((CheckBox) boxes.getChildAt(1)).isChecked());
		boxes.getChildAt(1).performClick();
		other.findViewById(R.id.switchBtn).performClick();
		// Checking the second box and confirming gives 2^5^3: the new id 5 sits between 2 and 3,
		// which follows the order of the boxes, not the order of the clicks.
		assertEquals("2^5^3", PrefsHelper.getString2("xueyiteacher_quesTypeIds"));
		// Confirming also sets result code 200, puts the same string in the result intent and
		// finishes the screen.
		assertEquals(200, shadowOf(other).getResultCode());
		assertEquals("2^5^3", shadowOf(other).getResultIntent().getStringExtra("QUES_TYPE_IDS"));
		assertTrue(other.isFinishing());
	}

	@Test
	public void buyingAPackageShowsTheUnpaidAnswerAndMarksNothingPaid() {
		Activity buy = Robolectric.buildActivity(ChoosePackageTypeActivity.class).setup().get();
		TextView price = buy.findViewById(R.id.package_money_text);
		// Waits until the loaded price 198 is shown before choosing.
		waitForUi(() -> "198".contentEquals(price.getText()));
		// Picks subject A and the third package type, then pays.
		buy.findViewById(R.id.subject_select_tv_A).performClick();
		buy.findViewById(R.id.package_type_text_3).performClick();
		buy.findViewById(R.id.pay_button).performClick();
		String unpaid = buy.getString(R.string.choosePackageTypePayText3);
		// The server answers that the payment is unpaid, so the screen must show that string as a
		// toast.
		waitForUi(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
		// Bank 3 is stored for the chosen subject, the screen stays open and the buy count stays
		// 0.
		assertEquals("3", PrefsHelper.getString2("xueyiteacher_bankId"));
		assertFalse(buy.isFinishing());
		assertEquals(0, buy.getSharedPreferences("", Context.MODE_PRIVATE).getInt("buy", 0));
	}

	/** Swipes the data screen to its record tab (TR homework) and waits for the seeded TR homework. */
	private static ListView recordTab(Activity viewData) {
		ViewPager pager = viewData.findViewById(R.id.pager);
		// The record tab is the last page, whatever the page count.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		// The list exists only once the last page's view is created, hence the null check before
		// rows() reads it.
		waitForUi(() -> viewData.findViewById(R.id.list_homework) != null
				&& rows((ListView) viewData.findViewById(R.id.list_homework)).contains("第一章 有理数 同步练习"));
		return viewData.findViewById(R.id.list_homework);
	}

	@Test
	public void expiredAccountIsSentToBuyAPackage() throws Exception {
		// Counts status-sync requests made before this screen opens.
		int before = server.requests("/ZYT/SyncUserStatus.aspx").size();
		Activity viewData = Robolectric.buildActivity(ViewDataActivity.class).setup().get();
		tap(recordTab(viewData), "第一章 有理数 同步练习", R.id.homework_item_layout);
		// Tapping the record checks the user's status; the seeded account has no paid date for
		// bank 1, so a dialog appears.
		waitForUi(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		List<Req> checks = server.requests("/ZYT/SyncUserStatus.aspx");
		// At least one of the new sync requests must carry bankId 1.
		assertTrue(checks.subList(before, checks.size()).stream().anyMatch(r -> "1".equals(r.param("bankId"))));
		// The dialog's choose-package button starts the package screen.
		dialogView(R.id.button_choose_package).performClick();
		assertEquals(ChoosePackageTypeActivity.class.getName(),
				shadowOf(viewData).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accountPaidForTheBankOpensTheHomeworkData() throws Exception {
		// A bank-1 due date 30 days ahead, added to user 1001's live server row, makes the account
		// paid for that bank.
		JsonObject due = new JsonObject();
		due.addProperty("bankId", 1);
		due.addProperty("bankName", "初中数学");
		due.addProperty("dueDate", LocalDate.now().plusDays(30).toString());
		JsonObject user = server.first("users", "userId", 1001);
		user.getAsJsonArray("bankDueDates").add(due);
		try {
			Activity viewData = Robolectric.buildActivity(ViewDataActivity.class).setup().get();
			tap(recordTab(viewData), "第一章 有理数 同步练习", R.id.homework_item_layout);
			// peek leaves the started intent in place, so the following get can still take it.
			waitForUi(() -> shadowOf(viewData).peekNextStartedActivity() != null);
			Intent data = shadowOf(viewData).getNextStartedActivity();
			assertEquals(DataDetailsActivity.class.getName(), data.getComponent().getClassName());
			// The data screen receives homework 3 as the id of the tapped record.
			assertEquals(3, data.getIntExtra("HOMEWORK_ID", 0));
		} finally {
			// Removes the added due date, so other tests see the account unpaid again.
			user.getAsJsonArray("bankDueDates").remove(due);
		}
	}
}
