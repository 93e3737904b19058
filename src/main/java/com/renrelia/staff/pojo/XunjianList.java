/*
 * Holds a status envelope (code, currentTime, message, serverCode) around a DataBean that pairs
 * two numeric state values with a list of item records. All members are plain getters and setters
 * with no validation or derived values, and data and the list stay null until set. Only the
 * innermost item type implements Serializable, so Java serialization applies to single items, not
 * to this wrapper or to DataBean.
 */
package com.renrelia.staff.pojo;

import java.io.Serializable;
import java.util.List;

public class XunjianList {

    private int code;
    private int currentTime;
    private DataBean data;
    private String message;
    private int serverCode;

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

    public int getServerCode() {
        return serverCode;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * A static nested type, reached as XunjianList.DataBean and separate from the DataBean types
     * in other classes here.
     */
    public static class DataBean {

        /**
         * Both state fields are doubles, so a value set as 1 reads back as 1.0, and any equality
         * test against it compares doubles.
         */
        private double patrolExceptionState;
        private double patrolTaskState;
        /**
         * Null until setIncoPatrolDTOList runs. The list is stored and returned by reference, so
         * edits a caller makes show here.
         */
        private List<IncoPatrolDTOListBean> incoPatrolDTOList;

        public double getPatrolExceptionState() {
            return patrolExceptionState;
        }

        public void setPatrolExceptionState(double patrolExceptionState) {
            this.patrolExceptionState = patrolExceptionState;
        }

        public double getPatrolTaskState() {
            return patrolTaskState;
        }

        public void setPatrolTaskState(double patrolTaskState) {
            this.patrolTaskState = patrolTaskState;
        }

        public List<IncoPatrolDTOListBean> getIncoPatrolDTOList() {
            return incoPatrolDTOList;
        }

        public void setIncoPatrolDTOList(List<IncoPatrolDTOListBean> incoPatrolDTOList) {
            this.incoPatrolDTOList = incoPatrolDTOList;
        }

        /**
         * Its fields are all primitives or Strings, which Java serialization handles, so an item
         * can be written whole. It mirrors the entries of Abnormal.DataBean except that it has no
         * patrolReportId field.
         */
        public static class IncoPatrolDTOListBean implements Serializable {

            /**
             * createTime is a long while the envelope's currentTime is an int, so only createTime
             * can hold values above 2147483647.
             */
            private long createTime;
            private int handleEmployeeId;
            private String index;
            private int patrolCommunityId;
            private String patrolContent;
            private int patrolHomeId;
            private int patrolId;
            private int patrolState;
            private String patrolTitle;

            public int getPatrolId() {
                return patrolId;
            }

            public void setPatrolId(int patrolId) {
                this.patrolId = patrolId;
            }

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

            public String getPatrolTitle() {
                return patrolTitle;
            }

            public void setPatrolTitle(String patrolTitle) {
                this.patrolTitle = patrolTitle;
            }

            public String getPatrolContent() {
                return patrolContent;
            }

            public void setPatrolContent(String patrolContent) {
                this.patrolContent = patrolContent;
            }

            public int getPatrolCommunityId() {
                return patrolCommunityId;
            }

            public void setPatrolCommunityId(int patrolCommunityId) {
                this.patrolCommunityId = patrolCommunityId;
            }

            public int getPatrolHomeId() {
                return patrolHomeId;
            }

            public void setPatrolHomeId(int patrolHomeId) {
                this.patrolHomeId = patrolHomeId;
            }

            public int getPatrolState() {
                return patrolState;
            }

            public void setPatrolState(int patrolState) {
                this.patrolState = patrolState;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }
        }
    }
}
