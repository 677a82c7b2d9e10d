package com.callalio.xueyiwork.teacher.famouspaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.TextHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 试卷的单个题目页面.
 */
@SuppressLint("ValidFragment")
public class QuestionInfoFragment extends Fragment {
	/**
	 * The receiver compares a broadcast's pageNum with this value to decide whether the broadcast
	 * is for this page.
	 */
	int quesNum;
	private Question question;
	private String paperCode;
	ScrollView scrollView;
	TextView statusText;

	private int position, typeFlag;

	private int examIndex;
	/**
	 * When non-null, replaces the question's category text as the type label.
	 */
	private String answerOverride;
	private PaperExaminationAty activity;
	private QuestionInfoReceiver receiver;
	int contentHeight;// ScorllView内容的总高度

	/**
	 * 由activity通过此构造方法传入属性值并new对象.
	 * 
	 * @param question
	 *            <p>
	 *            题目对象，只有单个题目
	 *            </p>
	 * @param position
	 *            题目在总题目中的位置
	 */
	public QuestionInfoFragment(Question question, int position,
			int examIndex, int typeFlag, int quesNum, String paperCode,
			String answerOverride) {
		this.question = question;
		this.position = position;
		this.examIndex = examIndex;
		this.typeFlag = typeFlag;
		this.quesNum = quesNum;
		this.paperCode = paperCode;
		this.answerOverride = answerOverride;
	}

	/**
	 * Leaves question null, so onCreateView returns only the bare layout.
	 */
	public QuestionInfoFragment() {
	}

