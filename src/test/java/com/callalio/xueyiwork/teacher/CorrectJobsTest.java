/*
 * Robolectric tests that drive the teacher app's homework-correcting screens and check what they
 * start, show, store and send to the fake server. setUp seeds the shipped database, the preference
 * keys for the teacher and the class being corrected, and the statics the screens share through
 * CGlobal and CorrectHomeworkActivity, so each test starts from the same state. QR codes are
 * produced with ZXing and written as a picture that the scanner screen reads. Answer sheets are
 * drawn in memory by frame, glyph and rect as NV21 camera frames and fed to the camera's preview
 * callback until the screen reacts. Results are checked through started intents, toasts, views and
 * the server's recorded rows and requests.
 */
package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.activity.CorrectHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.CorrectSetActivity;
import com.callalio.xueyiwork.teacher.activity.ManualTRHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.ScanResultActivity;
import com.callalio.xueyiwork.teacher.activity.WrongScanResultActivity;
import com.callalio.xueyiwork.teacher.bean.HomeworkCorrectBean;
import com.callalio.xueyiwork.teacher.bean.ScanAnswer;
import com.callalio.xueyiwork.teacher.bean.ScanResultBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.dialog.ChooseStudentDialog;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Correcting homework: the QR code, the questions to correct, scanning, the sheet layout, reviewing and wrong scans. */
public class CorrectJobsTest extends AppTestBase {
	/** Class 203 of teacher02 (message.json) as the class list gives it. */
	private static final String STUDENTS = "[{\"studentId\":3006,\"studentName\":\"Chen Jing\",\"studentNumber\":\"01\"},"
			+ "{\"studentId\":3007,\"studentName\":\"赵敏\",\"studentNumber\":\"02\"}]";

	@Before
	public void setUp() throws Exception {
		// Every test gets its own copy of the database, so rows inserted by one test never reach
		// another.
		copyShippedDatabase();
		PrefsHelper.putString2("xueyiteacher_userId", "1002");
		PrefsHelper.putString2("xueyiteacher_correctClassId", "203");
		PrefsHelper.putString2("xueyiteacher_correctClassName", "Grade 8Class 3");
		PrefsHelper.putString2("xueyiteacher_correctStudentList", STUDENTS);
		// The selected question numbers are written with an underscore before and after each one,
		// the same form the set screen sends as CHOOSED_QUES_NUMBER ("_1_2_3_").
		CorrectHomeworkActivity.homeworkInfo = "_01_02_";
		// Robolectric's MediaPlayer fails on a data source it has no media info for; this provider
		// answers every source with an empty MediaInfo, so a screen that loads a sound can still
		// open.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// A fresh process: the screens share these statics.
		CGlobal.g_cellnum = 48;
		CGlobal.m_cellSettingTable = new int[112];
	}

