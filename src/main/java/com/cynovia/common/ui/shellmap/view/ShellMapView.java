package com.cynovia.common.ui.shellmap.view;

import android.view.LayoutInflater;

import com.cynovia.common.model.ralvetor.Station;

import java.util.List;

/**
 * The station map screen as its fragments drive it.
 */
public interface ShellMapView {

    List<Station> getStationList();

    boolean isLocationEnabled();

    void showCurrentStation(Station station);

    void setFavouriteStation(Station station);

    void showStationDetails();

    void hideStationDetails();

    /** The screen (activity) inflater. */
    LayoutInflater getLayoutInflater();
}
