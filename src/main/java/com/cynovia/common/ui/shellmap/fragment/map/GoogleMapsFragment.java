/*
 * Shows stations as markers on a Google map inside a ShellMapActivity and moves the camera toward
 * them. onAttach must run first, because the host activity serves as both the location source and
 * the callback. The map arrives asynchronously in onCreateView, so most methods that use it check
 * it for null first. showStations rebuilds two matching lookups between markers and stations; the
 * selection methods and the camera-idle listener read them. cameraMoveCount is shared between the
 * delayed runnable in showStations and the other camera moves, so that runnable can tell when a
 * later move has taken over.
 */
package com.cynovia.common.ui.shellmap.fragment.map;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apptentive.android.sdk.Apptentive;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.cynovia.common.AppSettings;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.shellmap.callback.ShellMapCallback;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.StationUtil;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMapsFragment extends BaseFragment {

	private GoogleMap map;
	private ShellMapActivity activity;
	private ShellMapCallback mapCallback;
	/**
	 * Values in dp, used only by the bounds fallback in showStations: 208 dp is taken off the
	 * screen height, and 60 dp becomes the padding argument.
	 */
	private static int topPadding = 208;
	private static int bottomPadding = 60;
	/**
	 * These two maps always mirror each other. showStations clears and fills them together; the
	 * info-window adapter reads marker to station, and the selection methods read station to
	 * marker. Because Station is a hash key, its equals and hashCode decide whether a lookup
	 * succeeds.
	 */
	private Map<Marker, Station> markerStations = new HashMap<Marker, Station>();
	private Map<Station, Marker> stationMarkers = new HashMap<Station, Marker>();
	/**
	 * Counts camera moves started by this fragment, so a delayed re-apply can tell if a newer move
	 * has been started since.
	 */
	private int cameraMoveCount = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Both casts throw ClassCastException if the host activity is not a ShellMapActivity that
		// also implements ShellMapCallback.
		this.activity = (ShellMapActivity) activity;
		mapCallback = (ShellMapCallback) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_map, container, false);

		FragmentManager fragmentManager;

		// Before Lollipop the nested MapFragment is searched in this fragment's own manager, and
		// from Lollipop on in the child manager. If it is not found there, the lookup falls back
		// to getFragmentManager.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			fragmentManager = getFragmentManager();
		} else {
			fragmentManager = getChildFragmentManager();
		}

		MapFragment map_fragment = (MapFragment) fragmentManager.findFragmentById(R.id.map);
		if (map_fragment == null) {
			map_fragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		}

		// The map field is assigned only when this callback fires. Until then, methods guarded by
		// map != null do nothing.
		map_fragment.getMapAsync(new OnMapReadyCallback() {

			@Override
			public void onMapReady(GoogleMap googleMap) {

				map = googleMap;
				MapsInitializer.initialize(activity);
				if (map.getUiSettings() != null) {
					map.getUiSettings().setMyLocationButtonEnabled(false);
					map.getUiSettings().setCompassEnabled(false);
					map.getUiSettings().setMapToolbarEnabled(false);
				}

				// The activity supplies location updates. setLocationEnabled turns the my-location
				// layer on only when fine-location permission is already granted.
				map.setLocationSource(activity);

				setLocationEnabled(true);

				map.clear();

				map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {

					@Override
					public void onCameraIdle() {

						// Once the flag is true it stays true. It reports true if at least one
						// station's position lies inside the visible bounds, and false when no
						// stations are shown.
						VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();

						boolean oneMarkerVisible = false;
						for (Station station : stationMarkers.keySet()) {
							LatLng stationPosition = new LatLng(station.getLatitude(), station.getLongitude());
							if (oneMarkerVisible || isInVisibleRegion(visibleRegion, stationPosition)) {
								oneMarkerVisible = true;
							}
						}

						activity.onMarkersVisibilityChanged(oneMarkerVisible);
					}
				});

				map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

					// Builds the info window for a tapped marker. It logs an engagement event when
					// that feature is enabled, and it selects the marker's station through the
					// callback only if that station is not already selected. It returns a new
					// MGTextView with no text set.
					@Override
					public View a(Marker marker) {

						if (AppSettings.isFeatureEnabled(FeatureEnum.Apptentive)) {
							Apptentive.engage(PhoenixApplication.getContext(), "RalveTorDetails");
						}

						Station station = markerStations.get(marker);

						if (!station.equals(activity.getStationSelection().getSelectedStation())) {
							mapCallback.onStationSelected(station);
						}

						return new MGTextView(activity);
					}
				});

				// The starting camera is the last known location at zoom 12, set before any
				// stations have been shown.
				moveToCurrentLocation();
			}
		});

		return v;
	}

	public void moveToCurrentLocation() {

		Location location = LocationProvider.getLastKnownLocation();
		if (location != null && map != null) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));
		}
	}

	public void setLocationEnabled(boolean enabled) {

		if (map != null) {
			if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				map.setMyLocationEnabled(enabled);
			}
		}
	}

	/**
	 * Tests against the bounding box of the visible region, so with a tilted or rotated camera a
	 * point just outside the visible quadrilateral can still count as visible.
	 */
	public static boolean isInVisibleRegion(VisibleRegion visibleRegion, LatLng latlng) {

		return visibleRegion.latLngBounds.contains(latlng);
	}

	/**
	 * The camera target is chosen in this order. A single station is centred on. Otherwise the
	 * first station flagged closest is centred on. Otherwise the camera fits a box built from the
	 * first three stations. An empty list, or a selected favourite, centres on searchLocation
	 * instead. Every centred case uses zoom 12, bearing 0 and tilt 25.
	 */
	public void showStations(final LatLng searchLocation, final List<Station> stations, boolean hasSelectedFavorite) {

		if (map != null) {

			// The lookups and the map are cleared first, so markers from an earlier call never
			// linger.
			markerStations.clear();
			stationMarkers.clear();

			map.clear();

			LatLng closest = null;

			for (Station station : stations) {

				// The icon depends on whether the station is the current selection and on the
				// activity's map mode. Anchor (0.5, 1.0) puts the bottom centre of the pin on the
				// coordinate.
				int iconResId = StationUtil.StationIconUtil.getMarkerResource(station, station.equals(activity.getStationSelection().getSelectedStation()), activity.getMapMode());

				Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(station.getLatitude(), station.getLongitude())).icon(BitmapDescriptorFactory.fromResource(iconResId))
						.anchor(0.5f, 1.0f));

				markerStations.put(marker, station);
				stationMarkers.put(station, marker);
			}

			int i = 0;

			// Takes the first station whose getClosest() is Boolean.TRUE. A null value is checked
			// before unboxing and counts as not closest.
			for (; i < stations.size(); i++) {
				if (stations.get(i).getClosest() != null && stations.get(i).getClosest()) {
					closest = toLatLng(stations.get(i));
					break;
				}
			}

			CameraUpdate cameraUpdate;
			if (!stations.isEmpty() && !hasSelectedFavorite) {

				if (stations.size() == 1) {
					LatLng latlng = toLatLng(stations.get(0));
					CameraPosition cp = new CameraPosition.Builder().target(latlng).zoom(12f).bearing(0f).tilt(25f).build();

					cameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
				} else if (closest != null) {
					CameraPosition cp = new CameraPosition.Builder().target(closest).zoom(12f).bearing(0f).tilt(25f).build();

					cameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
				} else {
					// Builds a box centred on the first station that reaches the farthest of
					// stations 1 and 2 on each axis. For example, with a first station at (10.0,
					// 20.0) and others at (10.2, 19.9) and (9.9, 20.3), deltaLatitude is 0.2 and
					// deltaLongitude is 0.3. The bounds then run from (9.8, 19.7) to (10.2, 20.3).
					// This branch always has at least two stations.
					LatLng southwest = toLatLng(stations.get(0));
					LatLng northeast = toLatLng(stations.get(0));
					double deltaLatitude = 0;
					double deltaLongitude = 0;
					for (Station station : stations.subList(1, Math.min(3, stations.size()))) {
						LatLng latlng = toLatLng(station);
						deltaLatitude = Math.max(deltaLatitude, Math.abs(latlng.latitude - southwest.latitude));
						deltaLongitude = Math.max(deltaLongitude, Math.abs(latlng.longitude - southwest.longitude));
					}
					southwest = new LatLng(southwest.latitude - deltaLatitude, southwest.longitude - deltaLongitude);
					northeast = new LatLng(northeast.latitude + deltaLatitude, northeast.longitude + deltaLongitude);

					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					builder.include(southwest);
					builder.include(northeast);
					// The width is the full screen width, the height is the screen height minus
					// topPadding, and bottomPadding in pixels is applied as padding on all sides.
					cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), DimensionUtils.getScreenSize(activity).x, DimensionUtils.getScreenSize(activity).y
							- DimensionUtils.dpToPx(activity, topPadding), DimensionUtils.dpToPx(activity, bottomPadding));
				}
			} else {
				CameraPosition cp = new CameraPosition.Builder().target(searchLocation).zoom(12f).bearing(0f).tilt(25f).build();

				cameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
			}

			// Single-element arrays let the anonymous callback and runnable change flags held in
			// final locals. moveCount records which camera move this call started.
			final Boolean[] goodbye = new Boolean[] { false };
			final Boolean[] cancelled = new Boolean[] { false };
			final int moveCount = ++cameraMoveCount;

			// A cancel calls a(), which sets both flags. The runnable then only re-applies the
			// update, unless a newer camera move was started, and does not notify a second time.
			map.animateCamera(cameraUpdate, 2000, new GoogleMap.CancelableCallback() {

				@Override
				public void a() {

					goodbye[0] = true;
					mapCallback.onCameraAnimationFinished();
				}

				@Override
				public void b() {

					cancelled[0] = true;
					a();
				}
			});

			// Gives the runnable a final reference to whichever update was chosen above.
			final CameraUpdate cameraUpdateCopy = cameraUpdate;

			// Re-applies the camera update if the animation was cancelled and no newer move was started, and notifies if no callback arrived
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					if (cancelled[0] && moveCount == cameraMoveCount) {
						map.moveCamera(cameraUpdateCopy);
					}
					if (!goodbye[0]) {
						mapCallback.onCameraAnimationFinished();
					}
				}

			}, 2500);
		}
	}

	private static LatLng toLatLng(Station station) {

		return new LatLng(station.getLatitude(), station.getLongitude());
	}

	/**
	 * A station with no marker from the last showStations is reported through onStationNotFound.
	 * Otherwise the new station gets the selected icon and previousStation, if it has a marker,
	 * gets the unselected one. The camera then pans to the station at the current zoom.
	 * Incrementing cameraMoveCount stops a pending showStations runnable from reapplying its older
	 * update over this pan.
	 */
	public void selectStation(Station station, Station previousStation) {

		Marker marker = stationMarkers.get(station);
		if (marker == null) {
			mapCallback.onStationNotFound();
		} else if (map != null) {
			int iconResId = StationUtil.StationIconUtil.getMarkerResource(station, true, activity.getMapMode());
			marker.setIcon(BitmapDescriptorFactory.fromResource(iconResId));
			marker.setAnchor(0.5f, 1.0f);

			if (previousStation != null) {
				marker = stationMarkers.get(previousStation);
				if (marker != null) {
					iconResId = StationUtil.StationIconUtil.getMarkerResource(previousStation, false, activity.getMapMode());
					marker.setIcon(BitmapDescriptorFactory.fromResource(iconResId));
					marker.setAnchor(0.5f, 1.0f);
				}
			}

			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(station.getLatitude(), station.getLongitude()), map.getCameraPosition().zoom);
			cameraMoveCount++;
			map.animateCamera(cameraUpdate);
		}
	}

	/**
	 * Changes only the icon; it leaves the previous selection and the camera as they are. The
	 * station must have a marker from the last showStations.
	 */
	public void highlightStation(Station station) {

		Marker marker = stationMarkers.get(station);
		int iconResId = StationUtil.StationIconUtil.getMarkerResource(station, true, activity.getMapMode());
		marker.setIcon(BitmapDescriptorFactory.fromResource(iconResId));
		marker.setAnchor(0.5f, 1.0f);

	}

	/**
	 * Unlike selectStation, this uses a fixed zoom of 11 with tilt 25 and passes no completion
	 * callback.
	 */
	public void focusStation(Station station) {

		Marker marker = stationMarkers.get(station);
		if (marker == null) {
			mapCallback.onStationNotFound();
		} else if (map != null) {
			CameraPosition cp = new CameraPosition.Builder().target(new LatLng(station.getLatitude(), station.getLongitude())).zoom(11f).bearing(0f).tilt(25f).build();

			CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
			cameraMoveCount++;
			map.animateCamera(cameraUpdate, 2000, null);
		}
	}

	/**
	 * Returns (0, 0) while the map is not ready yet.
	 */
	public LatLng getMapCenter() {

		if (map != null) {
			return map.getCameraPosition().target;
		}
		return new LatLng(0, 0);
	}

}
