/*
 * Subclass of the shared news screen that supplies its own news fragment and launch helpers. start
 * opens it plainly and startWithDeepLink adds a "DeepLinking" extra. On each resume a pending
 * "News" extra is taken out and opens the details screen. Sharing here only marks all news as old.
 */
package com.telnono.motoristphoenix.ui.newsandpromotions;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsActivity;
import app.locator.NewsLoader;

public class ZalmevoNewsAndPromotionsActivity extends NewsAndPromotionsActivity {

    public static void start(final Context context) {
        Intent intent = new Intent(context, ZalmevoNewsAndPromotionsActivity.class);
        context.startActivity(intent);
    }

    public static void startWithDeepLink(final Context context, final DeepLinking deepLinking) {
        Intent intent = new Intent(context, ZalmevoNewsAndPromotionsActivity.class);
        intent.putExtra("DeepLinking", deepLinking);
        context.startActivity(intent);
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // The "News" extra is removed before details opens, so coming back to this screen does not
        // reopen the same item; without the removal, every resume would launch details again.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("News")) {
            AbstractNews abstractNews = (AbstractNews) bundle.get("News");
            getIntent().removeExtra("News");
            // Details is started with a null deep link.
            ZalmevoNewsAndPromotionsDetailsActivity.start(this, abstractNews, null);
        }
    }

    @Override
    protected Fragment createNewsFragment() {
        return new ZalmevoNewsAndPromotionsFragment();
    }

    @Override
    protected void shareNews() {
        NewsLoader.markAllNewsAsOld(null);
    }
}
