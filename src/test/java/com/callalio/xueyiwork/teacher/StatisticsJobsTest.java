/*
 * Checks what the homework statistics screens show for the seeded assignment, against the
 * replacement server. Most tests build a screen with the assignment extras, wait for the expected
 * texts and then check what was shown or requested. waitShown polls screenText until all the given
 * texts appear together; on timeout it rethrows with the whole screen text. Screens reached by a
 * tap are built from the intent that the previous screen started. The analysis test instead fills
 * the application object's lists before starting AnalyzeActivity.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.activity.AnalyzeActivity;
import com.callalio.xueyiwork.teacher.activity.CompleteCountActivity;
import com.callalio.xueyiwork.teacher.activity.DataDetailsActivity;
import com.callalio.xueyiwork.teacher.activity.PerformanceFragmentAty;
import com.callalio.xueyiwork.teacher.activity.QualificationRateActivity;
import com.callalio.xueyiwork.teacher.activity.QuestionClassifyActivity;
import com.callalio.xueyiwork.teacher.activity.StudentStatisticsActivity;
import com.callalio.xueyiwork.teacher.activity.ViewDataActivity;
import com.callalio.xueyiwork.teacher.bean.AnalyzeBean;
import com.callalio.xueyiwork.teacher.bean.GetTeachingListResultBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Homework statistics of the seeded assignment 1 (homework 1 in class 201): Li Lei handed in 2 of
 * 3 right, Han Meimei 3 of 3, Wang Fang nothing.
 */
public class StatisticsJobsTest extends AppTestBase {

	/**
	 * Every screen here reads the signed-in teacher from these preferences.
	 */
	@Before
	public void logIn() {
		PrefsHelper.putString2("xueyiteacher_userId", "1001");
		PrefsHelper.putString2("xueyiteacher_userName", "teacher01");
	}

	/**
	 * These extra keys serve the detail, performance and classification screens.
	 * CompleteCountActivity and QualificationRateActivity take homeworkId and homeworkAssignId
	 * instead.
	 */
	private static Intent assignment() {
		Intent i = new Intent();
		i.putExtra("HOMEWORK_ID", 1);
		i.putExtra("HOMEWORK_ASSIGN_ID", 1);
		i.putExtra("CLASS_ID", 201);
		i.putExtra("HOMEWORK_NAME", "正数和负数 练习");
		return i;
	}

