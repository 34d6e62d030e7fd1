/*
 * Holds a not-installed dialog whose short field names title, text and install are bound from
 * longer prefixed keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsPaymentMethodWeChat {
    @SerializedName("wechat_not_installed_title")
    public String title;

    @SerializedName("wechat_not_installed_text")
    public String text;

    @SerializedName("wechat_not_installed_install")
    public String install;
}
