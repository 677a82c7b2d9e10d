/*
 * Maps a reply listing the students who submitted answers: a message, two status codes and a Data
 * list with one entry per student, as in the sample below. Each entry carries an on-time flag, a
 * score, a user id and name, an HWEnterPointFlag and an Apprise user id and name. The outer class
 * and the entry class are plain holders with no logic.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

public class SubmittedAnswerStudentListResult {

    /**
     * Message :
     * BussCode : 0
     * Data : [{"IsOnTime":true,"Score":68,"UserName":"student1","HWEnterPointFlag":3,"UserID":1,"AppriseUserName":"","AppriseUserID":0}]
     * Code : 0
     */

    private String Message;
    /**
     * Kept separate from Code; nothing here combines the two, so callers have to check each one on
     * its own.
     */
    private int BussCode;
    /**
     * Null until setData runs; getData returns that same list.
     */
    private List<DataEntity> Data;
    private int Code;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setBussCode(int BussCode) {
        this.BussCode = BussCode;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public int getBussCode() {
        return BussCode;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public int getCode() {
        return Code;
    }

    /**
     * Non-static inner class, so each entry belongs to an enclosing result instance; the field
     * names keep the capitalised spelling of the keys in the sample.
     */
    public class DataEntity {
        /**
         * IsOnTime : true
         * Score : 68
         * UserName : student1
         * HWEnterPointFlag : 3
         * UserID : 1
         * AppriseUserName :
         * AppriseUserID : 0
         */

        private boolean IsOnTime;
        /**
         * Stored as a double, so getScore returns a double, while setScore takes an int that Java
         * widens; a score of 68 reads back as 68.0.
         */
        private double Score;
        private String UserName;
        private int HWEnterPointFlag;
        private int UserID;
        private String AppriseUserName;
        private int AppriseUserID;

        public void setIsOnTime(boolean IsOnTime) {
            this.IsOnTime = IsOnTime;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setHWEnterPointFlag(int HWEnterPointFlag) {
            this.HWEnterPointFlag = HWEnterPointFlag;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public void setAppriseUserName(String AppriseUserName) {
            this.AppriseUserName = AppriseUserName;
        }

        public void setAppriseUserID(int AppriseUserID) {
            this.AppriseUserID = AppriseUserID;
        }

        public boolean isIsOnTime() {
            return IsOnTime;
        }

        public double getScore() {
            return Score;
        }

        public String getUserName() {
            return UserName;
        }

        public int getHWEnterPointFlag() {
            return HWEnterPointFlag;
        }

        public int getUserID() {
            return UserID;
        }

        public String getAppriseUserName() {
            return AppriseUserName;
        }

        public int getAppriseUserID() {
            return AppriseUserID;
        }
    }
}
