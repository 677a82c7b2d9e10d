/*
 * Models one node of a collapsible knowledge-point tree. Each node holds its children in dataList,
 * a link up to its parent, its level and position, and flags for expanding, checking and being
 * last at its level. Nodes also carry category, chapter, grade and student data. Equality compares
 * only the category id, category name and grade name, so nodes at different places in the tree can
 * count as equal.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点树形菜单元素
 */
public class TreeElement {
    private int parentLevel;
    private String nodeName;
    private int noteId;
    /**
     * Starts as an empty ArrayList, so a node built with the no-argument constructor can take
     * children at once; the six-argument constructor and setDataList replace it with whatever is
     * passed, including null.
     */
    private List<TreeElement> dataList = new ArrayList<>();
    private boolean isExpandAble;
    private int categoryId;
    private String categoryName;
    private int chapterId;

    private boolean isLastNode = false;//是否是当前状态知识点的最后一级，true代表是
    private boolean isChecked = false;
    private boolean isFirstLastNode = false;//是否为每级的最后一个对象 true代表是
    /**
     * Null for a root; callers set it through setParent, and nothing here updates it when a node
     * is added to another node's dataList.
     */
    private TreeElement parent = null;

    private String levelType = null;
    private boolean isQuesNumChecked = false;
    private String gradeName = "";
    private String studentNumber = "";

    public int getZxxkUserId() {
        return zxxkUserId;
    }

    public void setZxxkUserId(int zxxkUserId) {
        this.zxxkUserId = zxxkUserId;
    }

    private int zxxkUserId;

    private boolean isHasChild = false;
    private int position = 0;//元素所在第几个

    /**
     * Leaves the empty child list in place, all flags false, position 0, gradeName and
     * studentNumber empty, and levelType null.
     */
    public TreeElement(){

    }

    /**
     * Takes an ArrayList rather than any List and stores it as given; the ids, category, parent
     * and remaining flags keep their defaults.
     */
    public TreeElement(int parentLevel,String nodeName, ArrayList<TreeElement> dataList,boolean isExpandAble,boolean isHasChild,int position){
        this.parentLevel=parentLevel;
        this.nodeName=nodeName;
        this.dataList=dataList;
        this.isExpandAble=isExpandAble;
        this.isHasChild=isHasChild;
        this.position=position;
    }

    public TreeElement getParent() {
        return parent;
    }

    public void setParent(TreeElement parent) {
        this.parent = parent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHasChild() {
        return isHasChild;
    }

    public void setHasChild(boolean hasChild) {
        isHasChild = hasChild;
    }

    public int getParentLevel() {
        return parentLevel;
    }

    public void setParentLevel(int parentLevel) {
        this.parentLevel = parentLevel;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this node's children directly.
     */
    public List<TreeElement> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<TreeElement> dataList) {
        this.dataList = dataList;
    }

    public boolean isExpandAble() {
        return isExpandAble;
    }

    public void setExpandAble(boolean expandAble) {
        isExpandAble = expandAble;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isLastNode() {
        return isLastNode;
    }

    public void setIsLastNode(boolean lastNode) {
        isLastNode = lastNode;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isFirstLastNode() {
        return isFirstLastNode;
    }

    public void setIsFirstLastNode(boolean firstLastNode) {
        isFirstLastNode = firstLastNode;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public boolean isQuesNumChecked() {
        return isQuesNumChecked;
    }

    public void setQuesNumChecked(boolean quesNumChecked) {
        isQuesNumChecked = quesNumChecked;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    /**
     * Returns true for the same object, and false for null or for anything that is not a
     * TreeElement. For another TreeElement it returns true only when categoryId, categoryName and
     * gradeName all match. For example, two nodes with categoryId 5, both categoryNames null and
     * gradeName "" are equal even if their nodeName or children differ.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if(o != this) {
            if(!(o instanceof TreeElement)) {
                return false;
            }
            TreeElement newTreeElement = (TreeElement)o;
            if(newTreeElement.getCategoryId() != this.categoryId
                    ||!sameText(newTreeElement.getCategoryName(), this.categoryName)
                    ||!sameText(newTreeElement.getGradeName(), this.gradeName)) {
                isEqual = false;
            }
        }
        return isEqual;
    }

    /**
     * Compares two strings so that null matches only null, which avoids a NullPointerException
     * when either side is missing.
     */
    private static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
