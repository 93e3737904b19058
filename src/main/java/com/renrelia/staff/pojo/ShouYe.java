/*
 * Holds a reply with a code, a message and a list of DataBean entries, each with a name and a
 * picture address as strings. Only getters and setters, with no checks.
 */
package com.renrelia.staff.pojo;

import java.util.List;

/**
 * Reply to getModuleList: the home modules.
 */
public class ShouYe {

    private int code;
    private String message;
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

        private String moduleName;
        /**
         * Stored as given; nothing here checks that it is a usable address.
         */
        private String modulePicUrl;

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModulePicUrl() {
            return modulePicUrl;
        }

        public void setModulePicUrl(String modulePicUrl) {
            this.modulePicUrl = modulePicUrl;
        }
    }
}
