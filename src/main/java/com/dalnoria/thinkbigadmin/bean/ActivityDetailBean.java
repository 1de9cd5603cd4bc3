/*
 * Models a project response as a ResultBean subclass with one nested DataBean. Every value is a
 * String reachable only through a getter, so dates, times, the number limit and the status all
 * arrive as text that callers convert themselves.
 */
package com.dalnoria.thinkbigadmin.bean;

/**
 * Response of the project endpoints. Data holds one activity's fields for the copy and change
 * forms; the add, edit and cancel answers read only Status and Msg.
 */
public class ActivityDetailBean extends ResultBean {

    /**
     * No setter fills this here, so it stays null unless the response supplies it. The copy and
     * change forms need a null check before reading its fields.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String categoryname;
        private String projectname;
        private String title;
        private String address;
        /**
         * project_date, the issue and expire times, and the bm_ date, week and time fields are the
         * server's strings as they stand; no format is parsed or checked here.
         */
        private String project_date;
        private String project_issuetime;
        private String project_expiretime;
        private String bm_date;
        private String bm_week;
        private String bm_time;
        /**
         * A count held as text: converting it is left to the caller, and Integer.parseInt would
         * throw on an empty or non-numeric value.
         */
        private String numberlimit;
        private String description;
        private String producttype;
        private String status;

        public String getCategoryname() {
            return categoryname;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getProject_date() {
            return project_date;
        }

        public String getProject_issuetime() {
            return project_issuetime;
        }

        public String getProject_expiretime() {
            return project_expiretime;
        }

        public String getBm_date() {
            return bm_date;
        }

        public String getBm_week() {
            return bm_week;
        }

        public String getBm_time() {
            return bm_time;
        }

        public String getNumberlimit() {
            return numberlimit;
        }

        public String getDescription() {
            return description;
        }

        public String getProducttype() {
            return producttype;
        }

        public String getStatus() {
            return status;
        }

    }

}
