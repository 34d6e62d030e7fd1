package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean;

import android.text.TextUtils;

/**
 * A shop product offered with the fuel order (goods info service, "products"). Besides the server
 * fields it carries the chosen count and a stock type set after the stock check:
 * 0 available, 1 sold out, 2 fewer left than chosen, 3 sold out and already shown to the user,
 * 4 refused by the server's error code.
 */
public class CpGoodsBean {

    private String id;
    private String sku;
    private String short_name;
    private String price;
    private String images;
    private String tag_image;
    private String coupon;
    private String max_buy;
    private String min_buy;
    private String inventory;
    private String lube;
    private String tag;
    private String errorcode;
    private int stockType;
    private int num;

    /**
     * A code other than empty or "0" refuses the product.
     */
    public static boolean isCodeError(String errorCode) {
        return !TextUtils.isEmpty(errorCode) && !"0".equals(errorCode);
    }

    /**
     * Products that can't be bought are shown greyed out.
     */
    public static boolean isSetGray(int stockType) {
        return stockType == 1 || stockType == 3 || stockType == 4;
    }

    /**
     * Products whose stock changed since they were chosen are listed in the goods dialog.
     */
    public static boolean isSetGoodsDialog(int stockType) {
        return stockType == 1 || stockType == 2 || stockType == 4;
    }

    /**
     * @param onlyBuyable true to count a greyed-out product as 0
     */
    public int getNum(boolean onlyBuyable) {
        return onlyBuyable && isSetGray(stockType) ? 0 : num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getPrice() {
        return price;
    }

    public String getImages() {
        return images;
    }

    public String getTag_image() {
        return tag_image;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getMax_buy() {
        return max_buy;
    }

    public void setMax_buy(String max_buy) {
        this.max_buy = max_buy;
    }

    public String getMin_buy() {
        return min_buy;
    }

    public String getInventory() {
        return inventory;
    }

    public String getLube() {
        return lube;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }
}
