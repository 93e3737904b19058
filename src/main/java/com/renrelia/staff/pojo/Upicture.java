/*
 * Holds a reply with a code, a message and a list of DataBean entries, each with two address
 * strings. There are getters and setters only. Entries are kept in the order in which the list is
 * set.
 */
package com.renrelia.staff.pojo;

import java.util.List;

/**
 * Reply to uploadPicture: each picture's address and that of its smaller copy, in upload order.
 */
public class Upicture {

    private int code;
    private String message;
    /**
     * Null until set. Indexing it assumes one entry for each picture that was sent.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String httpUrl;
        /**
         * A plain string beside httpUrl, with no format check.
         */
        private String compressPic;

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

        public String getCompressPic() {
            return compressPic;
        }

        public void setCompressPic(String compressPic) {
            this.compressPic = compressPic;
        }
    }
}
