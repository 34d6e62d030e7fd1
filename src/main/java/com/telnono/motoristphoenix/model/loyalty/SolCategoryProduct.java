package com.telnono.motoristphoenix.model.loyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Product stored by id. Four columns have fixed names so that queries can filter by category, wish
 * list, redeem flag and code.
 */
@DatabaseTable
public class SolCategoryProduct implements Serializable {

    private static final long serialVersionUID = 6383533182868179393L;

    public static final String CATEGORY_ID_FIELD = "categoryId";

    public static final String IS_IN_WISH_LIST_FIELD = "isInWishList";

    public static final String REDEEM_FIELD = "redeem";

    public static final String CODE_FIELD = "code";


    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField(columnName = CODE_FIELD)
    private String code;

    @DatabaseField
    @SerializedName("thumb_url")
    private String thumbnailUrl;

    @DatabaseField
    private Long points;

    @DatabaseField
    private String money;

    @DatabaseField
    @SerializedName("desc")
    private String description;

    @DatabaseField(columnName = CATEGORY_ID_FIELD)
    @SerializedName("catid")
    private String categoryId;

    @DatabaseField(columnName = REDEEM_FIELD)
    private Boolean redeem;

    @DatabaseField
    private String mode;

    @DatabaseField
    @SerializedName("delivery")
    private SolDeliveryType deliveryType = SolDeliveryType.NON_DIGITAL_TYPE;

    @DatabaseField(columnName = IS_IN_WISH_LIST_FIELD)
    private boolean isInWishList;

    /**
     * Instantiates a new product.
     */
    public SolCategoryProduct() {
        // Default constructor
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the stored Boolean, which may be null.
     */
    public Boolean isRedeemable() {
        return redeem;
    }

    public void setRedeemable(Boolean redeem) {
        this.redeem = redeem;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isInWishList() {
        return isInWishList;
    }

    public void setInWishList(boolean inWishList) {
        this.isInWishList = inWishList;
    }

    /**
     * Obtains the {@link SolDeliveryType} that the product belongs to.
     *
     * @return The {@link SolDeliveryType} the product belongs to.
     */
    public SolDeliveryType getDeliveryType() {
        return deliveryType;
    }

    /**
     * Establish the {@link SolDeliveryType} to which the product belongs to.
     *
     * @param deliveryType The {@link SolDeliveryType} to be set.
     */
    public void setDeliveryType(SolDeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Establish if the product is digital and, at the same time, it is redeemable.
     *
     * @return True if the product is digital and is also redeemable. False in other cases.
     */
    public boolean isDigitalRedeemable() {
        // The delivery type is checked first, so redeem is read only for digital products. For
        // those products a null redeem counts as not redeemable. For example, a digital product with
        // redeem false gives false.
        return deliveryType == SolDeliveryType.DIGITAL_TYPE && Boolean.TRUE.equals(isRedeemable());
    }


    @Override
    public String toString() {
        return "SolCategoryProduct{"
                + "id='" + id + '\''
                + ", name='" + name + '\''
                + ", code='" + code + '\''
                + ", thumbnailUrl='" + thumbnailUrl + '\''
                + ", points=" + points
                + ", money=" + money
                + ", description='" + description + '\''
                + ", categoryId='" + categoryId + '\''
                + ", redeem=" + redeem
                + ", mode='" + mode + '\''
                + ", deliveryType=" + deliveryType
                + ", isInWishList=" + isInWishList
                + '}';
    }

}
