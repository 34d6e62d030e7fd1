/*
 * An ORMLite row that Gson fills from JSON (code, api, title, message) and that links to its
 * LocalConfig through a foreign key. The getters only read the values back.
 */
package com.cynovia.common.model.paymenterrorcode;

import com.cynovia.common.model.global.LocalConfig;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The title and message shown for one error code of one payment API (payment_error_codes).
 */
@DatabaseTable
public class PaymentErrorCodes {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * ORMLite keeps only the referenced config's id in this column, not the config's fields.
     */
    @DatabaseField(foreign = true)
    private LocalConfig config;

    @SerializedName("code")
    @DatabaseField
    private String code;

    @SerializedName("api")
    @DatabaseField
    private String api;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("message")
    @DatabaseField
    private String message;

    public String getCode() {
        return code;
    }

    public String getApi() {
        return api;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
