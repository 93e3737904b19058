/*
 * Holds the login reply: a code, a message and one DataBean that nests the account details and a
 * list of TenantsBean entries, each holding only a name. The ids are ints, and the remaining
 * fields are strings or the list. Every member is a plain getter or setter.
 */
package com.renrelia.staff.pojo;

import java.util.List;

/**
 * Reply to login: the account and where the employee works.
 */
public class StaffLogin {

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
         * Stays 0 if the reply never sets it, which cannot be told apart from a real id of 0.
         */
        private int accountId;
        private String mobile;
        private String username;
        private int cuId;
        private String deptName;
        private String postName;
        /**
         * Null until set. A caller reading a tenant name must handle both a null list and an empty
         * one.
         */
        private List<TenantsBean> tenants;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getCuId() {
            return cuId;
        }

        public void setCuId(int cuId) {
            this.cuId = cuId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public List<TenantsBean> getTenants() {
            return tenants;
        }

        public void setTenants(List<TenantsBean> tenants) {
            this.tenants = tenants;
        }

        /**
         * Only the name is held. Any other fields in an entry have nowhere to go in this class.
         */
        public static class TenantsBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
