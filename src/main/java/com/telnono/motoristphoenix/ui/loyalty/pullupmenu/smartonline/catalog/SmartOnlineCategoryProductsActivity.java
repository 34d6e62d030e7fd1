/*
 * Lists the products of one loyalty catalog category, along with the signed-in user's point
 * balance. The category id and name arrive as intent extras; the name becomes the screen title and
 * the id drives the product request. On every resume the product list is reloaded and the balance
 * is refreshed from the service. Loading, empty and filled states are switched by setLoading,
 * based on whether the adapter has items. Tapping a product opens its details screen.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolCategory;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Activity for displaying smart online products for the selected category
 */
public class SmartOnlineCategoryProductsActivity extends BaseActionBarActivity implements SmartOnlineCategoryProductsAdapter.ProductClickListener {

    /**
     * These views are looked up by id in onCreateBase, and all later methods assume those lookups
     * found them.
     */
    protected RelativeLayout userLayout;
    protected MGTextView balanceLabel;
    protected MGTextView balanceValue;
    protected MGTextView updatedText;
    protected RecyclerView recyclerView;
    protected LinearLayout emptyLayout;
    protected MGTextView emptyTitle;
    protected MGTextView emptyText;
    protected ImageView emptyImage;
    protected View loaderView;
    protected SmartOnlineCategoryProductsAdapter adapter;
    private String categoryId;
    /**
     * The empty default is replaced by whatever the "categoryName" extra holds, which can be null
     * if that key is absent from a non-null extras bundle.
     */
    private String categoryName = "";

    /**
     * Start new instance of the activity
     *
     * @param context  - current context
     * @param category - passed category
     */
    public static void start(Activity context, final SolCategory category) {
        Intent starter = new Intent(context, SmartOnlineCategoryProductsActivity.class);
        // These extra keys must match the ones read in readIntentExtras.
        starter.putExtra("categoryId", category.getCategoryId());
        starter.putExtra("categoryName", category.getCategoryName());
        // Request code 777 is the same one used by the redemption screen.
        context.startActivityForResult(starter, 777);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        userLayout = (RelativeLayout) findViewById(R.id.category_products_user_layout);
        balanceLabel = (MGTextView) findViewById(R.id.user_balance_label);
        balanceValue = (MGTextView) findViewById(R.id.user_balance_value);
        updatedText = (MGTextView) findViewById(R.id.user_updated_text);
        recyclerView = (RecyclerView) findViewById(R.id.category_products_recycler_view);
        emptyLayout = (LinearLayout) findViewById(R.id.category_products_empty_layout);
        emptyTitle = (MGTextView) findViewById(R.id.empty_title);
        emptyText = (MGTextView) findViewById(R.id.empty_text);
        emptyImage = (ImageView) findViewById(R.id.empty_image_view);
        loaderView = findViewById(R.id.category_products_loader_view);
        adapter = new SmartOnlineCategoryProductsAdapter(this);
        // The activity registers itself as the adapter's click listener, so product taps arrive at
        // onProductSelected.
        adapter.setProductListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyTitle.setText(T.solCatalog.catalogEmptyTitle);
        emptyText.setText(T.solCatalog.catalogEmptyContent);
        //read input values for screen management and behavior
        readIntentExtras();

    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_sol_category_products;
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Products and balance are fetched on every resume, including a return from the details
        // screen, so the list and points reflect a redemption made there.
        loadProducts();
        refreshBalance();
    }

    /**
     * Reload the products of the category
     */
    public void reloadData() {
        loadProducts();
    }

    /**
     * onRefresh does what onResumeBase does, while reloadData above reloads only the products.
     */
    public void onRefresh() {
        loadProducts();
        refreshBalance();
    }

    @Override
    public final void onProductSelected(final SolCategoryProduct product) {
        // The category name is passed along with the product; it may be empty or null, as
        // described for the categoryName field.
        SmartOnlineCategoryProductDetailsActivity.start(this, product, categoryName);
    }

    /**
     * Read input arguments and run activity behavior depending on them
     */
    protected void readIntentExtras() {
        Bundle savedExtras = getIntent().getExtras();
        if (savedExtras != null) {
            categoryId = savedExtras.getString("categoryId");
            categoryName = savedExtras.getString("categoryName");
            // The title is replaced and upper-cased only for a non-empty name; otherwise the base
            // activity's title stays.
            if (!StringUtils.isEmpty(categoryName)) {
                titleView.setText(categoryName);
                titleView.setAllCaps(true);
            }
        }
        // The balance shows the stored user immediately, before refreshBalance fetches fresh data
        // on resume.
        updateBalance();
    }

    /**
     * Update SOL balance
     */
    private void updateBalance() {
        if (ZalmevoConfig.solUser != null) {
            balanceLabel.setText(T.solCatalog.pointBalance);
            // The shown value is the balance minus pending points. For example, a user with 1250
            // points shows "1250", and the last-update text sits beside it.
            balanceValue.setText(String.valueOf(ZalmevoConfig.solUser.getPointBalanceMinusPending()));
            updatedText.setText(T.solShellShop.textLastUpdate);
        } else {
            // With no user stored, the whole balance area is hidden.
            userLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh balance from the service
     */
    private void refreshBalance() {
        if (ZalmevoConfig.solUser != null) {
            LoyaltyBusiness.refreshUser(new WebServiceCallback<SolUser>() {
                // A failed refresh is ignored, so the previously shown balance stays on screen.
                @Override
                public void onFailure(WebServiceFailure error) {

                }

                @Override
                public void onSuccess(SolUser data) {
                    // On success the balance fields are redrawn from ZalmevoConfig.solUser rather
                    // than from the returned data.
                    updateBalance();
                }
            }, false);
        }
    }

    /**
     * Load products for the selected category
     */
    private void loadProducts() {
        // Without a category id no request is made, so the list, loader and empty views stay as
        // they were.
        if (categoryId != null && !categoryId.isEmpty()) {
            // The request is built from a fresh SolCategory holding the id and name read from the
            // extras.
            LoyaltyBusiness.getCategoryProducts(new SolCategory(categoryId, categoryName), new ActivityWebServiceCallback<List<SolCategoryProduct>>(SmartOnlineCategoryProductsActivity.this) {
                @Override
                public void onActivitySuccess(List<SolCategoryProduct> data) {
                    //set data to the list and refresh it
                    adapter.setItems(data);
                    if (ZalmevoConfig.solUser == null) {
                        userLayout.setVisibility(View.GONE);
                    } else {
                        // The balance area is shown only when a user exists and the category
                        // returned at least one product.
                        userLayout.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }

                @Override
                public void onRequestStart() {
                    setLoading(true);
                }

                @Override
                public void onRequestFinish() {
                    setLoading(false);
                }

                @Override
                public void onFailure(WebServiceFailure error) {
                    // Failures are passed to the failure's own listeners, and no list or empty
                    // state is changed here.
                    error.notifyListeners();
                }
            });
        }
    }

    /**
     * Show or hide loading progress
     *
     * @param loading is loading state activated
     */
    protected final void setLoading(final boolean loading) {
        if (loading) {
            // While loading, the list is hidden and the loader shown, whatever the adapter
            // currently holds.
            recyclerView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
        } else {
            // After loading, exactly one of the list and the empty layout is visible. For example,
            // zero items shows the empty layout and hides the list.
            recyclerView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
            emptyLayout.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            loaderView.setVisibility(View.GONE);
        }
    }
}
