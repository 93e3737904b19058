/*
 * Holds a reply with a code, a message and one DataBean wrapping a list of privilege strings. Only
 * getters and setters.
 */
package com.renrelia.staff.pojo;

import java.util.List;

/**
 * Reply to getPrivilege: the employee's privileges, empty for none.
 */
public class YuangonQuanx {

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

        /**
         * Null if unset, which is not the same as the empty list. A check for having no privileges
         * should handle both.
         */
        private List<String> privileges;

        public List<String> getPrivileges() {
            return privileges;
        }

        public void setPrivileges(List<String> privileges) {
            this.privileges = privileges;
        }
    }
}
