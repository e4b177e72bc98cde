/*
 * Models a two-level area tree. Each DataBean in data is a top-level area with its own areaList,
 * and each AreaListBean is a leaf with the same id and name fields but no list below it, so the
 * tree is exactly two deep. Every class here is Serializable, so a loaded tree can be passed whole
 * in an Intent or Bundle.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces and their cities, read from assets/areadata.json.
 */
public class AreaBean implements Serializable {
    /**
     * Stays null until set, and getData hands back this same list rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The ids of the two levels are separate fields, and nothing here keeps them unique across
         * levels.
         */
        private int areaId;
        private String areaName;
        private List<AreaListBean> areaList;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public static class AreaListBean implements Serializable {
            private int areaId;
            private String areaName;

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }
    }
}
