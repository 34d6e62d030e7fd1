/*
 * Handles URL loads and back navigation for the terms of service activity the same way the
 * receipts client does, and adds a reload.
 */
package receipts.webview;

import com.telnono.motoristphoenix.ui.alvovio.receipts.TermsOfServiceActivity;

import app.log.Logger;
import app.log.NetworkMonitor;

public class TermsOfServiceWebClient
{

    private TermsOfServiceActivity activity;


    public TermsOfServiceWebClient(TermsOfServiceActivity activity)
    {
        this.activity = activity;
    }


    public boolean shouldOverrideUrlLoading(String urlToLoad)
    {
        // Order matters: closing on overindex.action comes first, then stepping back through
        // history, and the offline check runs only when neither applies; returning false lets the
        // web view load the URL.
        Logger.logInfo("webservice", "urlToLoad: " + urlToLoad);

        if (isOverIndexUrl(urlToLoad)) {
            activity.finish();
            return true;
        } else if (activity.canGoBack()) {
            activity.goBack();
            return true;
        }

        if (!NetworkMonitor.isOnline()) {
            activity.showNoInternetError();
            return true;
        }

        return false;
    }


    public boolean handleBackPressed()
    {
        if (activity.canGoBack()) {
            activity.goBack();
            return true;
        }
        return false;
    }


    private boolean isOverIndexUrl(String urlToLoad)
    {
        return urlToLoad != null && urlToLoad.contains("overindex.action");
    }


    public void reloadTerms()
    {
        // Passes the current URL to loadTitleAndUrl rather than to a plain URL load.
        activity.loadTitleAndUrl(activity.getUrl());
    }
}
