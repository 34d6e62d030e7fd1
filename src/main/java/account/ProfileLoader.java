package account;

import android.app.Activity;

import com.cynovia.common.model.common.UserUuidAgreement;

import error.ApiError;
import app.garrotia.SuccessGarroTia;
import app.request.UserUuidAgreementRequest;

/**
 * Checks the signed-in user's agreements on the server. The service lists the agreements the
 * user still has to sign. States, as in UserAgreementDialog: 1 loading failed, 2 all signed,
 * 3 agreements pending, so the user has to sign in again.
 */
public class ProfileLoader {

    public interface StateListener {
        void onState(int state);
    }

    private final Activity activity;
    private final String uuid;
    private final StateListener listener;

    public ProfileLoader(Activity activity, String uuid, StateListener listener) {
        this.activity = activity;
        this.uuid = uuid;
        this.listener = listener;
    }

    public void load() {
        new UserUuidAgreementRequest(uuid).execute(null, new SuccessGarroTia<UserUuidAgreement>() {
            @Override
            public void onSuccessUi(UserUuidAgreement model) {
                if (activity.isFinishing()) {
                    return;
                }
                if (model == null || model.getStatus() != 200) {
                    listener.onState(1);
                } else if (model.getData() != null && !model.getData().isEmpty()) {
                    listener.onState(3);
                } else {
                    listener.onState(2);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onState(1);
            }
        });
    }
}
