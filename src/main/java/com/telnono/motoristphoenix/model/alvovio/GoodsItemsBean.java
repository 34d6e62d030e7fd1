package com.telnono.motoristphoenix.model.alvovio;

/**
 * One chosen shop product sent with the order: SKU, count, unit price and line total, in cents.
 */
public class GoodsItemsBean {

    private String sku;
    private int quantity;
    private int unitPrice;
    private int amount;

    public GoodsItemsBean(String sku, int quantity, int unitPrice, int amount) {
        this.sku = sku;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.amount = amount;
    }
}
