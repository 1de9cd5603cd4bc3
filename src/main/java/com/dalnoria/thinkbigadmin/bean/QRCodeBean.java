package com.dalnoria.thinkbigadmin.bean;

import java.io.Serializable;

/**
 * Content of the self-registration QR code; its JSON is what the code holds.
 */
public class QRCodeBean implements Serializable {

    /**
     * Only setters: this object is written out as JSON and never read back here.
     */
    private String admin_id;
    private String product_id;

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

}
