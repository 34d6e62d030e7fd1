/*
 * Carries the shipping address for an order-cards request, with Gson keys fixed by the
 * annotations. The constructor sets only the account and address fields; token, quantity and
 * address type keep their defaults.
 */
package com.telnono.motoristphoenix.service.frn.ordercards;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.service.frn.FrnParam;

/**
 * Parameters for the order cards call
 */
public class OrderCardsFrnParam extends FrnParam {

    /**
     * Parameter names differ from the field names: address1 and address2 go to street1 and
     * street2, and state goes to stateCode.
     */
    public OrderCardsFrnParam(String accountNumber, String address1, String address2, String city, String state, String zipCode) {
        this.accountNumber = accountNumber;
        this.street1 = address1;
        this.street2 = address2;
        this.city = city;
        this.stateCode = state;
        this.zipCode = zipCode;
    }

    /**
     * The constructor leaves this as an empty string, not null, so the key is still written when
     * the object is serialized.
     */
    @SerializedName("registrationToken")
    private String registrationToken = "";


    /**
     * The quantity is the string "1", not a number, and the address type is fixed to Shipping.
     */
    @SerializedName("cardQuantity")
    private String cardQuantity = "1";


    /**
     * The address type
     */
    @SerializedName("addressType")
    private String addressType = "Shipping";

    /**
     * The account number
     */
    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * Street 1
     */
    @SerializedName("street1")
    private String street1;


    /**
     * Street 2
     */
    @SerializedName("street2")
    private String street2;

    /**
     * The city
     */
    @SerializedName("city")
    private String city;

    /**
     * The state code
     */
    @SerializedName("stateCode")
    private String stateCode;

    /**
     * The zip code
     */
    @SerializedName("zipCode")
    private String zipCode;

}
