/*
 * Serializable record for one parsed question. PaperLoader.parseQuestions fills it through its
 * setters, and screens such as AnswerClickListener read it back. Most fields have only a setter,
 * and only status and options have both a getter and a setter. The index-style fields start at -1
 * rather than 0.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import java.io.Serializable;

public class Question implements Serializable {

    private int paperId;
    /**
     * Numeric value of the quesType attribute; quesType below holds the element's display text
     * instead.
     */
    private int type;
    /**
     * Knowledge ids joined with '|', with one extra '|' closing each category item, e.g.
     * "12|13||".
     */
    private String categoryIds;
    private String id;
    private String title;
    private String quesType;
    private String difficulty;
    private String time;
    /**
     * Complete HTML page for the question, with inline font sizes stripped and image links
     * pointing at unzipped files.
     */
    private String body;
    /**
     * HTML page holding the answer and analysis, which scrolls to the anchor named answer on load.
     */
    private String answerHtml;
    /**
     * For choice types, the formatAnswer result, such as "AB"; for other types, the raw answer
     * text.
     */
    private String answer;
    private String categoryCode;
    /**
     * Up to three category level codes from the first category item; absent levels repeat the
     * level above, and any parse failure sets all three to 0.
     */
    private int countFirst;
    private int countSecond;
    private int countThird;
    private String categoryText;
    /**
     * AnswerClickListener submits this value and locks the option controls only when it is
     * non-null.
     */
    private String hint;
    private String analysisHtml;
    /**
     * Local parse time formatted as yyyy/MM/dd HH:mm:ss.
     */
    private String createTime;
    private String explanation;
    private String extra;
    private int status;
    /**
     * Zero-based position of the question within its paper.
     */
    private int index;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAnalysisHtml(String analysisHtml) {
        this.analysisHtml = analysisHtml;
    }

    public String getExtra() {
        return extra;
    }


    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAnswerHtml() {
        return answerHtml;
    }

    public void setAnswerHtml(String answerHtml) {
        this.answerHtml = answerHtml;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public void setCategoryText(String categoryText) {
        this.categoryText = categoryText;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Starting at -1 instead of the int default 0 lets an untouched question be told apart from
     * one holding index 0.
     */
    private int correctIndex = -1;
    private boolean selected = false;
    private int answerIndex = -1;
    private int choiceIndex = -1;

    public void setIndex(int index) {
        this.index = index;
    }

    private int wrongCount = 0;
    private int rightCount = 0;

    public String getAnswer() {
        return answer;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCountFirst(int countFirst) {
        this.countFirst = countFirst;
    }

    public void setCountSecond(int countSecond) {
        this.countSecond = countSecond;
    }

    public void setCountThird(int countThird) {
        this.countThird = countThird;
    }


    public void setType(int type) {
        this.type = type;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String options = null;

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    private int resultCode = -1;

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }
}
