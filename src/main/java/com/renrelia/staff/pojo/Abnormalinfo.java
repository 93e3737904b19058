/*
 * Plain data holder for a reply: an int code, a message and one nested DataBean with a title and a
 * description, each read and written only through getters and setters with no checks.
 */
package com.renrelia.staff.pojo;

/**
 * Reply to getUnsolvedInfo: one exception report.
 */
public class Abnormalinfo {

    /**
     * An int field that is never set stays 0, and the object fields stay null.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String patrolTitle;
        private String patrolReportDescription;

        public String getPatrolTitle() {
            return patrolTitle;
        }

        public void setPatrolTitle(String patrolTitle) {
            this.patrolTitle = patrolTitle;
        }

        public String getPatrolReportDescription() {
            return patrolReportDescription;
        }

        public void setPatrolReportDescription(String patrolReportDescription) {
            this.patrolReportDescription = patrolReportDescription;
        }
    }
}