	/**
	 * Sets the intent's target to the requested class, so the same extras can start any screen.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClass(XyApplication.getAppContext(), type)).setup().get();
	}

	/** The first text of each row a grid shows through its adapter, each followed by a comma. */
	private static String names(AdapterView<?> view) {
		// A null adapter gives "". Two rows give, for example, "Li Lei,Han Meimei,".
		Adapter adapter = view.getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			sb.append(firstText(adapter.getView(i, null, view))).append(',');
		}
		return sb.toString();
	}

	/**
	 * Follows first children down to the first TextView. It assumes every non-text view on that
	 * path is a ViewGroup, and an empty group gives "".
	 */
	private static CharSequence firstText(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText();
		}
		ViewGroup g = (ViewGroup) v;
		return g.getChildCount() == 0 ? "" : firstText(g.getChildAt(0));
	}

	private static void waitShown(Activity a, String... texts) {
		try {
			waitFor(() -> {
				String shown = screenText(a);
				for (String t : texts) {
					if (!shown.contains(t)) {
						return false;
					}
				}
				return true;
			});
		} catch (AssertionError e) {
			throw new AssertionError("shown:\n" + screenText(a), e);
		}
	}

	@Test
	public void dataScreenListsHomeworkAndClassProgress() {
		ViewDataActivity a = Robolectric.buildActivity(ViewDataActivity.class).setup().get();
		// Waits for the tab titles and the seeded assignment row with its class, its completion
		// count and its rate.
		waitShown(a, "Homework", "Reading progress", "Smart homework", "正数和负数 练习", "Grade 7Class 1", "2/", "100%");
		ListView teaching = a.findViewById(R.id.teaching_list_view);
		waitFor(() -> teaching.getAdapter() != null);
		// Keeps the last row with assignment id 1. If there is none, row stays null and the next
		// line fails.
		GetTeachingListResultBean.DataEntity row = null;
		for (int i = 0; i < teaching.getAdapter().getCount(); i++) {
			GetTeachingListResultBean.DataEntity e = (GetTeachingListResultBean.DataEntity) teaching.getAdapter().getItem(i);
			row = e.getAssId() == 1 ? e : row;
		}
		// Two of three students handed in: Li Lei and Han Meimei, but not Wang Fang.
		assertEquals(2, row.getComplete());
		assertEquals(3, row.getTotal());
	}

	@Test
	public void teachingRowOfExpiredAccountAsksForPackage() {
		ViewDataActivity a = Robolectric.buildActivity(ViewDataActivity.class).setup().get();
		ListView teaching = a.findViewById(R.id.teaching_list_view);
		waitFor(() -> teaching.getAdapter() != null && teaching.getChildCount() > 0);
		// Robolectric's SystemClock.sleep moves the simulated clock 1.1 s forward before the tap.
		SystemClock.sleep(1100);
		teaching.getChildAt(0).findViewById(R.id.rl_teaching_item).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.go_to_package_type)).getText()
				.toString().contains("Choose a package"));
		// The package dialog replaces navigation, so no screen is started.
		assertEquals(null, shadowOf(a).peekNextStartedActivity());
	}

	@Test
	public void dataDetailsShowLevelsAndCategoryAccuracy() {
		DataDetailsActivity a = start(DataDetailsActivity.class, assignment());
		// 83% is 5 right of 6 handed-in answers: Li Lei 2 of 3 plus Han Meimei 3 of 3. Wang Fang
		// handed in nothing and is not listed.
		waitShown(a, "正数和负数 练习", "Li Lei", "Average", "Han Meimei", "Excellent", "正数和负数", "83%");
		assertTrue(!screenText(a).contains("Wang Fang"));
	}

	@Test
	public void completionSplitsSubmittedFromNot() {
		Intent i = new Intent().putExtra("homeworkId", 1).putExtra("homeworkAssignId", 1);
		CompleteCountActivity a = start(CompleteCountActivity.class, i);
		AdapterView<?> done = a.findViewById(R.id.completed_students_gv);
		AdapterView<?> notDone = a.findViewById(R.id.uncompleted_students_gv);
		waitFor(() -> notDone.getAdapter() != null);
		assertEquals("Li Lei,Han Meimei,", names(done));
		assertEquals("Wang Fang,", names(notDone));
		// The student list is requested for assignment id 1.
		assertEquals("1", server.requests("/ZYT/GetStudentListByHomeWork.aspx").get(0).param("homeworkassignid"));
	}

	@Test
	public void qualificationRatePutsStudentsInScoreBands() {
		Intent i = new Intent().putExtra("homeworkId", 1).putExtra("homeworkAssignId", 1);
		QualificationRateActivity a = start(QualificationRateActivity.class, i);
		AdapterView<?> excellent = a.findViewById(R.id.first_rate_grid);
		waitFor(() -> excellent.getAdapter() != null);
		// Han Meimei (3 of 3) is the only excellent student. Li Lei (2 of 3) falls in the third
		// band, and the good and poor bands stay empty.
		assertEquals("Han Meimei,", names(excellent));
		assertEquals("Li Lei,", names((AdapterView<?>) a.findViewById(R.id.third_rate_grid)));
		String shown = screenText(a);
		assertTrue(shown, shown.contains("No good students") && shown.contains("No poor students")
				&& !shown.contains("No excellent students"));
	}

	@Test
	public void errorCategoryShowsWhoGotItWrong() {
		DataDetailsActivity details = start(DataDetailsActivity.class, assignment());
		waitShown(details, "83%");
		ListView categories = details.findViewById(R.id.lv_categories);
		// The arrow of the first category row starts the classification screen for that category.
		categories.getChildAt(0).findViewById(R.id.iv_arrow).performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		QuestionClassifyActivity a = Robolectric.buildActivity(QuestionClassifyActivity.class, next).setup().get();
		// Li Lei answered 2 of 3 right, so he got 1 question wrong. Han Meimei made no mistakes
		// and is absent.
		waitShown(a, "正数和负数", "Li Lei (做错1道题)");
		assertTrue(!screenText(a).contains("Han Meimei"));
	}

	@Test
	public void studentPageShowsWrongQuestionsAndTime() {
		DataDetailsActivity details = start(DataDetailsActivity.class, assignment());
		ListView students = details.findViewById(R.id.homework_listview);
		// Waits for more than one attached row, so both students who handed in are on screen
		// before the first row is tapped.
		waitFor(() -> students.getAdapter() != null && students.getChildCount() > 1);
		students.getChildAt(0).findViewById(R.id.iv_detail).performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		StudentStatisticsActivity a = Robolectric.buildActivity(StudentStatisticsActivity.class, next).setup().get();
		waitShown(a, "Li Lei", "Average", "12 minutes", "正数和负数", "3.", "A", "B");
		// The error-category request asks for pagesize "1000".
		assertEquals("1000", server.requests("/ZYT/ErrorQuesCatesForAssign.aspx").get(0).param("pagesize"));
	}

	@Test
	public void performanceShowsWhoHandedInAndWhoNot() {
		PerformanceFragmentAty a = start(PerformanceFragmentAty.class, assignment());
		waitShown(a, "正数和负数 练习", "Li Lei", "Han Meimei");
		assertTrue(!screenText(a).contains("Wang Fang"));
		// The student tab switches to those who did not hand in, so Wang Fang appears and Li Lei
		// disappears.
		a.findViewById(R.id.student_tab).performClick();
		waitShown(a, "Wang Fang");
		assertTrue(!screenText(a).contains("Li Lei"));
	}

	@Test
	public void pullingTheReadListReloadsIt() {
		PerformanceFragmentAty a = start(PerformanceFragmentAty.class, assignment());
		waitShown(a, "Li Lei");
		// The request count is taken before the pull, so the wait below only passes on a new
		// request.
		int before = server.requests("/User/Teaching/GetTeachingReadList.aspx").size();
		pull(a.findViewById(R.id.readlist_refresh_list));
		waitFor(() -> server.requests("/User/Teaching/GetTeachingReadList.aspx").size() > before);
		// The list still shows Li Lei after the reload.
		waitShown(a, "Li Lei");
	}

	@Test
	public void analysisShowsItsThreeLists() {
		XyApplication app = XyApplication.getInstance();
		// The activity reads the page index and all three lists from the application object, so
		// they are set before it is built.
		app.setPageIndex(3);
		app.setAnalyzeBeans(list("正数和负数", 2));
		app.setDiffAnalyzeBeans(list("有理数", 1));
		app.setCategoryAnalyzeBeans(list("整式的加减", 3));
		AnalyzeActivity a = Robolectric.buildActivity(AnalyzeActivity.class).setup().get();
		waitShown(a, "Analysis", "3 questions in all", "正数和负数", "有理数 (abnormal)", "整式的加减");
	}

	/**
	 * Builds a one-item list with the given name and count.
	 */
	private static ArrayList<AnalyzeBean> list(String name, int count) {
		AnalyzeBean b = new AnalyzeBean();
		b.setAnalyzeName(name);
		b.setAnalyzeNum(count);
		ArrayList<AnalyzeBean> l = new ArrayList<AnalyzeBean>();
		l.add(b);
		return l;
	}
}
