/*
 * A plain Gson target with one public String per JSON key and no declared constructor or checks.
 * Any key the payload omits arrives as null, so callers must test for that before display.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class BadgesGeneral {

    @SerializedName("prompt_title")
    public String promptTitle;

    @SerializedName("prompt_description")
    public String promptDescription;

    @SerializedName("prompt_next")
    public String promptNext;

    @SerializedName("prompt_ok")
    public String promptOk;

    @SerializedName("snackbar_title")
    public String snackbarTitle;

    @SerializedName("snackbar_subtitle")
    public String snackbarSubtitle;

    /**
     * This key is spelled mystery_, while BadgesDetailScreen reads mistery_ keys. Each must match
     * its own payload exactly.
     */
    @SerializedName("mystery_badge_name")
    public String mysteryBadgeName;

    @SerializedName("share_title")
    public String shareTitle;

    @SerializedName("share_description")
    public String shareDescription;

    @SerializedName("share_promo_text")
    public String sharePromoText;

    @SerializedName("share_app_name")
    public String shareAppName;

}
