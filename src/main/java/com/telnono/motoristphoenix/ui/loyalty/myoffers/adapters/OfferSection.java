package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the my offers pager: its offers, and the title and text shown when it has none.
 */
public class OfferSection {

    private List<AbstractOfferViewItem> items;
    private String title;
    private String description;

    public OfferSection() {
        this(new ArrayList<AbstractOfferViewItem>(), null, null);
    }

    public OfferSection(List<AbstractOfferViewItem> items, String title, String description) {
        this.items = items;
        this.title = title;
        this.description = description;
    }

    public List<AbstractOfferViewItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
