/*
 * Abstract base for the home screen. It builds a HomeViews holder, a dashboard controller and a
 * side-menu controller, and leaves the title, menu icon, screen routing and controller creation to
 * subclasses. onCreateBase sets up listeners and calls resetDashboard(false); pause and resume
 * rely on the dashboard and sideMenu fields that call fills. The profile header switches between a
 * logged-in and a logged-out look, tracked by profileState. Tapping it runs an online check, then
 * the user agreement check, then an SSO account lookup that writes "1" or "0" under "islogin"
 * before SSO login starts.
 */
package com.cynovia.common.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telnono.motoristphoenix.ZalmevoApplication;
import com.telnono.motoristphoenix.business.auth.AuthStateSyncer;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;
import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.BounceBackViewPager;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayoutNew;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.VersionUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.home.HomeMenuController;
import app.home.HomeViews;

import app.startup.StartupTimer;

import app.session.AppEnvironment;

import app.card.HomeCardFragment;

import app.business.AppConfigHelper;
import account.ProfileLoader;
import app.business.UserAgreementDialog;

import callback.DatabaseCallback;

import error.ApiError;

import app.log.ConnectionErrorHelper;
import app.log.Logger;
import app.log.NetworkMonitor;
import app.log.TraceLogger;

import sidemenu.SideMenuController;

/**
 * Subclasses supply the controllers through createSideMenu and createDashboard, and the content
 * through the other abstract methods.
 */
public abstract class HomeActivity extends BaseActivity {
	
	// views
	protected ImageView menuButton;
	protected HomeViews views;
	
	// view logic controllers
	protected HomeMenuController dashboard;
	protected SideMenuController sideMenu;
	
	// status data
	protected boolean menuShown = false;
	protected boolean settingsShown = false;
	protected boolean profileShown = false;
	private boolean backPressed = false;
	/**
	 * Set to true by sendScreenView the first time the dashboard screen is reported, and never
	 * reset to false here.
	 */
	private boolean dashboardToggled = false;
	/**
	 * Guards openProfile against repeated taps. It is cleared when the device is found offline,
	 * when the agreement dialog returns a result, or in onResumeBase.
	 */
	private boolean navigating = false;

	private MGTextView screenTitle;

