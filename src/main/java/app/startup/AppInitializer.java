package app.startup;

import android.content.Context;

import com.cynovia.common.util.DeviceInfo;

/**
 * One instance per process. init fills the static device facts that DeviceInfo's getters read.
 */
public class AppInitializer {

    private static AppInitializer instance;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        DeviceInfo.init(context);
    }
}
