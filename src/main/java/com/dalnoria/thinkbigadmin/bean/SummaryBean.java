/*
 * Adds a string payload to ResultBean, stored in the field List but read and written through
 * getContent and setContent.
 */
package com.dalnoria.thinkbigadmin.bean;

public class SummaryBean extends ResultBean {


    private String List;

    public String getContent() {
        return List;
    }

    public void setContent(String content) {
        List = content;
    }

}
