package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Single String field that starts as null. "text_last_update" is also used in SolSignedIn,
 * SolTransactions and FrnSignedIn, as separate fields.
 */
public final class SolShellShop {
    /**
     * Last update date label
     */
    @c(a = "text_last_update")
    public String textLastUpdate;
}
