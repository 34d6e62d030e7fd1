package app.menu;

/**
 * A panel of the home screen beside the card pager. Loyalty panels add LoyaltySideMenu.
 */
public interface SideMenu {
}
