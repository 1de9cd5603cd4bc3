/*
 * Describes one activity row: id, name, event date, weekday and time, address, image and three
 * counts, all as read-only Strings.
 */
package com.dalnoria.thinkbigadmin.bean;

/**
 * One row of the activity list of projectList.php; status is the status text, e.g. 未開始.
 */
public class HomeBean {

    private String product_id;
    private String name;
    private String event_date;
    private String event_week;
    private String event_time;
    private String address;
    private String image;
    /**
     * number_limit, apply_number and checkin_number are counts kept as text. Summing or comparing
     * them needs parsing, because plain string comparison ranks "9" above "10".
     */
    private String number_limit;
    private String apply_number;
    private String checkin_number;
    /**
     * Matching on the status depends on the exact display string, since the field holds no code.
     */
    private String status;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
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

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getNumber_limit() {
        return number_limit;
    }

    public String getApply_number() {
        return apply_number;
    }

    public String getCheckin_number() {
        return checkin_number;
    }

    public String getStatus() {
        return status;
    }

}
