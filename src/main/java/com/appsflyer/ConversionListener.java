/*
 * Declares callbacks for conversion data as string maps, a failure message, and app-open
 * attribution.
 */
package com.appsflyer;

import java.util.Map;

public interface ConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);
    
    void onAppOpenAttribution(Map<String, String> conversionData);
}
