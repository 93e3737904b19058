/*
 * Models a paged listing in three nested levels. The outer object carries status fields (code,
 * currentTime, message, serverCode), DataBeanX carries paging numbers plus a list, and each
 * DataBean in that list describes one entry with names, address, manager contact, int counts and
 * ids. Reaching an entry takes getData().getData() and then an index into the list; both getData
 * calls return null until the matching setter runs, so each level needs a null check. Every member
 * is a plain getter or setter, and nothing checks ranges or keeps the paging numbers consistent
 * with each other or with the list.
 */
package com.renrelia.staff.pojo;

import java.util.List;

public class Company {

    private int code;
    private int currentTime;
    /**
     * Null until setData runs, while the int fields already read 0 and message reads null.
     */
    private DataBeanX data;
    private String message;
    private int serverCode;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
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

    /**
     * A static nested type, reached as Company.DataBeanX. It holds no reference back to the
     * enclosing Company, so an instance can be built and filled on its own.
     */
    public static class DataBeanX {

        /**
         * Kept as a String rather than a number, so it is stored exactly as set, leading zeros or
         * letters included.
         */
        private String next_id;
        private int pageSize;
        /**
         * totalPage is stored, not computed. With totalRecord 45 and pageSize 20 it reads 3 only
         * if whoever fills this object sets 3; nothing here divides or rounds.
         */
        private int totalPage;
        private int totalRecord;
        /**
         * Null until setData runs. Its size need not match pageSize or totalRecord, since nothing
         * here compares them.
         */
        private List<DataBean> data;

        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One list entry, reached as Company.DataBeanX.DataBean. It is a type distinct from
         * Abnormal.DataBean despite the shared simple name.
         */
        public static class DataBean {
            /**
             * buildNum, homeNum and houseNum are independent int fields, and none is derived from
             * another or from any list size.
             */
            private int buildNum;
            private String cuAddress;
            private String cuBanner;
            private String cuBrief;
            private int cuDeviceOper;
            private int cuId;
            private String cuManager;
            private String cuManagerName;
            /**
             * Held as a String, so the digits are kept as text and a leading zero or plus sign is
             * not lost, as it would be in a number type.
             */
            private String cuManagerPhone;
            private String cuName;
            private int cuType;
            private int homeNum;
            private int houseNum;
            private String logoUrl;
            private int proprietorCompanyRequire;
            /**
             * tenantAppId and tenantWebId are separate ints with no link enforced between them.
             */
            private int tenantAppId;
            private int tenantWebId;

            public int getBuildNum() {
                return buildNum;
            }

            public void setBuildNum(int buildNum) {
                this.buildNum = buildNum;
            }

            public String getCuAddress() {
                return cuAddress;
            }

            public void setCuAddress(String cuAddress) {
                this.cuAddress = cuAddress;
            }

            public String getCuBanner() {
                return cuBanner;
            }

            public void setCuBanner(String cuBanner) {
                this.cuBanner = cuBanner;
            }

            public String getCuBrief() {
                return cuBrief;
            }

            public void setCuBrief(String cuBrief) {
                this.cuBrief = cuBrief;
            }

            public int getCuDeviceOper() {
                return cuDeviceOper;
            }

            public void setCuDeviceOper(int cuDeviceOper) {
                this.cuDeviceOper = cuDeviceOper;
            }

            public int getCuId() {
                return cuId;
            }

            public void setCuId(int cuId) {
                this.cuId = cuId;
            }

            public String getCuManager() {
                return cuManager;
            }

            public void setCuManager(String cuManager) {
                this.cuManager = cuManager;
            }

            public String getCuManagerName() {
                return cuManagerName;
            }

            public void setCuManagerName(String cuManagerName) {
                this.cuManagerName = cuManagerName;
            }

            public String getCuManagerPhone() {
                return cuManagerPhone;
            }

            public void setCuManagerPhone(String cuManagerPhone) {
                this.cuManagerPhone = cuManagerPhone;
            }

            public String getCuName() {
                return cuName;
            }

            public void setCuName(String cuName) {
                this.cuName = cuName;
            }

            public int getCuType() {
                return cuType;
            }

            public void setCuType(int cuType) {
                this.cuType = cuType;
            }

            public int getHomeNum() {
                return homeNum;
            }

            public void setHomeNum(int homeNum) {
                this.homeNum = homeNum;
            }

            public int getHouseNum() {
                return houseNum;
            }

            public void setHouseNum(int houseNum) {
                this.houseNum = houseNum;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public int getProprietorCompanyRequire() {
                return proprietorCompanyRequire;
            }

            public void setProprietorCompanyRequire(int proprietorCompanyRequire) {
                this.proprietorCompanyRequire = proprietorCompanyRequire;
            }

            public int getTenantAppId() {
                return tenantAppId;
            }

            public void setTenantAppId(int tenantAppId) {
                this.tenantAppId = tenantAppId;
            }

            public int getTenantWebId() {
                return tenantWebId;
            }

            public void setTenantWebId(int tenantWebId) {
                this.tenantWebId = tenantWebId;
            }
        }
    }
}
