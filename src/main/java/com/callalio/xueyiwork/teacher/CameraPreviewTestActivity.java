/*
 * Scans paper answer sheets with the camera and stores the scored results locally. Camera frames
 * go to a background recognition thread, which runs the recognition engine and, on success, tells
 * the UI thread through the Handler. Before scanning can start, a 16-cells-per-row layout table is
 * built from the homework's questions and loaded into the engine; the homework comes from the
 * launching Intent, or from the server on a worker thread when TR_TYPE is set and not "0". A
 * recognized sheet opens a result screen, and the confirmed answers are scored, serialized as JSON
 * and saved to the database with a JPEG of the sheet. Submitting first flags duplicate or unknown
 * student numbers, then uploads every stored record for this homework and class.
 */
package com.callalio.xueyiwork.teacher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldeVo.RecogEngineEng;
import com.callalio.xueyiwork.teacher.activity.CorrectHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.ScanResultActivity;
import com.callalio.xueyiwork.teacher.activity.WrongScanResultActivity;
import com.callalio.xueyiwork.teacher.bean.BigHomeworkBean;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.bean.HomeworkCorrectBean;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.bean.ScanAnswer;
import com.callalio.xueyiwork.teacher.bean.ScanAnswerBean;
import com.callalio.xueyiwork.teacher.bean.ScanResultBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.model.TextPair;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ScanAnswerUploader;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;
import com.callalio.xueyiwork.teacher.util.TextHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the confirm-button listener and the preview-size spinner listener; the confirm
 * button and the back key both lead to submitAnswers.
 */
