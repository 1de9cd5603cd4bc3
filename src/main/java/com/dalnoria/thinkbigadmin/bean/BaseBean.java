/*
 * Generic response holder: a Status and Msg string pair plus a payload of type T held in a field
 * named List, with plain getters and setters.
 */
package com.dalnoria.thinkbigadmin.bean;

public class BaseBean<T> {

    private String Status;
    private String Msg;

    private T List;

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

    public T getList() {
        return List;
    }

    public void setList(T list) {
        List = list;
    }

}
