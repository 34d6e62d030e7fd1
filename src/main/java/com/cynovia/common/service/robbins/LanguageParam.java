package com.cynovia.common.service.robbins;

/**
 * base class for parameters of which API call depends also on language
 */
public class LanguageParam {
    /**
     * Transient, so Gson leaves it out of request bodies. Only the API call uses it.
     */
    protected transient String language;
    public LanguageParam() {
    }
    /**
     * Rejects null here, but the constructor that takes a language does not check it.
     */
    public void setLanguage(String language) {
        if (language == null)
            throw new NullPointerException("language = null");
        this.language = language;
    }
    public LanguageParam(String language) {
        this.language = language;
    }
    public String getLanguage() {
        return language;
    }
}
