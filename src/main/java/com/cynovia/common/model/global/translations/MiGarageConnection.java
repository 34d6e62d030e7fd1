/*
 * Holds titles, image captions, product info and get-the-app labels for screens that select
 * between companion apps, plus vehicle reminder texts. Gson sets each field from its annotated
 * key, and absent keys leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MiGarageConnection {
    @SerializedName("title_migarage")
    public String titleMigarage;
    @SerializedName("image_text_migarage")
    public String imageTextMigarage;


    /**
     * Brand-specific variants of the title, caption, product info and app button sit beside the
     * generic ones. Each is its own key, so a payload may supply either set or both.
     */
    @SerializedName("title_pennzoil")
    public String titlePennzoil;

    @SerializedName("title_quaker_state")
    public String titleQuakerState;

    @SerializedName("image_text_quaker")
    public String imageTextQuaker;

    @SerializedName("title_pennzoil_selector")
    public String titlePennzoilSelector;

    @SerializedName("title_quaker_selector")
    public String titleQuakerSelector;

    @SerializedName("image_text_pennzoil")
    public String imageTextPennzoil;

    @SerializedName("text_product_info")
    public String textProductInfo;

    @SerializedName("text_product_info_pennzoil")
    public String textProductInfoPennzoil;

    @SerializedName("text_product_info_quaker")
    public String textProductInfoQuaker;


    /**
     * "button_text_get_the_app" and "button_get_the_app" are distinct keys bound to distinct
     * fields, so changing one does not affect the other.
     */
    @SerializedName("button_text_get_the_app")
    public String buttonTextGetTheApp;

    @SerializedName("button_text_get_the_app_pennzoil")
    public String buttonTextGetTheAppPennzoil;


    @SerializedName("button_get_the_app")
    public String buttonGetTheApp;

    @SerializedName("title_product_info")
    public String titleProductInfo;

    @SerializedName("title_select_app")
    public String titleSelectApp;

    /**
     * The reminder texts and the lookup texts each come as a title and text pair.
     */
    @SerializedName("text_vehicle_reminders")
    public String textVehicleReminders;
    @SerializedName("text_shell_lubematch")
    public String textShellLubematch;
    @SerializedName("title_vehicle_reminders")
    public String titleVehicleReminders;
    @SerializedName("title_shell_lubematch")
    public String titleShellLubematch;

}
