/*
 * Holds a response of four plain strings: Status and Msg, declared again rather than inherited
 * from ResultBean, plus Id and Tocken, each with a getter and setter.
 */
package com.dalnoria.thinkbigadmin.bean;

public class UserBean {

    private String Status;
    private String Msg;

    private String Id;
    private String Tocken;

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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTocken() {
        return Tocken;
    }

    public void setTocken(String tocken) {
        Tocken = tocken;
    }

}
