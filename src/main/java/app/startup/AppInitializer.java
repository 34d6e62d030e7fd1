package app.startup;

import android.content.Context;

import com.cynovia.common.util.DeviceInfo;
import com.cynovia.sitibv.zalmevo.china.wxapi.WXApiManager;

/**
 * One instance per process. init fills the static device facts that DeviceInfo's getters read and registers the
 * WeChat API object that the payment, share and H5 availability checks use.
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
        WXApiManager.getInstance().initWithContext(context);
    }
}
