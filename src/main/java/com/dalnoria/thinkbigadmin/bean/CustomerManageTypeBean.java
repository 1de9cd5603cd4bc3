/*
 * Lists resource categories under List. Each entry has the server's cateid, name and status, plus
 * a local select flag that a tab strip flips through setSelect.
 */
package com.dalnoria.thinkbigadmin.bean;

import java.util.List;

/**
 * Resource categories. select marks the chosen tab and is not sent by the server.
 */
public class CustomerManageTypeBean extends ResultBean {

    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        private String cateid;
        private String name;
        private String status;
        /**
         * A boolean field defaults to false, so no tab is chosen until code marks one.
         */
        private boolean select;

        public String getCateid() {
            return cateid;
        }

        /**
         * cateid and name have setters, so entries can be filled in code as well as from the
         * response.
         */
        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }

}
