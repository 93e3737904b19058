/*
 * Holds a status envelope (code, currentTime, message, serverCode) and a list of record entries as
 * plain mutable fields. Each getter returns its field as stored and each setter overwrites it,
 * with no validation, copying or derived values. Until a setter runs, int fields read 0, Strings
 * read null and data reads null.
 */
package com.renrelia.staff.pojo;

import java.util.List;

public class Abnormal {

    private int code;
    private int currentTime;
    private String message;
    private int serverCode;
    /**
     * Null until setData is called, so callers that iterate it must check first. The list is
     * stored and returned by reference, so edits a caller makes to it show in this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getServerCode() {
        return serverCode;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, so entries are created without an Abnormal instance and are referred
     * to as Abnormal.DataBean. It is a different type from the DataBean classes nested in other
     * classes of this package.
     */
    public static class DataBean {

        /**
         * Held as a long, so it can carry values above 2147483647, the largest an int field such
         * as currentTime can hold.
         */
        private long createTime;
        private int handleEmployeeId;
        /**
         * Unlike the numeric ids below, index is text and is kept exactly as set.
         */
        private String index;
        private int patrolCommunityId;
        private String patrolContent;
        private int patrolHomeId;
        private int patrolId;
        private int patrolReportId;
        private int patrolState;
        private String patrolTitle;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getHandleEmployeeId() {
            return handleEmployeeId;
        }

        public void setHandleEmployeeId(int handleEmployeeId) {
            this.handleEmployeeId = handleEmployeeId;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public int getPatrolCommunityId() {
            return patrolCommunityId;
        }

        public void setPatrolCommunityId(int patrolCommunityId) {
            this.patrolCommunityId = patrolCommunityId;
        }

        public String getPatrolContent() {
            return patrolContent;
        }

        public void setPatrolContent(String patrolContent) {
            this.patrolContent = patrolContent;
        }

        public int getPatrolHomeId() {
            return patrolHomeId;
        }

        public void setPatrolHomeId(int patrolHomeId) {
            this.patrolHomeId = patrolHomeId;
        }

        public int getPatrolId() {
            return patrolId;
        }

        public void setPatrolId(int patrolId) {
            this.patrolId = patrolId;
        }

        public int getPatrolReportId() {
            return patrolReportId;
        }

        public void setPatrolReportId(int patrolReportId) {
            this.patrolReportId = patrolReportId;
        }

        public int getPatrolState() {
            return patrolState;
        }

        public void setPatrolState(int patrolState) {
            this.patrolState = patrolState;
        }

        public String getPatrolTitle() {
            return patrolTitle;
        }

        public void setPatrolTitle(String patrolTitle) {
            this.patrolTitle = patrolTitle;
        }
    }
}
