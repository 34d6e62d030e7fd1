/*
 * Two-value enum whose toString gives the code "f" for YES and "n" for NO, not "y".
 */
package com.cynovia.common.util.StationUtil;

public enum Favorite {
    YES("f"),
    NO("n");

    private String favorite;

    Favorite(String favorite){
        this.favorite = favorite;
    }

    @Override
    public String toString(){
        return favorite;
    }
}
