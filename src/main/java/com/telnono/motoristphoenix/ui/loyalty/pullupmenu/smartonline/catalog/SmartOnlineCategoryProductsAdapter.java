/*
 * Feeds a RecyclerView with catalog products, one inflated row per product, and reports taps on a
 * row to an optional listener. setItems prepares the incoming products through LoyaltyBusiness,
 * copies them into the adapter's own list and redraws everything. onCreateViewHolder inflates a
 * row into a ListItemHolder, and onBindViewHolder hands that holder the product at the position.
 * bind fills in the image, title, points, the optional money part and the trailing icon, hiding
 * the money part whenever the price is blank, zero or not a number.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class SmartOnlineCategoryProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	private LayoutInflater inflater;

	/**
	 * Adapter-owned list that is never reassigned; setItems replaces its contents, and all
	 * positions index into this list.
	 */
	private List<SolCategoryProduct> items = new ArrayList<>();

	private ProductClickListener productListener;

	public SmartOnlineCategoryProductsAdapter(Activity context)
	{
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final View rootView = inflater.inflate(R.layout.layout_category_product_item, parent, false);
		return new ListItemHolder(rootView);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
	{
		((ListItemHolder) holder).bind(getItem(position));
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public long getItemId(int position)
	{
		// Uses the product's hashCode as its id; RecyclerView consults these ids only when stable
		// ids are enabled on the adapter.
		return getItem(position).hashCode();
	}

	private SolCategoryProduct getItem(int position)
	{
		return items.get(position);
	}

	public final void setItems(List<SolCategoryProduct> items)
	{
		// Products pass through prepareProducts before being copied, so the adapter holds them as
		// that call leaves them.
		LoyaltyBusiness.prepareProducts(items);
		this.items.clear();
		// Copies the references into the adapter's own list, so later adding to or removing from
		// the caller's list does not change what is shown until setItems runs again.
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	public final boolean isEmpty()
	{
		return items.isEmpty();
	}

	public final void setProductListener(ProductClickListener productListener)
	{
		this.productListener = productListener;
	}

	public class ListItemHolder extends RecyclerView.ViewHolder
	{

		@InjectView(R.id.category_product_item_image)
		PhoenixImageView imageItemView;

		@InjectView(R.id.product_title)
		MGTextView titleItemView;

		@InjectView(R.id.product_points_value)
		MGTextView valueItemView;

		@InjectView(R.id.product_points_unit)
		MGTextView labelItemView;

		@InjectView(R.id.product_money_value)
		MGTextView moneyItemView;

        @InjectView(R.id.category_product_more_view)
		ImageView itemIcon;

        @InjectView(R.id.product_money_unit)
        MGTextView moneyUnitItemView;

        public ListItemHolder(View itemView)
		{
			super(itemView);
			ButterKnife.inject(this, itemView);
		}

		public final void bind(final SolCategoryProduct categoryProduct)
		{
			imageItemView.setImageUrl(categoryProduct.getThumbnailUrl());
			titleItemView.setText(categoryProduct.getName());
			titleItemView.setAllCaps(true);

			// Money is shown only for a non-empty string that parses as a float other than zero:
			// "12.5" shows, while "", "0.00" and "abc" each end in hideMoney.
			if (!categoryProduct.getMoney().isEmpty())
			{
				try
				{
					Float.parseFloat(categoryProduct.getMoney());
					if (Float.parseFloat(categoryProduct.getMoney()) == 0)
						hideMoney();
					else
					{
						String money = categoryProduct.getMoney();
						moneyItemView.setVisibility(View.VISIBLE);
						moneyUnitItemView.setVisibility(View.VISIBLE);

						// Symbol position 0 moves the symbol right of the points unit and the
						// amount right of the symbol, giving "+ <sign>" followed by the amount;
						// any other position keeps the layout's own placement and puts the "+ "
						// before the amount instead.
						if (AppSettings.getCurrencySettings().getCurrencySymbolPosition() == 0) {
							RelativeLayout.LayoutParams paramsSymbol = (RelativeLayout.LayoutParams)moneyUnitItemView.getLayoutParams();
							RelativeLayout.LayoutParams paramsAmount = (RelativeLayout.LayoutParams)moneyItemView.getLayoutParams();
							paramsSymbol.addRule(RelativeLayout.RIGHT_OF, R.id.product_points_unit);
							moneyUnitItemView.setLayoutParams(paramsSymbol);
							paramsAmount.addRule(RelativeLayout.RIGHT_OF, R.id.product_money_unit);
							moneyItemView.setLayoutParams(paramsAmount);
                            moneyItemView.setText(money);
                            moneyUnitItemView.setText("+ " + AppSettings.getCurrencySettings().getCurrencySign());
							}
						else {
                            moneyItemView.setText("+ " + money);
                            moneyUnitItemView.setText(AppSettings.getCurrencySettings().getCurrencySign());
                            }
                    }
				}
				catch (NumberFormatException e)
				{
					hideMoney();
				}
			}
			else
				hideMoney();

			valueItemView.setText(String.valueOf(categoryProduct.getPoints()));
			labelItemView.setText(T.solCatalog.points);

			//Show correct icon for the product: arrow or digital product
			itemIcon.setImageResource(categoryProduct.isDigitalRedeemable()	? R.drawable.category_digital_icon
																			: R.drawable.arrow_listview_icon);

			// A new listener is set on every bind and captures this product, so a recycled row
			// reports the product it currently shows; taps do nothing while no listener is set.
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (SmartOnlineCategoryProductsAdapter.this.productListener != null)
					{
						SmartOnlineCategoryProductsAdapter.this.productListener.onProductSelected(categoryProduct);
					}
				}
			});
		}

		/**
		 * Uses GONE rather than INVISIBLE, so the hidden amount and symbol take no space in the
		 * row.
		 */
		private void hideMoney() {
			moneyItemView.setVisibility(View.GONE);
            moneyUnitItemView.setVisibility(View.GONE);
        }
	}

	public interface ProductClickListener
	{
		void onProductSelected(SolCategoryProduct productSelected);
	}
}
