/*
 * Holds one analytics category constant whose display name getName returns.
 */
package com.cynovia.common.util.googleanalitics;

public enum GAMobilePayments {
    MPP("Mobile Payments");

    private String name;

    GAMobilePayments(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }
}
