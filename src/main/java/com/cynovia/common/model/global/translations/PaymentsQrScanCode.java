/*
 * Carries the text for a code-scanning screen, filled by Gson from JSON. It holds the titles, an
 * enter-code button with title and subtitle, a camera-access message and a settings alert title.
 * It also holds a scanning-error alert whose title, message, try-again and manual buttons are each
 * bound from separate keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsQrScanCode {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("button_title_enter_code")
    public String buttonTitleEnterCode;

    @SerializedName("button_subtitle_enter_code")
    public String buttonSubtitleEnterCode;

    @SerializedName("accessing_camera")
    public String accessingCamera;

    @SerializedName("alert_title_settings")
    public String alertTitleSettings;

    @SerializedName("alert_message_scanning_error")
    public String alertMessageScanningError;

    @SerializedName("alert_title_scanning_error")
    public String alertTitleScanningError;

    @SerializedName("alert_button_try_again")
    public String alertButtonTryAgain;

    @SerializedName("alert_button_manually")
    public String alertButtonManually;
}
