/*
 * Models a loyalty points transaction that Gson reads from the API and ORMLite stores with a
 * generated id and a link to its owning SolUser. Product detail rows hang off it as an eagerly
 * loaded foreign collection. The two money totals fall back to zero when absent.
 * getTransactionSign turns the type into a plus for awards and a minus for anything else.
 */
package com.telnono.motoristphoenix.model.loyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class SolTransaction implements Serializable {

    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = -4585840800647685841L;

    public static final String TOTAL_INVOICEABLE_AMOUNT_COLUMN_NAME = "totalInvoiceableAmount";

    public static final String TOTAL_DISCOUNT_SAVE_COLUMN_NAME = "totalDiscountSave";

    /**
     * Assigned by ORMLite when the row is inserted.
     */
    @DatabaseField(generatedId = true)
    private Long id;

    /**
     * Stored as epoch milliseconds in a long column rather than in ORMLite's default date format.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    @SerializedName("transaction_date")
    private Date transactionDate;

    @DatabaseField
    private Long points;

    @SerializedName("station_name")
    @DatabaseField
    private String stationName;

    /**
     * Loaded eagerly together with the transaction. It starts as an empty list, so
     * getProductDetails has something to copy on a freshly built object.
     */
    @SerializedName("product_details")
    @ForeignCollectionField(eager = true)
    private Collection<SolTransactionDetails> productDetails = new ArrayList<>();

    @SerializedName("type")
    @DatabaseField
    private SolTransactionType transactionType;

    /**
     * The JSON key is spelled total_invoicable_amount, while the column takes the name in the
     * constant above. A missing value reads back as 0 through the getter.
     */
    @DatabaseField(columnName = TOTAL_INVOICEABLE_AMOUNT_COLUMN_NAME)
    @SerializedName("total_invoicable_amount")
    private Float totalInvoiceableAmount;

    @DatabaseField(columnName = TOTAL_DISCOUNT_SAVE_COLUMN_NAME)
    @SerializedName("total_discount_save")
    private Float totalDiscountSave;

    /**
     * The transaction owner
     */
    @DatabaseField(columnDefinition = "long references SolUser(id) on delete cascade", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private SolUser user;

    /**
     * Default constructor.
     */
    public SolTransaction() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<SolTransactionDetails> getProductDetails() {
        // Returns a new ArrayList, so callers that add or remove items do not change the stored
        // collection. The detail objects themselves are shared.
        return new ArrayList<>(productDetails);
    }

    public void setProductDetails(List<SolTransactionDetails> productDetails) {
        this.productDetails = productDetails;
    }

    public SolTransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(SolTransactionType transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public String toString() {
        return "id: " + id
                + ", date: " + transactionDate
                + ", station_name: " + stationName;
    }

    /**
     * The owner of the transaction
     *
     * @return The transaction`s owner
     */
    public SolUser getUser() {
        return user;
    }

    /**
     * Sets the owner of the transaction
     *
     * @param user The transaction owner
     */
    public void setUser(SolUser user) {
        this.user = user;
    }

    public String getTransactionSign() {
        // Only AWARD_TYPE gives plus. REDEMPTION_TYPE and a null type both give minus.
        return SolTransactionType.AWARD_TYPE == transactionType ? "+" : "-";
    }

    public float getTotalInvoiceableAmount() {
        // Unboxes to a primitive float and uses 0 when the API sent no value, so callers can add
        // totals without null checks.
        return totalInvoiceableAmount != null ? totalInvoiceableAmount : 0;
    }

    public float getTotalDiscountSave() {
        return totalDiscountSave != null ? totalDiscountSave : 0;
    }
}
