package com.dalnoria.thinkbigadmin.bean;

import java.util.ArrayList;

/**
 * A year's figures per month, one string per month, for the three charts.
 */
public class AnalyseBean {

    /**
     * Each list holds one entry per month, index 0 being January, matching the chart axis labels.
     */
    private ArrayList<String> customer;
    private ArrayList<String> order_amount;
    private ArrayList<String> order_number;

    public ArrayList<String> getCustomer() {
        return customer;
    }

    public ArrayList<String> getOrder_amount() {
        return order_amount;
    }

    public ArrayList<String> getOrder_number() {
        return order_number;
    }

}
