/*
 * Drives the home screen's side menu by sliding and scaling the center panel and its touch overlay
 * together through applyMenuTransform, from three sources: finger drags, a timed open/close
 * animation, and the settings sliding panel's progress. Touch listeners route gestures into
 * moveByDelta, settleMenu or animateMenu. Every path ends in setMenuState, which keeps the shared
 * fields menuState and dragOffset in step and toggles visibility, sliding and the menu icon. Drag
 * dimensions are filled in only after the main container's first layout, so they stay zero until
 * then.
 */
package com.cynovia.common.ui.home.animations;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.sitibv.zalmevo.china.R;

import app.business.LocalConfigSync;
import callback.DatabaseCallback;
import auth.loyalty.LoyaltyHelper;
import app.session.AppEnvironment;
import app.robbins.RobbinsSettingsManager;
import app.session.AppSession;
import touch.TouchGestureListener;
import app.home.HomeViews;

public class MenuAnimationDashboardManager {

	/* Preferences keys */
	private static final String PREFS_STR = "Menu";
	/**
	 * Boolean preference, stored in the "Menu" preferences file, recording that the long-press
	 * hint was dismissed; it is written by dismissHint and read in the constructor to keep the
	 * hint hidden.
	 */
	private static final String HINT_SHOWN_KEY = "HintShown";

	/**
	 * Animation listener for the menu opening and closing animation
	 */
	protected class PanelAnimationListener implements Animation.AnimationListener {

		/* Is the menu opening or closing */
		private final boolean opening;

		PanelAnimationListener(boolean opening) {
			this.opening = opening;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			setMenuState(opening ? MenuPanelState.Open : MenuPanelState.Closed);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			setMenuState(MenuPanelState.Animating);
		}
	}

	enum MenuPanelState {
		Closed, Dragging, Animating, Open;
	}

	private enum SettingPanelState {
		Closed, HalfOpen, Open;
	}

	/* Drag parameters */
	float swipeRatio;
	/**
	 * Upper bound for dragOffset; it is set by InitDimensionsTask and reached when setMenuState
	 * switches to Open.
	 */
	float dragLimit;
	/**
	 * Current drag offset, clamped to [0, dragLimit] while dragging. It feeds the scale formula 1
	 * - 2*offset/height, and setMenuState resets it to 0 on Closed or dragLimit on Open.
	 */
	float dragOffset;

	/**
	 * Full screen width in pixels. Subtracting the side_menu_shadow_right_distance dimension from
	 * it gives the center panel's X when the menu is fully open.
	 */
	int screenWidth;

	/* UI */
	HomeViews ui;
	HomeActivity activity;

	/**
	 * Starts null until the constructor sets Closed, so setMenuState and isMenuOpen check for
	 * null.
	 */
	private MenuPanelState menuState;
	private SettingPanelState settingState;

	/**
	 * Animation for the menu opening and closing
	 */
	private class PanelAnimation extends Animation {

		/* Parameters at the start of the animation */
		private final float startOffset;
		private final float startX;

		/* Is the menu opening or closing */
		private final boolean opening;

		/**
		 * Captures dragOffset and the panel's current X when the animation is built, so it resumes
		 * from wherever a drag left the panel rather than jumping.
		 */
		PanelAnimation(boolean opening) {
			this.opening = opening;
			startOffset = dragOffset;
			startX = ui.getMandatoryCenterPanel().getX();

			setDuration(300); // milliseconds
			setAnimationListener(new PanelAnimationListener(opening));
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.view.animation.Animation#applyTransformation(float,
		 * android.view.animation.Transformation)
		 */
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			// Interpolates linearly between the captured start values and a target: 0 for closing,
			// or the open limit for opening.
			final float offset;
			final float x;

			// Closing example: with startX 600 at interpolatedTime 0.5, x = 600 - 0.5*600 = 300,
			// and it reaches 0 at the end.
			if (!opening) {
				/* Closing is forcing moving the view towards its original place */
				offset = startOffset - startOffset * interpolatedTime;
				x = startX - interpolatedTime * startX;
			} else {
				/* Opening makes it move until its limit */
				offset = startOffset + (dragLimit - startOffset) * interpolatedTime;
				// Opening example: with screenWidth 1080, a shadow distance of 120 and startX 0,
				// the target is 960, so x is 480 at interpolatedTime 0.5.
				x = startX + (screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.side_menu_shadow_right_distance) - startX) * interpolatedTime;
			}

