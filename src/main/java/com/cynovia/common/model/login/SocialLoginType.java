/*
 * Stores a social login type string and an optional user name as an ORMLite table row.
 */
package com.cynovia.common.model.login;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The class has no id column, so ORMLite can insert and query these rows but cannot update or
 * delete them by id.
 */
@DatabaseTable
public class SocialLoginType {

    @DatabaseField
    private String socialLoginType;

    @DatabaseField
    private String userName;

    /**
     * The no-argument constructor lets ORMLite build instances when reading rows.
     */
    public SocialLoginType() {
    }

    public SocialLoginType(String socialLoginType) {
        this.socialLoginType = socialLoginType;
    }

    public SocialLoginType(String socialLoginType, String userName) {
        this.socialLoginType = socialLoginType;
        this.userName = userName;
    }

    public String getLoginType() {
        return socialLoginType;
    }

    public String getUserName() {
        return userName;
    }

    public void setLoginType(String socialLoginType) {
        this.socialLoginType = socialLoginType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
