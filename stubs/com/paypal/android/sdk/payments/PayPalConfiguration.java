// Stand-in for the PayPal SDK's configuration (obfuscated a(Context) = getClientMetadataId): PayPal's risk component
// is not available here, so there is no client metadata id.
package com.paypal.android.sdk.payments;

import android.content.Context;

public final class PayPalConfiguration {

    public static String a(Context context) {
        return "";
    }
}