			// Scale shrinks as the offset grows: an offset equal to a quarter of the panel height
			// gives scale 0.5.
			final float scale = (1 - (offset * 2) / ui.getMandatoryCenterPanel().getHeight());

			/* Apply the new offset */
			applyMenuTransform(x, scale);
		}

	}

	/* Touch listener for the drag view */
	class DragTouchListener extends TouchGestureListener {

		/**
		 * Raw X of the previous event, not of the gesture start; onMove refreshes it each time so
		 * that dx is a per-event delta.
		 */
		private float touchStartX;

		private boolean draggingRight;
		private float accumulatedDx = 0f; // holds the amount of movement of accumulations
		/**
		 * True after a normal move, so releasing animates the menu to a side. It is false after
		 * settleMenu has already snapped the menu to a limit, so no animation runs on release.
		 */
		private boolean shouldSettle = true;

		/**
		 * Moves the menu if the gestures are dx number of pixels, keeping aside
		 * any leftovers
		 * 
		 * @param dx the amount the view should be moved
		 */
		private void moveByDelta(float dx) {
			// Sets the Dragging state first, which hides nothing but disables sliding of the left
			// container while the finger moves.
			setMenuState(MenuPanelState.Dragging);

			shouldSettle = true;
			draggingRight = dx > 0f;

			/* Drag only if the touch has moved more than swipe ratio */
			if (accumulatedDx >= swipeRatio || accumulatedDx <= -swipeRatio) {
				/* New drag offset */
				dragOffset += (accumulatedDx / swipeRatio);
				// Clamps the offset so the scale cannot pass the open-state value or grow above 1.
				dragOffset = Math.max(Math.min(dragOffset, dragLimit), 0);
				final float offset = dragOffset;

				/* If dragging, we move the view */
				final float scale = 1 - (offset * 2) / ui.getMandatoryCenterPanel().getHeight();
				// X follows the raw per-event dx, whereas the scale only changes once
				// accumulatedDx crosses swipeRatio.
				applyMenuTransform(dx + ui.getMandatoryCenterPanel().getX(),
						scale);

				accumulatedDx = 0;
			}
		}

		/**
		 * Immediately opens or closes the menu without triggering an animation
		 * 
		 * @param open whether the menu should open
		 */
		private void settleMenu(boolean open) {
			// Snapping through setMenuState also resets the transform and dragOffset, and clearing
			// shouldSettle stops onRelease from starting an animation.
			setMenuState(open ? MenuPanelState.Open : MenuPanelState.Closed);
			accumulatedDx = 0;
			shouldSettle = false;
		}

		@Override
		public void onDown(MotionEvent e) {
			// Disables the menu and left container while a touch is in progress; onRelease
			// re-enables only the left container, and setMenuState later re-enables the menu when
			// it reaches Open.
			touchStartX = e.getRawX();

			ui.getLeftPanelMenu().setEnabled(false);
			ui.getLeftContainer().setEnabled(false);
		}

		@Override
		public void onMove(MotionEvent e) {
			float x = e.getRawX();
			// Example: with the panel at X 950, an open limit of 960 and dx +20, 970 passes the
			// limit, so the menu settles Open instead of moving.
			float dx = x - touchStartX;
			accumulatedDx += dx;

			/*
			 * If the menu has moved to either of its limits, we settle it to
			 * that position
			 */
			if (ui.getMandatoryCenterPanel().getX() + dx < 0) {
				settleMenu(false);
			} else if (ui.getMandatoryCenterPanel().getX() + dx > screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.side_menu_shadow_right_distance)) {
				settleMenu(true);
			} else {
				moveByDelta(dx);
			}

			// Storing the new X makes the next dx relative to this event rather than to onDown.
			touchStartX = x;
		}

		@Override
		public void onRelease(MotionEvent e) {
			ui.getLeftContainer().setEnabled(true);
			// draggingRight comes from the last moveByDelta, so the release animates in the
			// direction of the final movement.
			if (shouldSettle) {
				animateMenu(draggingRight);
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			/* Do not react to touches if the panel is moving */
			if (!isPanelIdle()) {
				// Consuming the event while the settings panel is being dragged keeps the two
				// gestures from fighting over the center panel.
				return true;
			}

			return super.onTouch(v, event);
		}

		@Override
		public void onTap(MotionEvent event) {
			// On the center panel top, a tap snaps the menu closed at once, with no animation.
			setMenuState(MenuPanelState.Closed);
		}
	}

	/* Touch listener for the dashboard overlay, to close the menu */
	private class CloseOnTapListener extends DragTouchListener {

		@Override
		public void onTap(MotionEvent e) {
			// Ignored while the settings panel is moving; otherwise the menu animates closed.
			if (isPanelIdle()) {
				animateMenu(false);
			}
		}

	}

	/* Touch listener for the menu button, to open the menu */
	private class OpenOnTapListener extends DragTouchListener {

		private class CheckUserStatusCallback extends DatabaseCallback<Boolean> {
			@Override
			public void onDatabaseSuccess(Boolean result) {
				// Reports through an analytics event whether a loyalty ID is present, sending
				// "yes" or "no".
				if (result) {
					GAEvent.CpSideMenuCheckUserStatus
							.send("yes");
				} else {
					GAEvent.CpSideMenuCheckUserStatus
							.send("no");
				}
			}
		}

		private final HomeActivity homeActivity;

		OpenOnTapListener(HomeActivity homeActivity) {
			this.homeActivity = homeActivity;
		}

		@Override
		public void onTap(MotionEvent e) {
			// Starts the loyalty check asynchronously; it does not delay the opening animation or
			// the activity's menu-shown flag.
			if (isPanelIdle()) {
				LoyaltyHelper.checkLoyaltyIdPresent(new CheckUserStatusCallback());
				animateMenu(true);
				homeActivity.setMenuShown(true);
			}
		}
	}

	private class InitDimensionsTask implements Runnable {
		private final HomeActivity homeActivity;

		InitDimensionsTask(HomeActivity homeActivity) {
			this.homeActivity = homeActivity;
		}

		@Override
		public void run() {
			// Runs after the main container's first layout, so the measured height is available;
			// swipeRatio is derived from the open-limit width divided by dragLimit.
			int containerHeight = ui.getMainContainer()
					.getMeasuredHeight();

			dragLimit = (containerHeight * 0 / 2f);

			/* Speed of swipe */
			swipeRatio = (screenWidth - homeActivity.getResources().getDimensionPixelSize(R.dimen.side_menu_shadow_right_distance)) / dragLimit;
		}
	}

	public MenuAnimationDashboardManager(final HomeActivity activity) {
		ui = activity.getViews();
		this.activity = activity;
		// Width is read once at construction and later X computations reuse it.
		screenWidth = DimensionUtils.getScreenSize(activity).x;
		/* Init dimensions once the main container has been measured */
		ViewUtils.onNextLayout(ui.getMainContainer(), new InitDimensionsTask(activity));

		ui.getDragView2().setBackgroundResource(R.color.transparent);
		ui.getSettingsSlidingPanel().setBackgroundResource(R.color.transparent);

		ui.getCenterPanelTop().setOnTouchListener(new DragTouchListener());
		ui.getDashboardTouchOverlay().setOnTouchListener(new CloseOnTapListener());

		/* Allow a bigger touch area for the menu button */
		ViewUtils.expandTouchArea(ui.getMenuButton(), 4.0f);

		ui.getMenuButtonContainer().setOnTouchListener(new OpenOnTapListener(activity));

		// Without a Robbins user the hint is dismissed immediately and also recorded as shown in
		// preferences.
		if (AppSession.getRobbinsUser() == null) {
			dismissHint();
		}

		ui.getLongPressHint().setText(T.menu.alertLongPress);
		ui.getLeftPanelTop().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissHint();
			}
		});

		ui.getLeftContainer().setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				final float maxOffset = 1.0f;

				if (slideOffset == maxOffset) {
					setSettingState(SettingPanelState.Closed);
					GAScreen.Menu.send();
					activity.setSettingsShown(false);

					/* Update settings to saved user settings */
					if (RobbinsSettingsManager.getSettingsUpdated()) {
						RobbinsSettingsManager.ensureAnonymousUserSettings(null);
					}

					checkRalveTor(activity);
					onMenuClosed();
				} else if (slideOffset == 0.0f) {
					// slideOffset 1 means the settings panel is fully collapsed (settings closed)
					// and 0 means fully expanded; any value between marks HalfOpen and hides the
					// hint.
					setSettingState(SettingPanelState.Open);
					activity.setSettingsShown(true);
					GAScreen.Settings.send();
				}
				else {
					ui.getLeftPanelTop().setVisibility(View.INVISIBLE);
					setSettingState(SettingPanelState.HalfOpen);
				}

				final float maxCenterPanelScale = 1.0f;
				final float fullContentWidth = ui.getMandatoryCenterPanel().getWidth();

				// With scale fixed at 1 this reduces to -shadow*slideOffset. For example, with
				// width 1080, shadow 120 and slideOffset 0.5, contentWidth is 1080 - 60 = 1020, so
				// the center panel moves from the open-menu X (offset 1) to the full width (offset
				// 0).
				final float animateAreaWidth = ((fullContentWidth - activity.getResources().getDimensionPixelSize(R.dimen.side_menu_shadow_right_distance)) - fullContentWidth * maxCenterPanelScale) * slideOffset;
				final float contentWidth = fullContentWidth * maxCenterPanelScale + animateAreaWidth;

				applyMenuTransform(contentWidth, maxCenterPanelScale);

				// The menu panel slides up by its own height as settings open: Y is 0 at offset 1
				// and -height at offset 0.
				float menuPanelY = -ui.getMenuPanel().getHeight() * (1 - slideOffset);
				ui.getMenuPanel().setY(menuPanelY);

				// Settings elements fade in as the offset falls, while the other settings icon
				// fades out in the opposite direction.
				ui.getSettingsPanelContainer().setAlpha(1 - slideOffset);
				ui.getLeftPanelSettingsIcon2().setAlpha(1 - slideOffset);
				ui.getSettingsWhiteBackground().setAlpha(1 - slideOffset);

				ui.getLeftPanelSettingsIcon().setAlpha(slideOffset);
			}

			@Override
			public void onPanelExpanded(View panel) {
			}

			@Override
			public void onPanelCollapsed(View panel) {
			}

			@Override
			public void onPanelAnchored(View panel) {
			}
		});

		// Sets the initial states; because menuState is still null here, the hint is not
		// dismissed.
		setMenuState(MenuPanelState.Closed);
		setSettingState(SettingPanelState.Closed);

		if (activity.getSharedPreferences(PREFS_STR, Context.MODE_PRIVATE).getBoolean(HINT_SHOWN_KEY, false)) {
			ui.getLeftPanelTop().setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Forces the menu to move to the offset position via animation
	 * 
	 * @param open whether the menu is opening or closing
	 */
	final void animateMenu(boolean open) {
		// Each call builds a fresh animation so it starts from the current offset and position.
		startAnimation(new PanelAnimation(open));
	}

	private void startAnimation(Animation animation) {
		// Clearing first stops any running animation before the new one starts from the captured
		// start values.
		ui.getMandatoryCenterPanel().clearAnimation();
		ui.getMandatoryCenterPanel().startAnimation(animation);
	}

	protected void dismissHint() {
		// apply() writes asynchronously, and the view is hidden at once regardless.
		final SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS_STR, Context.MODE_PRIVATE).edit();
		editor.putBoolean(HINT_SHOWN_KEY, true);
		editor.apply();

		ui.getLeftPanelTop().setVisibility(View.INVISIBLE);
	}

	public boolean handleBackPress() {
		// Back first collapses an expanded settings pane, then closes an open menu; it returns
		// false only when neither applies, leaving the press to the caller.
		if (ui.getLeftContainer().isExpanded()) {
			ui.getLeftContainer().collapsePane();
			return true;
		}

		if (MenuPanelState.Open.equals(menuState)) {
			animateMenu(false);
			return true;
		}

		return false;
	}

	public void applyMenuTransform(float x, float scale) {
		// The overlay is moved and scaled identically so that its touch area always covers the
		// visible center panel.
		ui.getMandatoryCenterPanel().setX(x);
		ui.getMandatoryCenterPanel().setScaleX(scale);
		ui.getMandatoryCenterPanel().setScaleY(scale);

		ui.getDashboardTouchOverlay().setX(x);
		ui.getDashboardTouchOverlay().setScaleX(scale);
		ui.getDashboardTouchOverlay().setScaleY(scale);
	}

	public void setMenuState(MenuPanelState newState) {
		// Repeated calls with the same state do nothing, so no side effects such as analytics
		// screens are sent twice.
		if (menuState != newState) {
			// The null check skips hint dismissal on the constructor's first Closed transition.
			if (menuState != null && newState == MenuPanelState.Closed
					&& ui.getLeftPanelTop().getVisibility() == View.VISIBLE) {
				dismissHint();
			}
			menuState = newState;
			// The settings panel may slide only in a resting state, and the left container and
			// overlay are hidden entirely when the menu is closed.
			ui.getLeftContainer().setSlidingEnabled(newState == MenuPanelState.Closed || newState == MenuPanelState.Open);
			ui.getLeftContainer().setVisibility(newState == MenuPanelState.Closed ? View.GONE : View.VISIBLE);
			ui.getDashboardTouchOverlay().setVisibility(newState == MenuPanelState.Closed ? View.GONE : View.VISIBLE);

			if (newState == MenuPanelState.Open || newState == MenuPanelState.Closed) {
				// Reaching a resting state snaps X to 0 or the open limit with scale 1, overriding
				// any partial drag transform.
				applyMenuTransform(newState == MenuPanelState.Closed ? 0 : screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.side_menu_shadow_right_distance), 1.0f);
				/* We update the menu state */
				activity.setMenuShown(newState == MenuPanelState.Open);
				/* Update the shared container offset */
				dragOffset = newState == MenuPanelState.Open ? dragLimit : 0;

				// Re-enables the menu disabled in onDown, but only when it ends open.
				ui.getLeftPanelMenu().setEnabled(newState == MenuPanelState.Open);

				if (newState == MenuPanelState.Closed) {
					ui.getMandatoryCenterPanel().setVisibility(View.VISIBLE);
					// The dashboard screen is reported only if the activity has the dashboard
					// toggled.
					if (activity.isDashboardToggled()) {
						GAScreen.Dashboard.send();
					}
				} else if (newState == MenuPanelState.Open) {
					GAScreen.Menu.send();
				}
			}

			if (newState == MenuPanelState.Open) {
				// The menu button icon shows close when open and the menu icon when closed;
				// Dragging and Animating leave it unchanged.
				activity.showScreen(R.drawable.icon_close);
			} else if (newState == MenuPanelState.Closed) {
				activity.showScreen(R.drawable.menu_icon);
			}
		}
	}

	public void setSettingState(SettingPanelState newState) {
		// Only records the state; nothing else reacts to settings-state changes.
		if (settingState != newState) {
			settingState = newState;
		}
	}

	private void onMenuClosed() {
	}

	final boolean isPanelIdle() {
		// Idle means the settings sliding panel is not being dragged or settling; touch and tap
		// handlers use this as their gate.
		return ui.getLeftContainer().isDragIdle();
	}

	public void checkRalveTor(final HomeActivity homeActivity) {
		// Runs whenever the settings panel reaches fully collapsed, through the slide listener.
		LocalConfigSync.checkUnitsMatch(new DatabaseCallback<Boolean>() {
			@Override
			public void onDatabaseSuccess(Boolean result) {
				// Station locator is shown only when units match, the app is the zalmevo build
				// and the feature is enabled; the local config is saved either way.
				if (result && AppEnvironment.environment == PhoenixApp.ZALMEVO && CvpEnum.RalveTor.isEnabled()) {
					homeActivity.getDashboard().selectCvp(CvpEnum.RalveTor);
				}
				LocalConfigSync.saveLocalConfig();
			}
		});
	}

	public void closeMenuDelayed(){
		// After 400 ms the menu snaps closed without animation, posted on the center panel's
		// message queue.
		ui.getMandatoryCenterPanel().postDelayed(new Runnable() {
			@Override
			public void run() {
				setMenuState(MenuAnimationDashboardManager.MenuPanelState.Closed);
			}
		}, 400);
	}

	public void toggle() {
		// Only Open counts as open, so toggling during Dragging or Animating starts an opening
		// animation.
		animateMenu(!isMenuOpen());
	}

	public boolean isMenuOpen() {
		// Null is treated as not open, which covers any call before the constructor sets the first
		// state.
		return (menuState != null && menuState.equals(MenuAnimationDashboardManager.MenuPanelState.Open));
	}
}
