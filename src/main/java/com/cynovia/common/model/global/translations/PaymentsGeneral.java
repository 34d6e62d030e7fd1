/*
 * Binds the singular and plural unit words from the litre and litres keys; nothing in this class
 * picks between them.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsGeneral {
    @SerializedName("litre")
    public String litre;

    @SerializedName("litres")
    public String litres;
}
