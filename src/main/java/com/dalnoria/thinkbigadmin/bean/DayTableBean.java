/*
 * Holds one day's date, time and weekday text, with a check flag for the chosen day. Every field
 * has a setter, since instances are filled in code.
 */
package com.dalnoria.thinkbigadmin.bean;

/**
 * One day of the timetable's day strip, built in code.
 */
public class DayTableBean {

    private String date;
    private String time;
    private String week;
    /**
     * Starts false, and nothing here keeps only one day checked at a time; the caller does that.
     */
    private boolean check;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
