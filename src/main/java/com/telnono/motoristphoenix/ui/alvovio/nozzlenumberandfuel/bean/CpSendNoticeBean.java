/*
 * Mutable holder for three strings (a product id, a sell-out number and an error code), set
 * through the constructor or the setters and read back through the getters.
 */
package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean;

public class CpSendNoticeBean
{
    private String product_id;
    private String sell_out_number;
    private String errorcode;

    /**
     * Stores the values exactly as given; nulls are not checked.
     */
    public CpSendNoticeBean(String product_id, String sell_out_number, String errorcode) {
        this.product_id = product_id;
        this.sell_out_number = sell_out_number;
        this.errorcode = errorcode;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSell_out_number() {
        return sell_out_number;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSell_out_number(String sell_out_number) {
        this.sell_out_number = sell_out_number;
    }
}
