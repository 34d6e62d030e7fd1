/*
 * Two-value enum whose toString gives the one-letter code "y" for YES and "n" for NO.
 */
package com.cynovia.common.util.StationUtil;

public enum Deli2Go {
    YES("y"),
    NO("n");

    private String selected;

    Deli2Go(String selected){
        this.selected = selected;
    }

    @Override
    public String toString(){
        return selected;
    }
}
