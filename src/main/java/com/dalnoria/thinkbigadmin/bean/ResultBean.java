/*
 * Holds only a response's Status and Msg strings; SummaryBean extends it with a text payload.
 */
package com.dalnoria.thinkbigadmin.bean;

public class ResultBean {

    private String Status;
    private String Msg;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

}
