/*
 * Callbacks that WhatsNewPresenter.refresh uses to pick the empty, items or walkthrough display.
 */
package app.whatsnew;

public interface WhatsNewView {

    void showEmpty();

    void showWhatsNewItems();

    void showWalkthrough();
}
