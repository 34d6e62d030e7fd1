/*
 * Gson model of eight Strings, each filled from its annotated JSON key or left null when absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsTransactionLoading {
    @SerializedName("description_cancellation")
    public String descriptionCancellation;
    @SerializedName("description_start_fuelling")
    public String descriptionStartFuelling;
    @SerializedName("description_your_account")
    public String descriptionYourAccount;
    @SerializedName("hint_please_wait")
    public String hintPleaseWait;
    /**
     * The four status keys are separate entries. The class holds them as text and keeps no state
     * of its own to pick one.
     */
    @SerializedName("status_authorised")
    public String statusAuthorised;
    @SerializedName("status_authorising")
    public String statusAuthorising;
    @SerializedName("status_cancelled")
    public String statusCancelled;
    @SerializedName("status_requesting")
    public String statusRequesting;

    public PaymentsTransactionLoading() {}
}
