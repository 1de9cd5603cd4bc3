package com.dalnoria.thinkbigadmin.bean;

/**
 * One status choice of the filter drawer, built in code.
 */
public class FilterStatusBean {

    /**
     * name can be set but not read back from this class; check starts false.
     */
    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
