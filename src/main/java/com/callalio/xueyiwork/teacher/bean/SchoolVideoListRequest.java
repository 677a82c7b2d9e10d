/*
 * Maps a reply whose success_response is a list of video entries. Each entry carries a title, id,
 * description, file size, bank name, an istranslated value and two path strings. The outer object
 * only holds that list, and each entry is a plain getter-and-setter holder.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolVideoListRequest {

    /**
     * Null until setSuccess_response is called; the getter returns the very list that was set, so
     * changes made through it show up here.
     */
    private List<Success_responseEntity> success_response;

    public void setSuccess_response(List<Success_responseEntity> success_response) {
        this.success_response = success_response;
    }

    public List<Success_responseEntity> getSuccess_response() {
        return success_response;
    }

    /**
     * Non-static inner class marked Serializable, so every entry belongs to an enclosing
     * SchoolVideoListRequest instance.
     */
    public class Success_responseEntity implements Serializable{

        private String jpgtranspath;
        private String title;
        private int id;
        private String filesize;
        /**
         * Kept as an int with no range check; its meaning is left to callers.
         */
        private int istranslated;
        private String fdesc;
        private String mp4transpath;
        private String bankname;

        public void setMp4transpath(String mp4transpath) {
            this.mp4transpath = mp4transpath;
        }

        public void setIstranslated(int istranslated) {
            this.istranslated = istranslated;
        }

        public void setJpgtranspath(String jpgtranspath) {
            this.jpgtranspath = jpgtranspath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public void setFdesc(String fdesc) {
            this.fdesc = fdesc;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMp4transpath() {
            return mp4transpath;
        }

        public int getIstranslated() {
            return istranslated;
        }

        public String getJpgtranspath() {
            return jpgtranspath;
        }

        public int getId() {
            return id;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getFdesc() {
            return fdesc;
        }

        public String getBankname() {
            return bankname;
        }

        public String getTitle() {
            return title;
        }
    }
}
