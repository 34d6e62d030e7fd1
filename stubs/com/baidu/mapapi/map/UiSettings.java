// Stand-in for the Baidu Map SDK's gesture settings: the stand-in map pans by drag while gestures are enabled.
package com.baidu.mapapi.map;

public class UiSettings {

    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
