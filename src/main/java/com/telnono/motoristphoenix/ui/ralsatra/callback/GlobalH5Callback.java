/*
 * Table of H5 url callbacks, where each constant pairs a schema string with a handler class. The
 * schema comes from a static getter on that same class. Callers read each pair through getSchema
 * and getClazz to find the class for an intercepted url. The entries cover opening apps, loyalty
 * session update and logout, payment availability checks and top-ups, device id, token, close, GPS
 * location and jumps to app settings.
 */
package com.telnono.motoristphoenix.ui.ralsatra.callback;

import app.callback.AlipayAvailabilityCheck;
import app.callback.AlipayTopUp;
import app.callback.Close;
import app.callback.DeviceId;
import app.callback.GpsLocation;
import app.callback.JumpAppSetting;
import app.callback.Token;
import app.callback.UnionPayAvailabilityCheck;
import app.callback.UnionPayTopUp;
import app.callback.WeChatAvailabilityCheck;
import app.callback.WeChatTopUp;
import app.loyalty.bridge.LoyaltyLogoutHandler;
import app.loyalty.bridge.LoyaltyUpdateSessionHandler;

public enum GlobalH5Callback {
    /**
     * Each schema getter runs once, when the enum class is initialized, so a later change in a
     * getter's result is not picked up.
     */
    OPEN_APP(OpenAppCallback.getOpenAppSchema(), OpenAppCallback.class),
    NCR_UPDATE_USER_SESSION(LoyaltyUpdateSessionHandler.updateSessionUrl(), LoyaltyUpdateSessionHandler.class),
    NCR_LOGOUT(LoyaltyLogoutHandler.logoutUrl(), LoyaltyLogoutHandler.class),

    CF_WECHAT_AVAILABILITY_CHECK(WeChatAvailabilityCheck.getAvailabilityUrl(), WeChatAvailabilityCheck.class),
    CF_ALIPAY_AVAILABILITY_CHECK(AlipayAvailabilityCheck.getAvailabilityUrl(), AlipayAvailabilityCheck.class),
    CF_GET_DEVICE_ID(DeviceId.getDeviceIdUrl(), DeviceId.class),
    CF_WECHAT_TOP_UP(WeChatTopUp.getTopUpUrl(), WeChatTopUp.class),
    CF_ALIPAY_TOP_UP(AlipayTopUp.getTopUpUrl(), AlipayTopUp.class),
    CF_GET_TOKEN(Token.getTokenUrl(), Token.class),
    CF_CLOSE(Close.getCloseUrl(), Close.class),
    CF_GPS_LOCATION(GpsLocation.getGpsUrl(), GpsLocation.class),
    CF_UNIONPAY_AVAILABILITY_CHECK(UnionPayAvailabilityCheck.getAvailabilityUrl(), UnionPayAvailabilityCheck.class),
    CF_UNIONPAY_TOP_UP(UnionPayTopUp.getTopUpUrl(), UnionPayTopUp.class),
    GLOBAL_JUMP_APP_SETTING(JumpAppSetting.getJumpAppSettingUrl(), JumpAppSetting.class),
    ;

    String schema;
    Class clazz;

    GlobalH5Callback(String schema, Class clazz) {
        this.schema = schema;
        this.clazz = clazz;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getSchema() {
        return schema;
    }
}
