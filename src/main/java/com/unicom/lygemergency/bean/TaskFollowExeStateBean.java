/*
 * Reports, for one task, a total and three int counters for unreceived, in-execution and finished
 * units, plus one string per group naming those units.
 */
package com.unicom.lygemergency.bean;

/**
 * 任务各执行单位的接收/执行/完成情况
 */
public class TaskFollowExeStateBean {
    private int resultCode;
    private String resultMessage;
    private DataBeans data;

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {
        /**
         * The counters are primitive ints and default to 0; nothing here checks that the three
         * parts add up to totalNum.
         */
        private int totalNum;
        private int finishedNum;
        private int inExecutionNum;
        private int unReceiveNum;
        /**
         * Each group's names arrive as one string, not a list, and may be null.
         */
        private String unReceiveOrgs;
        private String inExecutionOrg;
        private String finishedOrg;

        public int getTotalNum() {
            return totalNum;
        }

        public int getFinishedNum() {
            return finishedNum;
        }

        public int getInExecutionNum() {
            return inExecutionNum;
        }

        public int getUnReceiveNum() {
            return unReceiveNum;
        }

        public String getUnReceiveOrgs() {
            return unReceiveOrgs;
        }

        public String getInExecutionOrg() {
            return inExecutionOrg;
        }

        public String getFinishedOrg() {
            return finishedOrg;
        }
    }
}
