/*
 * Builds one process-wide pair of identifiers on first use from the device data and secret that
 * DeviceInfo returns, then passes both back through the same a_2 object once they are set.
 * getInstance is synchronized, so only one caller runs that setup.
 */
package app.tracking;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.device.DeviceInfo;

public final class TrackingIds {

    private static TrackingIds instance;
    public String primaryId;
    public String secondaryId;

    private TrackingIds() {
    }

    public static synchronized TrackingIds getInstance() {
        if (instance == null) {
            instance = new TrackingIds();

            // The AppContext singleton must already hold a context before the first call.
            Context context = AppContext.getInstance().context;
            com.alipay.sdk.tid.a_2 tid = new com.alipay.sdk.tid.a_2(context);
            String deviceDataRaw = DeviceInfo.getInstance(context).getDeviceData();
            String deviceSecret = DeviceInfo.getInstance(context).getDeviceSecret();

            instance.primaryId = tid.a(deviceDataRaw, deviceSecret);
            instance.secondaryId = tid.P(deviceDataRaw, deviceSecret);

            // Fall back to the last ten hex digits of the current time
            if (TextUtils.isEmpty(instance.secondaryId)) {
                String timestamp = Long.toHexString(System.currentTimeMillis());
                // A hex string longer than ten characters keeps only its last ten, and a shorter
                // one is used whole.
                if (timestamp.length() > 10) {
                    timestamp = timestamp.substring(timestamp.length() - 10);
                }
                instance.secondaryId = timestamp;
            }

            tid.l(deviceDataRaw, deviceSecret, instance.primaryId, instance.secondaryId);
        }
        return instance;
    }

}
