/*
 * Carries the header fields of an activity row plus two lists of people. Serializable lets it
 * travel in an intent; writing it works only because SignedBean is Serializable too and the lists'
 * runtime classes can be serialized.
 */
package com.dalnoria.thinkbigadmin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One activity of projectDetails.php with its counts and its checked-in and not-checked-in
 * people. It is passed between screens as an intent extra.
 */
public class LessonDetailsBean implements Serializable {

    private String product_id;
    private String name;
    private String event_date;
    private String event_week;
    private String event_time;
    private String address;
    private String image;
    /**
     * The three counts come as strings from the server. Nothing here ties them to
     * checkin_data.size() or not_checkin_data.size(), so they can differ.
     */
    private String number_limit;
    private String apply_number;
    private String checkin_number;
    /**
     * The checked-in people; a missing list stays null rather than empty.
     */
    private List<SignedBean> checkin_data;
    /**
     * The people not yet checked in; the same null rule applies.
     */
    private List<SignedBean> not_checkin_data;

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

    public List<SignedBean> getCheckin_data() {
        return checkin_data;
    }

    public List<SignedBean> getNot_checkin_data() {
        return not_checkin_data;
    }

}
