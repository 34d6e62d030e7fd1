/*
 * Holds a bootstrap and a user list, both created non-null by default, so callers can read them
 * before any data is filled in.
 */
package com.norvavo.android.protocol.identify;

import com.norvavo.android.common.User;
import com.norvavo.android.protocol.model.Bootstrap;

import java.util.ArrayList;
import java.util.List;

public class IdentifyResponse {

    Bootstrap bootstrap = new Bootstrap();
    List<User> users = new ArrayList<User>();

    public Bootstrap getBootstrap() {
        return bootstrap;
    }

    public List<User> getUsers() {
        return users;
    }
}
