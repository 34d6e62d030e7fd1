/*
 * Shows the user's journeys in a ListView with a performance header and footers, and uploads
 * analyzed routes that are not yet uploaded. The host activity, which must implement
 * ShelldriveHomeHost, pushes data in through onUserInfoUpdated and onRoutesUpdated, possibly
 * before the view exists, so both keep the latest value and view setup replays it. A fresh server
 * route list rebuilds the unuploadedRoutes queue. uploadNextRoute then sends one route at a time,
 * and each callback removes that route, refreshes host user info after success and starts the
 * next. uploadInFlight stops a second chain from starting.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.challenge.RouteRepository;
import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.home.ShelldriveHomeHost;
import com.telnono.motoristphoenix.ui.shelldrive.home.adapter.RouteListAdapter;
import com.telnono.motoristphoenix.ui.shelldrive.routedetails.ShelldriveRouteDetailsActivity;
import com.cynovia.common.Strings;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shelldrive home page that displays user performance.
 */
public class ShelldriveHomePerformanceFragment extends ShelldriveBaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.route_list)
    protected ListView routeListView;

    @InjectView(R.id.performance_no_internet_container)
    protected View performanceNoInternetContainer;

    private PerformanceHeaderPresenter performanceHeader;
    private RouteListAdapter routeAdapter;

    /**
     * Latest info from the host, kept so onResume can hand it to a header created after it
     * arrived.
     */
    private ShelldriveUserInfo userInfo;

    /**
     * Starts as an empty list so onCreateView can replay it before any data arrives;
     * onRoutesUpdated replaces the reference.
     */
    private List<ShelldriveRoute> routes = new ArrayList<>();
    /**
     * Analyzed, not-uploaded routes waiting for upload. It is filled only from server lists and
     * emptied by removeFromQueue and onPause.
     */
    private List<ShelldriveRoute> unuploadedRoutes = new ArrayList<>();

    private View headerView;

    private View invisibleFooter;
    private View noJourneysFooter;

    private ShelldriveHomeHost host;

    /**
     * True from the upload request until either callback runs. Pause does not clear it, so an
     * upload started before pause still continues its chain when it finishes.
     */
    private boolean uploadInFlight;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails at attach with a RuntimeException wrapping the ClassCastException when the
            // activity does not implement ShelldriveHomeHost. A successful upload later calls
            // host.refreshUserInfo.
            host = (ShelldriveHomeHost) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity must implement UserInfoManager", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shelldrive_home_performance, container, false);
        ButterKnife.inject(this, rootView);

        //Prepare adapter
        routeAdapter = new RouteListAdapter(getActivity());

        //Prepare the header of the list
        if (headerView == null || performanceHeader == null) {
            // Header and footers are inflated again for each new list view.
            // Inflating with the list as parent but not attaching gives them list layout params.
            headerView = getActivity().getLayoutInflater().
                    inflate(R.layout.layout_shelldrive_home_performance_header, routeListView, false);
            // The presenter is rebuilt whenever headerView is, because onDestroyView nulls
            // headerView but keeps performanceHeader.
            performanceHeader = new PerformanceHeaderPresenter(getActivity(), headerView, routes);
        }
        routeListView.addHeaderView(headerView);

        //Prepare the no journeys empty body
        if (noJourneysFooter == null) {
            noJourneysFooter = getActivity().getLayoutInflater().
                    inflate(R.layout.layout_shelldrive_home_performance_footer_no_journeys, routeListView, false);
            MGTextView noJourneysTextView = (MGTextView) noJourneysFooter.findViewById(R.id.no_journeys_text_view);
            noJourneysTextView.setText(Strings.drivePerformanceOverview.historyOverviewEmptyText);
        }
        // The no-journeys footer is always added here. onRoutesUpdated removes it once a non-empty
        // list arrives, and it is not re-added for this list view.
        routeListView.addFooterView(noJourneysFooter);

        //Prepare the invisible footer
        if (invisibleFooter == null) {
            invisibleFooter = getActivity().getLayoutInflater().
                    inflate(R.layout.layout_invisible_list_footer, routeListView, false);
        }
        routeListView.addFooterView(invisibleFooter);

        routeListView.setAdapter(routeAdapter);
        routeListView.setOnItemClickListener(this);
        // Journeys handed over before the view existed are shown now.
        if (routes != null) {
            // With freshData false the list is only refreshed; the upload queue is left alone.
            onRoutesUpdated(routes, false);
        }

        // Prepare no internet label
        setNoInternetView(performanceNoInternetContainer);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ErrorDialogHelper.setupProfile(getActivity());
        // Pushes info that arrived while the header did not exist yet.
        updateHeader(userInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending uploads are dropped on pause. The next server list rebuilds the queue, and
        // in-flight callbacks remove their route by id.
        unuploadedRoutes.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these makes the null checks in onCreateView inflate new ones.
        headerView = null;
        noJourneysFooter = null;
        invisibleFooter = null;
    }

    @Override
    public final void onUserInfoUpdated(ShelldriveUserInfo newUserInfo) {
        this.userInfo = newUserInfo;
        updateHeader(userInfo);
    }

    @Override
    public final void onRoutesUpdated(List<ShelldriveRoute> routes, boolean freshData) {
        this.routes = routes;
        // Before onCreateView the routes are only stored; view setup shows them later.
        if (routeListView != null && routeAdapter != null) {
            if (this.routes.size() > 0) {
                // Example: showing zero routes and then three removes the footer on the second
                // call; ListView.removeFooterView just returns false when the footer is already
                // gone.
                routeListView.removeFooterView(noJourneysFooter);
            }
            routeAdapter.setRoutes(this.routes);
        }

        // Only server data (freshData true) rebuilds the upload queue and starts uploading, unless
        // an upload is already running.
        if (freshData) {
            unuploadedRoutes.clear();
            for (ShelldriveRoute r : routes) {
                // Unanalyzed routes are skipped and wait for a later server list.
                if ((!r.isUploaded()) && r.isAnalyzed()) {
                    unuploadedRoutes.add(r);
                }
            }
            if (!uploadInFlight) {
                this.uploadNextRoute();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Header rows come first in the positions. With one header, tapping position 3 opens route
        // 2. Position 0, the header, gives -1, and footer positions reach past getCount, so both
        // are ignored.
        int correctedPosition = position - routeListView.getHeaderViewsCount();
        if (correctedPosition >= 0 && correctedPosition < routeAdapter.getCount()) {

            GAEvent.ShelldrivePerformanceOpenJourney.send();

            ShelldriveRoute route = routeAdapter.getRoute(correctedPosition);
            // Location and event lists are set to null on the route object before it is passed to
            // the details screen.
            route.setLocationList(null);
            route.setEventList(null);
            ShelldriveRouteDetailsActivity.start(getActivity(), route);
        }
    }

    private void updateHeader(ShelldriveUserInfo newUserInfo) {
        if (performanceHeader != null) {
            performanceHeader.setUserInfo(newUserInfo);
        }
    }

    /**
     * Uploads the next analyzed route that is not uploaded yet, one at a time.
     */
    private void uploadNextRoute() {
        // Example: with queue [A, B], A is sent; on success A is removed, the host refreshes user
        // info and B is sent; after B the empty queue clears the adapter's uploading marker.
        if (!unuploadedRoutes.isEmpty()) {
            for (int i = 0; i < unuploadedRoutes.size(); i++) {
                final int position = i;
                final ShelldriveRoute routeToUpload = unuploadedRoutes.get(position);
                // A queued route may have been uploaded since it was queued, so the first
                // still-eligible one is chosen. The return stops the loop so only one request is
                // in flight.
                if (!routeToUpload.isUploaded() && routeToUpload.isAnalyzed()) {
                    if (routeAdapter != null) {
                        routeAdapter.setUploadingRouteId(routeToUpload.getRobbinsRouteId());
                    }
                    uploadInFlight = true;
                    RouteRepository.uploadRoute(routeToUpload.getRobbinsRouteId(), new WebServiceCallback<Object>() {
                        @Override
                        public void onResponse(Object object) {
                            uploadInFlight = false;
                            // The queue may have been cleared or rebuilt while waiting, so the
                            // route is looked up by id. The chain continues either way.
                            routeToUpload.setUploaded(true);
                            removeFromQueue(routeToUpload, true);
                            host.refreshUserInfo();
                            uploadNextRoute();
                        }


                        @Override
                        public void onFailure(WebServiceFailure failure) {
                            uploadInFlight = false;
                            // A failed route leaves the queue and is not retried until a later
                            // server list adds it back.
                            removeFromQueue(routeToUpload, false);
                            uploadNextRoute();
                        }

                    });
                    return;
                }
            }
        } else {
            if (routeAdapter != null) {
                routeAdapter.setUploadingRouteId((String) null);
            }
        }
    }

    /**
     * Removes the route and any queued route with the same id from the upload queue.
     */
    private void removeFromQueue(ShelldriveRoute route, boolean uploaded) {
        // Iterating backward keeps the indexes valid while removing. String.valueOf lets null ids
        // compare without a NullPointerException, so two null ids match.
        String id = String.valueOf(route.getRobbinsRouteId());
        for (int i = unuploadedRoutes.size() - 1; i >= 0; i--) {
            ShelldriveRoute queued = unuploadedRoutes.get(i);
            if (queued == route || id.equals(String.valueOf(queued.getRobbinsRouteId()))) {
                // Queued objects are the same objects as in the route list they were taken from,
                // so marking them also updates those routes.
                if (uploaded) {
                    queued.setUploaded(true);
                }
                unuploadedRoutes.remove(i);
            }
        }
    }

    /**
     * Google Analytics code
     */
    @Override
    public final void trackScreen() {
        GAScreen.PerformanceOverview.send();
    }


    @Override
    public final void onConnected() {
        super.onConnected();
        // Uses the injected container, so this assumes onCreateView has run.
        performanceNoInternetContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        getActivity();
        performanceNoInternetContainer.setVisibility(View.VISIBLE);
    }

}
