package com.cynovia.common.business.sso;

import com.cynovia.common.database.dao.login.SocialLoginTypeDao;
import com.cynovia.common.model.login.SocialLoginType;
import com.cynovia.mgcommon.business.callback.ResultCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import java.sql.SQLException;

/**
 * Remembers how the user last logged in (social network or Shell ID) and with which user name.
 */
public class SocialLoginBusiness {

    /** Replaces the stored login type; the callback hears of success only. */
    public static void saveLoginType(final SocialLoginType loginType, final ResultCallback<Void> callback) {
        new DatabaseTask<Void, Boolean>(null) {
            @Override
            protected Boolean dbOperation(Void... params) throws SQLException {
                SocialLoginTypeDao dao = new SocialLoginTypeDao();
                dao.deleteAll();
                dao.create(loginType);
                return Boolean.TRUE;
            }

            @Override
            protected void doPostExecute(Boolean saved) {
                super.doPostExecute(saved);
                if (Boolean.TRUE.equals(saved) && callback != null) {
                    callback.onSuccess(null);
                }
            }
        }.execute();
    }
}
