package app.whatsnew;

/**
 * The screen of one what's-new page: shows the page as a walkthrough page or as a what's-new item.
 */
public interface WhatsNewPageView {

    void showWalkthroughPage();

    void showWhatsNewPage();
}
