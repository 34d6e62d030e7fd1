/*
 * Replies to the page's device-id request at once with the app's encrypted device id in a
 * DeviceIdResponse, sent with code 200 under onDeviceIdRetrieved; the request body is not read.
 */
package app.callback;

import android.app.Activity;

import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.DeviceIdResponse;
import com.cynovia.common.util.AppDeviceInfo;

import ralsatra.GlobalH5ContainerFragment;

/**
 * Deviceid callback
 */
public class DeviceId extends H5Callback {
    public static String getDeviceIdUrl() {
        return "sma://global/getDeviceId";
    }

    @Override
    protected String getSuccessEvent() {
        return "onDeviceIdRetrieved";
    }

    @Override
    protected String getErrorEvent() {
        return "CPAPIGetDeviceIDError";
    }

    @Override
    protected void execute(Activity context, GlobalH5ContainerFragment h5Context, String body) {
        sendSuccessResponse(h5Context, new DeviceIdResponse(AppDeviceInfo.getEncryptedDeviceId()));
    }
}
