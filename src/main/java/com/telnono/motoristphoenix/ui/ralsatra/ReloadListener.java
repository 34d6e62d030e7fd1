package com.telnono.motoristphoenix.ui.ralsatra;

/**
 * Listener to reload the view.
 */
public interface ReloadListener {

    void reload();
}
