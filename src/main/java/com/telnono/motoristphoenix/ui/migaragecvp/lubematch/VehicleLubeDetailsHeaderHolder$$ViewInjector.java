/*
 * Binds the header holder's view fields to views found by resource ID, wires up two click
 * listeners, and can later clear those fields. inject looks up each view in source through the
 * Finder, casts it to the field's type and assigns it on target. It also gives the
 * more-recommendations button and the first-time container listeners that call back into the
 * holder. reset nulls every field that inject set, so it is meant to follow an inject call on the
 * same target.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.lubematch;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class VehicleLubeDetailsHeaderHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final VehicleLubeDetailsHeaderHolder target, Object source)
	{
		// One View variable is reused for each lookup. The description string passed with each ID
		// names the field, and any method, being bound, for the Finder to use in its messages.
		View view;
		view = finder.findRequiredView(source, R.id.details_container, "field 'detailsContainer'");
		target.detailsContainer = (ViewGroup) view;
		view = finder.findRequiredView(source, R.id.vehicle_details_container, "field 'vehicleDetailsContainer'");
		target.vehicleDetailsContainer = (ViewGroup) view;
		view = finder.findRequiredView(source, R.id.vehicle_blur_image, "field 'vehicleBlurImage'");
		target.vehicleBlurImage = (PhoenixImageView) view;
		view = finder.findRequiredView(source, R.id.vehicle_title, "field 'vehicleTitle'");
		target.vehicleTitle = (MGTextView) view;
		view = finder.findRequiredView(source, R.id.vehicle_details, "field 'vehicleDetails'");
		target.vehicleDetails = (MGTextView) view;
		view = finder.findRequiredView(source, R.id.recommended_lube_container, "field 'recommendedLubeContainer'");
		target.recommendedLubeContainer = (ViewGroup) view;
		view = finder.findRequiredView(source, R.id.lube_image, "field 'lubeImage'");
		target.lubeImage = (PhoenixImageView) view;
		view = finder.findRequiredView(source, R.id.lube_name, "field 'lubeName'");
		target.lubeName = (MGTextView) view;
		view = finder.findRequiredView(source, R.id.lube_details, "field 'lubeDetails'");
		target.lubeDetails = (MGTextView) view;
		view = finder.findRequiredView(source, R.id.more_recommendations_button, "field 'moreRecommendationsButton' and method 'onClickLubeImage'");
		target.moreRecommendationsButton = (MGTextView) view;
		// target is final so the anonymous listener can capture it. Each click only forwards to
		// the holder's method, so the click behaviour lives in the holder.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View p0)
			{
				target.onMoreRecommendationsClick();
			}
		});
		view = finder.findRequiredView(source, R.id.first_time_container, "field 'firstTimeContainer' and method 'onClickFirstTimeContainer'");
		target.firstTimeContainer = (ViewGroup) view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View p0)
			{
				target.onFirstTimeContainerClick();
			}
		});
		view = finder.findRequiredView(source, R.id.first_time_text, "field 'firtTimeText'");
		target.firtTimeText = (MGTextView) view;
	}

	/**
	 * Nulls the same twelve fields that inject assigned; the listeners set on the two clickable
	 * views are not removed here.
	 */
	public static void reset(VehicleLubeDetailsHeaderHolder target)
	{
		target.detailsContainer = null;
		target.vehicleDetailsContainer = null;
		target.vehicleBlurImage = null;
		target.vehicleTitle = null;
		target.vehicleDetails = null;
		target.recommendedLubeContainer = null;
		target.lubeImage = null;
		target.lubeName = null;
		target.lubeDetails = null;
		target.moreRecommendationsButton = null;
		target.firstTimeContainer = null;
		target.firtTimeText = null;
	}
}
