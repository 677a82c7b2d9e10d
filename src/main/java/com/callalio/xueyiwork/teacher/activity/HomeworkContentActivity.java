/*
 * Shows a homework's questions one per page in a ViewPager, and lets the teacher show each answer
 * parse, swap a question for a similar one, remove it, rename the homework, and submit or save it.
 * onCreate reads the intent to decide between a new homework (no HOMEWORK_ID) and an existing one,
 * keeps the action controls disabled, and starts a QuestionLoadThread. showQuestions then builds
 * one scrolling page for each entry of questions and enables the controls. The questions and
 * pageViews lists are kept index-aligned, and the change-question result path updates both before
 * resetting the adapter. Submit and save collapse sub-questions to their parent ID and join IDs
 * with '^' before passing them to the threads they start, while back handling depends on listMode
 * and the modified flag.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.AnalyzeBean;
import com.callalio.xueyiwork.teacher.bean.HomeworkCorrectBean;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.bean.SaveHomeworkBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业内容页
 */
public class HomeworkContentActivity extends Activity implements View.OnClickListener {

	/**
	 * These views are reassigned every time a page is built, so after a build they point at the
	 * last page created, not at the page on screen.
	 */
	private TextView optionATextView, optionBTextView, optionCTextView,
			optionDTextView, optionETextView, optionFTextView,
			optionGTextView, parseText, titleText, titleEditButton;
	TextView totalPageText, currentPageText;
	private LinearLayout backLayout;
	LinearLayout footerLayout, contentLayout, loadingLayout;
	ImageView parseImage, changeQuesImage, removeImage, toggleImage;
	ScrollView scrollView;
	private WebView currentWebView;
	WebView webView;
	/**
	 * Built when the activity is constructed with a reference to it. It is set on pager in
	 * showQuestions and set again after a question change so the pager rebuilds from pageViews.
	 */
	PagerAdapter pagerAdapter = new QuestionPagerAdapter(this);
	ViewPager pager;
	/**
	 * Must be filled before showQuestions runs. Entry i is the question shown on page i, and
	 * pageViews holds that page at the same index.
	 */
	List<QuesRandomBean> questions;
	List<View> pageViews;
	Button submitButton;
	int currentIndex;
	/**
	 * -1 is the sentinel for "no existing homework": initViews then picks the new-homework mode
	 * and builds the title from category names.
	 */
	int homeworkId = -1;
	String homeworkType;
	private String title;
	/**
	 * Holds one of newHomeworkMode or homeworkListMode, chosen once in initViews. onClick and
	 * onKeyDown branch on it for back navigation.
	 */
	String listMode = "";
	/**
	 * Set when a rename or a question change succeeds. In homework-list mode it decides whether
	 * leaving shows the leave dialog or finishes at once.
	 */
	boolean modified = false;
	HomeworkCorrectBean correctBean;
	SaveHomeworkBean saveBean;
	private List<String> quesTypeNames;
	Context context;
	private float density;
	/**
	 * Only read by onKeyDown in new-homework mode: when true, back finishes and broadcasts instead
	 * of reopening SetQuesNumActivity.
	 */
	boolean finishToHome = false;
	List<String> pendingTypeNames;
	/**
	 * Read from preferences in initViews and forwarded unchanged to ChangeQuesActivity.
	 */
	String quesTypeListJson;
	String quesCategoryListJson;
	RelativeLayout toolbarLayout;
	private final int stateNone = 0;
	private final int stateFirst = 1;
	private final int stateSecond = 2;
	private final int stateThird = 3;
	private final int stateFourth = 4;
	private final String newHomeworkMode = "NEW_HOMEWORK";
	private final String homeworkListMode = "HOMEWORK_LIST";
	int loadedCount = 0;
	Handler loadHandler = new HomeworkContentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_content);
		// Registered with the application so it can be tracked there; onDestroy removes it again.
		XyApplication.getInstance().addActivity(this);
		// context must be set before initViews and loadQuestions, which both use it for toasts,
		// views and network checks.
		context = HomeworkContentActivity.this;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// Android reports a leaked receiver when the activity is destroyed.
		registerBackReceiver();

		// initViews must run first: loadQuestions and the load path rely on loadingLayout, the
		// disabled controls and the page counters it looks up.
		initViews();
		loadQuestions();
	}

	public void registerBackReceiver() {
		IntentFilter backHomepageFilter = new IntentFilter();
		// Only broadcasts with exactly this action reach backReceiver.
		backHomepageFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backReceiver, backHomepageFilter);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// A missing HOMEWORK_ID yields -1, which selects new-homework mode. Any other value is
		// treated as an existing homework from the list.
		homeworkId = getIntent().getIntExtra("HOMEWORK_ID", -1);
		homeworkType = getIntent().getStringExtra("HOMEWORK_TYPE");
		if (homeworkId == -1) {
			listMode = newHomeworkMode;
		} else {
			listMode = homeworkListMode;
		}
		String homeworkName = getIntent().getStringExtra("HOMEWORK_NAME");
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
		backLayout = (LinearLayout) findViewById(R.id.header_backlayout);
		backLayout.setOnClickListener(this);
		TextView helpTextView = (TextView) this
				.findViewById(R.id.topbar_help_text);

		// The button always reads as "submit". In list mode it starts invisible and is shown only
		// after the homework is modified.
		submitButton = (Button) this.findViewById(R.id.save_button);
		submitButton.setText(getString(R.string.submit_text));
		submitButton.setOnClickListener(this);
		if (listMode.equals(newHomeworkMode)) {
			helpTextView.setText(getString(R.string.help_text_newhomework));
			submitButton.setVisibility(View.VISIBLE);
		} else {
			helpTextView.setText(getString(R.string.help_text_homeworklist));
			submitButton.setVisibility(View.INVISIBLE);
		}
		Button moreMenuButton = (Button) this
				.findViewById(R.id.actionbar_more_button);
		moreMenuButton.setOnClickListener(this);
		parseImage = (ImageView) this.findViewById(R.id.parse_image);
		changeQuesImage = (ImageView) this.findViewById(R.id.change_image);
		removeImage = (ImageView) this.findViewById(R.id.remove_image);
		parseImage.setOnClickListener(this);
		changeQuesImage.setOnClickListener(this);
		removeImage.setOnClickListener(this);

		// All four controls stay disabled until showQuestions enables them, so none of them can
		// touch pager or questions before the pages exist.
		submitButton.setEnabled(false);
		parseImage.setEnabled(false);
		changeQuesImage.setEnabled(false);
		removeImage.setEnabled(false);

		// Cached JSON strings from preferences; the type list is passed to the change-question
		// screen.
		quesTypeListJson = PrefsHelper.getString2("xueyiteacher_quesTypeListJson");
		quesCategoryListJson = PrefsHelper.getString2("xueyiteacher_quesCategoryListJson");
		currentPageText = (TextView) this
				.findViewById(R.id.actionbar_current_page);
		totalPageText = (TextView) this
				.findViewById(R.id.actionbar_total_page);

		String categoryNames = "";
		// For a new homework the title is the category names, each followed by two spaces, cut to
		// 20 characters. For example, Algebra, Geometry gives "Algebra  Geometry  " (19 chars,
		// kept), and adding Calculus gives 29 chars, cut to "Algebra  Geometry  C". This requires
		// SetQuesNumActivity.instance to be set.
		if (homeworkId == -1) {
			quesTypeNames = SetQuesNumActivity.instance.getCategoryNames();
			for (int j = 0; j < quesTypeNames.size(); j++) {
				String typeName = quesTypeNames.get(j);
				categoryNames += typeName + "  ";
			}
			if (categoryNames.length() > 20) {
				categoryNames = categoryNames.substring(0, 20);
			}
			homeworkName = categoryNames;

		}
		titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText(homeworkName);
		// The title is also kept in a field so the rename screen receives the current text.
		title = titleText.getText().toString();
		titleEditButton = (TextView) this
				.findViewById(R.id.title_edit_button);
		titleEditButton.setOnClickListener(this);

		loadingLayout = (LinearLayout) this
				.findViewById(R.id.loading_layout);
		contentLayout = (LinearLayout) this
				.findViewById(R.id.content_layout);
		scrollView = (ScrollView) this
				.findViewById(R.id.content_scrollview);
		webView = (WebView) this
				.findViewById(R.id.activitymain_webview);
		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

		footerLayout = (LinearLayout) this
				.findViewById(R.id.fragment_footer);
		toggleImage = (ImageView) this.findViewById(R.id.toggleImage);
		// The footer handle gets a drag listener that holds a reference to this activity.
		toggleImage.setOnTouchListener(new DetailDragTouchListener(
				HomeworkContentActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the rename screen and 101 the change-question screen. Other request codes
		// and result codes fall through and change nothing.
		switch (requestCode) {
		// 修改题目标题
		case 100:
			switch (resultCode) {
			case 200:
				String title = titleText.getText().toString();
				String viewTitle = data.getStringExtra("NEW_TITLE");
				// Unless the current title is the literal "newHomeworkTitle", a rename marks the
				// homework modified and reveals the submit button. The new title is applied either
				// way.
				if (!title.equals("newHomeworkTitle")) {
					modified = true;
					submitButton.setVisibility(View.VISIBLE);
				}
				titleText.setText(viewTitle);
				this.title = viewTitle;
				break;
			default:
				break;
			}
			break;
		// 更换同类题
		case 101:
			switch (resultCode) {
			case 201:
				modified = true;
				submitButton.setVisibility(View.VISIBLE);
				List<QuesRandomBean> quesList = (List<QuesRandomBean>) data
						.getSerializableExtra("quesList");
				// The page is read again from the pager, because the user may have swiped since
				// the change screen opened.
				currentIndex = pager.getCurrentItem();
				QuesRandomBean changedQues = questions.get(currentIndex);
				// A standalone question (parent 0) is replaced alone. A sub-question causes every
				// question sharing its parent to be replaced as a group.
				if (changedQues.getParentId() == 0) {
					questions.remove(currentIndex);
					pageViews.remove(currentIndex);
				} else {
					// The loop walks downward so removals don't shift the indices still to be
					// checked, and currentIndex ends at the lowest index of the group. Example:
					// [a, b1(p7), b2(p7), c] with b2 current removes indices 2 and 1, leaving [a,
					// c] and currentIndex 1.
					for (int i = questions.size() - 1; i >= 0; i--) {
						QuesRandomBean bulkQues = questions.get(i);
						if (bulkQues.getParentId() == changedQues.getParentId()) {
							questions.remove(i);
							pageViews.remove(i);
							currentIndex = i;
						}

					}
				}
				// Each new question is inserted at the same index, last one first, so the list
				// keeps its original order there. Continuing the example, [x, y] inserts y at 1,
				// then x at 1, giving [a, x, y, c].
				for (int i = quesList.size() - 1; i >= 0; i--) {
					QuesRandomBean ques = quesList.get(i);
					LinearLayout layout = new LinearLayout(context);
					layout.setOrientation(LinearLayout.VERTICAL);
					ScrollView scrollView = new ScrollView(context);
					currentWebView = new WebView(context);
					// Unlike showQuestions, the body here is loaded without the mathquill
					// stylesheet link.
					currentWebView.loadDataWithBaseURL(null,
							ques.getQuesBody(), "text/html", "utf-8", null);
					layout.addView(currentWebView);
					// Options whose trimmed text is empty get no view, so a two-option question
					// shows only A and B.
					if (!ques.getOptionA().trim().equals("")) {
						optionATextView = new TextView(context);
						optionATextView.setText(Html.fromHtml(
								"A  " + ques.getOptionA(), new HtmlImageGetter(
										HomeworkContentActivity.this,
										optionATextView, ques, "A  "
												+ ques.getOptionA()), null));
						layout.addView(optionATextView);
					}

					if (!ques.getOptionB().trim().equals("")) {
						optionBTextView = new TextView(context);
						optionBTextView.setText(Html.fromHtml(
								"B  " + ques.getOptionB(), new HtmlImageGetter(
										HomeworkContentActivity.this,
										optionBTextView, ques, "B  "
												+ ques.getOptionB()), null));
						layout.addView(optionBTextView);
					}

					if (!ques.getOptionC().trim().equals("")) {
						optionCTextView = new TextView(context);
						optionCTextView.setText(Html.fromHtml(
								"C  " + ques.getOptionC(), new HtmlImageGetter(
										HomeworkContentActivity.this,
										optionCTextView, ques, "C  "
												+ ques.getOptionC()), null));
						layout.addView(optionCTextView);
					}

					if (!ques.getOptionD().trim().equals("")) {
						optionDTextView = new TextView(context);
						optionDTextView.setText(Html.fromHtml(
								"D  " + ques.getOptionD(), new HtmlImageGetter(
										HomeworkContentActivity.this,
										optionDTextView, ques, "D  "
												+ ques.getOptionD()), null));
						layout.addView(optionDTextView);
					}

					if (!ques.getOptionE().trim().equals("")) {
						optionETextView = new TextView(context);
						optionETextView.setText(Html.fromHtml(
								"E  " + ques.getOptionE(), new HtmlImageGetter(
										HomeworkContentActivity.this,
										optionETextView, ques, "E  "
												+ ques.getOptionE()), null));
						layout.addView(optionETextView);
					}

					if (!ques.getOptionF().trim().equals("")) {
						optionFTextView = new TextView(context);
						optionFTextView.setText(Html.fromHtml(
								"F  " + ques.getOptionF(), new HtmlImageGetter(
										HomeworkContentActivity.this,
										optionFTextView, ques, "F  "
												+ ques.getOptionF()), null));
						layout.addView(optionFTextView);
					}

					if (!ques.getOptionG().trim().equals("")) {
						optionGTextView = new TextView(context);
						optionGTextView.setText(Html.fromHtml(
								"G  " + ques.getOptionG(), new HtmlImageGetter(
										HomeworkContentActivity.this,
										optionGTextView, ques, "G  "
												+ ques.getOptionG()), null));
						layout.addView(optionGTextView);
					}

					// The parse view is added last and starts hidden; toggleParse finds it by
					// taking the layout's last child.
					parseText = new TextView(context);
					parseText.setText(Html.fromHtml(ques.getQuesParse(),
							new HtmlImageGetter(HomeworkContentActivity.this,
									parseText, ques, ques.getQuesParse()), null));
					parseText.setBackgroundColor(Color.rgb(240, 240, 240));
					parseText.setTextColor(Color.rgb(114, 114, 114));
					parseText.setVisibility(View.GONE);
					layout.addView(parseText);
					scrollView.addView(layout);
					questions.add(currentIndex, ques);
					pageViews.add(currentIndex, scrollView);
				}
				// The counter is 1-based, so index 1 shows "2".
				currentPageText.setText(currentIndex + 1 + "");
				totalPageText.setText(questions.size() + "");
				// Setting the adapter again rebuilds the pages from pageViews. The current item is
				// clamped to the last page in case the list shrank.
				pager.setAdapter(pagerAdapter);
				pager.setCurrentItem(currentIndex > pageViews.size() - 1 ? pageViews
						.size() - 1 : currentIndex);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	// 将题型列表转为json字符串
	private String buildTypeJson(List<String> list) {
		// Returns a JSON array with one {"type": value} object per entry, keeping order. For
		// example, ["1","2"] gives [{"type":"1"},{"type":"2"}], and an empty list gives "[]". If a
		// JSONException occurs, the result stays "".
		String pendingTypeJson = "";
		try {
			JSONArray typeArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				JSONObject typeObject = new JSONObject();
				typeObject.put("type", list.get(i));
				typeArray.put(typeObject);
			}
			pendingTypeJson = typeArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pendingTypeJson;
	}

	// 已有作业的题型列表，每种题型只取一次
	final String getQuesTypesByHomeworkId(List<String> typeIds) {
		// Removes duplicates and keeps the first appearance of each ID. For example, ["3","1","3"]
		// gives [{"type":"3"},{"type":"1"}].
		List<String> types = new ArrayList<>();
		for (String typeId : typeIds) {
			if (!types.contains(typeId)) {
				types.add(typeId);
			}
		}
		return buildTypeJson(types);
	}

	/**
	 * Tells the teacher that a printed or arranged homework keeps its state when saved.
	 */
	final void showTips(String type) {
		// The homework type string is passed as the format argument of the string resource.
		ToastUtil.show(context, getString(R.string.homework_state_tip, type), Toast.LENGTH_SHORT);
	}

	private void loadQuestions() {
		// Without a connection a toast is shown and the loading layout is hidden; the controls stay
		// disabled.
		if (NetworkUtil.isConnected(context)) {
			QuestionLoadThread loadThread = new QuestionLoadThread(this);
			loadThread.start();
		} else {
			ToastUtil.show(context, context.getString(R.string.http_connect_error),
					Toast.LENGTH_SHORT);
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 展示题目内容
	 */
	final void showQuestions() {
		// The controls are enabled only now, once questions holds the loaded list. The counter
		// starts at page 1 of questions.size().
		submitButton.setEnabled(true);
		parseImage.setEnabled(true);
		changeQuesImage.setEnabled(true);
		removeImage.setEnabled(true);
		currentPageText.setText("1");
		totalPageText.setText(questions.size() + "");

		pager = (ViewPager) this.findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		for (int i = 0; i < questions.size(); i++) {
			ScrollView scrollView = new ScrollView(context);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);

			QuesRandomBean question = questions.get(i);
			currentWebView = new WebView(context);
			// The stylesheet link is prepended to each question body so the formula markup in it
			// is styled from the asset file.
			String data = "<link rel=\"stylesheet\" href=\"file:///android_asset/mathquill.css\" type=\"text/css\" />"
					+ question.getQuesBody();
			currentWebView.loadDataWithBaseURL(null, data, "text/html",
					"utf-8", null);
			layout.addView(currentWebView);

			// Every option A to G follows the same pattern: blank options are skipped, and each
			// non-blank one is rendered from HTML with an image getter that gets the target view,
			// the question and the same HTML.
			if (!question.getOptionA().trim().equals("")) {
				optionATextView = new TextView(context);
				optionATextView.setText(Html.fromHtml(
						"A  " + question.getOptionA(), new HtmlImageGetter(
								HomeworkContentActivity.this, optionATextView,
								question, "A  " + question.getOptionA()), null));
				layout.addView(optionATextView);
			}

			if (!question.getOptionB().trim().equals("")) {
				optionBTextView = new TextView(context);
				optionBTextView.setText(Html.fromHtml(
						"B  " + question.getOptionB(), new HtmlImageGetter(
								HomeworkContentActivity.this, optionBTextView,
								question, "B  " + question.getOptionB()), null));
				layout.addView(optionBTextView);
			}

			if (!question.getOptionC().trim().equals("")) {
				optionCTextView = new TextView(context);
				optionCTextView.setText(Html.fromHtml(
						"C  " + question.getOptionC(), new HtmlImageGetter(
								HomeworkContentActivity.this, optionCTextView,
								question, "C  " + question.getOptionC()), null));
				layout.addView(optionCTextView);
			}

			if (!question.getOptionD().trim().equals("")) {
				optionDTextView = new TextView(context);
				optionDTextView.setText(Html.fromHtml(
						"D  " + question.getOptionD(), new HtmlImageGetter(
								HomeworkContentActivity.this, optionDTextView,
								question, "D  " + question.getOptionD()), null));
				layout.addView(optionDTextView);
			}

			if (!question.getOptionE().trim().equals("")) {
				optionETextView = new TextView(context);
				optionETextView.setText(Html.fromHtml(
						"E  " + question.getOptionE(), new HtmlImageGetter(
								HomeworkContentActivity.this, optionETextView,
								question, "E  " + question.getOptionE()), null));
				layout.addView(optionETextView);
			}

			if (!question.getOptionF().trim().equals("")) {
				optionFTextView = new TextView(context);
				optionFTextView.setText(Html.fromHtml(
						"F  " + question.getOptionF(), new HtmlImageGetter(
								HomeworkContentActivity.this, optionFTextView,
								question, "F  " + question.getOptionF()), null));
				layout.addView(optionFTextView);
			}
			if (!question.getOptionG().trim().equals("")) {
				optionGTextView = new TextView(context);
				optionGTextView.setText(Html.fromHtml(
						"G  " + question.getOptionG(), new HtmlImageGetter(
								HomeworkContentActivity.this, optionGTextView,
								question, "G  " + question.getOptionG()), null));
				layout.addView(optionGTextView);
			}
			parseText = new TextView(context);
			parseText.setText(Html.fromHtml(question.getQuesParse(),
					new HtmlImageGetter(HomeworkContentActivity.this,
							parseText, question, question.getQuesParse()), null));
			parseText.setBackgroundColor(Color.rgb(240, 240, 240));
			parseText.setTextColor(Color.rgb(114, 114, 114));
			parseText.setVisibility(View.GONE);
			layout.addView(parseText);
			scrollView.addView(layout);
			pageViews.add(scrollView);
		}
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		// The limit equals the question count, so every page stays attached to the pager instead
		// of being destroyed when off screen.
		pager.setOffscreenPageLimit(questions.size());
		pager.setOnPageChangeListener(new QuestionPageChangeListener(
				HomeworkContentActivity.this));
	}

	@Override
	public void onClick(View v) {
		// Back, the more menu, save, parse, change, remove and title edit are handled; any other
		// id does nothing.
		switch (v.getId()) {
		// 返回按钮
		case R.id.header_backlayout:
			// An existing homework asks before leaving only when it was modified. A new homework
			// always goes back to a fresh SetQuesNumActivity.
			if (listMode.equals(homeworkListMode)) {
				if (modified) {
					showLeaveDialog();
				} else {
					finish();
				}
			} else if (listMode.equals(newHomeworkMode)) {
				finish();
				// The existing question-count screen is finished and a new one started, which
				// requires SetQuesNumActivity.instance to be non-null.
				SetQuesNumActivity.instance.finish();
				Intent intent = new Intent();
				intent.setClass(context, SetQuesNumActivity.class);
				startActivity(intent);
			}
			break;

		// 更多菜单
		case R.id.actionbar_more_button:
			MoreMenuPopup actionMenuPopup = new MoreMenuPopup(
					(Activity) context);
			actionMenuPopup.toggle(v);
			actionMenuPopup.setActionText(getString(R.string.view_report));
			// The menu's single action is labelled "view report" and wired to a callback holding
			// this activity and the popup.
			actionMenuPopup.setActionListener(new SubmitDialogCallback(
					HomeworkContentActivity.this, actionMenuPopup));
			break;

		// 保存按钮
		case R.id.save_button:
			// A null type means the homework has never been saved. The button is disabled first so
			// repeated taps can't start a second submit. "unused" and "printed"/"arranged" open
			// dialogs, and any other type does nothing.
			if (homeworkType == null) {
				submitButton.setEnabled(false);
				submitHomework("create");
			} else if (homeworkType.equals("unused")) {
				showUnusedDialog();
			} else if (homeworkType.equals("printed")
					|| homeworkType.equals("arranged")) {
				showSubmitDialog(homeworkType);
			}
			break;

		// 解析按钮
		case R.id.parse_image:
			toggleParse();
			break;

		// 更换同类题
		case R.id.change_image:
			openChangeQues();
			break;

		// 移除按钮
		case R.id.remove_image:
			showRemoveDialog();
			break;

		// 修改标题按钮
		case R.id.title_edit_button:
			Intent titleIntent = new Intent();
			titleIntent.setClass(context, ChangeQuesTitleActivity.class);
			Bundle titleBundle = new Bundle();
			titleBundle.putSerializable("QUES_TITLE", title);
			titleIntent.putExtras(titleBundle);
			// Started for request 100; onActivityResult applies the title when the result is 200.
			this.startActivityForResult(titleIntent, 100);
			break;

		default:
		}
	}

	/**
	 * The continue button is labelled "submit" and gets the status listener; the leave button gets
	 * the finish listener. Both listeners receive the dialog.
	 */
	private void showLeaveDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.prompt_finish_dialog, null, false);
		final CustomDialog dialog = new CustomDialog(context, view,
				R.style.CustomDialog);
		TextView promptTextView = (TextView) view
				.findViewById(R.id.dialog_message);
		promptTextView.setText(getString(R.string.dialog_leave_messages));
		Button continueButton = (Button) view
				.findViewById(R.id.dialog_btnContinue);
		continueButton.setText(getString(R.string.submit_text));
		Button leaveButton = (Button) view.findViewById(R.id.dialog_btnLeave);
		leaveButton.setText(getString(R.string.leave_text));

		continueButton.setOnClickListener(new HomeworkStatusClickListener(
				HomeworkContentActivity.this, dialog));
		leaveButton.setOnClickListener(new FinishClickListener(
				HomeworkContentActivity.this, dialog));
		dialog.show();
	}

	/**
	 * Only the close button is wired here; its listener receives the homework type and the dialog.
	 */
	private void showSubmitDialog(final String type) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.printed_status_dailog, null,
				false);
		final CustomDialog dialog = new CustomDialog(context, view,
				R.style.CustomDialog);

		Button closeBtn = (Button) view.findViewById(R.id.ib_close);
		closeBtn.setOnClickListener(new StatusSelectClickListener(this, type,
				dialog));
		dialog.show();
	}

	/**
	 * Offers to save the current state (UnusedClickListener) or keep editing
	 * (HomeworkDismissListener).
	 */
	final void showUnusedDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.prompt_finish_dialog, null, false);
		final CustomDialog dialog = new CustomDialog(context, view,
				R.style.CustomDialog);
		TextView promptTextView = (TextView) view
				.findViewById(R.id.dialog_message);
		promptTextView.setText(getString(R.string.save_perfect_homework));
		Button continueButton = (Button) view
				.findViewById(R.id.dialog_btnContinue);
		continueButton.setText(getString(R.string.save_current_status));
		Button leaveButton = (Button) view.findViewById(R.id.dialog_btnLeave);
		leaveButton.setText(getString(R.string.continue_change));

		continueButton.setOnClickListener(new UnusedClickListener(this, dialog));
		leaveButton
				.setOnClickListener(new HomeworkDismissListener(this, dialog));
		dialog.show();
	}

	final void saveQuestionIds() {
		String homeworkTitle = titleText.getText().toString();
		List<Integer> quesIdList = new ArrayList<>();
		// A sub-question contributes its parent ID once; a standalone question contributes its own
		// ID. For example, 5(parent 0), 8(parent 3), 9(parent 3) gives "5^3".
		for (int i = 0; i < questions.size(); i++) {
			if (questions.get(i).getParentId() == 0) {
				quesIdList.add(questions.get(i).getId());
			} else {
				int parentId = questions.get(i).getParentId();
				if (!quesIdList.contains(parentId)) {
					quesIdList.add(parentId);
				}
			}
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < quesIdList.size(); i++) {
			buffer.append(quesIdList.get(i) + "^");
		}
		String tidyString = buffer.toString();
		// Drops the trailing '^'. questions must not be empty, because with no IDs this becomes
		// substring(0, -1), which throws.
		String quesIds = tidyString.substring(0, tidyString.length() - 1);
		SaveHomeworkThread saveThread = new SaveHomeworkThread(
				HomeworkContentActivity.this, homeworkTitle, quesIds);
		saveThread.start();
	}

	/**
	 * This field is initialized when the activity is constructed, so it is already set when
	 * onCreate registers it.
	 */
	private BroadcastReceiver backReceiver = new BackHomePageReceiver(this);

	final void submitHomework(String trType) {
		// The loading layout is shown before the network check, and hidden again when the
		// no-connection toast is shown instead.
		loadingLayout.setVisibility(View.VISIBLE);
		String homeworkName = titleText.getText().toString();
		String userId = PrefsHelper.getString2("xueyiteacher_userId");
		String userName = PrefsHelper.getString2("xueyiteacher_userName");
		String bankId = PrefsHelper.getString2("xueyiteacher_bankId");
		String materialId = PrefsHelper.getString2("xueyiteacher_teachmaterialId");
		String materialName = PrefsHelper.getString2("xueyiteacher_teachmaterialName");

		String quesTypeIds = PrefsHelper.getString2("xueyiteacher_quesTypeIds");
		String quesTypeNames = PrefsHelper.getString2("xueyiteacher_quesTypeNames");

		String gradeId = PrefsHelper.getString2("xueyiteacher_gradeId");
		String gradeName = PrefsHelper.getString2("xueyiteacher_gradeName");
		String chapterId = PrefsHelper.getString2("xueyiteacher_chapterId");
		String chapterName = PrefsHelper.getString2("xueyiteacher_chapterName");

		// The IDs use the same parent rule as saveQuestionIds. A sub-question adds its category
		// name only when its parent is first seen, and names are deduplicated.
		List<Integer> questionIds = new ArrayList<>();
		List<Integer> optionCategory = new ArrayList<>();
		List<String> nodeNames = new ArrayList<>();
		for (int i = 0; i < questions.size(); i++) {
			if (questions.get(i).getParentId() == 0) {
				questionIds.add(questions.get(i).getId());
				optionCategory.add(Integer.valueOf(questions.get(i).getCategoryId()));
				String nodeName = questions.get(i).getCategoryName();
				if (!nodeNames.contains(nodeName)) {
					nodeNames.add(nodeName);
				}
			} else {
				int parentId = questions.get(i).getParentId();
				if (!questionIds.contains(parentId)) {
					questionIds.add(parentId);
					optionCategory.add(Integer.valueOf(questions.get(i).getCategoryId()));
					String nodeName = questions.get(i).getCategoryName();
					if (!nodeNames.contains(nodeName)) {
						nodeNames.add(nodeName);
					}
				}
			}
		}

		String opIdString = "";
		for (int j = 0; j < questionIds.size(); j++) {
			opIdString += questionIds.get(j) + "^";
		}

		String opNameString = "";
		for (int k = 0; k < nodeNames.size(); k++) {
			opNameString += nodeNames.get(k) + "^";
		}

		// Both joins require at least one question, or substring(0, -1) throws. For example, 5(cat
		// A), 8(p3, cat B), 9(p3, cat B) gives quesids "5^3" and categorynames "A^B".
		String quesIds = opIdString
				.substring(0, opIdString.length() - 1);
		String nodeNamesStr = opNameString.substring(0, opNameString.length() - 1);

		String comment = PrefsHelper.getString2("xueyiteacher_comment");
		String audioPath = PrefsHelper.getString2("xueyiteacher_audioPath");
		LogUtil.d(userId + ":" + userName + ":" + materialId
				+ materialName + quesTypeIds + quesTypeNames + quesIds
				+ nodeNamesStr + comment + audioPath);

		// homeworkMap holds the IDs plus four fixed "0" fields, and paraMap holds the names and
		// joined lists. Both go to the thread together with the audio path and comment.
		Map<String, String> homeworkMap = new HashMap<>();
		homeworkMap.put("userid", userId + "");
		homeworkMap.put("bankId", bankId);
		homeworkMap.put("teachmaterialid", materialId);
		homeworkMap.put("gradeid", gradeId);
		homeworkMap.put("chapterid", chapterId);
		homeworkMap.put("trtype", "0");
		homeworkMap.put("nodeid", "0");
		homeworkMap.put("trcategoryid", "0");
		homeworkMap.put("trhomeworkid", "0");

		Map<String, String> paraMap = new HashMap<>();
		paraMap.put("homeworkname", homeworkName);
		paraMap.put("QuesTypeIDs", quesTypeIds);
		paraMap.put("QuesTypeNames", quesTypeNames);
		paraMap.put("quesids", quesIds);
		paraMap.put("categorynames", nodeNamesStr);
		paraMap.put("username", userName);
		paraMap.put("chaptername", chapterName);
		paraMap.put("teachmaterialname", materialName);
		paraMap.put("gradename", gradeName);

		// 有网络时提交作业
		if (NetworkUtil.isConnected(context)) {
			SubmitHomeworkThread submResultThread = new SubmitHomeworkThread(
					HomeworkContentActivity.this, homeworkMap, paraMap,
					audioPath, comment);
			submResultThread.start();
		} else {
			// submitButton is re-enabled because the save click disabled it before calling here.
			ToastUtil.show(context, context.getString(R.string.http_connect_error), Toast.LENGTH_SHORT);
			loadingLayout.setVisibility(View.GONE);
			submitButton.setEnabled(true);
		}

	}

	/**
	 * 标准解析
	 */
	private void toggleParse() {
		// This takes the pager's child at the current item index, then the page's inner layout,
		// then that layout's last child, which both page builders make the parse view. Only GONE
		// and VISIBLE are swapped; other visibility states are left alone.
		currentIndex = pager.getCurrentItem();
		ViewGroup currentContentView = (ViewGroup) pager
				.getChildAt(currentIndex);
		ViewGroup contentLayout = (ViewGroup) currentContentView
				.getChildAt(0);
		View parseView = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
		if (parseView.getVisibility() == View.VISIBLE) {
			parseView.setVisibility(View.GONE);
		} else if (parseView.getVisibility() == View.GONE) {
			parseView.setVisibility(View.VISIBLE);
		}
	}

	private void openChangeQues() {
		int currentItem = pager.getCurrentItem();
		// The category ID is stored as text and parsed here; a non-numeric value makes
		// Integer.valueOf throw.
		int categoryId = Integer.valueOf(questions.get(currentItem)
				.getCategoryId());
		String quesDiff = questions.get(currentItem).getQuesDiff();
		String exceptQuesIds = "";
		for (int i = 0; i < questions.size(); i++) {
			if (questions.get(i).getParentId() != 0) {
				// Parent IDs are added once. Prefixing '^' lets "^ID^" match whole IDs only:
				// "^5^3^" contains "^3^", but "^13^" does not. Standalone IDs are added without a
				// check.
				if (!("^" + exceptQuesIds).contains("^" + questions.get(i).getParentId() + "^")) {
					exceptQuesIds += questions.get(i).getParentId() + "^";
				}
			} else {
				exceptQuesIds += questions.get(i).getId() + "^";
			}
		}

		// Trims the trailing '^' (for example "5^3^" becomes "5^3"); at least one question is
		// needed, or the substring call throws.
		int endIndex = exceptQuesIds.length() - 1;
		exceptQuesIds = exceptQuesIds.substring(0, endIndex);
		Intent intent = new Intent();
		intent.setClass(context, ChangeQuesActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("quesTypeListJson", quesTypeListJson);
		bundle.putInt("categoryId", categoryId);
		bundle.putString("quesDiff", quesDiff);
		bundle.putString("exceptQuesIds", exceptQuesIds);
		intent.putExtras(bundle);
		// Started for request 101; onActivityResult handles result 201 with the replacement list.
		startActivityForResult(intent, 101);
	}

	/**
	 * Only a positive button is set, and it receives an ExitConfirmListener bound to this
	 * activity.
	 */
	final void showAlertDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(getString(R.string.alert_text));
		alertDialog.setMessage(getString(R.string.delete_question_message));
		alertDialog.setPositiveButton(
				getString(R.string.confirm_text),
				new ExitConfirmListener(this));
		alertDialog.show();
	}

	private void showRemoveDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.prompt_finish_dialog, null, false);
		final CustomDialog dialog = new CustomDialog(context, view,
				R.style.CustomDialog);
		Button confirmButton = (Button) view.findViewById(R.id.dialog_btnContinue);
		Button leaveButton = (Button) view.findViewById(R.id.dialog_btnLeave);

		// Confirm and cancel both receive the dialog so their listeners can close it.
		confirmButton.setOnClickListener(new DeleteQuestionClickListener(this, dialog));
		leaveButton.setOnClickListener(new DismissDialogClickListener(
				HomeworkContentActivity.this, dialog));
		dialog.show();
	}

	final void showAnalysis() {
		ArrayList<AnalyzeBean> analyzeBeans = new ArrayList<>();
		ArrayList<AnalyzeBean> diffBeans = new ArrayList<>();
		ArrayList<AnalyzeBean> categoryBeans = new ArrayList<>();

		// Counts the questions per type, per trimmed difficulty and per category name, keeping the
		// order in which each value first appears.
		for (int i = 0; i < questions.size(); i++) {
			String quesType = questions.get(i).getQuesType();
			if (analyzeBeans.size() != 0) {
				// The scan increments a matching bean, or appends a new bean at the last index
				// when none matched. For example, types choice, fill, choice give choice=2,
				// fill=1.
				for (int j = 0; j < analyzeBeans.size(); j++) {
					if (quesType.equals(analyzeBeans.get(j).getAnalyzeName())) {
						int quesNum = (analyzeBeans.get(j).getAnalyzeNum()) + 1;
						analyzeBeans.get(j).setAnalyzeNum(quesNum);
						break;
					} else if (j == analyzeBeans.size() - 1) {
						AnalyzeBean bean = new AnalyzeBean();
						bean.setAnalyzeName(quesType);
						bean.setAnalyzeNum(1);
						analyzeBeans.add(bean);
						break;
					}
				}
			} else {
				AnalyzeBean bean = new AnalyzeBean();
				bean.setAnalyzeName(quesType);
				bean.setAnalyzeNum(1);
				analyzeBeans.add(bean);
			}

			String quesDiff = questions.get(i).getQuesDiff().trim();
			if (diffBeans.size() != 0) {
				for (int j = 0; j < diffBeans.size(); j++) {
					if (quesDiff.equals(diffBeans.get(j).getAnalyzeName())) {
						int quesNum = (diffBeans.get(j).getAnalyzeNum()) + 1;
						diffBeans.get(j).setAnalyzeNum(quesNum);
						break;
					} else if (j == diffBeans.size() - 1) {
						AnalyzeBean bean = new AnalyzeBean();
						bean.setAnalyzeName(quesDiff);
						bean.setAnalyzeNum(1);
						diffBeans.add(bean);
						break;
					}
				}
			} else {
				AnalyzeBean bean = new AnalyzeBean();
				bean.setAnalyzeName(quesDiff);
				bean.setAnalyzeNum(1);
				diffBeans.add(bean);
			}

			int categoryId = Integer.valueOf(questions.get(i).getCategoryId());
			// The category name is looked up in the local database from the numeric category ID,
			// once for each question.
			String categoryName = DatabaseManager.getInstance(context)
					.getNodeCategoryName(String.valueOf(categoryId));
			if (categoryBeans.size() != 0) {
				for (int j = 0; j < categoryBeans.size(); j++) {
					if (categoryName.equals(categoryBeans.get(j)
							.getAnalyzeName())) {
						int quesNum = categoryBeans.get(j).getAnalyzeNum() + 1;
						categoryBeans.get(j).setAnalyzeNum(quesNum);
						break;
					} else if (j == categoryBeans.size() - 1) {
						AnalyzeBean bean = new AnalyzeBean();
						bean.setAnalyzeName(categoryName);
						bean.setAnalyzeNum(1);
						categoryBeans.add(bean);
						break;
					}
				}
			} else {
				AnalyzeBean bean = new AnalyzeBean();
				bean.setAnalyzeName(categoryName);
				bean.setAnalyzeNum(1);
				categoryBeans.add(bean);
			}

		}

		// The results go to the application object for AnalyzeActivity, with pageIndex set to the
		// question count.
		XyApplication application = (XyApplication) this.getApplication();
		application.setPageIndex(questions.size());
		application.setAnalyzeBeans(analyzeBeans);
		application.setDiffAnalyzeBeans(diffBeans);
		application.setCategoryAnalyzeBeans(categoryBeans);

		Intent intent = new Intent();
		intent.setClass(context, AnalyzeActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeated key events from holding back. Returning true
		// consumes the key, so the default finish is skipped in both modes.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (listMode.equals(homeworkListMode)) {
				if (modified) {
					showLeaveDialog();
				} else {
					finish();
				}
			} else if (listMode.equals(newHomeworkMode)) {
				// finishToHome picks between reopening SetQuesNumActivity, as the back button
				// does, and finishing with the finish broadcast.
				if (!finishToHome) {
					finish();
					SetQuesNumActivity.instance.finish();
					Intent intent = new Intent();
					intent.setClass(context, SetQuesNumActivity.class);
					startActivity(intent);
				} else {
					finish();
					sendFinishBroadcast();
				}
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends the finish action so any receiver registered for it can react; there is no data
	 * payload.
	 */
	final void sendFinishBroadcast() {
		Intent broadIntent = new Intent();
		broadIntent
				.setAction("com.callalio.xueyiwork.teacher.HomeworkContent.finishActivity");
		sendBroadcast(broadIntent);
	}

	/**
	 * The refresh action carries no extras; receivers are expected to reload the list themselves.
	 */
	final void sendRefreshBroadcast() {
		Intent broadIntent = new Intent();
		broadIntent
				.setAction("com.callalio.xueyiwork.teacher.HomeworkContent.refreshHomeworkList");
		sendBroadcast(broadIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause, keyed by this class's name, so the two
		// calls must use the same key.
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// This undoes the registration made in onCreate before the activity is removed from the
		// application's list.
		unregisterReceiver(backReceiver);
		XyApplication.getInstance();
		XyApplication.removeActivity(this);
		super.onDestroy();
	}
}
