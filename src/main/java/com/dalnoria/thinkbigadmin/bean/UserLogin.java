package com.dalnoria.thinkbigadmin.bean;

/**
 * The signed-in admin's name, kept for the profile tab.
 */
public class UserLogin {

    /**
     * name is null until it is set.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
