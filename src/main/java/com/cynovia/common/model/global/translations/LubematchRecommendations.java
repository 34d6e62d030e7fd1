/*
 * Headers, button labels and download status texts for a recommendations screen, each bound by
 * Gson to its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class LubematchRecommendations {
    /**
     * The annotation value "interavals_header" must stay exactly as the payload spells it, or this
     * field stays null.
     */
    @SerializedName("interavals_header")
    public String interavalsHeader;
    @SerializedName("notes_header")
    public String notesHeader;
    @SerializedName("capacity_text")
    public String capacityText;
    @SerializedName("add_button")
    public String addButton;
    @SerializedName("technical_button")
    public String technicalButton;
    @SerializedName("safety_button")
    public String safetyButton;
    /**
     * Three download texts cover the in-progress, done and not-yet-started states as separate
     * keys.
     */
    @SerializedName("downloading_text")
    public String downloadingText;
    @SerializedName("downloaded_text")
    public String downloadedText;
    @SerializedName("download_text")
    public String downloadText;
    @SerializedName("no_notes_text")
    public String noNotesText;
}
