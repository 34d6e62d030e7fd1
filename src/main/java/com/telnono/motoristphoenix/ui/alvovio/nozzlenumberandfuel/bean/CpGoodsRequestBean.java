package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean;

import java.util.List;

/**
 * Answer of the goods info service: the station's promotion text, its sale type and its products.
 */
public class CpGoodsRequestBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String promotion;
        private int sale_type;
        private List<CpGoodsBean> products;

        public String getPromotion() {
            return promotion;
        }

        public int getSale_type() {
            return sale_type;
        }

        public List<CpGoodsBean> getProducts() {
            return products;
        }
    }
}
