/*
 * Reuses the catalog product screen to show the wishlist. It swaps in wishlist titles and
 * empty-state texts, then loads the wishlist through LoyaltyBusiness on every resume and on each
 * refresh request. The callback drives the loading indicator, hands the loaded products to the
 * inherited adapter and shows the user layout only when the list has entries.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.cynovia.common.T;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class SmartOnlineWishCategoryProductsActivity extends SmartOnlineCategoryProductsActivity {
    public static void start(Activity from) {
        Intent intent = new Intent(from, SmartOnlineWishCategoryProductsActivity.class);
        // Started for a result with request code 777, which the calling activity has to match when
        // it handles the result.
        from.startActivityForResult(intent, 777);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Hidden from creation; only a successful load with at least one product shows it again.
        userLayout.setVisibility(View.GONE);

    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Reloading on each resume picks up wishlist changes made while another screen was in
        // front.
        updateBalance();
    }

    public final void onUpdateRequested() {
        updateBalance();
    }

    @Override
    public final void onRefresh() {
        updateBalance();
    }

    @Override
    protected final void readIntentExtras() {

        titleView.setText(T.solCatalog.titleWishlist);
        emptyTitle.setText(T.solCatalog.textNoFavorite);
        emptyText.setText(T.solCatalog.textAddAsFavorite);
        emptyImage.setImageResource(R.drawable.favorite_default_icon);
    }
    private void updateBalance() {

        LoyaltyBusiness.loadWishlist(new ActivityWebServiceCallback(this) {
            @Override
            public final void onStart() {
                setLoading(true);
                userLayout.setVisibility(View.GONE);
            }

            @Override
            public final void onFinish() {
                setLoading(false);
            }

            @Override
            public final void onSuccess(Object o) {
                List<SolCategoryProduct> items = (List<SolCategoryProduct>) o;

                String message = "onAnySuccess object size " + items.size();
                adapter.setItems(items);
                userLayout.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            }


            @Override
            public final void onFailure(WebServiceFailure failure) {
                userLayout.setVisibility(View.GONE);
            }
        });
    }
}
