package com.dalnoria.thinkbigadmin.bean;

/**
 * The JSON of a customer's QR code, read by the scanner.
 */
public class CodeBean {

    /**
     * cus_id is the only key read from the scanned JSON.
     */
    private String cus_id;

    public String getCus_id() {
        return cus_id;
    }

}
