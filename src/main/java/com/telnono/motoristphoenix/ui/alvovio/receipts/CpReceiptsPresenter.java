/*
 * Backs a receipts web view: it loads the URL the activity supplies, steps back through web
 * history, and decides for each navigation whether it handles the URL itself.
 */
package com.telnono.motoristphoenix.ui.alvovio.receipts;

import app.log.Logger;
import app.log.NetworkMonitor;

public class CpReceiptsPresenter {

    private CpReceiptsActivity view;

    public CpReceiptsPresenter(CpReceiptsActivity view) {
        this.view = view;
    }

    public void loadInitialUrl() {
        view.loadUrl(view.getUrl());
    }

    public boolean goBackInWebView() {
        boolean allow = false;
        if (view.canGoBack()) {
            allow = true;
            view.goBack();
        }

        return allow;
    }

    /**
     * Checks run in order: an overindex URL closes the screen, else any back history is used, else
     * an offline device shows an error; false means none applied.
     */
    public boolean handleUrl(String urlToLoad) {
        boolean override = false;

        Logger.debug("webservice","urlToLoad: " + urlToLoad);

        if (isOverIndexUrl(urlToLoad)) {
            override = true;
            view.finish();
        } else if (view.canGoBack()) {
            override = true;
            view.goBack();
        } else if (!NetworkMonitor.isOnline()) {
            override = true;
            view.showNoInternetError();
        }

        return override;
    }

    private boolean isOverIndexUrl(String url) {
        return url != null && url.contains("overindex.action");
    }

}
