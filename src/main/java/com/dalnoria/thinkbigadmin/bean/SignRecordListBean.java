/*
 * Adds List to ResultBean with one read-only entry per check-in: the customer's name and phone,
 * the event name, and the check-in date and time.
 */
package com.dalnoria.thinkbigadmin.bean;

import java.util.List;

/**
 * A page of check-in records of checkinRecord.php.
 */
public class SignRecordListBean extends ResultBean {

    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        private String customer_name;
        private String customer_telephone;
        private String event_name;
        /**
         * date and time are separate strings, so ordering by moment needs both combined; nothing
         * here parses them.
         */
        private String date;
        private String time;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_telephone() {
            return customer_telephone;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

    }

}
