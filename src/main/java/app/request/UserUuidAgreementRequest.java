/*
 * Per-session variant of the agreement lookup: it calls sso/info/getUserAgreement and sends the
 * constructor's session uuid with platform_type "3", where the device variant sends "2".
 */
package app.request;

import com.cynovia.common.model.common.UserUuidAgreement;

import java.util.Map;

import app.business.AppConfigHelper;

// 获取用户协议信息
public class UserUuidAgreementRequest extends BaseApiRequest<String, UserUuidAgreement> {

    private String uuid;

    public UserUuidAgreementRequest(String sessionUuid) {
        super("");
        this.uuid = sessionUuid;
    }

    @Override
    public String getUrl(String data) {
        return AppConfigHelper.getStaticBaseUrl() + "sso/info/getUserAgreement";
    }
    
    @Override
    public Map<String, String> getParams(String match) {
        Map<String, String> map = super.getParams(match);
        // The uuid comes from the constructor, not from the data argument, which is only passed up
        // to super.getParams.
        map.put("uuid", uuid);
        map.put("platform_type", "3");
        return map;
    }
}
