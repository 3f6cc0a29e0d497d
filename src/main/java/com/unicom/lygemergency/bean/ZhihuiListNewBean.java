/*
 * Parsed command-system tree and the row types built from it. Top-level units hold child units
 * that can nest further units, so the tree may be any depth. Every class here implements
 * MultiItemEntity, whose getItemType lets a multi-type list adapter choose a row layout. The
 * parsed beans rely on setItemType, while group headers receive their type in the constructor.
 */
package com.unicom.lygemergency.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 指挥体系：事件的组织树（app/commandSystem）
 */
public class ZhihuiListNewBean {
    private List<DataBeans> data;

    public List<DataBeans> getData() {
        return data;
    }

    public static class DataBeans implements MultiItemEntity {
        private String pid;
        private String orgName;
        private List<IcrReserveUnitsBeans> icrReserveUnits;
        /**
         * Stays 0 after parsing unless the JSON supplies it; set it before giving the bean to a
         * multi-type adapter so the right layout is chosen.
         */
        private int itemType;

        public String getPid() {
            return pid;
        }

        public String getOrgName() {
            return orgName;
        }

        public List<IcrReserveUnitsBeans> getIcrReserveUnits() {
            return icrReserveUnits;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /** 分组头（固定预案组 / 临时组） */
        public static class GroupBean implements MultiItemEntity {
            private String groupName;
            private int imgRes;
            private int itemType;
            /**
             * The constructor does not set it, so it stays null until setPid is called.
             */
            private String pid;

            /**
             * The item type is fixed here, and the class has no way to change it afterwards.
             */
            public GroupBean(String groupName, int imgRes, int itemType) {
                this.groupName = groupName;
                this.imgRes = imgRes;
                this.itemType = itemType;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getImgRes() {
                return imgRes;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }

        public static class IcrReserveUnitsBeans implements MultiItemEntity {
            private String pid;
            private String orgName;
            /**
             * Same type as its owner, so each unit is a node with its own children; a walk over
             * the tree must stop on null as well as on an empty list.
             */
            private List<IcrReserveUnitsBeans> icrReserveUnits;
            private int itemType;

            public String getPid() {
                return pid;
            }

            public String getOrgName() {
                return orgName;
            }

            public List<IcrReserveUnitsBeans> getIcrReserveUnits() {
                return icrReserveUnits;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
