/*
 * Gson model that reads the "list" array of products in one category from a list-category-products
 * reply.
 */
package com.telnono.motoristphoenix.service.loyalty.listcategoryproducts;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;

import java.util.List;

public class CategoryProductsWrapper {

    @SerializedName(value = "list")
    private List<SolCategoryProduct> list;

    /**
     * @return the list
     */
    public final List<SolCategoryProduct> getList() {
        return list;
    }

}
