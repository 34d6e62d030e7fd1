/*
 * Holds the loading page texts: three descriptions, a please-wait hint and four status labels for
 * requesting, authorising, authorised and cancelled, each filled by Gson from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsPageLoading {
    @SerializedName("description_your_account")
    public String descriptionYourAccount;

    @SerializedName("description_cancellation")
    public String descriptionCancellation;

    @SerializedName("description_start_fuelling")
    public String descriptionStartFuelling;

    @SerializedName("hint_please_wait")
    public String hintPleaseWait;

    /**
     * The status labels are independent fields; nothing in this class orders them or moves between
     * them.
     */
    @SerializedName("status_requesting")
    public String statusRequesting;

    @SerializedName("status_authorising")
    public String statusAuthorising;

    @SerializedName("status_authorised")
    public String statusAuthorised;

    @SerializedName("status_cancelled")
    public String statusCancelled;
}
