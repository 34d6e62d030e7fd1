/*
 * Fetches agreement info from the static base's api/getUserAgreement path, ignoring its String
 * input and adding platform_type "2" to the base params.
 */
package app.request;

import com.cynovia.common.model.common.UserAgreement;

import java.util.Map;

import app.business.AppConfigHelper;

// 获取用户协议信息
public class UserAgreementRequest extends BaseApiRequest<String, UserAgreement> {

    public UserAgreementRequest() {
        super("");
    }

    @Override
    public String getUrl(String data) {
        return AppConfigHelper.getStaticBaseUrl() + "api/getUserAgreement";
    }

    @Override
    public Map<String, String> getParams(String match) {
        Map<String, String> map = super.getParams(match);
        map.put("platform_type", "2");
        return map;
    }
}
