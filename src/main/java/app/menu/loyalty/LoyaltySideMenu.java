package app.menu.loyalty;

import app.menu.SideMenu;

/**
 * A home panel that shows the loyalty pages.
 */
public interface LoyaltySideMenu extends SideMenu {

    void reloadLoyalty();
}
