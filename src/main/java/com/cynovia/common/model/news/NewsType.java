/*
 * Maps each news category to an integer code and back; for example, fromInteger(1) yields
 * PRODUCTS_TYPE.
 */
package com.cynovia.common.model.news;

public enum NewsType {
    
    NEWS_TYPE(0), PRODUCTS_TYPE(1);
    
    private Integer json;
    
    private NewsType(Integer name) {
        this.json = name;
    }
    
    public static NewsType fromInteger(Integer json) {
        for (NewsType var : NewsType.values()) {
            if (var.json.equals(json)) {
                return var;
            }
        }
        
        // An unknown or null code matches no constant and falls through to null.
        return null;
    }
    
}