	/**
	 * The helpers below hold this fragment so they can read its fields and call back into it.
	 */
	View.OnClickListener clickListener = new EmptyClickListener(this);
	View rootView;
	Handler handler = new QuestionInfoHandler(this);
	private Runnable scrollRunnable = new ScrollRunnable(this);
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fragment lifecycle calls this before onCreate, which depends on the activity stored
		// here. Any host other than PaperExaminationAty makes the cast throw.
		this.activity = (PaperExaminationAty) activity;
	}

	/**
	 * 显示题目具体内容.
	 */
	@Override
	public View onCreateView(LayoutInflater inflate, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflate.inflate(R.layout.fragment_question_info, container, false);
		TextView progress = (TextView) rootView.findViewById(R.id.progress);
		statusText = (TextView) rootView.findViewById(R.id.statusText);
		// Without a question the layout is returned as inflated, with its progress view still
		// visible.
		if (question == null) {
			return rootView;
		}

		// A trimmed extra of "-1" selects showAnswer; any other non-null value selects
		// showNoAnswer.
		if (question.getExtra() != null) {
			if (question.getExtra().trim().equals("-1")) {
				showAnswer();
			} else {
				showNoAnswer();
			}
		}

		try {
			// The cleaned body is written to the ExamListHolder.exams entry at position, while the
			// local body below is read from question.
			if ((question.getBody() != null) || (question.getExplanation() == null)) {
				// 去除题目中的标记符
				ExamListHolder.exams.get(position).setBody(
						removeMarkers(ExamListHolder.exams.get(position).getBody()));
			}
		} catch (PatternSyntaxException e) {
			e.printStackTrace();
		}
		String ques_type = question.getQuesType();
		String body = question.getBody();
		String category_text = question.getCategoryText();
		if (answerOverride != null)
			category_text = answerOverride;
		String answer = question.getAnswer();
		// 去除题目中的"<div style='padding:10px'>"
		if (body != null && body.contains("<div style='padding:10px'>")) {
			body = body.replace("<div style='padding:10px'>", "");
		}
		if (body != null && body.contains("</div>")) {
			body = body.replace("</div>", "");
		}

		String fadd = "file://";
		String biaoqian[] = activity.getResources().getStringArray(
				R.array.biaoqian);
		for (int i = 0; i < biaoqian.length; i++) {
			if (body != null && body.contains(biaoqian[i])) {
				body = body.replace(biaoqian[i], "");
			}
		}
		// Keeps the text before the last "||": "单选题||3" becomes "单选题", and "a||b||c" becomes
		// "a||b".
		int split = -1;
		if (category_text != null && category_text.contains("||")) {
			split = category_text.lastIndexOf("||");
			category_text = category_text.substring(0, split);
		}

		try {
			String tagName = "</td>";
			// Table tags are stripped when the answer is non-empty and TextHelper returns at most
			// 4 for "</td>". Any exception here, such as from a null answer, is printed and leaves
			// body as it was.
			int tdPos = TextHelper.containsSubstring(body, tagName);
			if (!answer.equals("") && tdPos <= 4) {
				body = body.trim();
				body = OptionsViewManager.stripTableTags(body, ques_type,
						question.getAnswer());
			}

			// Single-choice questions with an answer of at most one character are stripped again
			// when their options are null or shorter than 14 characters.
			if (OptionsViewManager.isSingleChoice(ques_type,
					question.getAnswer()) && answer.length() <= 1) {
				if (question.getOptions() == null || question.getOptions().length() < 14) {
					body = OptionsViewManager.stripTableTags(body.trim(), ques_type,
							question.getAnswer());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView textNumber = (TextView) rootView.findViewById(R.id.tv_number);
		scrollView = (ScrollView) rootView.findViewById(R.id.ScrollView01);
		TextView textZT = (TextView) rootView.findViewById(R.id.tv_zhuangtai);
		TextView textTiXing = (TextView) rootView
				.findViewById(R.id.tv_tixingming);
		textTiXing.setFocusable(true);
		textTiXing.setFocusableInTouchMode(true);
		textTiXing.requestFocus();
		// The label limit is 20 characters for the layout whose tag is "layout-xlarge" and 12
		// otherwise. A 15-character label on the smaller layout shows its first 12 characters plus
		// "...". category_text and the tag must be non-null here.
		if (textTiXing.getTag().equals("layout-xlarge")) {
			if (category_text.length() > 20)
				category_text = category_text.substring(0, 20) + "...";
		} else {
			if (category_text.length() > 12)
				category_text = category_text.substring(0, 12) + "...";
		}
		textTiXing.setText(category_text);
		String regexJPG = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
		Matcher m = Pattern.compile(regexJPG).matcher(body);
		while (m.find()) {
			String src = m.group(1); 
			if (!src.startsWith("file")) {
				body = body.replace(m.group(0), "<img src=\""+fadd + src
						+ "\" style=\"vertical-align:middle;\" />");
			}
		}
		WebView wv = (WebView) rootView.findViewById(R.id.webViewtest);
		// Consumes long presses on the question WebView.
		wv.setOnLongClickListener(new QuestionLongClickListener(this));
		progress.setVisibility(View.GONE);
		wv.setVisibility(View.VISIBLE);
		wv.getSettings().setJavaScriptEnabled(true);
		// Mode 2 is WebSettings.LOAD_NO_CACHE, so the HTML is always loaded fresh rather than from
		// cache.
		wv.getSettings().setCacheMode(2);
		wv.setVerticalScrollBarEnabled(false);
		wv.setHorizontalScrollBarEnabled(false);
		// Keeps the pager from taking horizontal swipes while the finger moves inside the WebView.
		wv.setOnTouchListener(new ScrollTouchListener(this));
		wv.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
		scrollView.scrollTo(0, 0);
		LogUtil.log("QuestionInfoFragment_EveryYear", "==-->Ques:="
				+ question.getQuesType());
		try {
			TextHelper.setNumberText(activity, textNumber, quesNum, typeFlag);
			// Uses the static paperDetailPager, so PaperExaminationAty must have set it before
			// this view is built.
			OptionsViewManager.showQuestion(activity, rootView,
					PaperExaminationAty.paperDetailPager, ques_type, question.getBody(), true,
					quesNum, question.getAnswer(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered on the activity here and unregistered in onDestroy; the two calls must stay
		// paired or the activity keeps a receiver for a destroyed fragment.
		receiver = new QuestionInfoReceiver(this);
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter
				.addAction("android.intent.action.QuestionInfoFragment_EveryYear");
		activity.registerReceiver(receiver, localIntentFilter);

	}

	@Override
	public void onDestroy() {
		if (receiver != null)
			activity.unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Removes every string of R.array.biaoqian from body and returns null unchanged.
	 */
	private String removeMarkers(String body) {
		String biaoqian[] = activity.getResources().getStringArray(
				R.array.biaoqian);
		for (int i = 0; i < biaoqian.length; i++) {
			if (body != null && body.contains(biaoqian[i])) {
				body = body.replace(biaoqian[i], "");
			}
		}
		return body;
	}

	private void showAnswer() {

	}

	private void showNoAnswer() {

	}

	
	/**
	 * 将当前的quesNum和type封装在Bundle中，交给message，将message发送出去
	 * @param quesNum
	 * @param type
	 */
	public void sendPageMessage(int quesNum, int type) {
		// The handler reads only "type" to choose its action; "pageNum" travels along with it.
		Message msg = new Message();
		msg.getData().putInt("pageNum", quesNum);
		msg.getData().putInt("type", type);
		handler.sendMessage(msg);
	}
	
	/**
	 * 根据ScrollView内容的高度，控制scrollview滚动到底部
	 */
	public  void  updateScroll() {
		try {
			// Measures the scroll content, then posts the scroll so that it runs after the result
			// views from showAnswerResult are laid out. Any exception, for example before the view
			// exists, is swallowed.
			contentHeight = scrollView.getChildAt(0).getMeasuredHeight();
			OptionsViewManager.showAnswerResult(activity, rootView, quesNum);
			scrollView.post(scrollRunnable);
		} catch (Exception e) {
			//可能会出现空指针异常NullPoinerException
		}
		
	}
	
	
}
