package com.cynovia.common.ui.shellmap.adapter;

/**
 * Types to differentiate the different ViewHolders of the search adapter
 */
public enum TypeSearch {
    /**
     * Each section has a header type followed by its item type.
     */
    NearestHeader,
    NearestItem,
    RecentHeader,
    RecentItem;
}