	/** The QR scanner stand-in reads the picture qrcode.png from external storage. */
	private static void scanQr(String text) throws Exception {
		// Encodes the text as a 200 x 200 QR module matrix; each module becomes one pixel, black
		// where the matrix bit is set and white elsewhere.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
			}
		}
		// The picture must be written before the scanner screen is built, because the scanner
		// reads it while it is being set up.
		ImageIO.write(image, "png", new File(Environment.getExternalStorageDirectory(), "qrcode.png"));
		Robolectric.buildActivity(CaptureActivity.class).setup();
	}

	private static Intent waitForNext(Activity a) {
		// A lambda cannot assign a local variable, so each attempt is stored in this one-element
		// array and the intent that ended the wait is returned.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = next(a)) != null);
		return started[0];
	}

	private static Intent next(Activity a) {
		// Robolectric removes the intent from the queue when it hands it out, so a second call for
		// the same start returns null; callers keep the value they get.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The camera screen as the correcting screen opens it for homework 60. */
	private static ActivityController<CameraPreviewTestActivity> camera() {
		// The homework bean is fetched through the app's own API client, so the camera screen
		// receives the same bean the correcting screen would build.
		HomeworkCorrectBean homework = new TeacherApiClient(RuntimeEnvironment.getApplication()).getHomeworkCorrect("60");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewTestActivity.class);
		intent.putExtra("HOMEWORK_CORRECT_BEAN", homework);
		return Robolectric.buildActivity(CameraPreviewTestActivity.class, intent).setup();
	}

	/** Shows the camera a sheet (answers "A" and "0") until the screen opens the review of it. */
	private static Intent scanSheet(CameraPreviewTestActivity scan, String number) {
		// The frame is sized to the preview size the camera reports, because the recognition reads
		// the buffer with that width and height.
		Camera camera = scan.cameraPreview.camera;
		Camera.Size size = camera.getParameters().getPreviewSize();
		// One answer row under the number row, holding two answers of one character each, "A" and
		// "C".
		byte[] sheet = frame(size.width, size.height, CGlobal.g_whRatio, 1, number, "A", "C");
		Intent[] started = new Intent[1];
		// The same frame is delivered again on each check until the screen starts its next
		// activity, which is the review screen when the sheet was read.
		waitFor(() -> {
			shadowOf(camera).invokePreviewCallback(sheet);
			return (started[0] = next(scan)) != null;
		});
		return started[0];
	}

	// --- the answer sheet the recognition stand-in reads (stubs/native/testPaper.c) ---
	private static final String GLYPHS = "0123456789ABCDEFG";
	/**
	 * Bit s of each entry tells glyph whether to fill box s of BOXES, with bit 0 for the first
	 * box.
	 */
	private static final int[] SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F,
			0x77, 0x7C, 0x39, 0x5E, 0x79, 0x71, 0x3D };
	/** Segments a..g as boxes (left, top, right, bottom) in glyph-box fractions. */
	private static final double[][] BOXES = { { 0, -.15, 1, .15 }, { .85, 0, 1.15, .5 }, { .85, .5, 1.15, 1 },
			{ 0, .85, 1, 1.15 }, { -.15, .5, .15, 1 }, { -.15, 0, .15, .5 }, { 0, .35, 1, .65 } };

	/**
	 * A w x h camera frame (NV21) with the sheet in the centred band of width w * ratio, turned a
	 * quarter as the camera sees it: row 0 the student number, then the answer rows; each answer is
	 * one boxed question, one character a unit.
	 */
	static byte[] frame(int w, int h, double ratio, int answerRows, String number, String... answers) {
		// For 640 x 480 at ratio 0.15 the band is 96 pixels wide, so left = (640 - 96) / 2 = 272,
		// the sheet is 480 columns (cw = h) by 96 rows (ch), and m is the margin in pixels.
		int left = (int) ((w - (int) (w * ratio)) / 2.0f), cw = h, ch = w - 2 * left, m = 4;
		boolean[][] dark = new boolean[ch][cw];
		// Four lines three pixels thick frame the sheet, each inset by the margin m: top, bottom,
		// left and right.
		rect(dark, m, m, cw - 1 - m, m + 2);
		rect(dark, m, ch - 3 - m, cw - 1 - m, ch - 1 - m);
		rect(dark, m, m, m + 2, ch - 1 - m);
		rect(dark, cw - 3 - m, m, cw - 1 - m, ch - 1 - m);
		// Each row holds sixteen units; at 640 x 480 with one answer row, uw = (480 - 8) / 16 =
		// 29.5 and uh = (96 - 8) / 2 = 44.
		double uw = (cw - 2 * m) / 16.0, uh = (ch - 2 * m) / (double) (answerRows + 1);
		for (int i = 0; i < number.length(); i++) {
			// The student number goes in row 0 starting at the left margin, one digit for each
			// unit.
			glyph(dark, m + i * uw, m, uw, uh, number.charAt(i));
		}
		int unit = 0;
		for (String answer : answers) {
			// An answer starts in the row unit / 16 below the number row and in column unit % 16,
			// so answers wrap onto the next row after sixteen units.
			int y = (int) (m + (1 + unit / 16) * uh), x = (int) Math.round(m + unit % 16 * uw);
			// A bar two pixels wide opens the answer's box; the bar that closes one answer sits
			// where the next one opens, so adjacent answers share a bar.
			rect(dark, x - 1, y, x, (int) (y + uh));
			for (char c : answer.toCharArray()) {
				glyph(dark, m + unit % 16 * uw, y, uw, uh, c);
				unit++;
			}
			// The closing bar goes after the last unit written; for "A" at unit 0 it sits at
			// round(4 + 1 * 29.5) = 34, the same x where "C" opens.
			x = (int) Math.round(m + ((unit - 1) % 16 + 1) * uw);
			rect(dark, x - 1, y, x, (int) (y + uh));
		}
		// NV21 stores w * h luma bytes followed by w * h / 2 interleaved chroma bytes.
		byte[] nv21 = new byte[w * h * 3 / 2];
		Arrays.fill(nv21, (byte) 255);
		// Luma 255 makes the page white and chroma 128 leaves it without colour; only luma changes
		// below.
		Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
		for (int y = 0; y < h; y++) {
			for (int x = left; x < w - left; x++) {
				// Quarter turn: frame column x maps to sheet row x - left, and frame row y maps to
				// sheet column h - 1 - y, so the sheet's rows run across the frame within the
				// band.
				if (dark[x - left][h - 1 - y]) {
					nv21[y * w + x] = 0;
				}
			}
		}
		return nv21;
	}

	private static void glyph(boolean[][] dark, double ux, double uy, double uw, double uh, char c) {
		// The glyph takes the middle half of the unit's width and the middle 60 percent of its
		// height, which leaves a gap to the box bars and to the neighbouring units.
		double gx = ux + .25 * uw, gw = .5 * uw, gy = uy + .2 * uh, gh = .6 * uh;
		// A character missing from GLYPHS gives index -1, and reading SEGMENTS with it throws
		// ArrayIndexOutOfBoundsException.
		int segs = SEGMENTS[GLYPHS.indexOf(c)];
		for (int s = 0; s < 7; s++) {
			if ((segs >> s & 1) != 0) {
				double[] b = BOXES[s];
				// Starts are truncated and ends rounded up, so a stroke covers at least the pixels
				// that its fractional box touches.
				rect(dark, (int) (gx + b[0] * gw), (int) (gy + b[1] * gh), (int) Math.ceil(gx + b[2] * gw),
						(int) Math.ceil(gy + b[3] * gh));
			}
		}
	}

	private static void rect(boolean[][] dark, int x0, int y0, int x1, int y1) {
		// Both ends are inclusive, and the rectangle is clipped to the array, so strokes that
		// reach past the sheet edge are cut off instead of throwing.
		for (int y = Math.max(0, y0); y <= y1 && y < dark.length; y++) {
			for (int x = Math.max(0, x0); x <= x1 && x < dark[y].length; x++) {
				dark[y][x] = true;
			}
		}
	}

	@Test
	public void scanningASheetRecognisesItAndUploadsTheGradedAnswers() {
		ActivityController<CameraPreviewTestActivity> controller = camera();
		CameraPreviewTestActivity scan = controller.get();
		Intent started = scanSheet(scan, "02");
		// Sheet "02" with answers A and C should open the review screen carrying the number read
		// and one result for each boxed answer, in sheet order.
		assertEquals(ScanResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("02", started.getStringExtra("SCAN_STUDENT_NUMBER"));
		List<ScanResultBean> results = (List<ScanResultBean>) started.getSerializableExtra("SCAN_RESULT_BEAN_LIST");
		assertEquals("A", results.get(0).getScanAnswer());
		assertEquals("C", results.get(1).getScanAnswer());

		// The review screen hands the sheet back as it was; Back uploads what is stored.
		shadowOf(scan).receiveResult(started, Activity.RESULT_OK, started);
		// The camera screen reacts to Back on key up, and the upload runs after it.
		scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The check passes once the text of the latest toast equals the message that ends the
		// upload.
		waitFor(() -> "扫描结果上传完成".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject answers = server.first("answers", "homeworkId", 60);
		// Student number "02" resolves to id 3007 through the class list stored in setUp.
		assertEquals(3007, answers.get("studentId").getAsInt());
		assertEquals(2, answers.get("score").getAsInt()); // the true/false A and the single choice C are both right
		assertEquals(2, answers.get("totalScore").getAsInt());
		// The camera screen is closed before the result screen opens, so the two screens never run
		// at the same time.
		controller.pause().stop().destroy();

		// The recognition result screen shows the normalised sheet with the boxes read.
		OCRResultActivity ocr = Robolectric.buildActivity(OCRResultActivity.class).setup().get();
		// The result screen builds on what the scan left in CGlobal; its toast gives the page
		// number read, and the draw only has to finish without throwing.
		assertEquals("PageNo = 0", ShadowToast.getTextOfLatestToast());
		((ResultImageView) ocr.findViewById(R.id.ocrresult)).draw(new Canvas(Bitmap.createBitmap(480, 96, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void aShorterStudentNumberReadsOnlyItsOwnDigits() {
		// The read lives in CGlobal, so the next sheet meets what the last one left.
		for (String number : new String[] { "315", "02" }) {
			// A fresh camera screen is opened for each sheet and destroyed afterwards, so only the
			// CGlobal state carries over.
			ActivityController<CameraPreviewTestActivity> controller = camera();
			assertEquals(number, scanSheet(controller.get(), number).getStringExtra("SCAN_STUDENT_NUMBER"));
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void startCorrectingListsTheClassesAndLoadsTheScannedHomework() throws Exception {
		CorrectHomeworkActivity correct = Robolectric.buildActivity(CorrectHomeworkActivity.class).setup().get();
		ListView classes = correct.findViewById(R.id.select_student_lv);
		// The class list is filled in asynchronously, so the test waits for its adapter before
		// building row 0.
		waitFor(() -> classes.getAdapter() != null);
		View row = classes.getAdapter().getView(0, null, classes);
		assertEquals("Grade 8Class 3", ((TextView) row.findViewById(R.id.grade_class_name_TV)).getText().toString());
		row.findViewById(R.id.class_item).performClick();
		// Choosing a class opens the QR scanner and stores that class's student list in the
		// preferences.
		assertEquals(CaptureActivity.class.getName(), next(correct).getComponent().getClassName());
		assertTrue(PrefsHelper.getString2("xueyiteacher_correctStudentList").contains("赵敏"));

		// The scanned code leads to homework 60; the correcting screen then starts the camera
		// screen with the homework bean it has loaded.
		scanQr("60^1");
		Intent camera = waitForNext(correct);
		assertEquals(CameraPreviewTestActivity.class.getName(), camera.getComponent().getClassName());
		HomeworkCorrectBean homework = (HomeworkCorrectBean) camera.getSerializableExtra("HOMEWORK_CORRECT_BEAN");
		assertEquals(60, homework.getHomeworkId());
		assertEquals("3", homework.getQuestionBeanList().get(0).getQuesTypeId());
		// The answer card has one row, the layout the frame helper draws when answerRows is 1.
		assertEquals(1, homework.getAnswerCardRowCount());
	}

	@Test
	public void withNoCodeTheScannerOffersTheManualChoiceOfATrHomework() {
		// With no picture on disk the scanner has no code to read, so it stays open and shows its
		// manual choice.
		new File(Environment.getExternalStorageDirectory(), CaptureActivity.PICTURE).delete();
		CorrectHomeworkActivity correct = Robolectric.buildActivity(CorrectHomeworkActivity.class).setup().get();
		ListView classes = correct.findViewById(R.id.select_student_lv);
		waitFor(() -> classes.getAdapter() != null);
		classes.getAdapter().getView(0, null, classes).findViewById(R.id.class_item).performClick();
		// The scanner is built from the exact intent the correcting screen started, so its result
		// goes back to that screen.
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, next(correct)).setup().get();
		ArrayList<View> manual = new ArrayList<>();
		scanner.getWindow().getDecorView().findViewsWithText(manual, "Choose manually", View.FIND_VIEWS_WITH_TEXT);
		manual.get(0).performClick();
		assertTrue(scanner.isFinishing());
		assertEquals(ManualTRHomeworkActivity.class.getName(), waitForNext(correct).getComponent().getClassName());
	}

	@Test
	public void anUnknownCodeShowsTheMessageAndABookCodeOpensTheQuestionChoice() throws Exception {
		CorrectHomeworkActivity correct = Robolectric.buildActivity(CorrectHomeworkActivity.class).setup().get();
		// Both codes are scanned into one correcting screen; the first is unknown to the server
		// and only shows a toast, the second opens the question choice.
		scanQr("999");
		waitFor(() -> "服务器中没有该作业的数据".equals(ShadowToast.getTextOfLatestToast()));
		scanQr("2^0^511^601^1");
		Intent set = waitForNext(correct);
		assertEquals(CorrectSetActivity.class.getName(), set.getComponent().getClassName());
		// The scanned text is passed to the set screen exactly as it was read.
		assertEquals("2^0^511^601^1", set.getStringExtra("QRCODE"));
	}

	@Test
	public void choosingQuestionsSavesThemAndOpensTheCamera() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorrectSetActivity.class);
		intent.putExtra("QRCODE", "2^0^511^601^1");
		CorrectSetActivity set = Robolectric.buildActivity(CorrectSetActivity.class, intent).setup().get();
		GridView grid = set.findViewById(R.id.grid_print);
		waitFor(() -> grid.getAdapter() != null);
		// The book code gives three questions to choose from.
		assertEquals(3, grid.getAdapter().getCount());
		set.findViewById(R.id.action_select_all).performClick();
		set.findViewById(R.id.btn_add).performClick();
		// Adding the chosen questions creates a homework on the server, and the camera screen then
		// opens for it.
		Intent camera = waitForNext(set);
		assertEquals(CameraPreviewTestActivity.class.getName(), camera.getComponent().getClassName());
		assertEquals("_1_2_3_", camera.getStringExtra("CHOOSED_QUES_NUMBER"));
		JsonObject saved = server.first("homework", "homeworkId", camera.getStringExtra("HOMEWORK_ID"));
		// The server stores the chosen questions by their ids, joined with "^", while the camera
		// intent lists their numbers 1 to 3.
		assertEquals("1^2^6", saved.get("quesIds").getAsString());
		// One teaching-material record is stored for the teacher whose id is 1002, as set in
		// setUp.
		assertEquals(1, server.where("teachMaterials", "userId", "1002").size());
	}

	@Test
	public void sheetCellsPersistAndReachTheEngine() {
		ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainController.get();
		main.findViewById(R.id.settingEnglishDigit).performClick();
		// The cell settings screen is opened with the intent the main screen started for it.
		SettingEnglishDigitActivity cells = Robolectric.buildActivity(SettingEnglishDigitActivity.class, next(main)).setup().get();
		// The sixteen-cell menu item sets the cell count, which the screen displays.
		cells.onOptionsItemSelected(new RoboMenuItem(R.id.define_cell16_item));
		assertEquals("16", ((TextView) cells.findViewById(R.id.count_text)).getText().toString());
		ListView all = cells.findViewById(R.id.header_english_digit_list);
		// The check box in list row 0 sets the type for every cell at once.
		CheckBox digits = all.getAdapter().getView(0, null, all).findViewById(R.id.check_two);
		digits.performClick(); // ticks "digits" for every cell
		digits.performClick(); // and clears it: letters only
		cells.findViewById(R.id.ok_define_defaultcell_btn).performClick();
		assertTrue(cells.isFinishing());
		// The main screen goes through pause, stop and destroy before the stored values are read.
		mainController.pause().stop().destroy();
		assertEquals(16, main.getSharedPreferences("standard_table", 0).getInt("numProblem", 0));
		assertEquals(1, main.getSharedPreferences("standard_table", 0).getInt("no_0", 0));

		// The engine now reads one row of sixteen letter cells under the number row (the band that
		// the camera screen crops from a 640 x 480 frame for 16 cells).
		int[] result = new int[8000];
		// The crop band 272 to 368 is the (640 - 96) / 2 offset of a 96-pixel band, the same band
		// frame draws for ratio 0.15 in a 640-wide frame.
		CGlobal.myEngine.doRecogGrayImg(frame(640, 480, 0.15, 1, "01", "C", "A"), 640, 480,
				new int[] { 272, 0, 368, 480 }, 90, result);
		// The static result holder is cleared before the engine's output is turned into marks, so
		// nothing from an earlier read remains.
		CGlobal.g_RecogResult.reset();
		assertEquals(1, CGlobal.makeResultData(result));
		// In the marks list, entry 2 holds the student number and entry 3 the first answer.
		assertEquals("01", CGlobal.MakeListMark().get(2).value);
		assertEquals("C", CGlobal.MakeListMark().get(3).value);
	}

	/**
	 * Builds one question result for the review screen: its number, the answer read, the question
	 * type and the score.
	 */
	private static ScanResultBean result(String number, String answer, int type, int score) {
		ScanResultBean b = new ScanResultBean();
		b.setQuesNumber(number);
		b.setScanAnswer(answer);
		b.setQuesTypeId(type);
		b.setScore(score);
		return b;
	}

	@Test
	public void reviewingAScanChangesAnAnswerBeforeSaving() {
		// The review screen is given a blank 480 x 96 bitmap in the shared static before it opens.
		CGlobal.g_NorBitmap = Bitmap.createBitmap(480, 96, Bitmap.Config.ARGB_8888);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class);
		intent.putExtra("SCAN_STUDENT_NUMBER", "02");
		intent.putExtra("SCAN_STUDENT_NAME", "赵敏");
		// Question 1 was read as "B" and question 2 as "0"; only the first is changed below.
		intent.putExtra("SCAN_RESULT_BEAN_LIST", new ArrayList<>(Arrays.asList(result("1", "B", 3, 1), result("2", "0", 1, 3))));
		ScanResultActivity review = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
		assertTrue(screenText(review).contains("赵敏"));
		GridView grid = review.findViewById(R.id.scan_result_gridView);
		grid.getAdapter().getView(0, null, grid).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((CheckBox) dialog.findViewById(R.id.cb_option_a)).performClick();
		// Ticking A clears B, so the question holds one answer at a time.
		assertTrue(!((CheckBox) dialog.findViewById(R.id.cb_option_b)).isChecked());
		dialog.findViewById(R.id.btn_confirm).performClick();
		review.findViewById(R.id.scan_result_save).performClick();
		// Saving ends the screen with RESULT_OK and returns the edited list under the same extra
		// it arrived in.
		assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
		List<ScanResultBean> saved = (List<ScanResultBean>) shadowOf(review).getResultIntent().getSerializableExtra("SCAN_RESULT_BEAN_LIST");
		assertEquals("A", saved.get(0).getScanAnswer());
	}

	private static ScanAnswer wrongScan() {
		// A scan whose student number "09" is not in the class list; it holds one question, whose
		// student answer "A" matches the key answer.
		ScanAnswer a = new ScanAnswer();
		a.setBankId("1");
		a.setClassId("203");
		a.setClassName("Grade 8Class 3");
		a.setHomeworkId("60");
		a.setStudentNumber("09");
		a.setStudentName("Unknown student");
		a.setAnswers("[{\"quesId\":3,\"quesTypeId\":\"3\",\"quesAnswer\":\"A\",\"stuAnswer\":\"A\",\"point\":1,\"quesNumber\":\"0\",\"score\":1}]");
		a.setImgName("none.jpg");
		a.setTrHomeworkId("0");
		a.setTrType("0");
		// The wrong type text is kept exactly as given, leading spaces included.
		a.setWrongType("  该班没有该学号");
		return a;
	}

	@Test
	public void aWrongScanGetsItsStudentFromThePinyinList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongScanResultActivity.class);
		intent.putExtra("WRONG_SCAN_ANSWER_LIST", new ArrayList<>(Arrays.asList(wrongScan())));
		WrongScanResultActivity wrong = Robolectric.buildActivity(WrongScanResultActivity.class, intent).setup().get();
		// The test waits until the screen has built its views before it reads them.
		waitFor(() -> wrong.findViewById(R.id.textScanAnswerName) != null);
		TextView name = wrong.findViewById(R.id.textScanAnswerName);
		// An unmatched student is shown in red until one is chosen.
		assertEquals(wrong.getResources().getColor(R.color.red), name.getCurrentTextColor());
		assertTrue(screenText(wrong).contains("A\n"));
		name.performClick();
		Intent choose = shadowOf(wrong).getNextStartedActivity();
		ChooseStudentDialog students = Robolectric.buildActivity(ChooseStudentDialog.class, choose).setup().get();
		ListView list = students.findViewById(R.id.country_lvcountry);
		// Row 1 of the list carries the section letter "Z".
		assertEquals("Z", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.catalog)).getText().toString());
		((EditText) students.findViewById(R.id.filter_edit)).setText("zh");
		// The filter "zh" leaves a single student in the list.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		// The dialog's result intent is passed back to the wrong-scan screen as if the dialog had
		// returned it.
		shadowOf(wrong).receiveResult(choose, Activity.RESULT_OK, shadowOf(students).getResultIntent());
		assertEquals("赵敏", name.getText().toString());
		assertEquals(wrong.getResources().getColor(R.color.black), name.getCurrentTextColor());
		wrong.findViewById(R.id.btn_more).performClick();
		List<ScanAnswer> updated = (List<ScanAnswer>) shadowOf(wrong).getResultIntent().getSerializableExtra("UPDATED_SCAN_RESULT_LIST");
		// Choosing the student replaces both the number and the name on the scan; btn_more returns
		// the edited list.
		assertEquals("02", updated.get(0).getStudentNumber());
		assertEquals("赵敏", updated.get(0).getStudentName());
	}

	@Test
	public void aCorrectedMultipleChoiceAnswerEarnsFullPointsAndTheScreenCanBeRestored() {
		ScanAnswer scan = wrongScan();
		// A question of type 4 with key "CBA", answered "A" and worth score 2.
		scan.setAnswers("[{\"quesId\":4,\"quesTypeId\":\"4\",\"quesAnswer\":\"CBA\",\"stuAnswer\":\"A\",\"point\":1,\"quesNumber\":\"0\",\"score\":2}]");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongScanResultActivity.class);
		intent.putExtra("WRONG_SCAN_ANSWER_LIST", new ArrayList<>(Arrays.asList(scan)));
		ActivityController<WrongScanResultActivity> screen = Robolectric.buildActivity(WrongScanResultActivity.class, intent).setup();
		WrongScanResultActivity wrong = screen.get();
		waitFor(() -> wrong.findViewById(R.id.gridScanAnswerAnswers) != null);
		GridView grid = wrong.findViewById(R.id.gridScanAnswerAnswers);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.container).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((CheckBox) dialog.findViewById(R.id.optionAChexkBox)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.optionBChexkBox)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.optionCChexkBox)).setChecked(true);
		dialog.findViewById(R.id.scanPaperConfirmBtn).performClick();
		wrong.findViewById(R.id.btn_more).performClick();
		List<ScanAnswer> updated = (List<ScanAnswer>) shadowOf(wrong).getResultIntent().getSerializableExtra("UPDATED_SCAN_RESULT_LIST");
		// A point of 2 equals the question's score, so the order of the options does not count; on
		// failure the JSON itself is shown.
		assertTrue(updated.get(0).getAnswers(), updated.get(0).getAnswers().contains("\"point\":2"));
		// Recreating the screen must keep its views, with btn_more still there.
		screen.recreate(); // as after a rotation
		assertNotNull(screen.get().findViewById(R.id.btn_more));
	}

	@Test
	public void aWrongScanCanBeDeleted() {
		ScanAnswer scan = wrongScan();
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).insertScanAnswer(scan);
		// The list is read back from the database, so the screen receives the stored rows, not the
		// object built in memory.
		List<ScanAnswer> stored = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getAllScanAnswers();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongScanResultActivity.class);
		intent.putExtra("WRONG_SCAN_ANSWER_LIST", new ArrayList<>(stored));
		WrongScanResultActivity wrong = Robolectric.buildActivity(WrongScanResultActivity.class, intent).setup().get();
		wrong.findViewById(R.id.btn_finish).performClick();
		// The delete confirmation opens asynchronously, so the test waits until it is showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
		// Once its only scan is gone the screen shows its empty view and a count of "0", and the
		// database holds no scans.
		waitFor(() -> wrong.findViewById(R.id.tv_empty_photo).getVisibility() == View.VISIBLE);
		assertEquals("0", ((TextView) wrong.findViewById(R.id.tv_count)).getText().toString());
		assertTrue(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getAllScanAnswers().isEmpty());
	}

	@Test
	public void sheetsSharingANumberAreCheckedBeforeUploading() {
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		ScanAnswer first = wrongScan();
		first.setStudentNumber("02");
		// The same scan is inserted twice, so two stored sheets share student number "02".
		db.insertScanAnswer(first);
		db.insertScanAnswer(first);
		HomeworkCorrectBean homework = new TeacherApiClient(RuntimeEnvironment.getApplication()).getHomeworkCorrect("60");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewTestActivity.class);
		intent.putExtra("HOMEWORK_CORRECT_BEAN", homework);
		ActivityController<CameraPreviewTestActivity> controller = Robolectric.buildActivity(CameraPreviewTestActivity.class, intent).setup();
		// Back on the camera screen opens the wrong-scan screen with both sheets, and nothing is
		// sent to the submit address.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Intent check = next(controller.get());
		assertEquals(WrongScanResultActivity.class.getName(), check.getComponent().getClassName());
		assertEquals(2, ((List<?>) check.getSerializableExtra("WRONG_SCAN_ANSWER_LIST")).size());
		assertTrue(server.requests("/ZYT/SubmitAnswer20150921.aspx").isEmpty());
		controller.pause().stop().destroy();
	}

}
