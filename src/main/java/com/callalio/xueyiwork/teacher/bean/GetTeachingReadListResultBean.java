/*
 * Carries the answer to a read-status query: a status code, a message and a Data part that sorts
 * users into two lists, those who have read and those who have not. Each list entry holds a
 * display name and a user id. The class only stores what it is given and checks nothing, so every
 * field stays at its default (0 or null) until a setter or a deserializer fills it.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * 教学通读状态
 */
public class GetTeachingReadListResultBean {

    /**
     * The code is stored as received; nothing in this class interprets its value.
     */
    private int Code;

    /**
     * Stays null when the response had no data, so callers must check it before calling
     * getNoRead() or getRead().
     */
    private DataEntity Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataEntity {

        /**
         * NoRead and Read are filled independently, and nothing here stops one UserId from
         * appearing in both lists or in neither.
         */
        private List<NoReadEntity> NoRead;

        private List<ReadEntity> Read;

        public List<NoReadEntity> getNoRead() {
            return NoRead;
        }

        public void setNoRead(List<NoReadEntity> NoRead) {
            this.NoRead = NoRead;
        }

        public List<ReadEntity> getRead() {
            return Read;
        }

        public void setRead(List<ReadEntity> Read) {
            this.Read = Read;
        }

        /**
         * NoReadEntity and ReadEntity have the same two fields but are separate types, so a list
         * of one cannot be assigned to a field of the other.
         */
        public static class NoReadEntity {
            private String TrueName;
            private int UserId;

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String TrueName) {
                this.TrueName = TrueName;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }
        }

        public static class ReadEntity {
            private String TrueName;
            private int UserId;

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String TrueName) {
                this.TrueName = TrueName;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }
        }
    }
}
