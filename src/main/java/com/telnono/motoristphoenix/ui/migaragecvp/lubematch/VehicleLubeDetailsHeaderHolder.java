/*
 * Fills a vehicle-detail header with the vehicle's blurred picture, title and details, plus an
 * optional recommended-lubricant card. The constructor binds the annotated view fields against the
 * activity. bind then stores the vehicle, catalog vehicle and search type and sets up every view.
 * The click handlers read those stored values, so bind must run before any click. In miGarage mode
 * bind also asks OneTimeMessageBusiness whether the help overlay was shown; if not, or if that
 * check fails, the overlay covers the details area until tapped, which marks it as shown.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.lubematch;

import error.ApiError;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.OneTimeMessageBusiness.MessageId;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class VehicleLubeDetailsHeaderHolder
{
	@InjectView(R.id.details_container)
	public ViewGroup		detailsContainer;

	@InjectView(R.id.vehicle_details_container)
	public ViewGroup		vehicleDetailsContainer;
	@InjectView(R.id.vehicle_blur_image)
	public PhoenixImageView	vehicleBlurImage;
	@InjectView(R.id.vehicle_title)
	protected MGTextView	vehicleTitle;
	@InjectView(R.id.vehicle_details)
	protected MGTextView	vehicleDetails;

	@InjectView(R.id.recommended_lube_container)
	protected ViewGroup		recommendedLubeContainer;
	@InjectView(R.id.lube_image)
	protected PhoenixImageView	lubeImage;
	@InjectView(R.id.lube_name)
	protected MGTextView	lubeName;
	@InjectView(R.id.lube_details)
	protected MGTextView	lubeDetails;
	@InjectView(R.id.more_recommendations_button)
	protected MGTextView	moreRecommendationsButton;
	@InjectView(R.id.first_time_container)
	protected ViewGroup		firstTimeContainer;
	@InjectView(R.id.first_time_text)
	protected MGTextView	firtTimeText;
	/**
	 * vehicle, robbinsVehicle and searchCvpType are set in bind and read by the click handlers;
	 * activity is the context for image loading and for starting the recommendations screen.
	 */
	private Vehicle			vehicle;
	private RobbinsVehicle	robbinsVehicle;
	private Activity		activity;
	private SearchCvpType	searchCvpType;

	public VehicleLubeDetailsHeaderHolder(Activity activity)
	{
		this.activity = activity;
		// Views are looked up in the activity's own content, so the layout holding these IDs must
		// already be set on the activity.
		ButterKnife.inject(this, activity);
	}

	public final void bind(Vehicle vehicle, String title, RobbinsVehicle rVehicle, SearchCvpType cvpType)
	{
		this.vehicle = vehicle;
		this.robbinsVehicle = rVehicle;
		this.searchCvpType = cvpType;

		// The blurred background prefers a local picture path over the remote image URL; with
		// neither, the image view keeps whatever it already shows.
		if (robbinsVehicle != null)
		{

			if (!TextUtils.isEmpty(rVehicle.getLocalPicture()))
			{
				AvatarUtils.loadBlurredImage(activity, vehicleBlurImage, rVehicle.getLocalPicture(), 25, R.drawable.dashboard_card_loading_beta, R.drawable.dashboard_card_loading_beta, null);
			}
			else if (!TextUtils.isEmpty(rVehicle.getImageUrl()))
			{
				String imageUrl = AvatarUtils.buildImageUrl(rVehicle.getImageUrl());
				AvatarUtils.loadBlurredImage(activity, vehicleBlurImage, imageUrl, 25, null);
			}
		}
		vehicleTitle.setText(vehicle.getModel());
		// Strips the model out of the long display name so the details line does not repeat the
		// title: with model "Civic" and long name "Civic 1.8 Sport", it reads "1.8 Sport".
		vehicleDetails.setText(vehicle.getDisplayNameLong().replace(vehicle.getModel(), "").trim());
		if (vehicle.getRecommendedProduct() != null)
		{
			// The lube image falls back from the vehicle's oil image URL to the configured
			// placeholder packshot URL, then to the bundled loader drawable.
			if (!TextUtils.isEmpty(vehicle.getOilImageUrl()))
			{
				lubeImage.setImageUrl(vehicle.getOilImageUrl(), R.drawable.lube_loader, R.drawable.lube_loader);
			}
			else if (AppSettings.getAppConfig().getPlaceholderFamilyPackshot() != null)
			{
				lubeImage.setImageUrl(AppSettings.getAppConfig().getPlaceholderFamilyPackshot(), R.drawable.lube_loader, R.drawable.lube_loader);
			}
			else
			{
				lubeImage.setImageResource(R.drawable.lube_loader);
			}

			lubeName.setText(vehicle.getOilName());
			lubeDetails.setText(T.migarageCvpVehicleDetails.recommendedText + " " + title);
			moreRecommendationsButton.setText(T.migarageCvpVehicleDetails.buttonMoreRecommendations);
			recommendedLubeContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			recommendedLubeContainer.setVisibility(View.GONE);
		}
		// The more-recommendations button, and the help overlay, are only offered in miGarage
		// mode.
		if (searchCvpType == SearchCvpType.miGarage)
		{
			moreRecommendationsButton.setVisibility(View.VISIBLE);
			// Show the help overlay unless it was already shown once
			OneTimeMessageBusiness.isShownById(MessageId.MiGarageRemindersHelp, new DbListener<Boolean>()
			{

				@Override
				public void onSuccess(Boolean result)
				{
					// A false result means the help message has not been recorded as shown yet.
					if (!result)
					{
						// The overlay copies detailsContainer's height, and getHeight() is zero
						// until that view has been laid out, so the work is handed to runOnLayout
						// instead of running inline.
						LayoutUtils.runOnLayout(detailsContainer, new Runnable()
						{

							@Override
							public void run()
							{
								LayoutParams params = firstTimeContainer.getLayoutParams();
								params.height = detailsContainer.getHeight();
								firstTimeContainer.setLayoutParams(params);
								// The lube container is forced visible under the overlay even with
								// no recommended product; onFirstTimeContainerClick hides it again
								// in that case.
								recommendedLubeContainer.setVisibility(View.VISIBLE);
								firtTimeText.setText(T.migarageCvpVehicleDetails.helpOverlayText + "\n" + T.migarageCvpVehicleDetails.helpOverlaySubtext);
								firstTimeContainer.setVisibility(View.VISIBLE);
							}
						});
					}

				}

				@Override
				public void onFailure(ApiError webServiceError)
				{
					// A failed lookup is treated like a message never shown, so the overlay still
					// appears.
					LayoutUtils.runOnLayout(detailsContainer, new Runnable()
					{

						@Override
						public void run()
						{
							LayoutParams params = firstTimeContainer.getLayoutParams();
							params.height = detailsContainer.getHeight();
							firstTimeContainer.setLayoutParams(params);
							recommendedLubeContainer.setVisibility(View.VISIBLE);
							firtTimeText.setText(T.migarageCvpVehicleDetails.helpOverlayText + "\n" + T.migarageCvpVehicleDetails.helpOverlaySubtext);
							firstTimeContainer.setVisibility(View.VISIBLE);
						}
					});
				}
			});
		}
		else
		{
			moreRecommendationsButton.setVisibility(View.GONE);
		}

		// Stretches the blurred background to the measured height of the vehicle details block,
		// read after that block is laid out.
		LayoutUtils.runOnLayout(vehicleDetailsContainer, new Runnable()
		{
			@Override
			public void run()
			{
				LayoutParams params = vehicleBlurImage.getLayoutParams();
				params.height = vehicleDetailsContainer.getHeight();
				vehicleBlurImage.setLayoutParams(params);
			}
		});
	}

	/**
	 * Dismisses the overlay, hides the lube container again when there is no recommended product,
	 * and records the help message as shown so later binds skip it.
	 */
	@OnClick(R.id.first_time_container)
	protected final void onFirstTimeContainerClick()
	{
		if (vehicle.getRecommendedProduct() == null)
		{
			recommendedLubeContainer.setVisibility(View.GONE);
		}
		firstTimeContainer.setVisibility(View.GONE);
		OneTimeMessageBusiness.markShown(MessageId.MiGarageRemindersHelp);
	}

	@OnClick(R.id.more_recommendations_button)
	public final void onMoreRecommendationsClick()
	{
		// The analytics event is sent before navigation. Without a catalog vehicle the
		// recommendations screen is started with a null ID.
		GAEvent.MigarageRemindersMoreRecommendations.send();
		if (robbinsVehicle != null)
		{
			LubeRecommendationsActivity.start(activity, vehicle, robbinsVehicle.getRobbinsId(), searchCvpType);
		}
		else
		{
			LubeRecommendationsActivity.start(activity, vehicle, null, searchCvpType);
		}
	}
}
