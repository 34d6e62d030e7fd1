/*
 * Gson model that reads the "list" array of catalog categories from a list-categories reply.
 */
package com.telnono.motoristphoenix.service.loyalty.listcatalogcategories;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.loyalty.SolCategory;

import java.util.List;

public class CategoryWrapper {

    @SerializedName(value = "list")
    private List<SolCategory> list;

    /**
     * @return the list
     */
    public final List<SolCategory> getList() {
        return list;
    }

}
