/*
 * Extends ResultBean with one resource's full record under Data, used to fill a form. Every field
 * is a read-only String, category_id, sort and status included.
 */
package com.dalnoria.thinkbigadmin.bean;

/**
 * Response of getresource.php: one customer resource in Data.
 */
public class RresourceDetailBean extends ResultBean {

    /**
     * Stays null unless the response supplies it, so reading its fields needs a check first.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String category_id;
        private String img;
        private String title;
        private String name;
        private String phone;
        private String email;
        private String company;
        /**
         * tab1 to tab3 match the three tag fields of the CustomerManageListBean rows, so a
         * resource has at most three tags.
         */
        private String tab1;
        private String tab2;
        private String tab3;
        /**
         * introduction and description are two separate texts; nothing here limits their length or
         * format.
         */
        private String introduction;
        private String description;
        /**
         * sort is text: unparsed, "10" orders before "2".
         */
        private String sort;
        private String status;

        public String getCategory_id() {
            return category_id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getCompany() {
            return company;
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

        public String getIntroduction() {
            return introduction;
        }

        public String getDescription() {
            return description;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

    }

}
