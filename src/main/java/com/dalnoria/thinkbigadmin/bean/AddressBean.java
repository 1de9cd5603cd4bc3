package com.dalnoria.thinkbigadmin.bean;

/**
 * One activity category of projectCategoryList.php. check is the row's tick in a picker and
 * is not sent by the server; the status filter also builds these in code.
 */
public class AddressBean {

    private String category_id;
    private String category_name;
    /**
     * check starts false, so every row starts unticked until a picker sets it.
     */
    private boolean check;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Named getCheck rather than isCheck; callers use this name.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
