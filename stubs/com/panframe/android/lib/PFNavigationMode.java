// Stand-in for the Panframe 360-video SDK's navigation mode.
package com.panframe.android.lib;

public enum PFNavigationMode {
    TOUCH, MOTION
}