	/**
	 * Start activity due to login error
	 *
	 * @param context the context
	 */
	public static void startWithLoginError(Context context) {
		// SINGLE_TOP together with CLEAR_TOP brings an existing instance of the return class to
		// the front and drops activities above it, instead of stacking a new copy.
		Intent intent = new Intent(context, BaseActivity.getReturnClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("LOGIN_ERROR", Boolean.TRUE);
		context.startActivity(intent);
	}

	// 0: not set, 1: logged in shown, 2: logged out shown
	private int profileState = 0;

	/**
	 * Shows the logged-out header first, which also clears the stored uuid, and then syncs auth
	 * state. Both callbacks are empty, so the sync result does not change the header.
	 */
	private void handleLoginFlow(){
		showLoggedOut();
		AuthStateSyncer.syncAuthState(this, new AuthStateSyncer.SyncCallback() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * Only state 3 starts the logged-out flow; every other value from ProfileLoader is ignored.
	 */
	private void onLoginStateChanged(int state) {
		if (state == 3) {
			handleLoginFlow();
		}
	}


	/**
	 * Without local agreement, only the agreement dialog is shown and no login starts for this
	 * tap; any result clears navigating so the profile can be tapped again. With agreement, the
	 * account lookup decides what is recorded before SSO login opens.
	 */
	private void startSsoLogin() {
		if (!UserAgreementDialog.isAgreedLocally(this)) {
			UserAgreementDialog.getInstance(this, new UserAgreementDialog.Listener() {
				@Override
				public void onResult(final int result) {
					navigating = false;
				}
			});
		} else {
			this.getSharedPreferences("login",Context.MODE_PRIVATE).getString("islogin","0");
			SsoAccountHelper.hasAccount(new DatabaseCallback<Boolean>() {
				@Override
				public void onDatabaseSuccess(Boolean isSuccess) {
					// Both branches write the lookup result under "islogin" with commit, which
					// writes synchronously, before the login screen starts.
					if(isSuccess) {
						GAEvent.CpSideMenuProfileClick.send("loggedIn");
						SharedPreferences sp = HomeActivity.this.getSharedPreferences("login",Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("islogin","1");
						editor.commit();
					} else {
						GAEvent.CpSideMenuProfileClick.send("loggedOut");
						SharedPreferences sp = HomeActivity.this.getSharedPreferences("login",Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("islogin","0");
						editor.commit();
					}
					// Login starts whatever the lookup returned. navigating stays true until
					// onResumeBase clears it on return.
					SSOLoginActivity.start(HomeActivity.this);
				}

				@Override
				public void onFailure(ApiError error) {
					// A failed lookup is reported as logged out, but nothing is written to the
					// "login" preferences.
					GAEvent.CpSideMenuProfileClick.send("loggedOut");
					SSOLoginActivity.start(HomeActivity.this);
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}
			});
		}
	}

	/**
	 * Header text and images are refreshed on every call, but the profile load runs only when the
	 * state changes to 1. For example, two calls in a row from state 2 give one load: the first
	 * sets 1 and loads, the second only updates the text. If the uuid is empty, the state is still
	 * 1, so no load happens until showLoggedOut resets it to 2.
	 */
	public void showLoggedIn(String userName) {
		views.getNonProfileImage().setVisibility(View.VISIBLE);
		views.getShellImage().setVisibility(View.GONE);
		views.getProfileName().setText(userName);
		views.getProfileDesc().setText(T.settings.profileLoggedInSubtitle);

		if (profileState != 1) {
			profileState = 1;

			String uuid = AppConfigHelper.getUserUuid(this);
			if (TextUtils.isEmpty(uuid))
				return;

			// A result of 3 from the loader leads to handleLoginFlow, which switches the header
			// back to logged out.
			new ProfileLoader(this, uuid, state -> onLoginStateChanged(state)).load();
		}
	}

	/**
	 * Sets profileState to 2 and stores an empty uuid. A later showLoggedIn then skips the profile
	 * load unless the uuid has been set again.
	 */
	public void showLoggedOut() {
		views.getNonProfileImage().setVisibility(View.GONE);
		views.getProfileImage().setVisibility(View.GONE);
		views.getShellImage().setVisibility(View.VISIBLE);
		views.getProfileName().setText(T.settings.profileLoggedOutTitle);
		views.getProfileDesc().setText(T.settings.profileLoggedOutSubtitle);
		profileState = 2;

		AppConfigHelper.setUserUuid(this, "");
	}

    protected abstract void onCenterButtonClick();

	public abstract int getContentLayoutId();

    public abstract void showScreen(int screen);

	/**
	 * Called again on every resetDashboard, so it must return a controller ready for setup.
	 */
	protected abstract SideMenuController createSideMenu();
    
    /**
     * Called only from resetDashboard(false); a recreate reuses the existing controller.
     */
    protected abstract HomeMenuController createDashboard();
    
    @Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		StartupTimer.reportStartup();

		// defer some initialization until the user agreement is accepted
		if (UserAgreementDialog.isAgreedLocally(this)) {
			ZalmevoApplication.initAllSdks();
			JPushInterface.getRegistrationID(this);
		}

		setContentView(R.layout.activity_home);
		
		views = new HomeViews(this);
		views.getFeaturesPager().setmBounceBackViewPagerListener(new BounceBackViewPager.BounceBackViewPagerListener() {
			@Override
			public void onMoveToFirst() {
			}
		});

		views.getAppVersionText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                onCenterButtonClick();
			}
		});
		// Tells the sliding panel whether a touch point lies over the version label, which has its
		// own click handler.
		views.getLeftContainer().setDragViewUnderOverride(new SlidingUpPanelLayoutNew.DragViewUnderOverride() {
			
			@Override
			public boolean isOverrideDragView(int x, int y) {
				return views.getLeftContainer().isViewUnder(views.getAppVersionText(), x, y);
			}
		});
		views.getProfileContainer().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openProfile();
			}
		});

		Logger.logInfo("2605", "create");
		// false makes resetDashboard create a new dashboard, because none exists yet.
		resetDashboard(false);
		
		// If the activity was launched from a login error
		// show the alert.
		boolean loginError = getIntent().getBooleanExtra("LOGIN_ERROR", false);
		// The extra defaults to false, so the alert appears only for intents built by
		// startWithLoginError.
		if(loginError) {
			DialogUtils.showDialog(this,
					new GenericDialogParam(
							null,
							T.migarageAlerts.errorLoginAgain,
							T.generalAlerts.buttonOk,
							null,
							Boolean.TRUE),
					null);
		}
	}
	
	@Override
	public void onDisconnected() {
		// show the "No Internet Connection" header
		super.onDisconnected();
		NoInternetViews.showNoInternetHeader(views.getNoInternetPanel());
	}
	
	@Override
	protected void onPauseBase() {
		super.onPauseBase();

		Logger.logInfo("Casey", "pause");

		// Depends on the dashboard created in onCreateBase via resetDashboard.
		dashboard.getAdapter().setPaused(true);
	}
	
	@Override
	protected void onResumeBase() {
		super.onResumeBase();
		
		dashboard.getAdapter().setPaused(false);
		
		// A dashboard menu left open when the activity was paused is closed on return.
		if (dashboard.isMenuShown()) {
			dashboard.setMenuShown(false);
		}
		
		HomeCardFragment.resetRefreshTime(CvpEnum.RalveTor);
		
		// Waits for the pager's next layout so the current card fragment can be read. If no card
		// exists yet, the null check skips the refresh.
		ViewUtils.onNextLayout(views.getFeaturesPager(), new Runnable() {
			public void run() {
				HomeCardFragment card = dashboard.getAdapter().getCurrentFragment();
				if (card != null) {
					card.refreshIfStale();
				}
            }
		});
		
		NetworkMonitor.register(this);
		
		if (PhoenixTypefaceUtils.isComicSansFont()) {
			ViewUtils.forEachView(views.getMainContainer(), new ViewUtils.ViewVisitor() {
				public void visit(View v) {
					if (v instanceof MGTextView) {
						PhoenixTypefaceUtils.setFont((MGTextView) v, null);
					} 
				}
			});
		}
		
		sideMenu.onResume();
		// Re-enables openProfile after returning from SSO login or another screen.
		navigating = false;
	}
	
	@Override
	protected void sendScreenView() {
		// Checked in order: profile, settings, menu, then dashboard. With the profile shown,
		// showDashboard runs and no screen is sent.
		if (profileShown) {
            showDashboard();
		} else if (settingsShown) {
			GAScreen.Settings.send();
		} else if (menuShown) {
			GAScreen.Menu.send();
		} else {
			// Only flips false to true, so after the first dashboard report it stays true.
			if (!isDashboardToggled()) {
				dashboardToggled = !dashboardToggled;
            }
			GAScreen.Dashboard.send();
		}
	}
	
	@Override
	public void onConnected() {
		super.onConnected();
		// remove "No Internet Connection" header
		NoInternetViews.hideNoInternetViews(views.getNoInternetPanel());
	}
	
	/**
	 * Handles the result of a started activity.
	 *
	 * @param requestCode the request code
	 * @param resultCode  the result code
	 * @param data        the data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// The map-unavailable dialog appears only for this exact pair of request and result codes.
		if (1029 == requestCode && 7345 == resultCode) {
			DialogUtils.showMapUnavailableDialog(this);
		}
		
		// Fonts are reset on every TextView after any activity result, whatever the codes.
		ViewUtils.forEachView(views.getMainContainer(), new ViewUtils.ViewVisitor() {
			@Override
			public void visit(View v) {
				if (v instanceof TextView) {
					PhoenixTypefaceUtils.resetFont((TextView) v);
				}
			}
		});
		
		// Any OK result hides a visible popup with a fade, whichever request produced it.
		if(resultCode == RESULT_OK){
			View twitterPopup = findViewById(R.id.twitter_popup);
			if (twitterPopup.getVisibility() == View.VISIBLE) {
				twitterPopup.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), android.R.anim.fade_out));
				twitterPopup.setVisibility(View.GONE);
			}
        }
		// Only request 1111 with an OK result reloads the side menu.
		if(resultCode == RESULT_OK && requestCode == 1111){
			sideMenu.refresh();
		}
	}	
	
	@Override
	public void onBackPressed() {
		// When back handling is disabled, the press is dropped entirely.
		if(!backPressEnabled) {
			return;
		}
		
		Logger.logInfo("Robin-test", "onBackPressed HomeActivity");
		
		// A visible popup takes the press and is only hidden. Otherwise the press reaches the base
		// class only when the side menu is closed and no dashboard animation is running; in any
		// other case it is ignored.
		View twitterPopup = findViewById(R.id.twitter_popup);
		if (twitterPopup.getVisibility() == View.VISIBLE) {
			twitterPopup.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), android.R.anim.fade_out));
			twitterPopup.setVisibility(View.GONE);
		} else if (!(sideMenu.isOpen() || dashboard.isAnimationRunning())) {
			// Set before super.onBackPressed, so isBackPressed is already true while the activity
			// finishes.
			backPressed = true;
			super.onBackPressed();
		}
	}
	
	protected void openProfile() {
		// A second tap while navigating is true does nothing. Going online leads to startSsoLogin,
		// while going offline clears the flag.
		if (!navigating) {
			navigating = true;

			ConnectionErrorHelper.handleConnectionError(this, new ConnectionErrorHelper.ConnectionErrorAction() {
				@Override
				public void onOffline(Activity activity) {
					super.onOffline(activity);
					navigating = false;
				}

				@Override
				public void onOnline(Activity activity) {
					startSsoLogin();
				}
			});
		}
	}

	public void openMainScreen(CvpEnum target) {
        CrashReporting.getInstance().recordScreen("openMainScreen " + target);
		openCvpScreen(target);
	}
	
	protected abstract void openCvpScreen(CvpEnum target);
	
	public void resetDashboard(boolean recreate) {
		// Returns early once the activity is destroyed, so a late call does not touch released
		// views.
		if (getState() == MGActivity.ActivityState.Destroyed) {
			return;
		}
		TraceLogger.logSilently("resetDashboard");
		Logger.logInfo("HomeActivity", "resetDashboard");
		
		// In PROD the version label is INVISIBLE, which keeps its layout space, rather than GONE.
		views.getAppVersionText().setVisibility(
				AppEnvironment.app.getGroup() == Environment.EnvironmentGroup.PROD ? View.INVISIBLE : View.VISIBLE);
		views.getAppVersionText().setText(VersionUtils.versionInfo());
		
		// title text
		screenTitle = (MGTextView) findViewById(R.id.screen_title);
		screenTitle.setText(getTitleText());
		screenTitle.setTextColor(getTitleTextColor());

		menuButton = (ImageView) findViewById(R.id.menu_button);

		// The side menu is rebuilt on every call. recreate=true assumes a dashboard from an
		// earlier call, because only refreshManager runs in that case.
		sideMenu = createSideMenu();
		sideMenu.setup();
		
		if (!recreate) {
			dashboard = createDashboard();
			dashboard.initMenuAndCards();
		} else {
			dashboard.refreshManager();
		}
		
		// button image
		menuButton.setImageResource(getMenuIconResId());
        // The side menu may have no view; when it has one, the view starts hidden.
        View sideMenuView = sideMenu.getView();
        if(sideMenuView!=null) {
            sideMenuView.setVisibility(View.GONE);
        }
		sideMenu.refresh();
	}
	
	/**
	 * Get the menu icon resource ID
	 */
	public abstract int getMenuIconResId();
	
	public abstract String getTitleText();
	
	public abstract int getTitleTextColor();
	
	public void setMenuShown(boolean menuShown) {
		this.menuShown = menuShown;
	}
	
	public void setSettingsShown(boolean settingsShown) {
		this.settingsShown = settingsShown;
	}
	
	public HomeMenuController getDashboard() {
		return dashboard;
	}

	public SideMenuController getSideMenu() {
		return sideMenu;
	}
	
	public HomeViews getViews() {
		return views;
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    /**
     * True once a back press has been passed to the base class; it is never reset here.
     */
    public boolean isBackPressed() {
    	return backPressed;
    }
    
    public boolean isDashboardToggled() {
    	return dashboardToggled;
    }

    public abstract void showDashboard();
}
