/*
 * Declares the description, title and image URL getters that walkthrough items expose.
 */
package com.cynovia.common.model.global;

public interface CommonWalkthrough {
    public String getDescription();
    public String getTitle();
    public String getImageUrl();
}
