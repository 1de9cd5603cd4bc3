package com.dalnoria.thinkbigadmin.bean;

/**
 * Answer of the photo upload. Its keys are lower case, unlike the other responses.
 */
public class UploadPhotoBean {

    /**
     * Not a ResultBean, since that reads capitalised keys.
     */
    private String status;
    private String msg;
    private String image;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getImage() {
        return image;
    }

}
