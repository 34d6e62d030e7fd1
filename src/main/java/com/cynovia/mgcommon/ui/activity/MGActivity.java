/*
 * Records the last lifecycle callback in state, each set after the super call returns, so other
 * code can ask through getState or isStateRunning whether the screen is still active.
 */
package com.cynovia.mgcommon.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base activity that keeps track of the lifecycle state it is in.
 */
public abstract class MGActivity extends Activity {

    public enum ActivityState {
        Created, Started, Resumed, Paused, Stopped, Destroyed
    }

    /**
     * Null until onCreate runs; in that window isStateRunning returns false.
     */
    private ActivityState state;

    public ActivityState getState() {
        return state;
    }

    /**
     * Created, started or resumed: not yet paused, stopped or destroyed.
     */
    public boolean isStateRunning() {
        // A paused activity counts as not running even though it may still be partly visible:
        // after onPause state is Paused and this returns false.
        return state == ActivityState.Created || state == ActivityState.Started || state == ActivityState.Resumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super, so if the platform step throws, the previous state stays.
        state = ActivityState.Created;
    }

    @Override
    protected void onStart() {
        super.onStart();
        state = ActivityState.Started;
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = ActivityState.Resumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        state = ActivityState.Paused;
    }

    @Override
    protected void onStop() {
        super.onStop();
        state = ActivityState.Stopped;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        state = ActivityState.Destroyed;
    }
}
