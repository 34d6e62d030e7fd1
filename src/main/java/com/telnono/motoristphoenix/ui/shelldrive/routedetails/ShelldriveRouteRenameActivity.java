/*
 * Lets the user rename one driving route. start launches the screen for a result and passes the
 * route id; on creation the route is fetched by that id, and the edit field shows the current name
 * with a hint built from the route. An uploaded route is updated on the server first and is saved
 * locally if that call fails; a route that is not uploaded is only saved locally. Each successful
 * path returns the new name to the caller and closes the screen.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.business.challenge.RouteRepository;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveRouteRenameActivity extends BaseActionBarActivity {
    @InjectView(R.id.rename_help_text)
    protected MGTextView renameHelpText;

    @InjectView(R.id.route_name_edit)
    protected PhoenixEditText routeNameEdit;

    @InjectView(R.id.clear_text_button)
    protected ImageView clearTextButton;

    @InjectView(R.id.save_button)
    protected PhoenixTextViewLoading saveButton;

    /**
     * Stays null until the fetch in onCreateBase returns a route, and onSaveClick does nothing
     * while it is null.
     */
    ShelldriveRoute currentRoute;

    /**
     * Only the route id goes into the intent, under the key "route" that onCreateBase reads back.
     * The caller receives the outcome in onActivityResult with request code 777 and, on success,
     * the new name under "route_name_extra".
     */
    public static void start(Activity activity, ShelldriveRoute route) {
        Intent intent = new Intent(activity, ShelldriveRouteRenameActivity.class);
        intent.putExtra("route", route.getRobbinsRouteId());
        activity.startActivityForResult(intent, 777);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_shelldrive_rename_route;
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Injection must happen first, because the text setters below and the fetch callback use
        // the injected views.
        ButterKnife.inject(this);

        String routeId = getIntent().getExtras().getString("route");

        setTitles(T.driveJourneyDetails.nameJourneyTitle, T.driveJourneyDetails.nameJourneySubtitle);
        renameHelpText.setText(T.driveJourneyDetails.nameJourneyText);
        saveButton.setText(T.driveJourneyDetails.nameJourneySaveButton);

        // The fetch is asynchronous. onStart and onFinish show and hide the loading indicator
        // around it, and onSuccess fills the field only when a route came back.
        RouteRepository.getRoute(routeId, new ResponseCallback((byte) 0) {
            @Override
            public void onSuccess(Object item) {
                currentRoute = (ShelldriveRoute) item;
                if (currentRoute != null) {
                    String hint;

                    // Without origin and destination the hint falls back to the numbered placeholder
                    if (!TextUtils.isEmpty(currentRoute.getOrigin()) && !TextUtils.isEmpty(currentRoute.getDestination())) {
                        hint = currentRoute.getOrigin() + " - " + currentRoute.getDestination();
                    } else {
                        hint = T.drivePerformanceOverview.routeNamePlaceholder + " " + currentRoute.getNumber();
                    }

                    routeNameEdit.setHint(hint);
                    // The hint is visible only while the field is empty, so a route with an empty
                    // name, or a cleared field, shows the origin-destination or numbered hint
                    // instead.
                    routeNameEdit.setText(currentRoute.getName());
                }
            }

            @Override
            public void onStart() {
                super.onStart();

                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                hideLoading();
            }
        });
    }

    @OnClick(R.id.save_button)
    protected final void onSaveClick() {
        if (currentRoute == null) {
            return;
        }
        // The typed text, including an empty string, is written to the in-memory route before
        // either save path runs, so both the server update and the local save see it.
        currentRoute.setName(routeNameEdit.getText().toString());
        if(currentRoute.isUploaded()) {
            RouteRepository.updateRoute(currentRoute, new WebServiceCallback((byte) 0) {
                @Override
                public void onResponse(Object item) {
                    Intent data = new Intent();
                    data.putExtra("route_name_extra", currentRoute.getName());
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onStart() {
                    super.onStart();

                    // The save button animates for as long as the server call lasts.
                    saveButton.startLoadingAnimation();
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    saveButton.stopLoadingAnimation();
                }

                // A failed server update still keeps the rename by saving the route locally; the
                // result is then returned from saveRoute's callback.
                @Override
                public void onFailure(WebServiceFailure error) {
                    super.onFailure(error);
                    saveRoute(currentRoute);
                }
            });
        }
        else {
            saveRoute(currentRoute);
        }
    }

    @OnClick(R.id.clear_text_button)
    protected final void onClearClick() {
        routeNameEdit.setText("");
    }

    /**
     * The name is returned with RESULT_OK and the screen is finished only in this callback's
     * onSuccess.
     */
    private void saveRoute(ShelldriveRoute route) {
        RouteRepository.saveLocalRoute(route, new ResponseCallback((byte) 0) {
            @Override
            public void onSuccess(Object item) {
                Intent data = new Intent();
                data.putExtra("route_name_extra", currentRoute.getName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
