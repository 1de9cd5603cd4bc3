/*
 * Extends ResultBean with List, one entry per customer resource. Each entry holds its id, title,
 * date, three tab labels, status and image reference as read-only Strings.
 */
package com.dalnoria.thinkbigadmin.bean;

import java.util.List;

/**
 * A page of customer resources.
 */
public class CustomerManageListBean extends ResultBean {

    /**
     * A missing list stays null, unlike an empty page, so callers iterating it must tell the two
     * apart.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        private String resourceid;
        private String title;
        private String date;
        /**
         * tab1 to tab3 are three separate fields rather than a list, so a resource carries at most
         * three tags.
         */
        private String tab1;
        private String tab2;
        private String tab3;
        private String status;
        private String img;

        public String getResourceid() {
            return resourceid;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getTab1() {
            return tab1;
        }

        public String getTab2() {
            return tab2;
        }

        public String getTab3() {
            return tab3;
        }

        public String getStatus() {
            return status;
        }

        public String getImg() {
            return img;
        }

    }

}
