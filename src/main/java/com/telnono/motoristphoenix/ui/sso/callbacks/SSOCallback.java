/*
 * Maps each known SSO callback URI schema to the BaseSSOCallback subclass that handles it.
 * SIGN_OUT is its only entry.
 */
package com.telnono.motoristphoenix.ui.sso.callbacks;

public enum SSOCallback {
    SIGN_OUT(SignOutCallback.logoutSchema(), SignOutCallback.class);

    String schema;
    Class clazz;

    SSOCallback(String schema, Class clazz){
        this.schema = schema;
        this.clazz = clazz;
    }

    public Class getClazz(){
        return clazz;
    }

    public String getSchema(){
        return schema;
    }

}
