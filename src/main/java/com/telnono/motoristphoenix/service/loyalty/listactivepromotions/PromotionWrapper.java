/*
 * Gson model of the "offers_list" array in a list-active-promotions reply.
 */
package com.telnono.motoristphoenix.service.loyalty.listactivepromotions;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.smartonline.SmartOnlinePromotion;

import java.util.ArrayList;
import java.util.List;

public class PromotionWrapper {

    @SerializedName(value = "offers_list")
    private List<SmartOnlinePromotion> list;

    /**
     * @return the list
     */
    public final List<SmartOnlinePromotion> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints only the promotion IDs, e.g. "[PromotionWrapper [P1, P2]]"; a null list prints
        // "[PromotionWrapper []]".
        List<String> pids = new ArrayList<String>();
        if (list != null) {
            for (SmartOnlinePromotion promo : list) {
                pids.add(promo.getPromotionId());
            }
        }
        return "[PromotionWrapper " + pids + "]";
    }

}
