package com.dalnoria.thinkbigadmin.bean;

import java.io.Serializable;

/**
 * One person of an activity's lists. A not-checked-in row has a null status and the sign-up's
 * date and time; a checked-in row has a status, its date and, when late, date_remark.
 */
public class SignedBean implements Serializable {

    /**
     * Serializable because LessonDetailsBean holds lists of it and travels as an intent extra.
     */
    private String customer_name;
    private String customer_telephone;
    private String date;
    private String time;
    /**
     * Callers tell a not-checked-in row apart by a null status, so status must not be defaulted.
     */
    private String status;
    private String date_remark;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getDate_remark() {
        return date_remark;
    }

}
