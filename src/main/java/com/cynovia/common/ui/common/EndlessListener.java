package com.cynovia.common.ui.common;

/**
 * Told when an endless list starts or stops loading more items.
 */
public interface EndlessListener {

    void onLoadingChanged(boolean loading);
}
