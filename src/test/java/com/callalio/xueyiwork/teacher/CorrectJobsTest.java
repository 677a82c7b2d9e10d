package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Correcting homework: the QR code, the questions to correct, scanning, the sheet layout, reviewing and wrong scans. */
public class CorrectJobsTest extends AppTestBase {
	private static final String DB = "/data/data/com.callalio.xueyiwork.teacher/databases/database.db";
	/** Class 203 of teacher02 (message.json) as the class list gives it. */
	private static final String STUDENTS = "[{\"studentId\":3006,\"studentName\":\"Chen Jing\",\"studentNumber\":\"01\"},"
			+ "{\"studentId\":3007,\"studentName\":\"赵敏\",\"studentNumber\":\"02\"}]";

	@Before
	public void setUp() throws Exception {
		new File(DB).getParentFile().mkdirs();
		Files.copy(new File("src/main/assets/database.db").toPath(), new File(DB).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		PrefsHelper.putString2("xueyiteacher_userId", "1002");
		PrefsHelper.putString2("xueyiteacher_correctClassId", "203");
		PrefsHelper.putString2("xueyiteacher_correctClassName", "Grade 8Class 3");
		PrefsHelper.putString2("xueyiteacher_correctStudentList", STUDENTS);
		CorrectHomeworkActivity.homeworkInfo = "_01_02_";
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// A fresh process: the screens share these statics.
		CGlobal.g_cellnum = 48;
		CGlobal.m_cellSettingTable = new int[112];
	}

	/** The QR scanner stand-in reads the picture qrcode.png from external storage. */
	private static void scanQr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
			}
		}
		ImageIO.write(image, "png", new File(Environment.getExternalStorageDirectory(), "qrcode.png"));
		Robolectric.buildActivity(CaptureActivity.class).setup();
	}

	private static Intent waitForNext(Activity a) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = next(a)) != null);
		return started[0];
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	// --- the answer sheet the recognition stand-in reads (stubs/native/testPaper.c) ---
	private static final String GLYPHS = "0123456789ABCDEFG";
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
		int left = (int) ((w - (int) (w * ratio)) / 2.0f), cw = h, ch = w - 2 * left, m = 4;
		boolean[][] dark = new boolean[ch][cw];
		rect(dark, m, m, cw - 1 - m, m + 2);
		rect(dark, m, ch - 3 - m, cw - 1 - m, ch - 1 - m);
		rect(dark, m, m, m + 2, ch - 1 - m);
		rect(dark, cw - 3 - m, m, cw - 1 - m, ch - 1 - m);
		double uw = (cw - 2 * m) / 16.0, uh = (ch - 2 * m) / (double) (answerRows + 1);
		for (int i = 0; i < number.length(); i++) {
			glyph(dark, m + i * uw, m, uw, uh, number.charAt(i));
		}
		int unit = 0;
		for (String answer : answers) {
			double y = m + (1 + unit / 16) * uh;
			rect(dark, (int) Math.round(m + (unit % 16) * uw) - 1, (int) y, (int) Math.round(m + (unit % 16) * uw), (int) (y + uh));
			for (char c : answer.toCharArray()) {
				glyph(dark, m + (unit % 16) * uw, y, uw, uh, c);
				unit++;
			}
			rect(dark, (int) Math.round(m + (unit % 16 == 0 ? 16 : unit % 16) * uw) - 1, (int) y,
					(int) Math.round(m + (unit % 16 == 0 ? 16 : unit % 16) * uw), (int) (y + uh));
		}
		byte[] nv21 = new byte[w * h * 3 / 2];
		Arrays.fill(nv21, (byte) 255);
		Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
		for (int y = 0; y < h; y++) {
			for (int x = left; x < w - left; x++) {
				if (dark[x - left][h - 1 - y]) {
					nv21[y * w + x] = 0;
				}
			}
		}
		return nv21;
	}

	private static void glyph(boolean[][] dark, double ux, double uy, double uw, double uh, char c) {
		double gx = ux + .25 * uw, gw = .5 * uw, gy = uy + .2 * uh, gh = .6 * uh;
		int segs = SEGMENTS[GLYPHS.indexOf(c)];
		for (int s = 0; s < 7; s++) {
			if ((segs >> s & 1) != 0) {
				double[] b = BOXES[s];
				rect(dark, (int) (gx + b[0] * gw), (int) (gy + b[1] * gh), (int) Math.ceil(gx + b[2] * gw),
						(int) Math.ceil(gy + b[3] * gh));
			}
		}
	}

	private static void rect(boolean[][] dark, int x0, int y0, int x1, int y1) {
		for (int y = Math.max(0, y0); y <= y1 && y < dark.length; y++) {
			for (int x = Math.max(0, x0); x <= x1 && x < dark[y].length; x++) {
				dark[y][x] = true;
			}
		}
	}

	@Test
	public void scanningASheetRecognisesItAndUploadsTheGradedAnswers() {
		HomeworkCorrectBean homework = new TeacherApiClient(RuntimeEnvironment.getApplication()).getHomeworkCorrect("60");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewTestActivity.class);
		intent.putExtra("HOMEWORK_CORRECT_BEAN", homework);
		ActivityController<CameraPreviewTestActivity> controller = Robolectric.buildActivity(CameraPreviewTestActivity.class, intent).setup();
		CameraPreviewTestActivity scan = controller.get();
		Camera camera = scan.cameraPreview.camera;
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, CGlobal.g_whRatio, 1, "02", "A", "0"));
		Intent started = waitForNext(scan);
		assertEquals(ScanResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("02", started.getStringExtra("SCAN_STUDENT_NUMBER"));
		List<ScanResultBean> results = (List<ScanResultBean>) started.getSerializableExtra("SCAN_RESULT_BEAN_LIST");
		assertEquals("A", results.get(0).getScanAnswer());
		assertEquals("0", results.get(1).getScanAnswer());

		// The review screen hands the sheet back as it was; Back uploads what is stored.
		shadowOf(scan).receiveResult(started, Activity.RESULT_OK, started);
		scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitFor(() -> server.first("answers", "homeworkId", 60) != null);
		JsonObject answers = server.first("answers", "homeworkId", 60);
		assertEquals(3007, answers.get("studentId").getAsInt());
		assertEquals(1, answers.get("score").getAsInt());
		assertEquals(2, answers.get("totalScore").getAsInt());
		controller.pause().stop().destroy();
	}
}
