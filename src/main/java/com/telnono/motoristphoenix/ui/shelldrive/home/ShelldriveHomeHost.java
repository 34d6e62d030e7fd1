package com.telnono.motoristphoenix.ui.shelldrive.home;

/**
 * The Drive home screen as its pages see it.
 */
public interface ShelldriveHomeHost {

    /**
     * Loads the user's Drive info again and hands it to the pages.
     */
    void refreshUserInfo();
}
