package com.cynovia.common.business.login;

import com.cynovia.common.database.dao.login.SocialLoginTypeDao;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.model.login.SocialLoginType;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in providers (social networks, e-mail) the stored configuration offers, and the one
 * the user last signed in with.
 */
public class LoginTypeBusiness {

    public static List<LoginType> getLoginTypes() {
        try {
            return new MGBaseDao<LoginType, String>(LoginType.class).selectAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The provider of the last social sign-in, or null. */
    public static LoginType getCurrentLoginType() {
        try {
            SocialLoginType current = new SocialLoginTypeDao().selectFirst();
            if (current != null) {
                for (LoginType loginType : getLoginTypes()) {
                    if (loginType.getActualName().equals(current.getLoginType())) {
                        return loginType;
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
