/*
 * Runs the famous-paper screens end to end against ReplacementServer: choosing a grade and album,
 * setting filters, listing and paging papers, downloading and opening a package, and answering
 * questions. Before each test, signedIn mounts storage, signs in teacher 1001, copies the shipped
 * database and resets the five filter preferences that the screens read when they are built. A
 * test that needs other filters must overwrite them before building its screen. The helpers read
 * static fields of the screen classes (ExamListAty.listView, PaperExaminationAty.paperDetailPager,
 * ExamListHolder.exams), so they see whatever screen last set those fields.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.famouspaper.ExamListAty;
import com.callalio.xueyiwork.teacher.famouspaper.ExamListHolder;
import com.callalio.xueyiwork.teacher.famouspaper.FamousChooseSubjectAty;
import com.callalio.xueyiwork.teacher.famouspaper.FamousExamListAty;
import com.callalio.xueyiwork.teacher.famouspaper.FamousExamSetupAty;
import com.callalio.xueyiwork.teacher.famouspaper.PaperExaminationAty;
import com.callalio.xueyiwork.teacher.famouspaper.PaperFileChecker;
import com.callalio.xueyiwork.teacher.famouspaper.PaperListItem;
import com.callalio.xueyiwork.teacher.famouspaper.Question;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import stubs.server.ReplacementServer;

/** Famous papers, each job from its start against the replacement server. */
public class PaperJobsTest extends AppTestBase {
	@Before
	public void signedIn() throws Exception {
		// Storage must count as mounted before any screen runs, since the download test writes its
		// package under StoragePaths.paperPathDir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The id also appears in the saved package path checked later ("1001/dir1_301/301.xy").
		PrefsHelper.putString2("xueyiteacher_userId", "1001");
		// The setup screen fills its paper-type spinner from this database.
		copyShippedDatabase();
		// These filters are bank 1 and grade 1, with year, type and province set to 0.
		// listShowsMatchingPapersPageByPage relies on them matching 11 papers: 10 on page one and
		// 1 on page two.
		filters(1, 1, 0, 0, 0);
	}

