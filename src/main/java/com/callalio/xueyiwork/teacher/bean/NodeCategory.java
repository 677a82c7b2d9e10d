/*
 * One category row of the chapter tree, with every field held as text, including the ids and the
 * order number. parentcategoryid links a row to the row whose categoryid matches it, so the tree
 * is built by matching those strings. Because ordernumber is a string, sorting it as text puts
 * "10" before "2" unless the caller parses it first.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * One chapter category row of the sync data. type "1" means saved, any other value deleted.
 */
public class NodeCategory {
    /**
     * A text id. Parent links in other rows compare against it as a string, so "07" and "7" do not
     * match.
     */
    private String categoryid;
    private String categoryname;
    private String nodeid;
    private String nodename;
    private String parentcategoryid;
    /**
     * Text, not a number; parse it before sorting if the order must be numeric.
     */
    private String ordernumber;
    private String teachmaterialid;
    private String gradeid;
    /**
     * A String that may be null. Under the rule that only "1" means saved, a null type counts as a
     * deleted row.
     */
    private String type;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getParentcategoryid() {
        return parentcategoryid;
    }

    public void setParentcategoryid(String parentcategoryid) {
        this.parentcategoryid = parentcategoryid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getTeachmaterialid() {
        return teachmaterialid;
    }

    public void setTeachmaterialid(String teachmaterialid) {
        this.teachmaterialid = teachmaterialid;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
