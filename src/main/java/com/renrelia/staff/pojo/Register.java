/*
 * Holds a reply with a code, a message and one DataBean carrying a token and its expiry. Every
 * member is a plain getter or setter.
 */
package com.renrelia.staff.pojo;

/**
 * Reply to getToken and register: the session token and when it expires.
 */
public class Register {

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

        private String token;
        /**
         * Kept as a string; nothing here parses it into a time.
         */
        private String exipreAt;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExipreAt() {
            return exipreAt;
        }

        public void setExipreAt(String exipreAt) {
            this.exipreAt = exipreAt;
        }
    }
}
