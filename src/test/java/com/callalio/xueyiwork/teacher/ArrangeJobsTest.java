/*
 * Drives the homework-arranging screens under Robolectric and checks what they leave behind:
 * toasts, result intents, broadcasts, preferences and rows in the replacement server's tables.
 * Before each test, setUp puts back the shipped database and stores a teacher id and name in
 * preferences. Because Robolectric only records the activities a screen starts, multi-screen flows
 * are chained by taking each recorded intent with next and building the following activity from it
 * with start. A test that swaps in a failing endpoint restores it in a finally block, because the
 * static server is shared by every test.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.activity.AddTeachMaterialBook;
import com.callalio.xueyiwork.teacher.activity.AddTeachMaterialClassName;
import com.callalio.xueyiwork.teacher.activity.AddTeachMaterialVersion;
import com.callalio.xueyiwork.teacher.activity.ArrangeHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.ArrangeOtherSetActivity;
import com.callalio.xueyiwork.teacher.activity.ChangeQuesActivity;
import com.callalio.xueyiwork.teacher.activity.ChangeQuesTitleActivity;
import com.callalio.xueyiwork.teacher.activity.ChooseClassActivity;
import com.callalio.xueyiwork.teacher.activity.ChooseTRTypeActivity;
import com.callalio.xueyiwork.teacher.activity.CorrectSetActivity;
import com.callalio.xueyiwork.teacher.activity.HomeworkContentActivity;
import com.callalio.xueyiwork.teacher.activity.ManualTRHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.MyTeachMaterialActivity;
import com.callalio.xueyiwork.teacher.activity.NewBuildActivity;
import com.callalio.xueyiwork.teacher.activity.OpenAnswerTimeActivity;
import com.callalio.xueyiwork.teacher.activity.SetAsHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.SetQuesNumActivity;
import com.callalio.xueyiwork.teacher.activity.SetTimeActivity;
import com.callalio.xueyiwork.teacher.bean.ArrangeClassInfoBean;
import com.callalio.xueyiwork.teacher.bean.NodeCategory;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.homework.UnusedHomeworkListFragment;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.TeachMaterialView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ReplacementServer;

/** Arranging homework: materials, knowledge points, questions, TR homework, classes and times. */
public class ArrangeJobsTest extends AppTestBase {
	@Before
	public void setUp() throws Exception {
		// Replacing the database on every test discards anything an earlier test wrote locally,
		// such as the knowledge points that chooseKnowledgePoint saves.
		copyShippedDatabase();
		// 1001 is the same userId that the rows these tests add to the server carry, as in the TR
		// book and the copied homework.
		PrefsHelper.putString2("xueyiteacher_userId", "1001");
		PrefsHelper.putString2("xueyiteacher_userName", "teacher01");
	}

