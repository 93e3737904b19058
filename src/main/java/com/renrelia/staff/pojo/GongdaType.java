/*
 * Holds a reply with a code, a message and a list of DataBean entries, each pairing an id string
 * with a type string. There are only getters and setters, with no checks.
 */
package com.renrelia.staff.pojo;

import java.util.List;

/**
 * Reply to getServType: the service types of a repair order.
 */
public class GongdaType {

    private int code;
    private String message;
    /**
     * Null until set; an unset list differs from an empty one.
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

        private String idserv;
        private String servtype;

        public String getIdserv() {
            return idserv;
        }

        public void setIdserv(String idserv) {
            this.idserv = idserv;
        }

        public String getServtype() {
            return servtype;
        }

        public void setServtype(String servtype) {
            this.servtype = servtype;
        }
    }
}
