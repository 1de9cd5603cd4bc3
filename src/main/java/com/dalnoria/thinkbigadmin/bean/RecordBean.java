/*
 * Holds one sign-up as read-only Strings: who signed up, when, and which event it was, with that
 * event's date, weekday, time and image.
 */
package com.dalnoria.thinkbigadmin.bean;

/**
 * One sign-up row of applyRecord.php.
 */
public class RecordBean {

    private String customer_name;
    /**
     * signup_date and signup_time are when the person signed up. They are separate from event_date
     * and event_time, which give when the activity itself takes place.
     */
    private String signup_date;
    private String signup_time;
    private String event_name;
    private String event_date;
    private String event_week;
    private String event_time;
    private String image;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getSignup_date() {
        return signup_date;
    }

    public String getSignup_time() {
        return signup_time;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEvent_week() {
        return event_week;
    }

    public String getEvent_time() {
        return event_time;
    }

    public String getImage() {
        return image;
    }

}
