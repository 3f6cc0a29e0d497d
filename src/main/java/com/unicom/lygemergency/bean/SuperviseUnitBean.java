/*
 * Carries the task data read when supervising: the owning eventId, the title and a list of liable
 * parties, each given as pid, name and type strings.
 */
package com.unicom.lygemergency.bean;

import java.util.List;

/**
 * 督办时读取的任务：所属事件、标题、责任单位
 */
public class SuperviseUnitBean {
    private int resultCode;
    private String resultMessage;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String eventId;
        private String title;
        private List<LiableBean> liables;

        public String getEventId() {
            return eventId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * May be null or empty, so callers picking targets from it should guard for both cases.
         */
        public List<LiableBean> getLiables() {
            return liables;
        }

        public static class LiableBean {
            private String pid;
            private String name;
            /**
             * type is a string and nothing here parses it; compare it with equals.
             */
            private String type;

            public String getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
