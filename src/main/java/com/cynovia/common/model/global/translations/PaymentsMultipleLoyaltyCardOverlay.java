/*
 * Binds the text for an overlay that asks the user to pick between loyalty cards, with
 * buttonTitleZalmevo and buttonTitleFillUpGo as the two button labels.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsMultipleLoyaltyCardOverlay {
    @SerializedName("title")
    public String title;

    @SerializedName("text_different_cards")
    public String textDifferentCards;

    @SerializedName("text_select_card")
    public String textSelectCard;

    @SerializedName("button_title_zalmevo")
    public String buttonTitleZalmevo;

    @SerializedName("button_title_fill_up_go")
    public String buttonTitleFillUpGo;
}