	/**
	 * Writes the five int preferences in the argument order bank, grade, year, type, province,
	 * under the keys the famous-paper screens read.
	 */
	private static void filters(int bank, int grade, int year, int type, int province) {
		PrefsHelper.putInt2("xueyistudent_famousBankId", bank);
		PrefsHelper.putInt2("xueyistudent_famousGradeId", grade);
		PrefsHelper.putInt2("xueyistudent_famouspaperyear", year);
		PrefsHelper.putInt2("xueyistudent_famouspaperType", type);
		PrefsHelper.putInt2("xueyistudent_famousprovince", province);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so two calls in a row give two
	 * different starts. If nothing was started, the test fails here.
	 */
	private static String startedName(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no activity started", next);
		return next.getComponent().getClassName();
	}

	/** The papers the list holds (without its footer). */
	private static int papersShown() {
		// Once the list has a footer, ListView wraps its adapter in a HeaderViewListAdapter, so
		// the wrapped adapter gives the paper count without the footer. Before any adapter is set,
		// this returns 0.
		ListView list = ExamListAty.listView;
		return list.getAdapter() == null ? 0
				: ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/**
	 * Returns the newest recorded request to the path. With no recorded requests, the index is -1
	 * and get throws.
	 */
	private static ReplacementServer.Req last(String path) {
		java.util.List<ReplacementServer.Req> all = server.requests(path);
		return all.get(all.size() - 1);
	}

	/**
	 * Builds the list with whatever filters are stored now and waits until exactly `papers` rows
	 * are shown.
	 */
	private static FamousExamListAty listLoaded(int papers) {
		FamousExamListAty list = Robolectric.buildActivity(FamousExamListAty.class).setup().get();
		waitFor(() -> papersShown() == papers);
		return list;
	}

	@Test
	public void chooseGradeAlbumAndFilters() {
		// With grade 0 stored, the first Apply has no grade and must show the toast.
		PrefsHelper.putInt2("xueyistudent_famousGradeId", 0);
		FamousChooseSubjectAty choose = Robolectric.buildActivity(FamousChooseSubjectAty.class).setup().get();
		choose.findViewById(R.id.btnApply).performClick();
		assertEquals("Please choose a grade", ShadowToast.getTextOfLatestToast());
		choose.findViewById(R.id.btn_sz1).performClick(); // grade 10: senior high
		choose.findViewById(R.id.btn_book2).performClick(); // English
		choose.findViewById(R.id.btnApply).performClick();
		assertEquals(FamousExamListAty.class.getName(), startedName(choose));
		// The senior-high button stores grade id 4.
		assertEquals(4, PrefsHelper.getInt2("xueyistudent_famousGradeId"));
		assertEquals(11, PrefsHelper.getInt2("xueyistudent_famousBankId")); // senior albums come after the nine junior ones

		// Built after the choices above, so it reads the bank and grade that were just stored.
		FamousExamSetupAty setup = Robolectric.buildActivity(FamousExamSetupAty.class).setup().get();
		Spinner type = (Spinner) setup.findViewById(R.id.bankSetup_paperTypeSpinner);
		assertEquals("中考真题", type.getItemAtPosition(1)); // the paper types of the bank, from the database
		((Spinner) setup.findViewById(R.id.bankSetup_posturlspinner)).setSelection(2);
		((Spinner) setup.findViewById(R.id.bankSetup_yearSpinner))
				.setSelection(Calendar.getInstance().get(Calendar.YEAR) + 1 - 2015);
		// The year selection above assumes that spinner position p holds year Y + 1 − p, with Y
		// the current year. Position Y − 2014 therefore gives 2015, which is the year checked
		// below.
		type.setSelection(1);
		setup.findViewById(R.id.bankSetup_confirm).performClick();
		assertEquals(FamousExamListAty.class.getName(), startedName(setup));
		assertEquals(2015, PrefsHelper.getInt2("xueyistudent_famouspaperyear"));
		// Position 2 of the second spinner is stored unchanged as province 2.
		assertEquals(2, PrefsHelper.getInt2("xueyistudent_famousprovince"));
		// Position 1 of the type spinner is stored as paperType 1.
		assertEquals(1, PrefsHelper.getInt2("xueyistudent_famouspaperType"));
	}

	@Test
	public void listShowsMatchingPapersPageByPage() {
		listLoaded(10);
		ListView list = ExamListAty.listView;
		assertEquals("2015年北京市中考数学试卷", ((PaperListItem) list.getAdapter().getItem(0)).getTitle());
		// scrolling to the end of the first page asks for the second
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		// A 4000-pixel-high layout fits every row of the first page, so the list reaches its last
		// row and asks for the next page. That page adds one paper, 10 + 1 = 11.
		list.layout(0, 0, 480, 4000);
		waitFor(() -> papersShown() == 11);
		// The second load asks for curPage "2".
		assertEquals("2", last("/app/PaperQuery.aspx").param("curPage"));
		assertEquals(0, list.getFooterViewsCount()); // all loaded
		// Builds a fresh row from the adapter, so the check does not depend on which rows are
		// attached.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2015年", ((TextView) row.findViewById(R.id.tvPaperExamYear)).getText().toString());
		// The view with this id shows the province of the paper.
		assertEquals("北京", ((TextView) row.findViewById(R.id.tvQuestionsCount)).getText().toString());
	}

	@Test
	public void filtersWithoutMatchShowTheEmptyView() {
		filters(1, 1, 2015, 1, 4); // Jiangsu has no 2015 paper
		FamousExamListAty list = Robolectric.buildActivity(FamousExamListAty.class).setup().get();
		TextView count = (TextView) list.findViewById(R.id.listview2_paperCount);
		// The count text becoming visible marks the empty state.
		waitFor(() -> count.getVisibility() == View.VISIBLE);
		assertTrue(count.getText().toString().contains("木有找到"));
		assertEquals(View.GONE, ExamListAty.listView.getVisibility());
		ReplacementServer.Req query = last("/app/PaperQuery.aspx");
		// The stored province 4 goes out as "3", while year and type go out as stored.
		assertEquals("3", query.param("province"));
		assertEquals("2015", query.param("paperYear"));
		assertEquals("1", query.param("paperType"));
	}

	@Test
	public void downloadThePaperPackageThenOpenIt() throws Exception {
		FamousExamListAty list = listLoaded(10);
		File saved = new File(StoragePaths.paperPathDir + "1001/dir1_301/301.xy");
		// Deleting the saved package makes the click below download it instead of opening a local
		// copy.
		saved.delete();
		// The server keeps requests from earlier tests, so the check counts from this baseline and
		// expects exactly one more.
		int downloads = server.requests("/xueyi/PaperOfflineDownLoad.aspx").size();
		ExamListAty.listView.getAdapter().getView(0, null, ExamListAty.listView).findViewById(R.id.btnToDownload).performClick();
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(PaperExaminationAty.class.getName(), open.getComponent().getClassName());
		assertEquals("301", open.getStringExtra("id"));
		assertEquals("1", open.getStringExtra("bankID"));
		// A downloaded package opens with isXYOrDB 1, while answerChoiceAndJudgeQuestions uses 2.
		assertEquals(1, open.getIntExtra("isXYOrDB", 0));
		assertEquals("试卷下载完成!", ShadowToast.getTextOfLatestToast());
		assertTrue(PaperFileChecker.hasLocalPaper(list, "1", "301"));
		byte[] pkg = Files.readAllBytes(saved.toPath());
		assertEquals(3, pkg[0] + pkg[1]); // a package with pictures, in the form PaperLoader reads
		assertEquals(downloads + 1, server.requests("/xueyi/PaperOfflineDownLoad.aspx").size());
		// once downloaded it opens without another download
		ExamListAty.listView.performItemClick(null, 0, 0);
		assertEquals(PaperExaminationAty.class.getName(), startedName(list));
		assertEquals(downloads + 1, server.requests("/xueyi/PaperOfflineDownLoad.aspx").size());
	}

	/**
	 * PaperLoader cannot read a downloaded package (the names it reads it by are hidden strings in the code), so
	 * this starts the paper screen as for a paper of another source and hands it the questions in the form the
	 * loader builds them, through the screen's own reload broadcast.
	 */
	@Test
	public void answerChoiceAndJudgeQuestions() {
		Question choice = question("单选题", "计算 2+3 的结果是<table><tr><td>A. 4</td><td>B. 5</td><td>C. 6</td><td>D. 7</td></tr></table>", "B");
		Question judge = question("判断题", "0 是最小的自然数。", "对");
		Question five = question("多选题", "哪些是质数<table><tr><td>A. 2</td><td>B. 3</td><td>C. 4</td><td>D. 5</td><td>E. 6</td></tr></table>", "ABD");
		// With isXYOrDB 2 and index 0, the screen starts at the first question and does not read a
		// package.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperExaminationAty.class)
				.putExtra("isXYOrDB", 2).putExtra("bankID", "1").putExtra("id", "301").putExtra("index", 0);
		PaperExaminationAty paper = Robolectric.buildActivity(PaperExaminationAty.class, intent).setup().get();
		// The holder is replaced only after setup and filled before the broadcast, because the
		// screen reads it when the reload arrives.
		ExamListHolder.exams = new ArrayList<Question>();
		ExamListHolder.exams.add(choice);
		ExamListHolder.exams.add(judge);
		ExamListHolder.exams.add(five);
		paper.sendBroadcast(new Intent("android.intent.action.RestartAction").putExtra("okRestart", 3));
		// Pages are created asynchronously, so the test waits until page 0 exists and has its
		// option views.
		waitFor(() -> page(0) != null && page(0).findViewById(R.id.tvOptionB) != null);
		// Option B shows "5", taken from the "B. 5" cell of the body table.
		assertEquals("5", ((TextView) page(0).findViewById(R.id.option_b_text_select)).getText().toString());
		page(0).findViewById(R.id.tvOptionB).performClick();
		TextView notice = (TextView) page(0).findViewById(R.id.ques_answer_notice);
		waitFor(() -> notice.getText().length() > 0);
		assertEquals("正确答案是：B    你的回答是：B 回答正确", notice.getText().toString());
		// A right answer sets status 1. A wrong one sets -1, as the judge question shows below.
		assertEquals(1, choice.getStatus());

		PaperExaminationAty.paperDetailPager.setCurrentItem(1);
		waitFor(() -> page(1) != null && page(1).findViewById(R.id.tv_wrong) != null);
		page(1).findViewById(R.id.tv_wrong).performClick();
		TextView judged = (TextView) page(1).findViewById(R.id.ques_answer_notice);
		waitFor(() -> judged.getText().length() > 0);
		assertEquals("正确答案是：对    你的回答是：错 回答错误", judged.getText().toString());
		assertEquals(-1, judge.getStatus());

		PaperExaminationAty.paperDetailPager.setCurrentItem(2); // five options: the A-D checkboxes cannot hold them
		waitFor(() -> page(2) != null && page(2).findViewById(R.id.ques_answer_content) != null);
		// The five-option question has no checkbox1, so the A-D checkbox layout is not used.
		assertNull(page(2).findViewById(R.id.checkbox1));
	}

	/**
	 * ViewPager keeps only some pages as children, in no set order, so the page is found by its
	 * number text. For i = 1 it looks for a text starting with "2/", which does not match "12/".
	 * It returns null while that page is not created.
	 */
	private static View page(int i) {
		for (int c = 0; c < PaperExaminationAty.paperDetailPager.getChildCount(); c++) {
			View v = PaperExaminationAty.paperDetailPager.getChildAt(c);
			TextView number = (TextView) v.findViewById(R.id.tv_number);
			if (number != null && number.getText().toString().startsWith((i + 1) + "/")) {
				return v;
			}
		}
		return null;
	}

	/** A question as PaperLoader builds it from a package. */
	private static Question question(String type, String body, String answer) {
		Question q = new Question();
		q.setQuesType(type);
		q.setBody(body);
		q.setAnswer(answer);
		q.setOptions("");
		q.setCategoryText("");
		q.setAnswerHtml("<html><body>试题解析：" + answer + "</body></html>");
		return q;
	}
}
