/*
 * Shows one news or product item taken from the intent extra "selected_news_or_product": its
 * title, date, main image, HTML body in a WebView, and a play cover for video items. onCreateBase
 * finds the views, reads the item and binds it, and onResumeBase binds it again and restarts the
 * reading timer. onPauseBase and onBackPressed add the time since the last resume to
 * spentTimeMillis, and five seconds in total sets readTimeReached. shareFinished is set when the
 * ShareManager dispatches a share and is cleared on the next resume or on destroy. Subclasses
 * supply the share item, the action bar title and any extra views.
 */
package com.cynovia.common.ui.newsandpromotions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.YoutubeUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.log.Logger;
import app.log.NetworkMonitor;
import app.date.DateFormats;

public abstract class NewsAndPromotionsDetailsActivity extends BaseShareActionBarActivity
        implements View.OnClickListener {

    protected AbstractNews news;

    private PhoenixImageView detailsImage;
    private ImageView playIconView;
    private MGTextView dateView;
    private MGTextView titleView3;
    private WebView contentWebView;
    private View transparentCoverView;

    private long resumeTimeMillis = 0L;
    private long spentTimeMillis = 0L;
    private boolean readTimeReached = false;

    private boolean shareFinished;


    /**
     * Returns the extension with its leading dot, lower-cased, or null when the URL has no dot.
     * For example, "doc.PDF?dl=1" loses its query to become "doc.PDF", and the result is ".pdf".
     */
    private String getFileExtension(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        }
        else {
            String ext = url.substring(url.lastIndexOf("."));
            // Cuts the extension at the first percent-escape, so ".pdf%20x" becomes ".pdf".
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            // Cuts the extension at a slash that follows the last dot.
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        detailsImage = (PhoenixImageView) findViewById(R.id.news_details_image);
        playIconView = (ImageView) findViewById(R.id.news_details_play_icon_view);
        dateView = (MGTextView) findViewById(R.id.news_details_date);
        titleView3 = (MGTextView) findViewById(R.id.news_details_title);
        contentWebView = (WebView) findViewById(R.id.news_details_content);

        transparentCoverView = findViewById(R.id.transparent_cover_view);
        transparentCoverView.setOnClickListener(this);
        // Once the image has been laid out, the cover is given the image's height, so its click
        // area covers the image only.
        ViewUtils.onNextLayout(detailsImage, new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = transparentCoverView.getLayoutParams();
                layoutParams.height = detailsImage.getHeight();
                transparentCoverView.setLayoutParams(layoutParams);
            }
        });

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // news stays null when there are no extras; bindNews and the later code check for null
            // before using it.
            news = (AbstractNews) b.get("selected_news_or_product");

            bindNews();
        }
        contentWebView.setWebViewClient(new WebViewClient() {
            // Opens links from the article content in an external app
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    try {
                        Intent intent;
                        // Web links are opened with the URI alone. Any other scheme gets a MIME
                        // type from its extension so that a matching viewer can be chosen, and it
                        // is started in a new task.
                        if (url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:")) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String ext = getFileExtension(url);
                            // With no extension the intent carries neither data nor a type.
                            if (ext != null) {
                                // substring(1) drops the dot that getFileExtension keeps. An
                                // unknown extension gives a null type.
                                String type = mime.getMimeTypeFromExtension(ext.substring(1));
                                intent.setDataAndType(Uri.parse(url), type);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            DialogUtils.showNoApplicationDialog(NewsAndPromotionsDetailsActivity.this);
                            Logger.error("NewsAndPromotionsDetailsActivity",
                                    "Error in shouldOverrideUrlLoading()", e);
                        }
                        // Returning true stops the WebView from loading the URL itself, even when
                        // no app could be found.
                        return true;
                    } catch (Exception e) {
                        // Any other failure while building or starting the intent falls back to
                        // the WebView's default handling.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                // A null URL returns false, which leaves the loading to the WebView.
                return false;
            }

        });

        initSubclassViews();

        //init time:
        resumeTimeMillis = System.currentTimeMillis();
    }

    protected abstract void initSubclassViews();

    @Override
    protected abstract ShareItem getShareItem();

    protected abstract String getActionBarTitle();

    /**
     * Runs from onCreateBase and again on every onResumeBase, so each resume reloads the HTML and
     * scrolls back to the top.
     */
    private void bindNews() {
        if (news != null) {

            titleView.setText(getActionBarTitle());
            titleView3.setText(news.getTitle());

            final String html = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />" + news.getMainText();
            contentWebView.invalidate();
            // The HTML is loaded 200 ms after the rest of the binding runs.
            contentWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                }
            }, 200);
            contentWebView.setBackgroundColor(Color.WHITE);

            ScrollView scrollView = (ScrollView) findViewById(R.id.texts_scroll_view);
            scrollView.scrollTo(0, 0);

            detailsImage.setImageUrl(news.getMainImageSrc(), R.drawable.placeholder, R.drawable.placeholder);
            playIconView.setVisibility(news.isMedia() ? View.VISIBLE : View.INVISIBLE);
            // Product items hide the date, but the text is still set.
            dateView.setVisibility(news.isProduct() ? View.INVISIBLE : View.VISIBLE);
            dateView.setText(DateFormats.format(news.getArticleDate()));
            // The cover takes clicks only when a video URL exists. playVideo also requires
            // isMedia().
            transparentCoverView.setClickable(news.getVideoUrl() != null);
        }
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();

        if (shareFinished) {
            resetShareFlag();
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();

        // Adds the length of this visit. For example, a resume at 10,000 ms and a pause at 13,000
        // ms add 3,000. A later visit of 2,500 ms brings the total to 5,500, which is at least
        // 5,000, so readTimeReached turns true.
        spentTimeMillis += System.currentTimeMillis() - resumeTimeMillis;
        // Once readTimeReached is true, this check never calls markReadTimeReached again.
        if (!readTimeReached && spentTimeMillis >= 5000L) {
            markReadTimeReached();
        }
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();

        NetworkMonitor.register(this);
        bindNews();
        // The timer restarts after bindNews, so the time spent binding is not counted as reading.
        resumeTimeMillis = System.currentTimeMillis();

        if (shareFinished) {
            resetShareFlag();
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

    @Override
    protected void shareContent() {
        ShareItem shareItem = getShareItem();
        if (shareItem != null) {
            // The anonymous subclass records that a share target was dispatched, so that the next
            // resume or destroy clears shareFinished.
            ShareManager shareSelector = new ShareManager(this, shareItem, false) {
                @Override
                public void dispatchShare(ResolveInfo item, ShareItem shareItem) {
                    super.dispatchShare(item, shareItem);
                    shareFinished = true;
                }
            };
            shareSelector.showChooser();
        }

		/*GA*/
        if (news != null) {
            // The share event is sent whenever news is set, even when getShareItem returned null
            // and no chooser was shown.
            GAEvent.NewsAndProductsDetailsNewsAndProductsShareArticleArticle.send(news.getTitle());
        }
		/*END GA*/
    }

    @Override
    public void onBackPressed() {
        // The activity is still resumed here, so the current visit is added before the total is
        // reported with the article id.
        spentTimeMillis += System.currentTimeMillis() - resumeTimeMillis;
		/*GA*/
        if (news != null) {
            GAEvent.NewsAndProductsDetailsTimingArticleSpentTime.send(spentTimeMillis, news.getId());
        }
		/*END GA*/

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The cover view is the only source of clicks this listener acts on.
        if (v.getId() == R.id.transparent_cover_view) {
            playVideo();
        }
    }

    protected void playVideo() {
        // Non-media items do nothing. Media items need a connection, and offline they show a toast
        // instead.
        if (news != null && news.isMedia()) {
            if (NetworkMonitor.isOnline()) {
				/*GA*/
                GAEvent.NewsAndProductsDetailsNewsAndProductsPlayClipArticle.send(news.getTitle());
				/*END GA*/

                String videoUrl = news.getVideoUrl();
                // Reduces the stored video URL to a YouTube id before handing it to the player
                // helper.
                String videoLink = StringUtils.extractYoutubeId(videoUrl);
                YoutubeUtils.playOrWarn(this, videoLink);

            } else {
                Toast.makeText(this, T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void markReadTimeReached() {
        readTimeReached = true;
    }

    private void resetShareFlag() {
        shareFinished = false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_details;
    }
}
