/*
 * Models a loyalty category that Gson fills from the keys catid, numreditems and catname, and that
 * ORMLite stores keyed by the category id. Its product list is set separately through
 * setCategoryProducts. The only logic here uses that list to test whether any product is both
 * digital and redeemable.
 */
package com.telnono.motoristphoenix.model.loyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable
public class SolCategory {

    @DatabaseField(id = true)
    @SerializedName("catid")
    private String categoryId;

    @DatabaseField
    @SerializedName("numreditems")
    private String numRedItems;

    @DatabaseField
    @SerializedName("catname")
    private String categoryName;

    /**
     * Marked transient, so Gson and Java serialization skip it, and it has no DatabaseField, so
     * ORMLite does not store it. The list exists only in memory after setCategoryProducts.
     */
    private transient List<SolCategoryProduct> products;

    /**
     * Default constructor
     */
    public SolCategory() {
        // Default constructor
    }

    public SolCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getNumRedItems() {
        return numRedItems;
    }

    public void setCategoryProducts(List<SolCategoryProduct> products) {
        this.products = products;
    }

    public List<SolCategoryProduct> getCategoryProducts() {
        return products;
    }

    /**
     * Indicates if there are products that are digital and redeemable.
     *
     * @return True if there is at least one product that is digital and redeemable.
     */
    public boolean hasDigitalProducts() {
        // A null list, an empty list and a list with no match all give false. The loop returns
        // true at the first digital redeemable product.
        if (products != null) {
            for (SolCategoryProduct product : products) {
                if (product.isDigitalRedeemable()) {
                    return true;
                }
            }
        }
        return false;
    }
}
