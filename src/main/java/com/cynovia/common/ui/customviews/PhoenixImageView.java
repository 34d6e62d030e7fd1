/*
 * Loads an image from a URL into this view through Picasso and, while the request runs, draws a
 * loading animation from a LoadingAnimationManager on top. Every setImageUrl overload builds a
 * Params and passes it to setImageUrl(String, Params). For a non-blank path, that method starts
 * the animation, configures the Picasso request and stops the animation from the success or error
 * callback. A blank path cancels any pending request and shows the error or default resource
 * instead. An optional listener is told when loading starts and stops.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.ui.customviews.loadingmanager.LoadingAnimationManager;
import com.cynovia.common.util.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class PhoenixImageView extends ImageView {
	private LoadingAnimationManager loadingAnimationManager;
	private boolean showLoadingAnimation = true;
	private ImageLoaderListener listener;
	/**
	 * Null means no resource is shown when the animation starts; once set, through
	 * setLoadingResource or a nonzero Params.loadingResId, it stays for every later load.
	 */
	private Integer loadingResource = null;

	public void notifyListener(boolean loading) {
		if (listener != null) {
			listener.imageLoadingChange(loading);
		}
	}

	public static interface ImageLoaderListener {
		public void imageLoadingChange(boolean loading);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showLoadingAnimation) {
			// The animation unit is one twentieth of the width, capped at 30: a width of 400 gives
			// 20, and a width of 800 gives 40, which is capped to 30.
			int unit = getWidth() / 20;
			loadingAnimationManager.drawLoading(canvas, getWidth(), getHeight(), unit > 30 ? 30 : unit);
		}
	}

	/**
	 * Builder-style load options: a zero resource id, false or null means the option is not
	 * applied to the request; only loadingAnimation starts out true.
	 */
	public static class Params {
		private boolean loadingAnimation = true;
		private int loadingResId;
		private boolean centerCrop;
		private Transformation transformation;
		private int defaultResId;
		private int errorResId;
		private boolean fit;

		public Params loadingAnimation(boolean loadingAnimation) {
			this.loadingAnimation = loadingAnimation;
			return this;
		}

		public Params loadingResId(int loadingResId) {
			this.loadingResId = loadingResId;
			return this;
		}

		public Params centerCrop(boolean centerCrop) {
			this.centerCrop = centerCrop;

			return this;
		}

		public Params transformation(Transformation transformation) {
			this.transformation = transformation;

			return this;
		}

		public Params defaultResId(int defaultResId) {
			this.defaultResId = defaultResId;

			return this;
		}

		public Params errorResId(int errorResId) {
			this.errorResId = errorResId;

			return this;
		}

		public Params fit(boolean fit) {
			this.fit = fit;

			return this;
		}
	}

	public void setImageUrl(String url) {
		setImageUrl(url, new Params());
	}

	public void startLoadingAnimation() {
		// With the animation disabled, the listener is not notified and the loading resource is
		// not shown.
		if (!showLoadingAnimation) {
			return;
		}
		notifyListener(true);
		if (loadingResource != null) {
			setImageResource(loadingResource);
		}
		loadingAnimationManager.startLoadingAnimation();
	}

	public void stopLoadingAnimation() {
		// The guard makes repeated calls harmless, so the listener gets false once for each
		// animation that was actually running.
		if (loadingAnimationManager.isLoading()) {
			notifyListener(false);
			loadingAnimationManager.stopLoadingAnimation();
		}
	}

	public void setImageUrl(int loadingResId, String imageUrl) {

		setImageUrl(imageUrl, new Params().loadingResId(loadingResId));
	}

	public void setImageUrl(String path, int errorResId, int defaultResId) {
		// loadingAnimation(true) is already the default, so only the error and default ids change
		// here.
		setImageUrl(path, new Params().errorResId(errorResId).defaultResId(defaultResId).loadingAnimation(true));
	}

	public void setImageUrl(String path, Params params) {
		RequestCreator requestBuilder;

		if (params == null) {
			params = new Params();
		}

		// The loading resource is stored before startLoadingAnimation runs, so that call can show
		// it.
		if (params.loadingResId != 0) {
			setLoadingResource(params.loadingResId);
		}

		if (!StringUtils.isBlank(path)) {
			if (params.loadingAnimation) {
				startLoadingAnimation();
			}

			requestBuilder = Picasso.with(PhoenixApplication.getInstance()).load(path);

			if (params.errorResId != 0) {
				requestBuilder.error(params.errorResId);
			}

			if (params.defaultResId != 0) {
				requestBuilder.placeholder(params.defaultResId);
			}

			if (params.transformation != null) {
				requestBuilder.transform(params.transformation);
			}

			if (params.fit) {
				requestBuilder.fit();
			}

			if (params.centerCrop) {
				requestBuilder.centerCrop();
			}

			// Both outcomes stop the animation; on error the view is also invalidated so it
			// redraws with the animation gone.
			requestBuilder.into(this, new Callback() {
				@Override
				public void onError() {
					stopLoadingAnimation();
					invalidate();
				}

				@Override
				public void onSuccess() {
					stopLoadingAnimation();
				}
			});

		}
		else {
			// Cancelling stops a pending request for an earlier URL from filling the view later;
			// the error resource takes priority over the default one.
			Picasso.with(PhoenixApplication.getInstance()).cancelRequest(this);
			stopLoadingAnimation();
			if (params.errorResId != 0) {
				setImageResource(params.errorResId);
			}
			else if (params.defaultResId != 0) {
				setImageResource(params.defaultResId);
			}
		}
	}

	public PhoenixImageView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public PhoenixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public PhoenixImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	/**
	 * The manager is created in every constructor, so onDraw and the start and stop methods can
	 * use it without a null check.
	 */
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		loadingAnimationManager = new LoadingAnimationManager(this);
	}

	public void setListener(ImageLoaderListener listener) {
		this.listener = listener;
	}

	public void setLoadingResource(int loadingResource) {
		this.loadingResource = loadingResource;
	}

	public void setShowLoadingAnimation(boolean showLoadingAnimation) {
		this.showLoadingAnimation = showLoadingAnimation;
	}
}
