package com.telnono.motoristphoenix.ui.shelldrive.tips.model;

import com.cynovia.common.model.global.ShelldriveTip;

/**
 * A row of the tips list: either a category header (with its title) or a tip.
 */
public class DriveTipListItem {

    private final boolean header;
    private final String headerTitle;
    private final ShelldriveTip tip;

    public DriveTipListItem(boolean header, String headerTitle, ShelldriveTip tip) {
        this.header = header;
        this.headerTitle = headerTitle;
        this.tip = tip;
    }

    public boolean isHeader() {
        return header;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ShelldriveTip getTip() {
        return tip;
    }
}
