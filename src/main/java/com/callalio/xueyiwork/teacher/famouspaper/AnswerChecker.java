/*
 * Grades one question against its hint and records the outcome in the question's status.
 * checkAnswer fetches the question by position from the shared ExamListHolder.exams list and hands
 * it to judgeAnswer. judgeAnswer picks a rule by question type through OptionsViewManager. Status
 * ends as 1 for right and -1 for wrong, and as 0 when the hint is empty or when a question that is
 * neither judge nor choice is right.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;

import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 用于判断题目所选答案是否正确，共两个静态方法.
 * 
 * 
 */
public class AnswerChecker {

	/**
	 * 根据传入的position参数获取试题对象，并获取判断结果.
	 * 
	 * @param paperContext
	 *            上下文
	 * @param position
	 *            题目在题目列表中的位置
	 * @return true,答案正确,false,答案错误.
	 */
	public static boolean checkAnswer(Context paperContext, int position) {
		boolean isGoodAnswer = false;
		try {
			// Any exception, such as a position outside the list, is printed and reported as
			// false.
			isGoodAnswer = judgeAnswer(ExamListHolder.exams.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isGoodAnswer;
	}

	/**
	 * 通过试题对象，判断答案正误.
	 * 
	 * @param question
	 *            试题对象
	 * @return true,答案正确,false,答案错误.
	 */
	public static boolean judgeAnswer(Question question) {
		boolean goodAnswer = false;
		/* 题目类型 */
		String type = question.getQuesType();
		/* 考生选择的答案 */
		String answerRight = question.getAnswer();
		/* 题目正确答案 */
		String answerContent = question.getHint();
		// A null or empty hint sets status 0 and returns false without looking at the type.
		if (answerContent != null && !answerContent.equals("")) {
			if (OptionsViewManager.isJudge(type)) {
				// Judge questions accept several spellings: with hint "错", a getAnswer() of "×"
				// counts as right. A hint other than "对" or "错" returns false and leaves the
				// status untouched.
				if (answerContent.equals("对")) {
					if ((answerRight.equals(answerContent))
							|| (answerRight.equals("正确"))
							|| (answerRight.equals("√"))
							|| (answerRight.equals("对"))) {
						goodAnswer = true;
						question.setStatus(1);
					} else {
						goodAnswer = false;
						question.setStatus(-1);
					}
				} else if (answerContent.equals("错")) {
					if ((answerRight.equals(answerContent))
							|| (answerRight.equals("错误"))
							|| (answerRight.equals("×"))
							|| (answerRight.equals("不对"))) {
						goodAnswer = true;
						question.setStatus(1);
					} else {
						goodAnswer = false;
						question.setStatus(-1);
					}
				}
			} else if (OptionsViewManager.isSingleChoice(type,
					question.getAnswer())
					|| OptionsViewManager.isMultiChoice(type,
							question.getAnswer())) {
				// Choice questions are right when getAnswer() equals the hint exactly, for example
				// "AB" against "AB", or whenever the hint is "Y".
				if ((answerRight.equals(answerContent))
						|| (answerContent.equals("Y"))) {
					goodAnswer = true;
					question.setStatus(1);
				} else {
					goodAnswer = false;
					question.setStatus(-1);
				}
				LogUtil.log("SetQuestionIsRight", "==-->answerRight:="
						+ answerRight + " answerContent:=" + answerContent);
			} else{
				// For any other type only a hint of "Y" counts as right, and a right answer gets
				// status 0 rather than 1.
				if (answerContent.equals("Y")) {
					goodAnswer = true;
					question.setStatus(0);
				} else {
					goodAnswer = false;
					question.setStatus(-1);
				}
			}
		} else {
			question.setStatus(0);
			goodAnswer = false;
		}
		return goodAnswer;
	}
}