	/** Taps the view of the list's row whose text is the label (or else contains it). */
	private static void tapRow(ListView list, String label, int viewId) {
		// Pass 0 wants a row whose whole text equals the label; pass 1 takes the first row that
		// merely contains it. This way "初中数学" taps its own row and not a longer row such as
		// "初中数学人教版", while "第二章" still finds its chapter row on the second pass.
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// With no recycled view, getView builds a new row each time, so the click reaches
				// the listeners the adapter sets on that row and not a row laid out on screen.
				View row = list.getAdapter().getView(i, null, list);
				StringBuilder t = new StringBuilder();
				texts(row, t);
				// texts puts a space after every text, so the row's text is trimmed before the
				// exact comparison.
				if (pass == 0 ? t.toString().trim().equals(label) : t.toString().contains(label)) {
					row.findViewById(viewId).performClick();
					return;
				}
			}
		}
		// The message lists every row's text, so a failure shows which labels were actually
		// present.
		throw new AssertionError(label + " not in " + rows(list));
	}

	/** The first view of the type under root whose texts contain all the texts. */
	private static View find(View root, Class<?> type, String... text) {
		// The root's text includes the text of all its descendants, so an outer view can match
		// before its children; the type check is what narrows the search to the wanted view. The
		// search is depth-first and stops at the first match.
		StringBuilder t = new StringBuilder();
		texts(root, t);
		// When root is not of the type, all starts false and the &= steps keep it false. With no
		// texts given, the first view of the type is returned.
		boolean all = type.isInstance(root);
		for (String s : text) {
			all &= t.toString().contains(s);
		}
		if (all) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A start may come only after a server reply, so this waits for one; getNextStartedActivity
	 * then removes that intent, so the next call sees the activity started after it.
	 */
	private static Intent next(Activity a) {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Waits with the looper clock running until the list has an adapter with at least one row. A
	 * list that stays empty makes waitFor fail after ten seconds.
	 */
	private static ListView listOf(Activity a, int id) {
		waitForUi(() -> a.findViewById(id) != null && ((ListView) a.findViewById(id)).getAdapter() != null
				&& ((ListView) a.findViewById(id)).getAdapter().getCount() > 0);
		return a.findViewById(id);
	}

	/**
	 * setup() runs the activity through create, start, resume and visible, so its views exist and
	 * its first loads have been sent before the test touches it.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void arrangeScreenShowsThreeTabsAndClosesAfterAssigning() {
		ArrangeHomeworkActivity a = start(ArrangeHomeworkActivity.class, null);
		String shown = screenText(a);
		assertTrue(shown, shown.contains("Knowledge points") && shown.contains("TR books") && shown.contains("Arranged"));
		// Sends the action that the arrange screen listens for once homework has been assigned
		// elsewhere; the test only expects the screen to finish.
		a.sendBroadcast(new Intent("com.callalio.xueyiwork.teacher.ArrangeOtherSetActivity.finishActivity"));
		waitFor(a::isFinishing);
	}

	@Test
	public void aFailedLoadOfTheArrangedListEndsItsLoading() {
		// Every request for the arranged list now gets a 404. The finally block registers the
		// normal endpoints again, so the other tests get working replies.
		server.on("/ZYT/HomeWorkListForTeacher.aspx", req -> ReplacementServer.Resp.notFound());
		try {
			ArrangeHomeworkActivity a = start(ArrangeHomeworkActivity.class, null);
			// Waiting for both toasts means both failed loads have been handled before the loading
			// layout is checked.
			waitFor(() -> ShadowToast.showedToast(a.getString(R.string.network_noconnection)));
			waitFor(() -> ShadowToast.showedToast(a.getString(R.string.network_unavailable))); // the arranged tab
			// The assertion only runs for an UnusedHomeworkListFragment that is attached; if there
			// is none, nothing is checked.
			for (Fragment f : a.getSupportFragmentManager().getFragments()) {
				if (f instanceof UnusedHomeworkListFragment) {
					assertEquals(View.GONE, f.getView().findViewById(R.id.loading_layout).getVisibility());
				}
			}
		} finally {
			restoreEndpoints("MainEndpoints");
		}
	}

	@Test
	public void addTextbookThroughSubjectVersionAndGrade() {
		// The fromWhere preference decides which shelf MyTeachMaterialActivity lists:
		// "TEACH_MATERIAL" for textbooks here, "TR_BOOK" for TR books in later tests.
		PrefsHelper.putString2("xueyiteacher_fromWhere", "TEACH_MATERIAL");
		MyTeachMaterialActivity mine = start(MyTeachMaterialActivity.class, null);
		assertTrue(rows(listOf(mine, R.id.material_list)).contains("人教版"));

		// The subject screen is built on its own and not from the shelf; each later screen is
		// built from the intent the one before it started.
		AddTeachMaterialClassName subjects = start(AddTeachMaterialClassName.class, null);
		tapRow(listOf(subjects, R.id.listview), "初中数学", R.id.category_text);
		AddTeachMaterialVersion versions = start(AddTeachMaterialVersion.class, next(subjects));
		tapRow(listOf(versions, R.id.listview), "初中数学人教版", R.id.category_text);
		AddTeachMaterialBook grades = start(AddTeachMaterialBook.class, next(versions));
		tapRow(listOf(grades, R.id.listview), "七年级下册", R.id.category_text);
		// Tapping a grade saves the book and closes the grade screen; the shelf is still alive and
		// is expected to reload and show the new grade.
		waitFor(grades::isFinishing);
		assertEquals("添加教材成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.where("teachMaterials", "gradeName", "七年级下册").size());
		waitFor(() -> rows(mine.findViewById(R.id.material_list)).contains("七年级下册"));
	}

	@Test
	public void shelfNamesTheSubjectOfItsBooks() {
		PrefsHelper.putString2("xueyiteacher_fromWhere", "TEACH_MATERIAL");
		MyTeachMaterialActivity mine = start(MyTeachMaterialActivity.class, null);
		String shelf = rows(listOf(mine, R.id.material_list));
		// The first row's texts must begin with the subject name, followed by the space that texts
		// appends.
		assertTrue(shelf, shelf.startsWith("Nvwa math "));
	}

	@Test
	public void trBookIsListedAndDeletedWithALongPress() {
		// The book is put straight into the server's table, so the TR shelf lists it; its id, 90,
		// is what the deletion check looks for.
		JsonObject book = new JsonObject();
		book.addProperty("id", 90);
		book.addProperty("userId", 1001);
		book.addProperty("bankId", 1);
		book.addProperty("teachMaterialId", 501);
		book.addProperty("teachMaterialName", "初中数学同步练习");
		book.addProperty("gradeId", 512);
		book.addProperty("gradeName", "七年级下册");
		book.addProperty("type", 1);
		book.addProperty("trName", "同步练习");
		server.table("teachMaterials").add(book);
		PrefsHelper.putString2("xueyiteacher_fromWhere", "TR_BOOK");
		MyTeachMaterialActivity mine = start(MyTeachMaterialActivity.class, null);
		ListView list = listOf(mine, R.id.material_list);
		assertTrue(rows(list).contains("七年级下册"));

		// The long press goes to the TeachMaterialView inside the first row, which asks for
		// confirmation; pressing the positive button deletes the book.
		find(list.getAdapter().getView(0, null, list), TeachMaterialView.class, "七年级下册").performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.where("teachMaterials", "id", 90).isEmpty());
		waitFor(() -> !rows(mine.findViewById(R.id.material_list)).contains("七年级下册"));
	}

	/** Opens the knowledge-point tree of the teacher's textbook, ticks the first point and goes next. */
	private Intent chooseKnowledgePoint() {
		// The default takes the first chapter row (0), the point 有理数, and expects chapter id "11"
		// to be stored.
		return chooseKnowledgePoint(0, "有理数", "11");
	}

	/** The same with the point of the chapter in the row. */
	private Intent chooseKnowledgePoint(int chapterRow, String point, String chapterId) {
		// Copies every nodeCategories row on the server into a NodeCategory bean, one field per
		// column, and saves them in the local database before the tree screen opens.
		List<NodeCategory> points = new ArrayList<NodeCategory>();
		for (JsonElement e : server.table("nodeCategories")) {
			JsonObject o = e.getAsJsonObject();
			NodeCategory c = new NodeCategory();
			c.setCategoryid(o.get("categoryId").getAsString());
			c.setCategoryname(o.get("categoryName").getAsString());
			c.setNodeid(o.get("nodeId").getAsString());
			c.setNodename(o.get("nodeName").getAsString());
			c.setParentcategoryid(o.get("parentCategoryId").getAsString());
			c.setOrdernumber(o.get("orderNumber").getAsString());
			c.setTeachmaterialid(o.get("teachMaterialId").getAsString());
			c.setGradeid(o.get("gradeId").getAsString());
			c.setType(o.get("type").getAsString());
			points.add(c);
		}
		assertTrue(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).saveNodeCategories(points));
		NewBuildActivity tree = start(NewBuildActivity.class, null);
		ListView list = listOf(tree, R.id.treeList);
		assertTrue(rows(list).contains("第一章 有理数"));
		// Clicking the chapter row expands it, which is why its points only appear in the rows
		// after this click.
		list.performItemClick(null, chapterRow, chapterRow);
		assertTrue(rows(list).contains(point));
		// Ticks the point's check image; switchBtn then moves on and stores the chapter id. For
		// example, row 1 with 整式的加减 is expected to store "12".
		tapRow(list, point, R.id.iv_item_right_checkImg);
		tree.findViewById(R.id.switchBtn).performClick();
		assertEquals(chapterId, PrefsHelper.getString2("xueyiteacher_chapterId"));
		return next(tree);
	}

	@Test
	public void newBuildShowsTheMaterialTreeAndPassesTheCheckedPoint() {
		Intent intent = chooseKnowledgePoint();
		// Going through the tree also stores the textbook and grade ids, "1" and "7".
		assertEquals(SetQuesNumActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", PrefsHelper.getString2("xueyiteacher_teachmaterialId"));
		assertEquals("7", PrefsHelper.getString2("xueyiteacher_gradeId"));
	}

	@Test
	public void everyChapterOpensOnPointsWhoseQuestionsCanBeDrawn() {
		SetQuesNumActivity counts = start(SetQuesNumActivity.class, chooseKnowledgePoint(1, "整式的加减", "12"));
		ListView easy = listOf(counts, R.id.easyList);
		// The first easy-difficulty category row holds a nested list that shows each point's name
		// followed by a number.
		ListView points = easy.getAdapter().getView(0, null, easy).findViewById(R.id.question_custom_child_list);
		assertTrue(rows(points), rows(points).contains("整式 1"));
	}

	@Test
	public void countsPerPointDrawQuestionsAndSaveTheHomework() {
		SetQuesNumActivity counts = start(SetQuesNumActivity.class, chooseKnowledgePoint());
		ListView easy = listOf(counts, R.id.easyList);
		View category = easy.getAdapter().getView(0, null, easy);
		ListView points = category.findViewById(R.id.question_custom_child_list);
		assertTrue(rows(points), rows(points).contains("正数和负数 4"));
		// The all-check box ticks every point of the category before the counts are confirmed.
		category.findViewById(R.id.question_custom_all_check).performClick();
		counts.findViewById(R.id.confirmButton).performClick();
		// The count is taken before the content screen saves, so index before is where the new
		// homework row will appear.
		int before = server.table("homework").size();

		HomeworkContentActivity content = start(HomeworkContentActivity.class, next(counts));
		TextView total = content.findViewById(R.id.actionbar_total_page);
		// The content screen builds its pages after the questions load, so the test waits with the
		// clock running until the page total reads "2".
		waitForUi(() -> "2".equals(total.getText().toString()));
		content.findViewById(R.id.save_button).performClick();
		waitFor(() -> server.table("homework").size() == before + 1);
		JsonObject saved = server.table("homework").get(before).getAsJsonObject();
		StringBuilder drawn = new StringBuilder(); // one easy question of each point of 有理数
		// quesIds joins the question ids with "^"; split takes a regex, in which a bare ^ is an
		// anchor, so it is escaped. Each question adds its categoryId and quesDiff, for example
		// "102简单".
		for (String id : saved.get("quesIds").getAsString().split("\\^")) {
			JsonObject question = server.first("questions", "id", id);
			drawn.append(question.get("categoryId").getAsString()).append(question.get("quesDiff").getAsString()).append(' ');
		}
		assertTrue(drawn.toString(), drawn.toString().contains("102简单") && drawn.toString().contains("106简单"));
		// After saving, the content screen goes back to the arrange screen.
		assertEquals(ArrangeHomeworkActivity.class.getName(), next(content).getComponent().getClassName());
	}

	@Test
	public void changeQuesPagesOtherQuestionsOfThePointAndReturnsTheChosenOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeQuesActivity.class);
		// Questions 1 and 2 are excluded, so the pager may only page through other easy questions
		// of point 102.
		intent.putExtra("quesTypeListJson", "[{\"type\":\"2\"},{\"type\":\"5\"},{\"type\":\"3\"}]");
		intent.putExtra("categoryId", 102);
		intent.putExtra("quesDiff", "简单");
		intent.putExtra("exceptQuesIds", "1^2");
		ChangeQuesActivity change = start(ChangeQuesActivity.class, intent);
		android.support.v4.view.ViewPager pager = change.findViewById(R.id.change_ques_ViewPager);
		waitForUi(() -> pager.getAdapter() != null);
		// Two pages means two other questions are available; the test moves to the second page and
		// confirms it.
		assertEquals(2, pager.getAdapter().getCount());
		change.findViewById(R.id.change_next_button).performClick();
		change.findViewById(R.id.change_confirm_view).performClick();
		assertEquals(201, shadowOf(change).getResultCode());
		@SuppressWarnings("unchecked")
		List<QuesRandomBean> chosen = (List<QuesRandomBean>) shadowOf(change).getResultIntent().getSerializableExtra("quesList");
		assertEquals(1, chosen.size());
		// Either of the two remaining questions is accepted, so the test does not depend on the
		// order in which they were drawn.
		assertTrue(chosen.get(0).getId() == 3 || chosen.get(0).getId() == 7);
	}

	@Test
	public void changeQuesTitleReturnsTheNewTitle() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeQuesTitleActivity.class);
		intent.putExtra("QUES_TITLE", "有理数");
		ChangeQuesTitleActivity title = start(ChangeQuesTitleActivity.class, intent);
		((EditText) title.findViewById(R.id.change_edit_title)).setText("有理数 练习");
		title.findViewById(R.id.header_right_button).performClick();
		assertEquals(200, shadowOf(title).getResultCode());
		assertEquals("有理数 练习", shadowOf(title).getResultIntent().getStringExtra("NEW_TITLE"));
	}

	@Test
	public void trTypeLeadsToAddingATrBook() {
		PrefsHelper.putString2("xueyiteacher_fromWhere", "TR_BOOK");
		ChooseTRTypeActivity types = start(ChooseTRTypeActivity.class, null);
		// The 单元测试 row stores TR type "2", and the add-book chain that follows then offers
		// unit-test books.
		tapRow(listOf(types, R.id.task_review_list), "单元测试", R.id.itemSJXLayout);
		assertEquals("2", PrefsHelper.getString2("xueyiteacher_trType"));
		AddTeachMaterialClassName subjects = start(AddTeachMaterialClassName.class, next(types));
		tapRow(listOf(subjects, R.id.listview), "初中数学", R.id.category_text);
		AddTeachMaterialVersion books = start(AddTeachMaterialVersion.class, next(subjects));
		tapRow(listOf(books, R.id.listview), "初中数学单元测试", R.id.category_text);
		AddTeachMaterialBook grades = start(AddTeachMaterialBook.class, next(books));
		tapRow(listOf(grades, R.id.listview), "七年级上册", R.id.category_text);
		// The whole chain ends with the type screen closing, once the grade is chosen.
		waitFor(types::isFinishing);
		// The book that was added is identified by teachMaterialId 502 and carries the TR name of
		// the chosen type.
		JsonObject added = server.first("teachMaterials", "teachMaterialId", 502);
		assertNotNull(added);
		assertEquals("单元测试", added.get("trName").getAsString());
	}

	@Test
	public void manualTrHomeworkListsTheBooksHomeworkAndOpensOne() {
		ManualTRHomeworkActivity tr = start(ManualTRHomeworkActivity.class, null);
		ListView list = listOf(tr, R.id.homeworkListView);
		assertTrue(rows(list).contains("第一章 有理数 同步练习"));
		// "第二章" only matches by containment on the second pass; that row's homework id, 602, goes
		// into the intent for CorrectSetActivity.
		tapRow(list, "第二章", R.id.tr_homework_item_layout);
		Intent intent = next(tr);
		assertEquals(CorrectSetActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(602, intent.getIntExtra("TR_HOMEWORK_ID", 0));
	}

	@Test
	public void setAsHomeworkFromTheShelfTogglesAClass() {
		PrefsHelper.putString2("xueyiteacher_fromWhere", "TR_BOOK");
		MyTeachMaterialActivity mine = start(MyTeachMaterialActivity.class, null);
		ListView shelf = listOf(mine, R.id.material_list);
		// Two texts pin down the view of the book 同步练习 for 七年级上册 inside the first shelf row.
		find(shelf.getAdapter().getView(0, null, shelf), TeachMaterialView.class, "同步练习", "七年级上册").performClick();
		// The controller is kept so that the screen can be destroyed at the end of the test.
		ActivityController<SetAsHomeworkActivity> screen = Robolectric.buildActivity(SetAsHomeworkActivity.class, next(mine)).setup();
		SetAsHomeworkActivity set = screen.get();
		ListView list = listOf(set, R.id.setAsHomework_list);
		assertTrue(rows(list).contains("Grade 7Class 2"));
		tapRow(list, "Grade 7Class 2", R.id.set_as_homework_toggle);
		// Toggling class 202 should create exactly one setting row, which marks it as homework for
		// grade 511.
		waitFor(() -> server.where("classHomeworkSettings", "classId", "202").size() == 1);
		JsonObject setting = server.first("classHomeworkSettings", "classId", "202");
		assertEquals("1", setting.get("isHomework").getAsString());
		assertEquals("511", setting.get("gradeId").getAsString());
		Intent home = new Intent("com.callalio.xueyiwork.teacher.backHomePage");
		// Counts the receivers for the back-home action while the screen is alive; after destroy
		// there must be exactly one fewer.
		int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(home).size();
		screen.destroy(); // leaving the screen lets go of its receiver
		assertEquals(listening - 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(home).size());
	}

	@Test
	public void chooseClassAsksForAClassThenPassesTheCheckedStudents() {
		ChooseClassActivity choose = start(ChooseClassActivity.class, null);
		ListView list = listOf(choose, R.id.choose_class_listView);
		choose.findViewById(R.id.header_right_button).performClick();
		// Confirming with no class ticked only shows a toast and starts nothing.
		assertEquals("Please choose a class first", ShadowToast.getTextOfLatestToast());
		tapRow(list, "Grade 7Class 1", R.id.rr_checkbox);
		choose.findViewById(R.id.header_right_button).performClick();
		@SuppressWarnings("unchecked")
		List<ArrangeClassInfoBean> infos = (List<ArrangeClassInfoBean>) next(choose)
				.getSerializableExtra("ARRANGE_CLASS_INFO_BEAN_LIST");
		assertEquals(1, infos.size());
		assertEquals("201", infos.get(0).getClassId());
		// The expected value joins the server's students of class 201 with "^", in the order of
		// the table.
		StringBuilder students = new StringBuilder();
		for (JsonObject student : server.where("students", "classId", 201)) {
			students.append(students.length() == 0 ? "" : "^").append(student.get("studentId").getAsString());
		}
		assertEquals(students.toString(), infos.get(0).getStudentIds());
	}

	/** The other settings of a new unused homework, for class 202 and two of its students. */
	private ArrangeOtherSetActivity otherSettings() {
		// deepCopy leaves the seeded homework 1 untouched; the copy gets the next free homeworkId
		// and is stored as unused with questions 1 and 9.
		JsonObject homework = server.first("homework", "homeworkId", 1).deepCopy();
		homework.addProperty("homeworkId", server.nextId("homework", "homeworkId"));
		homework.addProperty("userId", 1001);
		homework.addProperty("homeworkName", "有理数 复习");
		homework.addProperty("quesIds", "1^9");
		homework.addProperty("state", "unused");
		server.table("homework").add(homework);
		// The tests read this preference again to find the assignment and the homework's new
		// state.
		PrefsHelper.putString2("xueyiteacher_homeworkId", homework.get("homeworkId").getAsString());
		ArrangeClassInfoBean info = new ArrangeClassInfoBean();
		info.setClassId("202");
		info.setClassName("Grade 7Class 2");
		info.setStudentIds("3004^3005");
		List<ArrangeClassInfoBean> infos = new ArrayList<ArrangeClassInfoBean>();
		infos.add(info);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrangeOtherSetActivity.class);
		// The cast chooses the Serializable overload of putExtra, under which the screen looks up
		// the class list.
		intent.putExtra("ARRANGE_CLASS_INFO_BEAN_LIST", (Serializable) infos);
		return start(ArrangeOtherSetActivity.class, intent);
	}

	@Test
	public void otherSettingsAssignTheHomeworkToTheClass() {
		ArrangeOtherSetActivity set = otherSettings();
		set.findViewById(R.id.header_right_button).performClick();
		// The test presses the dialog's dialog_cancelButton and then expects the screen to finish
		// with the homework assigned.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancelButton).performClick();
		waitFor(set::isFinishing);
		assertEquals("Homework assigned", ShadowToast.getTextOfLatestToast());
		String homeworkId = PrefsHelper.getString2("xueyiteacher_homeworkId");
		JsonObject assignment = server.first("assignments", "homeworkId", homeworkId);
		assertEquals(202, assignment.get("classId").getAsInt());
		// One assignment row for class 202 lists the two students, 3004 and 3005.
		assertEquals(2, assignment.getAsJsonArray("studentIds").size());
		assertEquals("arranged", server.first("homework", "homeworkId", homeworkId).get("state").getAsString());
	}

	@Test
	public void otherSettingsRefuseAStartAfterTheEnd() {
		ArrangeOtherSetActivity set = otherSettings();
		// Times are stored as year_month_day_hour_minute_second; here the start is one day after
		// the end.
		PrefsHelper.putString2("xueyiteacher_startTime", "2030_01_02_08_00_00");
		PrefsHelper.putString2("xueyiteacher_endTime", "2030_01_01_08_00_00");
		set.findViewById(R.id.header_right_button).performClick();
		assertEquals("The start time must be before the end time", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setTimeSavesAndBroadcastsTheEndTime() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetTimeActivity.class);
		intent.putExtra("TIME_TYPE", "END_TIME");
		SetTimeActivity time = start(SetTimeActivity.class, intent);
		// The picker's default time is confirmed; the last broadcast the application recorded is
		// the one checked.
		time.findViewById(R.id.time_picker_confirm).performClick();
		assertTrue(time.isFinishing());
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
		assertEquals("com.callalio.xueyiwork.teacher.setEndTime", sent.getAction());
		// The broadcast text has the form "yyyy - MM - dd  HH:mm" with two spaces before the hour,
		// while the stored preference uses underscores and ends in 00 seconds.
		assertTrue(sent.getStringExtra("TIME"), sent.getStringExtra("TIME").matches("\\d{4} - \\d\\d - \\d\\d  \\d\\d:\\d\\d"));
		assertTrue(PrefsHelper.getString2("xueyiteacher_endTime").matches("\\d{4}(_\\d+){4}_00"));
	}

	@Test
	public void openAnswerTimeSavesTheChoice() {
		OpenAnswerTimeActivity open = start(OpenAnswerTimeActivity.class, null);
		// Choosing the second radio button stores "2", closes the screen and broadcasts the label
		// of the choice.
		open.findViewById(R.id.radio_two).performClick();
		assertTrue(open.isFinishing());
		assertEquals("2", PrefsHelper.getString2("xueyiteacher_openAnswerState"));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("Open manually", sent.get(sent.size() - 1).getStringExtra("OPEN_ANSWER_TIME"));
	}
}
