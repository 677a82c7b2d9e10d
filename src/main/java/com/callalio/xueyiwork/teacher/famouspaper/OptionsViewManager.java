/*
 * Builds the answer-option area of one exam question page inside a ViewPager and shows the answer
 * analysis under it. showQuestion classifies the question from its type string and answer text,
 * then replaces the contents of option_layout with one of four layouts: lettered single-choice
 * options, A–D checkboxes, a right/wrong pair, or a yes/no answer frame. The create methods
 * inflate and fill a layout, and the matching bind method wires listeners and restores a saved
 * choice. All state lives in ExamListHolder.exams indexed by page number: the hint holds the
 * chosen answer, and showAnswerResult reads it with the correct answer, status and analysis HTML.
 * setCurrentAnswer and submitAnswer write the hint for the pager's current item.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.DisplayUtil;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.TextHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//判断题、单选题、多选题选项显示布局
public class OptionsViewManager {
	// 根据题目类型不同与选项数目不同设置不同的显示效果
	public static void showQuestion(Context context, View view, ViewPager pager,String type, String quesOption, boolean canEdit, int pageNum, String answanalysis, int position)throws UnsupportedEncodingException {
		// The single-choice test runs before the multi-choice test, and the two answer conditions
		// are exact opposites, so for a type in both lists (such as "选择题" or "2") exactly one of
		// isSingle and isMulti is true.
		boolean isSingle = isSingleChoice(type, answanalysis);
		boolean isMulti = isMultiChoice(type, answanalysis);
		boolean isJudge = isJudge(type);
		if (isSingle) {
			// Both sub-question markers must be present; a body that has only the first marker
			// falls through to the answer-length checks below.
			if (quesOption.contains("【小题1】")&& quesOption.contains("【小题2】")) {
				String qusetype = ExamListHolder.exams.get(pageNum).getQuesType();

				// Rewriting the stored type to "主观题" matters later: showAnswerResult re-reads
				// getQuesType, finds it in none of the type lists, and hides the correct-answer
				// notice for this page.
				if(qusetype.contains("选择")){
					ExamListHolder.exams.get(pageNum).setQuesType("主观题");
				}
				LogUtil.log("QuesOptionsViewManageNew", "==-->Variable.quesDetails.get(pageNum).getQuesType():="+ExamListHolder.exams.get(pageNum).getQuesType());
				createAnswerFrame(context, view, pager,canEdit, pageNum, position);
			} else if(answanalysis.trim().length() <= 1 && !answanalysis.equals("")){
				createTextOptionView(context, view, pager,quesOption, canEdit, pageNum, position);
			}else {
				ExamListHolder.exams.get(pageNum).setQuesType("主观题");
				createAnswerFrame(context, view, pager,canEdit, pageNum, position);
			}
		} else if (isMulti) {
			if (quesOption.contains("【小题1】")&& quesOption.contains("【小题2】")) {
				createAnswerFrame(context, view, pager,canEdit, pageNum, position);
			} else {
			    // Counts "</td>" occurrences in the body as the number of table cells. Four option
			    // cells give 4 and keep the checkbox view; a body with eight cells gives 8 and
			    // gets the answer frame instead.
			    int tdCount =TextHelper.containsSubstring(quesOption, "</td>");

				if(tdCount>4){
					createAnswerFrame(context, view, pager,canEdit, pageNum, position);
				}else {
					createCheckBoxOptionView(context, view, pager,quesOption, canEdit, pageNum, position);
				}

			}
		} else if (isJudge) {
			// Judge questions always get the right/wrong pair, whatever the answer text is.
			createPlainOptionView(context, view, pager,quesOption, canEdit, pageNum, position);
		} else {
			createAnswerFrame(context, view, pager,canEdit, pageNum, position);
		}
	}

	/**
	 * Requires a non-null type, since type.equals is called on it directly. Type strings only in
	 * this list are "单选题", "单项选择", "3" and "6"; "选择题" and "2" also appear in isMultiChoice.
	 */
	public static boolean isSingleChoice(String type, String answanalysis) {

		// Single choice is also the fallback when the answer does not look like a multi-letter
		// choice: it holds if the stripped answer has at most one character, or the raw answer is
		// longer than 4 characters, or TextHelper.isChoiceAnswer rejects it. For example "【答案】B."
		// strips to "B", length 1, so it is single choice.
		boolean isOption = (type.equals("选择题") 	||
				type.equals("单选题") 	||
				type.equals("单项选择") ||
				type.equals("2") 		||
				type.equals("3")||
				type.equals("6")
		);

		// 去掉答案标记和符号后判断答案长度
		return isOption&&(answanalysis.replace("【答案】", "").replace(".", "").replace("<br />", "").replace("&nbsp;", "").trim().length() <= 1
				|| answanalysis.length() > 4
				|| !TextHelper.isChoiceAnswer(answanalysis));
	}

	/**
	 * Returns false for a null type instead of throwing. The answer condition is the negation of
	 * the one in isSingleChoice, so for example "AC" (stripped length 2, raw length 2) counts as
	 * multi choice if TextHelper.isChoiceAnswer accepts it.
	 */
	public static boolean isMultiChoice(String type, String answanalysis) {
		boolean isOption = false;
		if (type != null) {
			isOption = (type.equals("选择题") ||
					type.equals("多选题") ||
					type.equals("不定项选择题") ||
					type.equals("双选题") ||
					type.equals("4") ||
					type.equals("5") ||
					type.equals("7")||
					type.equals("2")
			);
		}

		// The upper bound of 4 applies to the raw string, not the stripped one, so "【答案】AB" (raw
		// length 6) is not multi choice even though it strips to two letters.
		return isOption&&((answanalysis.replace("【答案】", "").replace(".", "").replace("<br />", "").replace("&nbsp;", "").trim().length() > 1) && (answanalysis.length() <= 4) && (TextHelper.isChoiceAnswer(answanalysis)));
	}

	/**
	 * Putting the literal first in "39".equals keeps the second test null-safe, but the first test
	 * calls type.equals, so type still must be non-null.
	 */
	public static boolean isJudge(String type) {
		return (type.equals("判断题")||"39".equals(type));
	}

	// 显示几个 A，B，C，D 不选中文字
	public static View createTextOptionView(Context context, View view, ViewPager pager, String quesOption, boolean canEdit, int pageNum, int position) throws UnsupportedEncodingException {
		// option_layout is the single container that every option layout is swapped into; clearing
		// it first keeps a re-shown page from stacking a second option view on top of the old one.
		RelativeLayout optionLayout = (RelativeLayout) view.findViewById(R.id.option_layout);
		View optionView = LayoutInflater.from(context).inflate(R.layout.exam_ques_option_text_select_layout, null);
		clearLayout(optionLayout);
		optionLayout.addView(optionView);
		// Text must be filled before binding, because bindLetterOptions may disable the rows and
		// call showAnswerResult right away.
		fillTextOptions(context, optionView, quesOption,pageNum);
		return bindLetterOptions(context, view, optionView, pager, canEdit, pageNum, position);
	}

	private static void fillTextOptions(Context context, View optionView,String quesOprion, int pageNum)throws UnsupportedEncodingException {

		 //将选项的span字符串转换成spanned
		String option= ExamListHolder.exams.get(pageNum).getOptions();
		// optionlist holds the rendered Spanned text and optionstr the raw HTML of each option at
		// the same index; the raw text is kept only to test for images.
		List<Spanned> optionlist;
		List<String> optionstr;
		if(option!=null&&option.length()>=(28)){
			optionlist = splitSpannedOptions(context, option.replace("file://", ""));
			optionstr = splitOptionStrings(context,option.replace("file://", ""));
		}else {
			optionlist = parseTableOptions(context, quesOprion.replace("file://",""));
			optionstr = extractOptionTexts(context, quesOprion.replace("file://",""));
		}
		// 拿到选项的控件
		TextView tvOptionA = (TextView) optionView.findViewById(R.id.option_a_text_select);
		TextView tvOptionB = (TextView) optionView.findViewById(R.id.option_b_text_select);
		TextView tvOptionC = (TextView) optionView.findViewById(R.id.option_c_text_select);
		TextView tvOptionD = (TextView) optionView.findViewById(R.id.option_d_text_select);
		// 至少有四个选项时才填充
		if (optionlist.size() >= 4) {
			tvOptionA.setText(optionlist.get(0));
			tvOptionB.setText(optionlist.get(1));
			tvOptionC.setText(optionlist.get(2));
			tvOptionD.setText(optionlist.get(3));
			LogUtil.log("QuesOptionsViewManageNew", "==-->QuesOption:="+optionlist.get(0)+" "+optionlist.get(1)+" "+optionlist.get(2)+" "+optionlist.get(3));
			linkifyTextView(context, tvOptionA, optionstr.get(0));
			linkifyTextView(context, tvOptionB, optionstr.get(1));
			linkifyTextView(context, tvOptionC, optionstr.get(2));
			linkifyTextView(context, tvOptionD, optionstr.get(3));
		}
	}

	/**
	 * LinkMovementMethod is set only when the raw option HTML contains an image, so that the
	 * clickable image spans added by ImageClickSpan receive touch events; plain-text options keep
	 * their default movement method.
	 */
	private static void linkifyTextView(Context context, TextView view, String text) {
		if (FileUtil.containsImage(text)) {
			view.setMovementMethod(LinkMovementMethod.getInstance());
			ImageClickSpan.addImageSpans(context, view);
		}
	}

	/**
	 * Same image-click handling as linkifyTextView, applied to a CheckBox label.
	 */
	private static void linkifyCheckBox(Context context, CheckBox box, String text) {
		if (FileUtil.containsImage(text)) {
			box.setMovementMethod(LinkMovementMethod.getInstance());
			ImageClickSpan.addImageSpans(context, box);
		}
	}

	// 绑定多个CHECKBOX选择的数据
	public static View createCheckBoxOptionView(Context context, View view, ViewPager pager,String quesOprion, boolean canEdit, int pageNum, int position)throws UnsupportedEncodingException {
		// The editable and read-only checkbox layouts share the same view ids, so the fill and
		// bind steps below work on either one.
		RelativeLayout optionLayout =(RelativeLayout) view.findViewById(R.id.option_layout);
		View optionView;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (canEdit) {
			optionView = inflater.inflate(R.layout.option_checkbox_layout, null);
		} else {
			optionView = inflater.inflate(R.layout.option_checkbox_uncan_edit_layout, null);
		}
		clearLayout(optionLayout);
		optionLayout.addView(optionView);
		fillCheckBoxOptions(context, optionView, quesOprion,pageNum);
		bindCheckOptions(context, view, optionView, pager, canEdit, pageNum, position);
		((Button) optionView.findViewById(R.id.answer_multi_button)).setVisibility(View.VISIBLE);
		if(ExamListHolder.exams.get(pageNum).getHint()!=null){
			// This lookup goes through optionLayout, which now contains optionView, so it finds
			// the same button as the line above.
			Button showanswer=(Button)optionLayout.findViewById(R.id.answer_multi_button);
			showanswer.setVisibility(View.GONE);
		}
		// The click listener is attached even when the button is hidden, so it only matters for
		// pages without a saved hint.
		optionView.findViewById(R.id.answer_multi_button).setOnClickListener(new AnswerClickListener(context, pageNum, pager, optionLayout));
		return optionView;
	}

	/**
	 * Parses options the same way as fillTextOptions, with the 28-character threshold choosing
	 * between the stored "<xueyi>"-separated list and the question's table cells.
	 */
	private static void fillCheckBoxOptions(Context context, View optionView, String quesOption,int pageNum) throws UnsupportedEncodingException {
		// Both paddings are converted from dp, so on a density-2.0 screen WIDTH_8 is 100 px and
		// WIDTH_10 is 140 px.
		int WIDTH_8 = DisplayUtil.dpToPx(context, 50);
		int WIDTH_10 = DisplayUtil.dpToPx(context, 70);
		//将选项的span字符串转换成spanned
		String option=ExamListHolder.exams.get(pageNum).getOptions();

		List<Spanned> optionlist ;
		List<String> optionstr;
		if(option!=null&&option.length()>=(28)){
			optionlist = splitSpannedOptions(context, option.replace("file://", ""));
			optionstr = splitOptionStrings(context,option.replace("file://", ""));
		}else {
			optionlist = parseTableOptions(context, quesOption.replace("file://",""));
			optionstr = extractOptionTexts(context, quesOption.replace("file://",""));
		}

		CheckBox checkBoxA = (CheckBox) optionView.findViewById(R.id.checkbox1);
		CheckBox checkBoxB = (CheckBox) optionView.findViewById(R.id.checkbox2);
		CheckBox checkBoxC = (CheckBox) optionView.findViewById(R.id.checkbox3);
		CheckBox checkBoxD = (CheckBox) optionView.findViewById(R.id.checkbox4);
		// Only below API 17 is a left padding set by hand. The checkbox tag chooses the width: tag
		// "layout" gets 50 dp, any other tag 70 dp. The tag must be set in the layout XML, since
		// getTag().toString() is called without a null check.
		if (Build.VERSION.SDK_INT < 17) {
			if (checkBoxA.getTag().toString().equals("layout")) {
				checkBoxA.setPadding(WIDTH_8, 0, 0, 0);
				checkBoxB.setPadding(WIDTH_8, 0, 0, 0);
				checkBoxC.setPadding(WIDTH_8, 0, 0, 0);
				checkBoxD.setPadding(WIDTH_8, 0, 0, 0);
			} else {
				checkBoxA.setPadding(WIDTH_10, 0, 0, 0);
				checkBoxB.setPadding(WIDTH_10, 0, 0, 0);
				checkBoxC.setPadding(WIDTH_10, 0, 0, 0);
				checkBoxD.setPadding(WIDTH_10, 0, 0, 0);
			}
		}

		// As with the text options, all four checkboxes are filled only when at least four options
		// were parsed.
		if (optionlist.size() >= 4) {
			checkBoxA.setText(optionlist.get(0));
			checkBoxB.setText(optionlist.get(1));
			checkBoxC.setText(optionlist.get(2));
			checkBoxD.setText(optionlist.get(3));
			linkifyCheckBox(context, checkBoxA, optionstr.get(0));
			linkifyCheckBox(context, checkBoxB, optionstr.get(1));
			linkifyCheckBox(context, checkBoxC, optionstr.get(2));
			linkifyCheckBox(context, checkBoxD, optionstr.get(3));
		}
	}

	// 显示正确与错误两个选项
	public static View createPlainOptionView(Context context, View view, ViewPager pager, String quesOprion, boolean canEdit, int pageNum, int position) {
		// Judge questions use their own layout with a right and a wrong choice instead of lettered
		// options.
		RelativeLayout optionLayout = (RelativeLayout) view.findViewById(R.id.option_layout);
		View optionView = LayoutInflater.from(context).inflate(R.layout.exam_ques_option_judge_select_layout, null);
		clearLayout(optionLayout);
		optionLayout.addView(optionView);
		bindOptionLabels(context, optionView, quesOprion);
		return bindTrueFalseOptions(context, view, optionView, pager, canEdit, pageNum, position);
	}

	private static void bindOptionLabels(Context context, View view, String quesOprion) {
		view.findViewById(R.id.text_option_right);
		view.findViewById(R.id.text_option_wrong);
	}

	/**
	 * Used for subjective questions, sub-question groups and large tables; it shows a yes/no pair
	 * rather than the option text itself.
	 */
	public static View createAnswerFrame(Context context, View view, ViewPager pager, boolean canEdit, int pageNum, int position) {
		RelativeLayout optionLayout = (RelativeLayout) view.findViewById(R.id.option_layout);
		View optionView = LayoutInflater.from(context).inflate(R.layout.exam_ques_option_yn_select_layout, null);
		TextView answanalysis = (TextView) optionView.findViewById(R.id.ques_answer_content);
		clearLayout(optionLayout);
		optionLayout.addView(optionView);

		return bindYesNoOptions(context, view, optionView, pager, canEdit, pageNum, position);

	}

	/**
	 * In edit mode one shared AnswerOptionClickListener serves all eight views, and the
	 * preselected value comes from the hint. In read-only mode the correct answer is shown instead
	 * and showAnswerResult runs at once. Only a single letter A–D, matched case-insensitively,
	 * highlights a button; an answer such as "AB" or "A." highlights nothing.
	 */
	private static View bindLetterOptions(Context context, View view, View optionView, ViewPager pager, boolean canEdit, int pageNum, int position) {
		RelativeLayout optionARelative = (RelativeLayout) optionView.findViewById(R.id.tvOptionA);
		RelativeLayout optionBRelative = (RelativeLayout) optionView.findViewById(R.id.tvOptionB);
		RelativeLayout optionCRelative = (RelativeLayout) optionView.findViewById(R.id.tvOptionC);
		RelativeLayout optionDRelative = (RelativeLayout) optionView.findViewById(R.id.tvOptionD);
		ImageButton imageButtonA = (ImageButton) optionView.findViewById(R.id.ivOptionCircleA);
		ImageButton imageButtonB = (ImageButton) optionView.findViewById(R.id.ivOptionCircleB);
		ImageButton imageButtonC = (ImageButton) optionView.findViewById(R.id.ivOptionCircleC);
		ImageButton imageButtonD = (ImageButton) optionView.findViewById(R.id.ivOptionCircleD);
		String answerContent;
		// true,可做题，false,不可做题
		if (canEdit) {
			AnswerOptionClickListener optionClickListener = new AnswerOptionClickListener(context, pager, optionView, position);
			optionARelative.setOnClickListener(optionClickListener);
			optionBRelative.setOnClickListener(optionClickListener);
			optionCRelative.setOnClickListener(optionClickListener);
			optionDRelative.setOnClickListener(optionClickListener);
			imageButtonA.setOnClickListener(optionClickListener);
			imageButtonB.setOnClickListener(optionClickListener);
			imageButtonC.setOnClickListener(optionClickListener);
			imageButtonD.setOnClickListener(optionClickListener);
			answerContent = ExamListHolder.exams.get(pageNum).getHint();
			LogUtil.log("QuesOptionsViewManageNew","==-->可作答:="+answerContent);
		} else {
			answerContent = ExamListHolder.exams.get(pageNum).getAnswer();
			showAnswerResult(context, view, pageNum);
		}
		// Option A uses drawables named differently from B–D, but the edit/read-only split is the
		// same for all four.
		if (answerContent!=null&&answerContent.equalsIgnoreCase("A")) {
			if (canEdit) {
				imageButtonA.setBackgroundResource( R.drawable.yixue_select_radio_selected);
			} else {
				imageButtonA.setBackgroundResource( R.drawable.yixue_select_radio_selected_no);
			}
		}else if (answerContent!=null&&answerContent.equalsIgnoreCase("B")) {
			if (canEdit) {
				imageButtonB.setBackgroundResource( R.drawable.exam_ques_option_b_select);
			} else {
				imageButtonB.setBackgroundResource( R.drawable.exam_ques_option_b_select_ok);
			}
		}else if (answerContent!=null&&answerContent.equalsIgnoreCase("C")) {
			if (canEdit) {
				imageButtonC.setBackgroundResource( R.drawable.exam_ques_option_c_select);
			} else {
				imageButtonC.setBackgroundResource( R.drawable.exam_ques_option_c_select_ok);
			}
		}else if (answerContent!=null&&answerContent.equalsIgnoreCase("D")) {
			if (canEdit) {
				imageButtonD.setBackgroundResource( R.drawable.exam_ques_option_d_select);
			} else {
				imageButtonD.setBackgroundResource( R.drawable.exam_ques_option_d_select_ok);
			}
		}
		// Any non-empty answer locks all eight views and shows the result. In read-only mode this
		// is a second call to showAnswerResult, which its empty-notice guard keeps from appending
		// the notice text twice.
		if (answerContent!=null&&!"".equals(answerContent)) {
			optionARelative.setClickable(false);
			optionBRelative.setClickable(false);
			optionCRelative.setClickable(false);
			optionDRelative.setClickable(false);
			imageButtonA.setClickable(false);
			imageButtonB.setClickable(false);
			imageButtonC.setClickable(false);
			imageButtonD.setClickable(false);
			showAnswerResult(context, view, pageNum);
		}
		return optionView;
	}

	/**
	 * Binds the multi-choice checkboxes. The boxes are made non-clickable so that a tap lands on
	 * the parent row, whose click listener is the same ChoiceAnswerListener that also watches
	 * checked-state changes.
	 */
	private static View bindCheckOptions(Context context, View view, View optionView, ViewPager pager, boolean canEdit, int pageNum, int position) {
		RelativeLayout optionARelative = (RelativeLayout) optionView.findViewById(R.id.label_layout1);
		RelativeLayout optionBRelative = (RelativeLayout) optionView.findViewById(R.id.label_layout2);
		RelativeLayout optionCRelative = (RelativeLayout) optionView.findViewById(R.id.label_layout3);
		RelativeLayout optionDRelative = (RelativeLayout) optionView.findViewById(R.id.label_layout4);
		CheckBox checkBoxA = (CheckBox) optionView.findViewById(R.id.checkbox1);
		CheckBox checkBoxB = (CheckBox) optionView.findViewById(R.id.checkbox2);
		CheckBox checkBoxC = (CheckBox) optionView.findViewById(R.id.checkbox3);
		CheckBox checkBoxD = (CheckBox) optionView.findViewById(R.id.checkbox4);
		String answerContent;
		if (canEdit) {
			ChoiceAnswerListener checkClick = new ChoiceAnswerListener(context, optionView, pager, pageNum, position);
			checkBoxA.setOnCheckedChangeListener(checkClick); 	// 监听checkbox改变
			checkBoxB.setOnCheckedChangeListener(checkClick);
			checkBoxC.setOnCheckedChangeListener(checkClick);
			checkBoxD.setOnCheckedChangeListener(checkClick);
			checkBoxA.setClickable(false);
			checkBoxB.setClickable(false);
			checkBoxC.setClickable(false);
			checkBoxD.setClickable(false);
			optionARelative.setOnClickListener(checkClick); 	//监听checkbox父布局点击
			optionBRelative.setOnClickListener(checkClick);
			optionCRelative.setOnClickListener(checkClick);
			optionDRelative.setOnClickListener(checkClick);
			answerContent = ExamListHolder.exams.get(pageNum).getHint();
		} else {
			answerContent = ExamListHolder.exams.get(pageNum).getAnswer();
			showAnswerResult(context, view, pageNum);
		}
		// Each letter is tested separately, so "AC" checks boxes A and C. In edit mode the change
		// listener is already attached here, so restoring a saved hint fires ChoiceAnswerListener
		// once for each box it checks.
		if (answerContent!=null) {
			if (answerContent.contains("A")) {
				checkBoxA.setChecked(true);
			}
			if (answerContent.contains("B")) {
				checkBoxB.setChecked(true);
			}
			if (answerContent.contains("C")) {
				checkBoxC.setChecked(true);
			}
			if (answerContent.contains("D")) {
				checkBoxD.setChecked(true);
			}
		}
		// Locks every row and box once any answer exists and shows the result, matching the
		// single-choice binder.
		if (answerContent!=null&&!"".equals(answerContent)) {
			optionARelative.setClickable(false);
			optionBRelative.setClickable(false);
			optionCRelative.setClickable(false);
			optionDRelative.setClickable(false);
			checkBoxA.setClickable(false);
			checkBoxB.setClickable(false);
			checkBoxC.setClickable(false);
			checkBoxD.setClickable(false);
			showAnswerResult(context, view, pageNum);
		}
		return optionView;
	}

	/**
	 * Binds the right/wrong pair. Only the exact strings "对" and "错" highlight a button, and any
	 * other non-empty value still locks both choices.
	 */
	public static View bindTrueFalseOptions(Context context, View view, View optionView, ViewPager pager, boolean canEdit, int pageNum, int position) {
		RelativeLayout optionRightRelative = (RelativeLayout) optionView.findViewById(R.id.tv_right);
		RelativeLayout optionWrongRelative = (RelativeLayout) optionView.findViewById(R.id.tv_wrong);
		ImageButton imageButtonRight = (ImageButton) optionView.findViewById(R.id.tv_true);
		ImageButton imageButtonWrong = (ImageButton) optionView.findViewById(R.id.iv_wrong);
		String answerContent;
		if (canEdit) {
			JudgeClickListener judgeClick = new JudgeClickListener(context, optionView, pager, position);
			optionRightRelative.setOnClickListener(judgeClick);
			optionWrongRelative.setOnClickListener(judgeClick);
			imageButtonRight.setOnClickListener(judgeClick);
			imageButtonWrong.setOnClickListener(judgeClick);
			answerContent = ExamListHolder.exams.get(pageNum).getHint();
		} else {
			answerContent = ExamListHolder.exams.get(pageNum).getAnswer();
			showAnswerResult(context, view, pageNum);
		}
		if (answerContent!=null&&answerContent.equals("对")) {
			if (canEdit) {
				imageButtonRight.setBackgroundResource( R.drawable.exam_ques_option_true_select);
			} else {
				imageButtonRight.setBackgroundResource( R.drawable.exam_ques_option_true_select_ok);
			}
		}else if (answerContent!=null&&answerContent.equalsIgnoreCase("错")) {
			if (canEdit) {
				imageButtonWrong.setBackgroundResource( R.drawable.exam_ques_option_false_select);
			} else {
				imageButtonWrong.setBackgroundResource( R.drawable.exam_ques_option_false_select_ok);
			}
		}
		if (answerContent!=null&&!"".equals(answerContent)) {
			optionRightRelative.setClickable(false);
			optionWrongRelative.setClickable(false);
			imageButtonRight.setClickable(false);
			imageButtonWrong.setClickable(false);
			showAnswerResult(context, view, pageNum);
		}
		return optionView;
	}

	/**
	 * The C and D rows from the yes/no layout get the same click listener but have no image button
	 * of their own, so only Y and N can be shown as selected. "Y" and "N" are matched
	 * case-insensitively.
	 */
	public static View bindYesNoOptions(Context context, View view, View optionView, ViewPager pager, boolean canEdit, int pageNum, int position) {
		RelativeLayout optionARelative = (RelativeLayout) optionView.findViewById(R.id.tvJudgeYes);
		RelativeLayout optionBRelative = (RelativeLayout) optionView.findViewById(R.id.tvJudgeNo);
		RelativeLayout optionCRelative = (RelativeLayout) optionView.findViewById(R.id.option_c_select_text1);
		RelativeLayout optionDRelative = (RelativeLayout) optionView.findViewById(R.id.option_d_select_text1);
		ImageButton imageButtonA = (ImageButton) optionView.findViewById(R.id.ivJudgeYes);
		ImageButton imageButtonB = (ImageButton) optionView.findViewById(R.id.ivJudgeNo);
		String answerContent;
		if (canEdit) {
			JudgeOptionClickListener optionClickListener = new JudgeOptionClickListener(context, optionView, pager, position);
			optionARelative.setOnClickListener(optionClickListener);
			optionBRelative.setOnClickListener(optionClickListener);
			imageButtonA.setOnClickListener(optionClickListener);
			imageButtonB.setOnClickListener(optionClickListener);
			optionCRelative.setOnClickListener(optionClickListener);
			optionDRelative.setOnClickListener(optionClickListener);
			answerContent = ExamListHolder.exams.get(pageNum).getHint();
		} else {
			answerContent = ExamListHolder.exams.get(pageNum).getAnswer();
			showAnswerResult(context, view, pageNum);
		}
		if (answerContent!=null&&answerContent.equalsIgnoreCase("Y")) {
			if (canEdit) {
				imageButtonA.setBackgroundResource( R.drawable.exam_ques_option_true_select);
			} else {
				imageButtonA.setBackgroundResource( R.drawable.exam_ques_option_true_select_ok);
			}
		}else if (answerContent!=null&&answerContent.equalsIgnoreCase("N")) {
			if (canEdit) {
				imageButtonB.setBackgroundResource( R.drawable.exam_ques_option_false_select);
			} else {
				imageButtonB.setBackgroundResource( R.drawable.exam_ques_option_false_select_ok);
			}
		}
		if (answerContent!=null&&!"".equals(answerContent)) {
			optionARelative.setClickable(false);
			optionBRelative.setClickable(false);
			optionCRelative.setClickable(false);
			optionDRelative.setClickable(false);
			imageButtonA.setClickable(false);
			imageButtonB.setClickable(false);
			showAnswerResult(context, view, pageNum);
		}
		return optionView;
	}

	/**
	 * The null check makes this a no-op on a page whose layout has no option_layout.
	 */
	public static void clearLayout(RelativeLayout layout) {
		if (layout != null) {
			layout.removeAllViews();
		}
	}

	/**
	 * Fills the answer notice and loads the analysis HTML into the WebView. The whole block is
	 * skipped when the notice already has text, which makes repeated calls from the bind methods
	 * append the notice at most once. The type test uses the correct answer, not the chosen one,
	 * so the classification can differ from the one showQuestion made from its own arguments.
	 */
	public static void showAnswerResult(Context context, View view, int pageNum) {
		String type = ExamListHolder.exams.get(pageNum).getQuesType();
		String rightAnswer = ExamListHolder.exams.get(pageNum).getAnswer();
		String answerContent = ExamListHolder.exams.get(pageNum).getHint();
		LogUtil.log("QuesOptionsViewManageNew","==-->answerContent回答集合获取:="+answerContent);
	    String analysis =ExamListHolder.exams.get(pageNum).getAnswerHtml();
		TextView tvShowRightAnswer = (TextView) view.findViewById(R.id.ques_show_rightanswer);
		WebView qAnalysis = (WebView) view.findViewById(R.id.question_analysis_info);
		tvShowRightAnswer.setVisibility(View.GONE);
		float density = DisplayUtil.getDensity(context);
		// Rewrites every CSS font-size in pixels to the notice TextView's size in dp. For example
		// a 48 px text size at density 3.0 gives 16, so "font-size: 22px" becomes
		// "font-size:16px". Two fixed table-cell font rules are then removed so they cannot
		// override it. analysis must be non-null here.
		analysis = analysis.replaceAll("font-size:\\s*([0-9.]+)px",
				"font-size:" + (int) ((tvShowRightAnswer.getTextSize() / density)) + "px")
				.replace("table td{font-size:16px;}", "").replace("table td{font-size:26px;}", "");

		// 将解析中图片的地址改为 file:// 形式并垂直居中
		Pattern pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
		Matcher matcher = pattern.matcher(analysis);
		while (matcher.find()) {
			String str = matcher.group(1);
			// Sources already starting with "file" are left as they are, so the rewrite does not
			// add a second prefix.
			if (!str.startsWith("file")) {
				analysis = analysis.replace(matcher.group(0), "<img src=" + "\"file://" + str + "\"" + " style=\"vertical-align:middle;\" />");
			}
		}

		int state = ExamListHolder.exams.get(pageNum).getStatus();
		boolean isSingleChoice = isSingleChoice(type, rightAnswer);
		boolean isMultiChoice = isMultiChoice(type, rightAnswer);
		boolean isJudge = isJudge(type);
		RelativeLayout answerBottomLayout = (RelativeLayout) view.findViewById(R.id.ques_option_bottom_answer_layout);
		TextView tvNotice = (TextView) view.findViewById(R.id.ques_answer_notice);
		// An empty notice is the sign that this page has not been filled yet.
		if (tvNotice.getText() == null || tvNotice.getText().length() <= 0) {
			answerBottomLayout.setVisibility(View.VISIBLE);
			String quesOption = ExamListHolder.exams.get(pageNum).getBody();
			int tdLength = TextHelper.containsSubstring(quesOption,"</td>");
			// Non-choice questions, including those that showQuestion rewrote to "主观题", show no
			// correct-answer line.
			if (!isSingleChoice && !isMultiChoice && !isJudge) {
				tvNotice.setVisibility(View.GONE);
			} else if (((quesOption.contains("【小题1】") && quesOption.contains("【小题2】"))
					||tdLength>4
			)
					&& rightAnswer.trim().length() <= 1 && !rightAnswer.equals("")
					) {
				// Sub-question groups and tables with more than four cells, when the correct
				// answer is a single character, were shown as answer frames, so the letter notice
				// is hidden for them too.
				tvNotice.setVisibility(View.GONE);
			} else {
				// Status 0 blanks the chosen answer, so only the correct answer is shown; status 1
				// and -1 add the chosen answer in the right or wrong color.
				if (state == 0) {
					answerContent = "";
				}
				tvNotice.setVisibility(View.VISIBLE);
				tvNotice.append("正确答案是：");
				tvNotice.append(TextHelper.createHighlightSpan(rightAnswer, context.getResources().getColor(R.color.ques_answer_result_right_color), rightAnswer.length()));

				if (state == 1) {
					// In the correct case the chosen answer is appended only when it does not
					// contain "Y", and in the wrong case only when it does not contain "N".
					if (!answerContent.contains("Y")) {
						tvNotice.append("    你的回答是：");
						tvNotice.append(TextHelper.createHighlightSpan(answerContent, context.getResources().getColor(R.color.ques_answer_result_right_color), answerContent.length()));
						tvNotice.append(" 回答正确");
					}
				} else if (state == -1) {
					if (!answerContent.contains("N")) {
						tvNotice.append("    你的回答是：");
						tvNotice.append(TextHelper.createHighlightSpan(answerContent, context.getResources().getColor(R.color.ques_answer_result_wrong_color), answerContent.length()));
						tvNotice.append(" 回答错误");
					}
				}
				LogUtil.log("QuesOptionsViewManageNew","==-->answerContent回答:="+answerContent);
			}
			qAnalysis.setVisibility(View.VISIBLE);
			// JavaScript is enabled and caching is off, so each load renders the rewritten HTML
			// fresh. Long clicks are consumed by LongClickConsumer.
			qAnalysis.getSettings().setJavaScriptEnabled(true);
			// 缓存设置
			qAnalysis.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			qAnalysis.setVerticalScrollBarEnabled(false);
			qAnalysis.setHorizontalScrollBarEnabled(false);
			qAnalysis.setOnLongClickListener(new LongClickConsumer()); // 禁止长按
			qAnalysis.loadDataWithBaseURL(null, analysis, "text/html", "UTF-8", null);
			// Image click handling is attached to the notice TextView when the analysis contains
			// an image, although the analysis itself is rendered in the WebView.
			if (FileUtil.containsImage(analysis)) {
				tvShowRightAnswer.setMovementMethod(LinkMovementMethod.getInstance());
				ImageClickSpan.addImageSpans(context, tvShowRightAnswer);
			}
		}
	}

	// 设置正在作答的问题的答案
	public static void setCurrentAnswer(Context context, String answer, ViewPager pager, int position) {
		// The exam to update is taken from pager.getCurrentItem(), not from the position argument.
		// Any exception thrown here is caught, so the caller never sees it.
		try {
			int pageNum = pager.getCurrentItem();
			ExamListHolder.exams.get(pageNum).setHint(answer);
			ExamListHolder.exams.get(pageNum).setHint(answer);
			int count = ExamListHolder.exams.size();

		} catch (Exception e) {
		}
	}

	// 提交答案(老师)
	public static void submitAnswer(Context context, String answer, ViewPager pager, int position) {
		// Null or empty answers stop here with a toast, and nothing is stored.
		if (answer == null || answer.length() == 0) {
			Toast.makeText(context, "请选择答案", Toast.LENGTH_SHORT).show();
			return;
		} else {
			try {
				LogUtil.log("QuesOptionsViewManageNew","==-->answer结果:="+answer);
				int pageNum = pager.getCurrentItem();
				// The hint is stored before AnswerChecker.checkAnswer is called with the same page
				// index, and the broadcast goes out only after both steps return without an
				// exception.
				ExamListHolder.exams.get(pageNum).setHint(answer);
				AnswerChecker.checkAnswer(context, pageNum);

				Intent intent = new Intent();
				// The broadcast carries the page index under "pageNum", so a receiver for this
				// action knows which question was submitted.
				intent.putExtra("pageNum", pageNum);
				intent.setAction("android.intent.action.QuestionInfoFragment_EveryYear");
				context.sendBroadcast(intent);
				LogUtil.log("QuesOptionsViewManageNew","==-->发送广播显示答案解析 错误");
			} catch (Exception e) {
				e.getCause();
				e.getMessage();
				e.getStackTrace();
			}
		}
	}

	/** 对数据进行拆分 */
	public static List<Spanned> splitSpannedOptions(Context context, String ques_option) {
		// String.split drops trailing empty pieces, so "x<xueyi>y<xueyi>" gives two options, not
		// three. Each piece is converted with TextHelper.htmlToSpanned.
		List<Spanned> options = new ArrayList<Spanned>();
		String[] spanStr = ques_option.split("<xueyi>");
		for (String str : spanStr) {
			options.add(TextHelper.htmlToSpanned(context, str));
		}
		return options;
	}
	/** 从表格形式的选项 html 中解析出各选项内容 */
	public static List<Spanned> parseTableOptions(Context context, String quesOption)
	throws UnsupportedEncodingException{
		// Pulls option cells out of table HTML. When there are at least two tables, the first one,
		// from the first "<table" through the first "</table>", is removed first. Otherwise a
		// string with a border attribute has every "</td>" removed, after which the cell pattern
		// cannot match and the list comes back empty. Any "border:solid" also yields an empty
		// list.
		List<Spanned> options = new ArrayList<Spanned>();

		// 解析选择题选项
		String paramString = quesOption;
		String newStr =null;
		// newStr is whatever follows the first "</table>"; it containing another "</table>" is
		// what signals a second table.
		if (paramString.contains("</table>")) {
		    newStr=paramString.substring(
					paramString.indexOf("</table>") + "</table>".length(),
					paramString.length());
			LogUtil.log("QuesOptionsViewManageNew","==-->QuesOption newStr:="+newStr);
		}
		String str =null;
		if(newStr!=null&&newStr.contains("</table>")){
			str =paramString.substring(
					paramString.indexOf("<table"),
					paramString.indexOf("</table>") + "</table>".length());
			LogUtil.log("QuesOptionsViewManageNew","==-->QuesOption str:="+str);
			paramString = paramString.replace(str, "");
			LogUtil.log("QuesOptionsViewManageNew","==-->QuesOption paramString:="+paramString);
		}else if(paramString.contains("border=")||paramString.contains("border =")){
			paramString = paramString.replace("</td>", "");
			LogUtil.log("QuesOptionsViewManageNew","==-->QuesOption paramString:="+paramString);
		}

		if (!paramString.contains("border:solid")) {
			int count = 0;
			// group(1) starts right after "<td", so it includes the cell's attributes and the
			// closing ">" as well as the content.
			Pattern pattern = Pattern.compile("<td(.+?)</td>");
			Matcher matcher = pattern.matcher(paramString);
			while (matcher.find()) {
				count += 1;
				// Text is converted by HalfWidthConverter before the label checks, so the labels
				// are matched after that conversion.
				String option = HalfWidthConverter.toHalfWidthKeepAngle(
						matcher.group(1), true);
				/* 根据不同的格式截取选择题选项，去掉选项内容前的 A. 等字符 **/
				if (count == 1) {
					boolean containA = option.contains("A.");
					boolean containA1 = option.contains("A ");
					boolean containA2 = option.contains("A、");
					boolean containA3 = option.contains("A。");
					boolean containA4 = option.contains("a.");
					boolean containA5 = option.contains("a ");
					boolean containA6 = option.contains("a、");
					boolean containA7 = option.contains("a。");
					if (containA || containA1 || containA2 || containA3) {
						if (containA) {
							option = option.substring(option.indexOf("A.") + 2,
									option.length());
						} else if (containA1) {
							option = option.substring(option.indexOf("A ") + 1,
									option.length());
						} else if (containA2) {
							option = option.substring(
									option.indexOf("A、") + 2, option.length());
						} else if (containA3) {
							option = option.substring(
									option.indexOf("A。") + 2, option.length());
						}
					} else if (containA4 || containA5 || containA6 || containA7) {
						if (containA4) {
							option = option.substring(option.indexOf("a.") + 2,
									option.length());
						} else if (containA5) {
							option = option.substring(option.indexOf("a ") + 1,
									option.length());
						} else if (containA6) {
							option = option.substring(
									option.indexOf("a、") + 2, option.length());
						} else if (containA7) {
							option = option.substring(
									option.indexOf("a。") + 2, option.length());
						}
					}
				} else if (count == 2) {
					boolean containB = option.contains("B.");
					boolean containB1 = option.contains("B ");
					boolean containB2 = option.contains("B、");
					boolean containB3 = option.contains("B。");
					boolean containB4 = option.contains("b.");
					boolean containB5 = option.contains("b ");
					boolean containB6 = option.contains("b、");
					boolean containB7 = option.contains("b。");
					if (containB || containB1 || containB2 || containB3) {
						if (containB) {
							option = option.substring(option.indexOf("B.") + 2,
									option.length());
						} else if (containB1) {
							option = option.substring(option.indexOf("B ") + 1,
									option.length());
						} else if (containB2) {
							option = option.substring(
									option.indexOf("B、") + 2, option.length());
						} else if (containB3) {
							option = option.substring(
									option.indexOf("B。") + 2, option.length());
						}
					} else if (containB4 || containB5 || containB6 || containB7) {
						if (containB4) {
							option = option.substring(option.indexOf("b.") + 2,
									option.length());
						} else if (containB5) {
							option = option.substring(option.indexOf("b ") + 1,
									option.length());
						} else if (containB6) {
							option = option.substring(
									option.indexOf("b、") + 2, option.length());
						} else if (containB7) {
							option = option.substring(
									option.indexOf("b。") + 2, option.length());
						}
					}
				} else if (count == 3) {
					boolean containC = option.contains("C.");
					boolean containC1 = option.contains("C ");
					boolean containC2 = option.contains("C、");
					boolean containC3 = option.contains("C。");
					boolean containC4 = option.contains("c.");
					boolean containC5 = option.contains("c ");
					boolean containC6 = option.contains("c、");
					boolean containC7 = option.contains("c。");
					if (containC || containC1 || containC2 || containC3) {
						if (containC) {
							option = option.substring(option.indexOf("C.") + 2,
									option.length());
						} else if (containC1) {
							option = option.substring(option.indexOf("C ") + 1,
									option.length());
						} else if (containC2) {
							option = option.substring(
									option.indexOf("C、") + 2, option.length());
						} else if (containC3) {
							option = option.substring(
									option.indexOf("C。") + 2, option.length());
						}
					} else if (containC4 || containC5 || containC6 || containC7) {
						if (containC4) {
							option = option.substring(option.indexOf("c.") + 2,
									option.length());
						} else if (containC5) {
							option = option.substring(option.indexOf("c ") + 1,
									option.length());
						} else if (containC6) {
							option = option.substring(
									option.indexOf("c、") + 2, option.length());
						} else if (containC7) {
							option = option.substring(
									option.indexOf("c。") + 2, option.length());
						}
					}
				} else if (count == 4) {
					boolean containD = option.contains("D.");
					boolean containD1 = option.contains("D ");
					boolean containD2 = option.contains("D、");
					boolean containD3 = option.contains("D。");
					boolean containD4 = option.contains("d.");
					boolean containD5 = option.contains("d ");
					boolean containD6 = option.contains("d、");
					boolean containD7 = option.contains("d。");
					if (containD || containD1 || containD2 || containD3) {
						if (containD) {
							option = option.substring(option.indexOf("D.") + 2,
									option.length());
						} else if (containD1) {
							option = option.substring(option.indexOf("D ") + 1,
									option.length());
						} else if (containD2) {
							option = option.substring(
									option.indexOf("D、") + 2, option.length());
						} else if (containD3) {
							option = option.substring(
									option.indexOf("D。") + 2, option.length());
						}
					} else if (containD4 || containD5 || containD6 || containD7) {
						if (containD4) {
							option = option.substring(option.indexOf("d.") + 2,
									option.length());
						} else if (containD5) {
							option = option.substring(option.indexOf("d ") + 1,
									option.length());
						} else if (containD6) {
							option = option.substring(
									option.indexOf("d、") + 2, option.length());
						} else if (containD7) {
							option = option.substring(
									option.indexOf("d。") + 2, option.length());
						}
					}

				}

				// 将选项 html 转为 Spanned
				Spanned spConvertHtml = TextHelper.htmlToSpanned(context, option);
				LogUtil.log("QuesOptionsViewManageNew","==-->QuesOption span:="+spConvertHtml);
				//添加到选项集合里面
				options.add(spConvertHtml);
			}

		}
		return options;
	}
	/** 从表格形式的选项 html 中取出各选项的原始内容 */
	public static List<String> extractOptionTexts(Context context, String quesOption) {
		// Extracts each cell's raw HTML for image detection; it is indexed like the Spanned list
		// from parseTableOptions.
		String paramString = quesOption;
		List<String> listOptions = new ArrayList<String>();
		// The pattern needs at least one character between "td" and ">", so a bare "<td>" would
		// not match until a space is added.
		paramString= paramString.replace("<td>","<td >");//防止td 标签末尾没加空格
		Pattern pattern = Pattern.compile("<td.+?>(.+?)</td>");

		Matcher matcher = pattern.matcher(paramString);

		while (matcher.find()) {
			// The first two characters are cut regardless of what they are, so "A. 3" becomes "
			// 3". Each cell therefore needs at least two characters of content.
			String option =matcher.group(1);
			//过滤掉A.B.C.D.
			listOptions.add(option.substring(2,option.length()));
		}

		LogUtil.log("QuesOptionsViewManageNew","==-->QuesOption listOptions:="+listOptions);
		return listOptions;
	}

	/** 对数据进行拆分 */
	public static List<String> splitOptionStrings(Context context, String ques_option) {
		// Splits on the same separator as splitSpannedOptions, so index i here holds the raw HTML
		// of the option rendered at index i there.
		List<String> options = new ArrayList<String>();
		String[] spanStr = ques_option.split("<xueyi>");
		for (String str : spanStr) {
			options.add(str);
		}
		return options;
	}
	/** 选择题的选项不含 border= 且题干中没有同时出现小题1、小题2 标记时，去掉 <td> 中的内容 */
	public static String stripTableTags(String quesOption,String type,String answanalysisType) {
		// For choice questions with no "border=" and without both sub-question markers, the
		// content of each cell, as matched after "<td", is removed from the whole string. For
		// example "<td>A. 1</td>" matches ">A. 1" and becomes "<td</td>".
		String paramString= quesOption;
		Pattern pattern = Pattern.compile("<td(.+?)</td>");
		Matcher matcher = pattern.matcher(paramString);

		if(paramString!=null&& type!=null &&(isSingleChoice(type, answanalysisType)||isMultiChoice(type, answanalysisType))){

			// The matcher keeps walking the original string while paramString shrinks.
			// String.replace removes every copy of the matched text, so two cells with the same
			// content are both emptied on the first match.
			while (matcher.find()) {
			    if(!paramString.contains("border=")&&(!paramString.contains("【小题1】")||!paramString.contains("【小题2】"))){
					String s = matcher.group(1);
					paramString = paramString.toString().replace(s, "");
				}
			}
		}
        // The string is returned unchanged for non-choice types, a null type, or when the border
        // or sub-question checks fail.
        LogUtil.log("QuesOptionsViewManageNew","==-->paramString paramStringnew:="+paramString);
		return paramString;
	}
}
