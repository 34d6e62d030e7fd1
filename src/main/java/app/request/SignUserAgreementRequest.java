/*
 * Records whether the user accepted an agreement. The constructor stores the session uuid,
 * agreement type, id, version and checked flag. Whether uuid is empty decides the content type,
 * body and URL, so the three methods always pick the same branch. The device branch posts to
 * api/signUserAgreement with type and device id and always sends sign=1. The session branch posts
 * to sso/info/userAgreementSign and takes sign from the checked flag.
 */
package app.request;

import com.cynovia.common.model.common.UserAgreementSign;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.business.AppConfigHelper;
import request.annotations.HttpMethodAnnotation;

// Without a session uuid the agreement is signed per device as a form body,
// otherwise it is signed for the user as a JSON body.
@HttpMethodAnnotation(HttpMethod.POST)
public class SignUserAgreementRequest extends BaseApiRequest<String, UserAgreementSign> {
    String uuid;
    String type;
    String id;
    String version;
    boolean signed;

    public SignUserAgreementRequest(String sessionUuid, String agreementType, String agreementId, String agreementVersion, boolean isChecked) {
        super("");
        this.uuid = sessionUuid;
        this.type = agreementType;
        this.id = agreementId;
        this.version = agreementVersion;
        this.signed = isChecked;
    }

    @Override
    public HttpBodyContentType getBodyContentType() {
        if (LegalTermsUtils.isEmpty(uuid)) {
            return HttpBodyContentType.X_WWW_FORM_URLENCODED;

        } else {
            return HttpBodyContentType.APPLICATION_JSON;
        }
    }

    @Override
    public String getBody(String signUserAgreements) {
        if (LegalTermsUtils.isEmpty(uuid)) {
            // The incoming argument is discarded, and the body starts with "&", for example
            // "&device_type=1&device_id=D&type=T&id=I&version=V&status=1&sign=1".
            signUserAgreements = "";
            signUserAgreements +="&device_type=1";
            signUserAgreements +="&device_id="+ AppDeviceInfo.getEncryptedDeviceId();
            signUserAgreements +="&type="+type;
            signUserAgreements +="&id="+id;
            signUserAgreements +="&version="+version;
            signUserAgreements +="&status=1";
            signUserAgreements +="&sign=1";
            return signUserAgreements;
        } else {
            JSONArray array = new JSONArray();
            try {
                JSONObject object = new JSONObject();
                object.put("id", id);
                object.put("uuid", uuid);
                object.put("version", version);
                // Written as a JSON boolean from isChecked, so this branch can send an unchecked
                // agreement, unlike the form branch.
                object.put("sign",signed);
                array.put(object);
                return array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached only when JSONObject.put throws, so a failure yields an empty body.
        return "";
    }

    @Override
    public String getUrl(String data) {
        if (LegalTermsUtils.isEmpty(uuid)) {
            // The path is appended with no separator, so the static base is expected to end with
            // "/".
            return AppConfigHelper.getStaticBaseUrl() + "api/signUserAgreement";
        } else {
            return AppConfigHelper.getStaticBaseUrl() + "sso/info/userAgreementSign";
        }
    }

}
