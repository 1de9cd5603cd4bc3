/*
 * Adds a Data object to ResultBean holding one category's name, sort and status, all read-only
 * Strings. If sort were compared without parsing, "10" would come before "9".
 */
package com.dalnoria.thinkbigadmin.bean;

/**
 * Response of getresourcecate.php: one resource category in Data.
 */
public class CusTypeBean extends ResultBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String name;
        private String sort;
        private String status;

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

    }

}
