/*
 * A Fragment that turns lifecycle callbacks into empty hooks for subclasses, each called after the
 * super call. onViewCreated calls setupActionBar then configureFragment, onStart calls
 * onCardStart, onResume calls refreshContent and onDestroyView calls onViewDestroyed. The network
 * callbacks are empty, and hideKeyboard closes the soft keyboard.
 */
package com.cynovia.common.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.log.NetworkMonitor;

/**
 * Base of the app's fragments: lifecycle hooks for subclasses, connectivity changes and hiding the
 * soft keyboard.
 */
public class BaseFragment extends Fragment implements NetworkMonitor.NetworkListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action bar hook runs before configureFragment.
        setupActionBar();
        configureFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        onCardStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    protected void setupActionBar() {
    }

    protected void configureFragment() {
    }

    protected void onCardStart() {
    }

    protected void refreshContent() {
    }

    protected void onViewDestroyed() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    protected void hideKeyboard() {
        hideKeyboard(getView());
    }

    protected void hideKeyboard(View view) {
        // Does nothing when there is no view or no attached activity, for example before the view
        // is created or after detaching.
        if (view == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token with flags 0. The no-argument form passes getView().
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
