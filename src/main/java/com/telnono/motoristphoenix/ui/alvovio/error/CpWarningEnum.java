/*
 * Lists known warning codes together with the popup title and subtitle shown for each, with the
 * texts read from T when the enum is initialised.
 */
package com.telnono.motoristphoenix.ui.alvovio.error;

import com.cynovia.common.T;

public enum CpWarningEnum {

    /**
     * The arguments are id, title, subtitle in that order, and the id matches the constant name,
     * which the lookup below relies on.
     */
    CTT00006("CTT00006", T.enterFuelInfo.loyaltyInactivePopUpTitle, T.enterFuelInfo.loyaltyInactivePopUpSubTitle);

    private String title;
    private String subTitle;
    private String id;

    CpWarningEnum(String id, String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Returns the code, not the display text.
     */
    @Override
    public String toString() {
        return id;
    }

    /**
     * valueOf matches the constant name exactly and is case-sensitive, so "CTT00006" resolves but
     * "ctt00006", an unknown code or null all return null.
     */
    public static CpWarningEnum getWarningEnumByStringCode(String code) {
        try {
            return valueOf(code);
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }

}