public class CameraPreviewTestActivity extends Activity implements
		View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	Context context;
	private ArrayAdapter<String> sizeAdapter = null;
	ResizableCameraPreview cameraPreview = null;
	private RelativeLayout previewFrame = null;
	private RelativeLayout previewContainer = null;
	/**
	 * Stays null until the cell table has been loaded into the engine, so onRecogFromFrame ignores
	 * frames that arrive earlier.
	 */
	RecognizeThread recognizeThread;
	HomeworkCorrectBean homeworkBean;
	/**
	 * Written by the recognition thread in captureNormImage and read later on the UI thread by
	 * addGraphToGallery.
	 */
	private Bitmap normBitmap; // 归一图像
	/**
	 * Set by addGraphToGallery and copied into the next record by saveScanAnswer, so the image
	 * must be saved before the record is built.
	 */
	private String imageName;
	String imageDir = StoragePaths.imagesDir;
	DatabaseManager scanAnswerStore;
	/**
	 * Loop condition of RecognizeThread; onDestroy clears it so the thread's loop ends.
	 */
	boolean activityAlive = true;
	/**
	 * Stays null when no student list is stored in preferences; findStuNameByStuNum then returns
	 * the unknown-student text.
	 */
	private List<ClassStudentBean.Student> studentList = null;

	/**
	 * Message codes for the Handler below; each must be distinct because handleMessage switches on
	 * them.
	 */
	private static final int restoreSpinnerWhat = 0;
	private static final int scanDoneWhat = 1;
	private static final int focusWhat = 2;
	private static final int initDoneWhat = 3;
	private static final int noHomeworkWhat = 4;
	private static final int noQuestionWhat = 5;
	private static final int networkErrorWhat = 6;
	private static final int progressMaxWhat = 7;
	private static final int progressWhat = 8;
	private static final int uploadDoneWhat = 9;
	private static final int noDataWhat = 10;
	private static final int uploadCancelWhat = 11;
	private static final int loadingWhat = 12;

	String homeworkId = null;
	String bankId = null;
	String classId = null;
	private String className = null;
	/**
	 * True when TR_TYPE is present and not "0"; it selects the server download, the gap-aware cell
	 * layout and scoring by each question's own points.
	 */
	private boolean isTrHomework = false;
	/**
	 * Set by onPause when no preview existed; onItemSelected checks it so it does not reopen the
	 * camera after finish has been requested.
	 */
	private boolean cameraFailed = false;
	private String trHomeworkId = null;
	private String trType = null;
	private List<QuesRandomBean> bigHomeworkQuestions = null;
	/**
	 * Zero means the whole scanned student-number string is used; only the TR path sets it from
	 * the homework bean.
	 */
	private int stuNumberLength = 0;

	/**
	 * Set by UploadThread and cleared by the progress dialog's cancel button; the thread checks it
	 * before each record.
	 */
	boolean uploading = false;
	/**
	 * Holds one entry per question, in question order; question types outside 2 to 7 get "*"
	 * instead of a normalized key.
	 */
	List<String> answerKeys;

	ProgressDialog loadingDialog;
	ProgressDialog uploadProgressDialog;
	/**
	 * Only the TR path fills this; when it is null, question numbers fall back to their position.
	 */
	private String[] chosenQuesNumbers;

	/**
	 * Spinner position 0 is the "Auto" entry, so real camera sizes start at position 1 and map to
	 * size index pos - 1.
	 */
	private static final int autoSizeIndex = 0;
	private static final int firstSizeIndex = 1;

	private MediaPlayer mediaPlayer;
	private boolean vibrateOn;
	private boolean soundOn;

	/**
	 * Registers with the application's activity list, which onDestroy undoes, then wires the views
	 * before loading data.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		XyApplication.getInstance().addActivity(this);
		context = this;
		setContentView(R.layout.activity_tea_answer_check);

		setupViews();
		initData();
	}

	private void setupViews() {
		Spinner cameraSpinner = (Spinner) findViewById(R.id.cameraSizeSpinner);
		sizeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		sizeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cameraSpinner.setAdapter(sizeAdapter);
		cameraSpinner.setOnItemSelectedListener(this);
		previewContainer = (RelativeLayout) findViewById(R.id.previewContainer);
		previewFrame = (RelativeLayout) findViewById(R.id.previewFrame);
		Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(this);
		// Restores the last saved spinner position, or -1 when none was saved; the
		// restoreSpinnerWhat message applies it a second after onResume.
		CGlobal.g_nPrevSelectedSizeIndex = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).getInt(
						"CAMERASIZE_INDEX", -1);
	}

	/**
	 * Applies the chosen preview size and resizes the target frame to match the engine's
	 * width-to-height ratio.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		switch (parent.getId()) {
		case R.id.cameraSizeSpinner: {
			{
				if (Utility.isTablet(this)) {
					// On tablets the preview is torn down through onPause, which also saves the
					// position, and is rebuilt; if onPause found no preview, it has already called
					// finish, so nothing more is done.
					this.onPause();

					if (cameraFailed)
						break;

					openCameraPreview();
				}
				Rect rect = new Rect();
				previewContainer.getDrawingRect(rect);

				// Position 0 ("Auto") lets the preview choose its size from the container's
				// rectangle; any other position selects supported size pos - 1.
				if (pos == 0)
					cameraPreview.surfaceChanged(null, 0, rect.width(),
							rect.height());
				else
					cameraPreview.setPreviewSize(pos - 1, rect.width(),
							rect.height());

				float areaWidth = (float) cameraPreview.nLayoutWidth;
				float areaHeight = (float) cameraPreview.nLayoutHeight;
				CGlobal.g_nPreviewWidth = (int) cameraPreview.nLayoutWidth;
				CGlobal.g_nPreviewHeight = (int) cameraPreview.nLayoutHeight;
				ViewGroup.LayoutParams params = previewFrame
						.getLayoutParams();
				// The frame is as wide as the preview is tall, and its height is that value times
				// g_whRatio; a layout height of 720 with a ratio of 1.5 gives a 720 by 1080 frame.
				params.width = (int) ((int) areaHeight);
				params.height = (int) ((int) (areaHeight * CGlobal.g_whRatio));
				previewFrame.requestLayout();
				// Focus is restarted because the preview size has just changed.
				cameraPreview.doAutoFocus();
			}
			break;
		}
		}
	}

	/**
	 * Reads the launch parameters and prepares the engine along one of two paths: normal homework
	 * is ready at once, while TR homework must first be downloaded.
	 */
	private void initData() {
		loadStudentList();
		Intent intent = getIntent();
		bankId = intent.getStringExtra("BANK_ID");
		// Class id and name come from stored preferences, not from the Intent.
		classId = PrefsHelper.getString2("xueyiteacher_correctClassId");
		className = PrefsHelper.getString2("xueyiteacher_correctClassName");
		scanAnswerStore = DatabaseManager.getInstance(context);

		trType = intent.getStringExtra("TR_TYPE");

		// A missing or "0" TR_TYPE marks normal homework; trType and trHomeworkId are set to "0"
		// so stored records always carry values.
		if (trType == null || trType.equals("0")) {
			isTrHomework = false;
			trType = "0";
			trHomeworkId = "0";

			// On this path the Intent carries the whole homework, so no network call is made.
			homeworkBean = (HomeworkCorrectBean) intent
					.getSerializableExtra("HOMEWORK_CORRECT_BEAN");
			homeworkId = String.valueOf(homeworkBean.getHomeworkId());

			int nRow = homeworkBean.getAnswerCardRowCount();

			// The engine lives in a static field, so it is created once and reused by later
			// instances of this activity.
			if (CGlobal.myEngine == null) {
				CGlobal.myEngine = new RecogEngineEng(context);
			}

			// Each answer-sheet row has 16 cells, so five rows give an 80-cell table; g_cellnum
			// bounds the loops in setupCellTable.
			CGlobal.m_cellSettingTable = new int[nRow * 16];
			CGlobal.g_cellnum = nRow * 16;
			CGlobal.resetWHRatio(CGlobal.g_cellnum);

			// When no bank id was passed in, the first question's bank id is used.
			if (bankId == null)
				bankId = String.valueOf(homeworkBean.getQuestionBeanList()
						.get(0).getBankId());

			answerKeys = new ArrayList<String>();

			// Both typed branches normalize the key the same way, so "b、D" becomes "BD"; any other
			// type gets "*", which keeps the list index aligned with the question index.
			for (int i = 0; i < homeworkBean.getQuestionBeanList().size(); i++) {
				QuesRandomBean quesBean = homeworkBean.getQuestionBeanList()
						.get(i);
				String quesType = quesBean.getQuesTypeId();

				if (quesType.equals("2") || quesType.equals("3")
						|| quesType.equals("6")) {
					String tempAnswer = normalizeAnswer(quesBean.getQuesAnswer());
					answerKeys.add(tempAnswer);
				} else if (quesType.equals("4") || quesType.equals("5")
						|| quesType.equals("7")) {
					String tempAnswer = normalizeAnswer(quesBean.getQuesAnswer());
					answerKeys.add(tempAnswer);
				} else {
					answerKeys.add("*");
				}
			}
			
			// Any exception while building the table, including writing past the table when the
			// questions need more rows than it holds, shows a toast and finishes the activity.
			try {
				setupCellTable();
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(context, "初始化扫描答题卡出错！", Toast.LENGTH_LONG);
				finish();
			}

			// On this path no loadingWhat message has been sent, so the dialog is normally null
			// here.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}

			// The recognition thread starts only after the engine has its cell table.
			recognizeThread = new RecognizeThread();
			recognizeThread.start();
		} else {
			isTrHomework = true;

			trHomeworkId = intent.getStringExtra("TR_HOMEWORK_ID");
			// The first character is dropped before splitting on "_", so "_3_5_7" becomes
			// {"3","5","7"}.
			chosenQuesNumbers = intent.getStringExtra("CHOOSED_QUES_NUMBER")
					.substring(1).split("_");
			BigHomeworkBean bigHomeworkBean = (BigHomeworkBean) intent
					.getSerializableExtra("BIG_HOMEWORK_BEAN");
			bigHomeworkQuestions = bigHomeworkBean.getBigHomeworkList();
			stuNumberLength = bigHomeworkBean.getGsjxStuNumberLength();
			homeworkId = intent.getStringExtra("HOMEWORK_ID");

			int nRow = bigHomeworkBean.getAnswerCardRowCount();

			if (CGlobal.myEngine == null) {
				CGlobal.myEngine = new RecogEngineEng(context);
			}

			CGlobal.m_cellSettingTable = new int[nRow * 16];
			CGlobal.g_cellnum = nRow * 16;
			CGlobal.resetWHRatio(CGlobal.g_cellnum);

			// The recognition thread is started later, when the download posts initDoneWhat.
			loadHomeworkFromServer();
		}
	}

	/**
	 * Without a network connection this only shows a toast; no recognition thread is created, so
	 * frames are ignored and scanning never begins.
	 */
	private void loadHomeworkFromServer() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.show(context, context.getString(R.string.homework_fail),
					Toast.LENGTH_SHORT);
			return;
		} else {
			new Thread() {
				public void run() {
					super.run();
					// The loading dialog is shown through the Handler because it must be built on
					// the UI thread.
					handler.sendEmptyMessage(loadingWhat);
					// A blocking fetch on this worker thread; its result is written to the shared
					// homeworkBean field, which the UI thread reads after initDoneWhat.
					homeworkBean = new TeacherApiClient(context)
							.getHomeworkCorrect(homeworkId);

					// 解析数据
					if (homeworkBean == null) {
						// 显示提示信息
						handler.sendEmptyMessage(noHomeworkWhat);
					} else if (homeworkBean.getQuestionBeanList() == null
							|| homeworkBean.getQuestionBeanList().size() <= 0) {
						// An empty or missing question list ends the activity through the Handler,
						// as does a null homework.
						handler.sendEmptyMessage(noQuestionWhat);
					} else {
						if (bankId == null)
							bankId = homeworkBean.getQuestionBeanList().get(0)
									.getBankId() + "";
						
						// Uses the same key rules as the normal path, keeping one entry per
						// question.
						answerKeys = new ArrayList<String>();

						for (int i = 0; i < homeworkBean.getQuestionBeanList()
								.size(); i++) {
							QuesRandomBean quesBean = homeworkBean
									.getQuestionBeanList().get(i);
							String quesType = quesBean.getQuesTypeId();

							if (quesType.equals("2") || quesType.equals("3")
									|| quesType.equals("6")) {
								String tempAnswer = normalizeAnswer(quesBean.getQuesAnswer());
								answerKeys.add(tempAnswer);
							} else if (quesType.equals("4")
									|| quesType.equals("5")
									|| quesType.equals("7")) {
								String tempAnswer = normalizeAnswer(quesBean.getQuesAnswer());
								answerKeys.add(tempAnswer);
							} else {
								answerKeys.add("*");
							}
						}

						// 初始化扫描引擎参数
						handler.sendEmptyMessage(initDoneWhat);
					}
				}
			}.start();
		}
	}

	/**
	 * Builds the engine's cell table. Types 2, 3 and 6 take one cell marked 1, type 4 two cells
	 * marked 1, types 5 and 7 four cells marked 1, and any other type one cell marked 2 when its
	 * point is below 10, or two cells otherwise. A question never spans two rows: when it does not
	 * fit, the rest of the row is filled with 0 and the same question is tried again at the start
	 * of the next row.
	 */
	final void setupCellTable() {
		// Every cell starts at 0, so cells that are never assigned stay 0.
		for (int i = 0; i < CGlobal.g_cellnum; i++) {
			CGlobal.m_cellSettingTable[i] = 0;
		}

		// 每行16格，一行放不下的题目补0后移到下一行
		int nCount = 0;
		// index is the position in the flat table; nCount is the position within the current
		// 16-cell row.
		int index = 0;

		// On the TR path the loop walks every question of the larger homework but marks only those
		// matching the next downloaded question by id; the others reserve the same width with 0s.
		// quesPos advances only on a match, so the downloaded questions must appear in the same
		// order as in bigHomeworkQuestions.
		if (isTrHomework) {
			int quesPos = 0;

			for (int i = 0; i < bigHomeworkQuestions.size(); i++) {
				// Stops once every downloaded question has been placed; the final padding step
				// completes the last row.
				if (quesPos >= homeworkBean.getQuestionBeanList().size())
					break;

				// ii is the id of the next downloaded question still waiting to be placed.
				int ii = ((QuesRandomBean) (homeworkBean.getQuestionBeanList()
						.get(quesPos))).getId();
				String quesType = bigHomeworkQuestions.get(i).getQuesTypeId();
				int quesType1Id = bigHomeworkQuestions.get(i).getId();
				int quesType1Point = bigHomeworkQuestions.get(i).getPoint();

				if (quesType.equals("2") || quesType.equals("3")
						|| quesType.equals("6")) {
					if (nCount + 1 > 16) {
						while (nCount < 16) {
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount++;
						}

						// i-- together with continue makes the loop's i++ revisit the same
						// question, which is then placed at the start of the new row.
						i--;
						nCount = 0;

						continue;
					}
					if (ii == quesType1Id) {
						CGlobal.m_cellSettingTable[index++] = 1;
						nCount++;
						quesPos++;
					} else {
						CGlobal.m_cellSettingTable[index++] = 0;
						nCount++;
					}
				} else if (quesType.equals("4")) {
					if (nCount + 2 > 16) {
						while (nCount < 16) {
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount++;
						}

						i--;
						nCount = 0;

						continue;
					}
					if (ii == quesType1Id) {
						CGlobal.m_cellSettingTable[index++] = 1;
						CGlobal.m_cellSettingTable[index++] = 1;
						nCount += 2;
						quesPos++;
					} else {
						CGlobal.m_cellSettingTable[index++] = 0;
						CGlobal.m_cellSettingTable[index++] = 0;
						nCount += 2;
					}
				} else if (quesType.equals("5") || quesType.equals("7")) {
					// With 14 cells already used, a four-cell question does not fit (14 + 4 > 16),
					// so cells 14 and 15 become 0 and the question moves to the next row.
					if (nCount + 4 > 16) {
						while (nCount < 16) {
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount++;
						}

						i--;
						nCount = 0;

						continue;
					}
					if (ii == quesType1Id) {
						CGlobal.m_cellSettingTable[index++] = 1;
						CGlobal.m_cellSettingTable[index++] = 1;
						CGlobal.m_cellSettingTable[index++] = 1;
						CGlobal.m_cellSettingTable[index++] = 1;
						nCount += 4;
						quesPos++;
					} else {
						CGlobal.m_cellSettingTable[index++] = 0;
						CGlobal.m_cellSettingTable[index++] = 0;
						CGlobal.m_cellSettingTable[index++] = 0;
						CGlobal.m_cellSettingTable[index++] = 0;
						nCount += 4;
					}
				} else {
					// The point value decides the width: below 10 takes one cell, 10 or more takes
					// two.
					if (quesType1Point < 10) {
						if (nCount + 1 > 16) {
							while (nCount < 16) {
								CGlobal.m_cellSettingTable[index++] = 0;
								nCount++;
							}

							i--;
							nCount = 0;

							continue;
						}
						if (ii == quesType1Id) {
							CGlobal.m_cellSettingTable[index++] = 2;
							nCount++;
							quesPos++;
						} else {
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount++;
						}
					} else if (quesType1Point >= 10) {
						if (nCount + 2 > 16) {
							while (nCount < 16) {
								CGlobal.m_cellSettingTable[index++] = 0;
								nCount++;
							}

							i--;
							nCount = 0;

							continue;
						}
						if (ii == quesType1Id) {
							CGlobal.m_cellSettingTable[index++] = 2;
							CGlobal.m_cellSettingTable[index++] = 2;
							nCount += 2;
							quesPos++;
						} else {
							CGlobal.m_cellSettingTable[index++] = 0;
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount += 2;
						}
					}
				}

				// A row filled exactly needs no padding, so only the row counter is reset.
				if (nCount == 16) {
					nCount = 0;
				}
			}
		} else {
			// The normal path marks every question, in list order.
			int quesSize = homeworkBean.getQuestionBeanList().size();

			for (int i = 0; i < quesSize; i++) {
				QuesRandomBean quesBean = homeworkBean.getQuestionBeanList()
						.get(i);
				String quesType = quesBean.getQuesTypeId();
				int quesPoint = quesBean.getPoint();

				if (quesType.equals("2") || quesType.equals("3")
						|| quesType.equals("6")) {
					if (nCount + 1 > 16) {
						while (nCount < 16) {
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount++;
						}

						i--;
						nCount = 0;

						continue;
					}
					CGlobal.m_cellSettingTable[index++] = 1;
					nCount++;
				} else if (quesType.equals("4")) {
					if (nCount + 2 > 16) {
						while (nCount < 16) {
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount++;
						}

						i--;
						nCount = 0;

						continue;
					}
					CGlobal.m_cellSettingTable[index++] = 1;
					CGlobal.m_cellSettingTable[index++] = 1;
					nCount += 2;
				} else if (quesType.equals("5") || quesType.equals("7")) {
					if (nCount + 4 > 16) {
						while (nCount < 16) {
							CGlobal.m_cellSettingTable[index++] = 0;
							nCount++;
						}

						i--;
						nCount = 0;

						continue;
					}
					CGlobal.m_cellSettingTable[index++] = 1;
					CGlobal.m_cellSettingTable[index++] = 1;
					CGlobal.m_cellSettingTable[index++] = 1;
					CGlobal.m_cellSettingTable[index++] = 1;
					nCount += 4;
				} else {
					if (quesPoint < 10) {
						if (nCount + 1 > 16) {
							while (nCount < 16) {
								CGlobal.m_cellSettingTable[index++] = 0;
								nCount++;
							}

							i--;
							nCount = 0;

							continue;
						}
						CGlobal.m_cellSettingTable[index++] = 2;
						nCount++;
					} else if (quesPoint >= 10) {
						if (nCount + 2 > 16) {
							while (nCount < 16) {
								CGlobal.m_cellSettingTable[index++] = 0;
								nCount++;
							}

							i--;
							nCount = 0;

							continue;
						}
						CGlobal.m_cellSettingTable[index++] = 2;
						CGlobal.m_cellSettingTable[index++] = 2;
						nCount += 2;
					}
				}

				if (nCount == 16) {
					nCount = 0;
				}
			}
		}

		// Pads the last partial row; three four-cell questions use 12 cells, so four 0 cells
		// follow.
		if (nCount != 0) {
			while (nCount < 16) {
				CGlobal.m_cellSettingTable[index++] = 0;
				nCount++;
			}
		}

		for (int i = 0; i < CGlobal.m_cellSettingTable.length; i++)
			LogUtil.log(CGlobal.m_cellSettingTable[i] + "");

		// The engine must receive the finished table before recognition begins; both callers
		// create the recognition thread after this call.
		CGlobal.myEngine.resetEnglishDigitCell(CGlobal.m_cellSettingTable,
				CGlobal.g_cellnum);
	}

	/**
	 * A one-frame handoff: the camera callback stores a frame only while m_run is false and then
	 * sets it, and this thread recognizes that frame and clears m_run, which makes room for the
	 * next one.
	 */
	class RecognizeThread extends Thread {
		/**
		 * volatile so a flag set on the camera callback thread is seen by this thread.
		 */
		private volatile boolean m_run = false;
		private byte[] data;
		private int nWidth;
		private int nHeight;

		/**
		 * The frame and its size are written before the flag, so once this thread sees m_run true
		 * the other fields are already set.
		 */
		public void setDatas(boolean run, byte[] data, int nWidth, int nHeight) {
			this.data = data;
			this.nWidth = nWidth;
			this.nHeight = nHeight;
			this.m_run = run;
		}

		public boolean isRun() {
			return m_run;
		}

		public void setRun(boolean run) {
			this.m_run = run;
		}

		public int getnWidth() {
			return nWidth;
		}

		public void setnWidth(int nWidth) {
			this.nWidth = nWidth;
		}

		public int getnHeight() {
			return nHeight;
		}

		public void setnHeight(int nHeight) {
			this.nHeight = nHeight;
		}

		public byte[] getData() {
			return data;
		}

		public void setData(byte[] data) {
			this.data = data;
		}

		/**
		 * Loops until interrupted or until onDestroy clears activityAlive, checking m_run on each
		 * pass.
		 */
		public void run() {
			super.run();
			while (!Thread.interrupted() && activityAlive) {
				if (m_run) {
					// Output buffer the engine fills; a negative first element means recognition
					// failed.
					int[] nPara = new int[8000];
					int[] dwSingleRecogRect = new int[4];
					// The recognition rectangle is horizontally centered and covers the full
					// height; with nWidth 1280 and a ratio of 0.5 it spans x 320 to 960.
					dwSingleRecogRect[0] = (int) ((nWidth - (int) ((float) nWidth
							* CGlobal.g_whRatio)) / 2.0f);
					dwSingleRecogRect[1] = 0;
					dwSingleRecogRect[2] = nWidth - dwSingleRecogRect[0];
					dwSingleRecogRect[3] = nHeight;
					CGlobal.myEngine.doRecogGrayImg(data, nWidth, nHeight,
							dwSingleRecogRect, 90, nPara);

					// 保存识别前图像
					if (CGlobal.g_bSaveImageBeforeRecog) {
						CGlobal.g_bmpOriginal = CGlobal.getGrayOrgBitmap(data,
								nWidth, nHeight);
						CGlobal.writeBitmap2File(CGlobal.g_bmpOriginal, 0,
								dwSingleRecogRect);
					}

					// 判断识别结果
					if (nPara[0] < 0) {
						// On failure the slot is freed for the next frame and autofocus is
						// restarted on the UI thread.
						m_run = false;
						// 重新启动自动对焦
						handler.sendEmptyMessage(focusWhat);
						continue;
					}

					// 保存识别后图像
					if (CGlobal.g_bSaveImageAfterRecog) {
						CGlobal.g_bmpOriginal = CGlobal.getGrayOrgBitmap(data,
								nWidth, nHeight);
						CGlobal.writeBitmap2File(CGlobal.g_bmpOriginal, 0,
								dwSingleRecogRect);
					}

					// The shared result is cleared before makeResultData fills it, and recogOk is
					// 1 on success.
					CGlobal.g_RecogResult.reset();
					CGlobal.g_RecogResult.recogOk = CGlobal.makeResultData(nPara);

					Log.d("m_recogOk=",
							String.valueOf(CGlobal.g_RecogResult.recogOk));

					// 识别成功：取归一图像并通知界面
					if (CGlobal.g_RecogResult.recogOk == 1) {
						// The normalized image is fetched here, before the UI is notified, so the
						// result screen and the later JPEG save use this sheet's image.
						captureNormImage();
						handler.sendEmptyMessage(scanDoneWhat);

						try {
							// m_run stays true during this sleep, so no new frame is accepted for
							// one second after a successful scan.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					m_run = false;
				}
			}
		}
	}

	/**
	 * Opens the result screen with request code 0; onActivityResult saves the confirmed answers
	 * when it returns.
	 */
	final void openScanResult() {
		String studentNumber = readStudentNumber();
		String studentName = findStuNameByStuNum(studentNumber);
		List<ScanResultBean> scanResultBeanList = buildScanResults();

		Intent intent = new Intent(this, ScanResultActivity.class);
		intent.putExtra("SCAN_STUDENT_NUMBER", studentNumber);
		intent.putExtra("SCAN_STUDENT_NAME", studentName);
		intent.putExtra("SCAN_RESULT_BEAN_LIST",
				(Serializable) scanResultBeanList);
		startActivityForResult(intent, 0);
	}

	/**
	 * Entry 2 of the mark list holds the scanned student number. When stuNumberLength is set, only
	 * its last digits are kept: "0012345" with length 5 gives "12345"; a length longer than the
	 * string keeps the whole trimmed string.
	 */
	private String readStudentNumber() {
		List<TextPair> m_NowTextValueLst = CGlobal.MakeListMark();
		String stuNumberCodes = m_NowTextValueLst.get(2).value;
		String stuNum = "";

		if (stuNumberLength == 0)
			stuNum = stuNumberCodes.trim();
		else {
			int stuNumberLen = stuNumberLength;
			int stuStartIndex = stuNumberCodes.length() - stuNumberLen;

			if (stuStartIndex < 0 || stuStartIndex >= stuNumberCodes.length()) {
				stuNum = stuNumberCodes.trim();
			} else {
				stuNum = stuNumberCodes.substring(stuStartIndex).trim();
			}
		}

		return stuNum;
	}

	/**
	 * Mark-list entries from index 3 onward are the answers, with every "K" removed. Only as many
	 * results are built as there are both answers and questions.
	 */
	private List<ScanResultBean> buildScanResults() {
		List<TextPair> m_NowTextValueLst = CGlobal.MakeListMark();
		List<String> ansList1 = new ArrayList<String>();

		for (int i = 3; i < m_NowTextValueLst.size(); i++) {
			String s = m_NowTextValueLst.get(i).value.replace("K", "");
			ansList1.add(s);
		}

		List<ScanResultBean> scanResultList = new ArrayList<ScanResultBean>();
		int nCount = ansList1.size() <= homeworkBean.getQuestionBeanList()
				.size() ? ansList1.size() : homeworkBean.getQuestionBeanList()
				.size();

		for (int i = 0; i < nCount; i++) {
			ScanResultBean bean = new ScanResultBean();

			if (chosenQuesNumbers != null) {
				bean.setQuesNumber(chosenQuesNumbers[i]);
			} else {
				// Without chosen question numbers, questions are numbered 1, 2, 3 by position.
				bean.setQuesNumber(String.valueOf(i + 1));
			}

			bean.setScanAnswer(ansList1.get(i));

			QuesRandomBean quesBean = homeworkBean.getQuestionBeanList()
					.get(i);
			String quesType = quesBean.getQuesTypeId();
			int quesPoint = quesBean.getPoint();

			bean.setQuesTypeId(Integer.valueOf(quesType));

			// TR homework uses each question's own point value as its full score; otherwise types
			// 2, 3 and 6 are worth 1, types 4, 5 and 7 are worth 2 and the rest 3.
			if (isTrHomework) {
				bean.setScore(quesPoint);
			} else {
				if (quesType.equals("2") || quesType.equals("3")
						|| quesType.equals("6")) {
					bean.setScore(1);
				} else if (quesType.equals("4") || quesType.equals("5")
						|| quesType.equals("7")) {
					bean.setScore(2);
				} else {
					bean.setScore(3);
				}
			}

			scanResultList.add(bean);
		}

		return scanResultList;
	}

	/**
	 * Request 0 is the result screen: the image is saved before the record so the record carries
	 * the new image name. Request 1 is the wrong-answer screen: its edited records are written
	 * back to the database.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:

			if (requestCode == 0) {
				addGraphToGallery();

				buildAnswerRecords(
						data.getStringExtra("SCAN_STUDENT_NUMBER"),
						(List<ScanResultBean>) data
								.getSerializableExtra("SCAN_RESULT_BEAN_LIST"));
			} else if (requestCode == 1) {
				// The wrong list is cleared so the next submit checks the stored records again
				// from scratch.
				wrongAnswers = new ArrayList<ScanAnswer>();

				List<ScanAnswer> updatedWrongs = (List<ScanAnswer>) data
						.getSerializableExtra("UPDATED_SCAN_RESULT_LIST");
				for (ScanAnswer sa : updatedWrongs) {
					scanAnswerStore.updateScanAnswer(sa);
				}
			}

			break;

		case RESULT_CANCELED:

			if (requestCode == 1) {
				wrongAnswers = new ArrayList<ScanAnswer>();
			}

			break;

		default:
			break;
		}
	}

	// Spinner 无选中项时的回调（不使用）
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * A new preview is created on every resume because onPause removes it. Sound is allowed only
	 * in normal ringer mode, while vibration is always on.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);

		openCameraPreview();
		Spinner cameraSpinner = (Spinner) findViewById(R.id.cameraSizeSpinner);
		cameraSpinner.setAdapter(sizeAdapter);
		cameraSpinner.setOnItemSelectedListener(this);

		CGlobal.myEngine.StartEngine(this);
		// The saved spinner position is applied one second later through restoreSpinnerWhat, after
		// the new preview has been added.
		handler.sendEmptyMessageDelayed(restoreSpinnerWhat, 1000);
		
		soundOn = true;
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		if (audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			soundOn = false;
		}
		
		initSoundPlayer();
		
		vibrateOn = true;
	}

	/**
	 * Built during field initialization on the main thread, so messages posted by the worker
	 * threads are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case restoreSpinnerWhat: {
				Spinner cameraSpinner = (Spinner) findViewById(R.id.cameraSizeSpinner);

				// Only a saved position other than "Auto" is restored; setting the selection
				// triggers onItemSelected, which applies the size.
				if (CGlobal.g_nPrevSelectedSizeIndex != -1
						&& CGlobal.g_nPrevSelectedSizeIndex != autoSizeIndex)
					cameraSpinner.setSelection(
							CGlobal.g_nPrevSelectedSizeIndex, true);
			}
				break;
			// Plays the beep and vibration, then opens the result screen for the scanned sheet.
			case scanDoneWhat: {
				playFeedback();
				openScanResult();
			}
				break;
			case focusWhat:

				if (cameraPreview != null) {
					cameraPreview.doAutoFocus();
				}

				break;
			// Reached after the server download; it repeats the normal path's final steps of
			// loading the table, closing the dialog and starting the recognition thread.
			case initDoneWhat:

				try {
					setupCellTable();
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show(context, "初始化扫描答题卡出错！", Toast.LENGTH_LONG);
					finish();
				}

				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				recognizeThread = new RecognizeThread();
				recognizeThread.start();
				break;

			case noHomeworkWhat:
				ToastUtil.show(context, "服务器中没有该作业的数据", Toast.LENGTH_SHORT);

				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				finish();
				break;

			case noQuestionWhat:
				ToastUtil.show(context, "没有获取到题目信息", Toast.LENGTH_SHORT);

				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				finish();
				break;

			case networkErrorWhat:
				ToastUtil.show(context, "网络连接失败，扫描上传功能无法使用",
						Toast.LENGTH_SHORT);
				finish();
				break;

			// arg1 carries the number of records, which becomes the dialog's maximum.
			case progressMaxWhat:
				showUploadProgress(msg.arg1);
				break;

			case progressWhat:
				uploadProgressDialog.setProgress(msg.arg1);
				break;

			// After the upload the dialog is closed, a ScanAnswerUploader thread is started, the
			// activity finishes and the finish broadcast is sent.
			case uploadDoneWhat:
				uploadProgressDialog.dismiss();

				ToastUtil.show(context, "扫描结果上传完成", Toast.LENGTH_LONG);
				new ScanAnswerUploader().start();
				finish();

				sendFinishBroadcast();
				break;

			// With no stored records there is nothing to show; a ScanAnswerUploader is still
			// started and the activity finishes without the broadcast.
			case noDataWhat:
				new ScanAnswerUploader().start();
				finish();
				break;

			case uploadCancelWhat:
				uploadProgressDialog.dismiss();
				ToastUtil.show(context, "您取消了上传扫描结果", Toast.LENGTH_LONG);
				break;
			case loadingWhat:
				loadingDialog = new ProgressDialog(context);
				loadingDialog.setMessage("正在获取作业信息，请稍后扫描答题卡...");
				loadingDialog.setIndeterminate(true);
				loadingDialog.setCancelable(false);
				loadingDialog.show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Saves the spinner position to preferences, then stops and removes the preview. A missing
	 * preview sets cameraFailed and ends the activity.
	 */
	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(this);

		CGlobal.g_nPrevSelectedSizeIndex = ((Spinner) findViewById(R.id.cameraSizeSpinner))
				.getSelectedItemPosition();
		final SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("CAMERASIZE_INDEX", CGlobal.g_nPrevSelectedSizeIndex);
		editor.commit();

		if (cameraPreview != null) {
			cameraPreview.stop();
			previewContainer.removeView(cameraPreview);
			cameraPreview = null;
		} else {
			cameraFailed = true;
			ToastUtil.show(context, "初始化扫描答题卡出错！", Toast.LENGTH_SHORT);
			finish();
		}
		super.onPause();
	}

	/**
	 * The preview is inserted at child index 0, beneath the container's other children. The
	 * adapter is refilled with "Auto" followed by the supported sizes in order, which keeps the
	 * pos - 1 mapping in onItemSelected valid.
	 */
	private void openCameraPreview() {
		cameraPreview = new ResizableCameraPreview(this, 0,
				CameraPreview.LayoutMode.FitToParent, false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		cameraPreview.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.target));

		previewContainer.addView(cameraPreview, 0, params);

		sizeAdapter.clear();
		sizeAdapter.add("Auto");

		for (Camera.Size size : cameraPreview.getSupportedPreivewSizes()) {
			sizeAdapter.add(size.width + " x " + size.height);
		}
	}

	// 预览帧回调，识别线程空闲时交给它识别
	public void onRecogFromFrame(byte[] data, int nWidth, int nHeight) {
		// Frames are dropped while the thread is busy or before it exists.
		if (recognizeThread != null && !recognizeThread.isRun()) {
			recognizeThread.setDatas(true, data, nWidth, nHeight);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm: {
			submitAnswers();
			break;
		}
		}
	}

	// 获取归一图像
	final void captureNormImage() {
		// Asks the engine for the normalized image size, allocates a bitmap of that size, and lets
		// the engine draw into it; the result is kept both here and in CGlobal.
		int nNorW, nNorH;
		int[] recImgSize = new int[2];

		CGlobal.g_NorBitmap = null;
		CGlobal.myEngine.doGetNorImgWidthHeight(recImgSize);
		nNorW = recImgSize[0];
		nNorH = recImgSize[1];
		CGlobal.NOR_W = nNorW;
		CGlobal.NOR_H = nNorH;
		normBitmap = Bitmap.createBitmap(nNorW, nNorH, Bitmap.Config.ARGB_8888);
		// 从识别引擎获取归一图像
		CGlobal.myEngine.doGetNorImg(normBitmap);
		CGlobal.g_NorBitmap = normBitmap;
	}

	/**
	 * Writes the normalized image as a JPEG named with the current time in milliseconds into
	 * imageDir, creating the folder if needed. It returns false on an I/O error, but imageName has
	 * already been set by then.
	 */
	public boolean addGraphToGallery() {
		boolean success = true;

		try {
			imageName = String.format("scan_result_%d.jpg",
					System.currentTimeMillis());
			File imageDirFile = new File(imageDir);
			if (!imageDirFile.exists()) {
				new File(imageDir).mkdirs();
			}
			File file = new File(imageDir, imageName);
			saveBitmapToJPG(normBitmap, file);
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	/**
	 * Compresses at JPEG quality 80 and closes the stream after writing.
	 */
	public void saveBitmapToJPG(Bitmap bitmap, File file) throws IOException {
		OutputStream stream = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		stream.close();
	}

	/**
	 * Rewinds after each playback so the next start plays the beep from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener playbackCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mp.seekTo(0);
		}
	};

	/**
	 * The player is built once per activity and only when sound is allowed; on an I/O error it is
	 * released and set to null, so playFeedback plays no sound.
	 */
	private void initSoundPlayer() {
		if (soundOn && mediaPlayer == null) {
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(playbackCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);

			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.15f, 0.15f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Plays the beep when possible and vibrates for 200 ms.
	 */
	final void playFeedback() {
		if (soundOn && mediaPlayer != null) {
			mediaPlayer.start();
		}

		if (vibrateOn) {
			Vibrator vibrator = (Vibrator) this
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	/**
	 * Turns confirmed scan results into stored answer records, scoring each one against answerKeys
	 * with the same index. Processing stops at the shorter of the result list and the question
	 * list.
	 */
	private void buildAnswerRecords(String stuNum, List<ScanResultBean> result) {
		List<ScanAnswerBean> allAnswers = new ArrayList<ScanAnswerBean>();

		for (int i = 0; i < result.size(); i++) {
			if (homeworkBean.getQuestionBeanList().size() <= i) {
				break;
			}

			ScanAnswerBean answer = new ScanAnswerBean();
			answer.setQuesId(homeworkBean.getQuestionBeanList().get(i).getId());
			answer.setParentId(homeworkBean.getQuestionBeanList().get(i)
					.getParentId());
			String quesTypeId = homeworkBean.getQuestionBeanList().get(i)
					.getQuesTypeId();
			answer.setQuesTypeId(quesTypeId);

			String scanAnswer = result.get(i).getScanAnswer();

			// Only question types 2 to 7 keep their key and scanned answer; other types store
			// empty strings for both.
			if (quesTypeId.equals("2") || quesTypeId.equals("3")
					|| quesTypeId.equals("4") || quesTypeId.equals("5")
					|| quesTypeId.equals("6") || quesTypeId.equals("7")) {
				String quesAnswer = normalizeAnswer(homeworkBean.getQuestionBeanList()
						.get(i).getQuesAnswer());
				answer.setQuesAnswer(quesAnswer);
				answer.setStuAnswer(scanAnswer);
			} else {
				answer.setQuesAnswer("");
				answer.setStuAnswer("");
			}

			answer.setGradeId(homeworkBean.getGradeId());
			answer.setGradeName(homeworkBean.getGradeName());
			answer.setChapterId(homeworkBean.getChapterId());
			answer.setChapterName(homeworkBean.getChapterName().replace(
					"&nbsp;", ""));
			answer.setCategoryId(homeworkBean.getQuestionBeanList().get(i)
					.getCategoryId());
			answer.setCategoryName(homeworkBean.getQuestionBeanList().get(i)
					.getCategoryName().replace("&nbsp;", ""));

			int quesType = 0;
			QuesRandomBean quesBean = homeworkBean.getQuestionBeanList()
					.get(i);
			String quesType1 = quesBean.getQuesTypeId();

			// Despite its name, quesType holds the question's point value, not its type.
			quesType = quesBean.getPoint();

			int realPoint = 0;
			int fullPoint = 0;

			if (quesType1.equals("2") || quesType1.equals("3")
					|| quesType1.equals("6")) {
				// TR homework takes its full score from the result, which the result screen may
				// have changed, and a correct answer earns the question's points; otherwise a
				// correct answer is worth 1.
				fullPoint = isTrHomework ? result.get(i).getScore() : 1;

				// A case-insensitive exact match earns full marks; anything else earns 0.
				if (answerKeys.get(i).toUpperCase()
						.equals(scanAnswer.toUpperCase())) {
					realPoint = isTrHomework ? quesType : 1;
				} else
					realPoint = 0;
			} else if (quesType1.equals("4") || quesType1.equals("5")
					|| quesType1.equals("7")) {
				fullPoint = isTrHomework ? result.get(i).getScore() : 2;

				// The key's letters are sorted before comparison, so key "DB" matches scanned "BD"
				// if the scanned letters arrive in sorted order.
				String ansKey = TextHelper.sortChars(answerKeys.get(i)
						.toUpperCase());
				String scoreAns = scanAnswer.toUpperCase();

				if (ansKey.equals(scoreAns)) {
					realPoint = isTrHomework ? quesType : 2;
				} else if (TextHelper.containsAllChars(ansKey, scoreAns)) {
					realPoint = isTrHomework ? quesType / 2 : 1;
				} else
					realPoint = 0;
			} else {
				fullPoint = isTrHomework ? result.get(i).getScore() : 3;

				// For other types the scanned value is a number: empty counts as 0 and text that
				// is not a number gives 0. The value is clamped to the range 0 to the maximum, so
				// 4 on normal homework becomes 3.
				String temp = scanAnswer.trim();

				if (temp.equals("")) {
					temp = "0";
				}

				try {
					realPoint = Integer.valueOf(temp);

					if (isTrHomework) {
						if (realPoint > quesType) {
							realPoint = quesType;
						} else if (realPoint < 0) {
							realPoint = 0;
						}
					} else {
						if (realPoint > fullPoint) {
							realPoint = fullPoint;
						} else if (realPoint < 0) {
							realPoint = 0;
						}
					}
				} catch (Exception e) {
					realPoint = 0;
				}
			}

			answer.setPoint(realPoint);
			// Questions are numbered "0" unless chosen question numbers exist.
			answer.setQuesNumber(chosenQuesNumbers != null ? chosenQuesNumbers[i]
					: "0");
			answer.setScore(fullPoint);

			allAnswers.add(answer);
		}

		// All answers of one sheet are stored together as a single JSON string.
		Gson gson = new Gson();
		String jsonAnswers = gson.toJson(allAnswers);
		saveScanAnswer(stuNum, jsonAnswers);
	}

	/**
	 * Stores one record per scanned sheet with an upload count of 0; the student name is looked up
	 * again from the number.
	 */
	private void saveScanAnswer(String stuNum, String jsonAnswers) {
		ScanAnswer scanAnswer = new ScanAnswer();
		scanAnswer.setBankId(bankId);
		scanAnswer.setClassId(classId);
		scanAnswer.setClassName(className);
		scanAnswer.setHomeworkId(homeworkId);
		scanAnswer.setStudentNumber(stuNum);
		scanAnswer.setStudentName(findStuNameByStuNum(stuNum));
		scanAnswer.setAnswers(jsonAnswers);
		scanAnswer.setImgName(imageName);
		scanAnswer.setTrHomeworkId(trHomeworkId);
		scanAnswer.setTrType(trType);
		scanAnswer.setUploadTimes(0);
		scanAnswerStore.insertScanAnswer(scanAnswer);// 存储
	}

	/**
	 * The cancel button only clears uploading; the upload thread notices before its next record
	 * and sends uploadCancelWhat, which closes this dialog.
	 */
	private void showUploadProgress(int max) {
		uploadProgressDialog = new ProgressDialog(context);
		uploadProgressDialog.setIcon(R.drawable.logo_icon);
		uploadProgressDialog.setTitle("扫描结果上传中!");
		uploadProgressDialog.setMax(max);
		uploadProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		uploadProgressDialog.setButton2(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						uploading = false;
					}
				});
		uploadProgressDialog.setCancelable(false);
		uploadProgressDialog.show();
	}

	/**
	 * Other components registered for this action can close themselves after a completed upload.
	 */
	final void sendFinishBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.callalio.xueyiwork.teacher.ScanAnswerActivity.finishActivity");
		sendBroadcast(intent);
	}

	/**
	 * Releasing the back key submits instead of leaving the screen and consumes the event; every
	 * other event, including back key presses, goes to the default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			submitAnswers();
		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;
	}

	/**
	 * Uploads every stored record for this homework and class one at a time, reporting progress
	 * and the outcome through the Handler.
	 */
	class UploadThread extends Thread {// 上传扫描结果
		public void run() {
			super.run();
			uploading = true;
			// Includes records saved in earlier sessions, not just this one.
			List<ScanAnswer> answers = scanAnswerStore
					.getScanAnswersByHomeworkAndClass(homeworkId, classId);

			// 没有数据
			if (answers == null || answers.size() == 0)
				handler.sendMessage(Message.obtain(handler, noDataWhat));
			else {
				if (!NetworkUtil.isNetworkAvailable(context)) {
					handler.sendMessage(Message.obtain(handler, networkErrorWhat));
				} else {
					Message maxMessage = Message.obtain(handler, progressMaxWhat);
					maxMessage.arg1 = answers.size();
					maxMessage.sendToTarget();

					int index = 0;

					for (ScanAnswer answer : answers) {
						if (!uploading) {
							Message cancelMessage = Message.obtain(handler,
									uploadCancelWhat);
							cancelMessage.sendToTarget();
							return;
						}

						// 准备post
						Map<String, String> basicParams = new HashMap<String, String>();
						basicParams.put("bankid", answer.getBankId());
						basicParams.put("userid",
								PrefsHelper.getString2("xueyiteacher_userId"));
						basicParams.put("classid", answer.getClassId());
						// The single-argument URLEncoder.encode uses the platform's default
						// charset.
						basicParams.put("classname",
								URLEncoder.encode(answer.getClassName()));
						basicParams.put("homeworkid", answer.getHomeworkId());
						basicParams.put("homeworkassignid", "0");
						basicParams.put("studentid", "0");
						basicParams.put("minutes", "0");
						basicParams.put("studentnumber",
								answer.getStudentNumber());
						basicParams
								.put("trhomeworkid", answer.getTrHomeworkId());
						basicParams.put("trtype", answer.getTrType());
						String sourceAnswers = buildAnswerString(answer.getAnswers());
						Map<String, String> formParams = new HashMap<String, String>();
						formParams.put("answers", sourceAnswers);
						// 开始上传
						TeacherApiClient client = new TeacherApiClient(context);
						String uploadReturn = client.postRequestResult(
								basicParams, formParams).trim();

						// Either of the two reply strings counts as accepted. An accepted record
						// is deleted, and its image is removed only if that delete succeeded; any
						// other reply keeps the record and increments its upload count.
						if (uploadReturn.equals("true")
								|| uploadReturn.equals("未将对象引用设置到对象的实例。")) {
							boolean deleteSucc = scanAnswerStore
									.deleteScanAnswer(answer);

							if (deleteSucc)
								deleteImageFile(answer.getImgName());// 删除
						} else {
							scanAnswerStore.incrementUploadTimes(answer);// 次数+1
						}

						index++;
						Message progressMessage = Message.obtain(handler, progressWhat);
						progressMessage.arg1 = index;
						progressMessage.sendToTarget();
					}

					// A one-second pause before reporting completion.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					Message message = Message.obtain(handler, uploadDoneWhat);
					message.sendToTarget();
				}
			}
		}

		private void deleteImageFile(String imageName) {
			// The path is built by concatenation, so imageDir must end with a separator to match
			// the file that addGraphToGallery wrote.
			File imageFile = new File(imageDir + imageName);

			if (imageFile.exists())
				imageFile.delete();
		}

		/**
		 * Flattens stored JSON answers into one string: fields are joined with "_", answers with
		 * "^", and the trailing "^" is removed, so two answers give "...X^...Y". An empty input
		 * gives "".
		 */
		private String buildAnswerString(String jsonAnswers) {
			String answersString = "";
			StringBuilder sb = new StringBuilder();
			Gson gson = new Gson();

			if (!jsonAnswers.equals("")) {
				List<ScanAnswerBean> allAnswers = gson.fromJson(jsonAnswers,
						new TypeToken<List<ScanAnswerBean>>() {
						}.getType());

				for (ScanAnswerBean answer : allAnswers) {
					sb.append(answer.getQuesId()).append("_");
					sb.append(answer.getParentId()).append("_");
					sb.append(answer.getQuesTypeId()).append("_");
					sb.append(answer.getQuesAnswer()).append("_");
					sb.append(answer.getStuAnswer()).append("_");
					sb.append(answer.getGradeId()).append("_");
					sb.append(answer.getGradeName()).append("_");
					sb.append(answer.getChapterId()).append("_");
					sb.append(answer.getChapterName()).append("_");
					sb.append(answer.getCategoryId()).append("_");
					sb.append(answer.getCategoryName()).append("_");
					sb.append(answer.getPoint()).append("_");
					sb.append(answer.getQuesNumber()).append("^");
				}

				answersString = sb.toString();

				if (answersString.length() > 0) {
					answersString = answersString
							.substring(0, answersString.length() - 1);
				}
			}

			return answersString;
		}
	}

	/**
	 * Filled by checkDuplicateAnswers and cleared when the wrong-answer screen returns.
	 */
	private List<ScanAnswer> wrongAnswers = new ArrayList<ScanAnswer>();

	/**
	 * When any stored record is flagged, the wrong-answer screen opens with request code 1 so it
	 * can be fixed; otherwise the upload starts.
	 */
	private void submitAnswers() {
		checkDuplicateAnswers();

		if (wrongAnswers != null && !wrongAnswers.isEmpty()) {
			Intent intent = new Intent(context,
					WrongScanResultActivity.class);
			intent.putExtra("WRONG_SCAN_ANSWER_LIST",
					(Serializable) wrongAnswers);
			startActivityForResult(intent, 1);
		} else {
			new UploadThread().start();
		}
	}

	/**
	 * First compares every pair of stored records and tags both records of a pair that share a
	 * student number. It then appends a tag to any number not found as "_number_" in
	 * CorrectHomeworkActivity.homeworkInfo; for example "12" matches "..._12_...".
	 */
	private void checkDuplicateAnswers() {
		List<ScanAnswer> scanAnswers = scanAnswerStore
				.getScanAnswersByHomeworkAndClass(homeworkId, classId);

		for (int index = 0; index < scanAnswers.size() - 1; index++) {
			ScanAnswer scanAnswer = scanAnswers.get(index);

			for (int j = index + 1; j < scanAnswers.size(); j++) {
				ScanAnswer mScanAnswer = scanAnswers.get(j);

				if (scanAnswer.getStudentNumber().equals(
						mScanAnswer.getStudentNumber())) {
					scanAnswer
							.setWrongType("  学号重复（如果确实重复，请删除！）");
					mScanAnswer
							.setWrongType("  学号重复（如果确实重复，请删除！）");
					addWrongAnswer(scanAnswer);
					addWrongAnswer(mScanAnswer);
				}
			}
		}

		for (int index = 0; index < scanAnswers.size(); index++) {
			ScanAnswer scanAnswer = scanAnswers.get(index);
			String thisStuNumber = scanAnswer.getStudentNumber();

			if (!CorrectHomeworkActivity.homeworkInfo.contains("_"
					+ thisStuNumber + "_")) {
				scanAnswer
						.setWrongType(scanAnswer.getWrongType() + "  该班没有该学号");
				addWrongAnswer(scanAnswer);
			}
		}
	}

	/**
	 * Leaves studentList null when the stored JSON string is empty.
	 */
	private void loadStudentList() {
		String studentListJsonString = PrefsHelper
				.getString2("xueyiteacher_correctStudentList");

		if (!studentListJsonString.equals("")) {
			Gson gson = new Gson();
			studentList = gson
					.fromJson(
							studentListJsonString,
							new TypeToken<List<ClassStudentBean.Student>>() {
							}.getType());
		}
	}

	/**
	 * Linear search by exact student number; returns the unknown-student string resource when
	 * nothing matches or no list is loaded.
	 */
	public String findStuNameByStuNum(String stuNum) {
		if (studentList != null) {
			for (ClassStudentBean.Student student : studentList) {
				if (student.getStudentNumber().equals(stuNum)) {
					return student.getStudentName();
				}
			}
		}

		return getString(R.string.unknownStudent);
	}

	/**
	 * Duplicates are rejected through the list's contains, which depends on how ScanAnswer defines
	 * equals.
	 */
	private void addWrongAnswer(ScanAnswer answer) {
		if (!wrongAnswers.contains(answer)) {
			wrongAnswers.add(answer);
		}
	}

	/**
	 * Converts full-width characters to half-width, removes &nbsp; and <br/>, upper-cases, then
	 * keeps only the letters A to G. For example, "ａ、c&nbsp;" becomes "AC". An answer with none of
	 * those letters becomes "".
	 */
	private String normalizeAnswer(String originalAnswer) {//标准答案处理
		String ans = TextHelper//全角转半角
				.toHalfWidth(originalAnswer)
				.replace("&nbsp;", "")
				.replace("&NBSP;", "")
				.replace("<br/>", "")
				.replace("<BR/>", "")
				.toUpperCase().trim();

		// Characters are checked one at a time, so order and repeats are kept: "B A B" gives
		// "BAB".
		String s1 = "";

		for (int i = 0; i < ans.length(); i++) {//只保留A到G，去掉其他字符
			if (String.valueOf(ans.charAt(i)).equals("A")) {
				s1 = s1 + "A";
			} else if (String.valueOf(ans.charAt(i)).equals("B")) {
				s1 = s1 + "B";
			} else if (String.valueOf(ans.charAt(i)).equals("C")) {
				s1 = s1 + "C";
			} else if (String.valueOf(ans.charAt(i)).equals("D")) {
				s1 = s1 + "D";
			} else if (String.valueOf(ans.charAt(i)).equals("E")) {
				s1 = s1 + "E";
			} else if (String.valueOf(ans.charAt(i)).equals("F")) {
				s1 = s1 + "F";
			} else if (String.valueOf(ans.charAt(i)).equals("G")) {
				s1 = s1 + "G";
			}
		}

		return s1;
	}

	/**
	 * Clearing activityAlive lets the recognition thread's loop end; the player is released and
	 * the activity is removed from the application's list.
	 */
	@Override
	protected void onDestroy() {
		activityAlive = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
