// Stand-in for Google Play services' Wallet API (play-services-wallet is not on Maven Central). API is a real
// GoogleApiClient Api whose client is a plain GmsClient: with no Play services here it never connects.
package com.google.android.gms.wallet;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * API builds a WalletClient whose createServiceInterface always returns null, and the environment
 * from WalletOptions is kept in the options but never handed to that client.
 */
public final class Wallet {

    public static final Api<WalletOptions> API = new Api<>("Wallet.API", new Api.AbstractClientBuilder<WalletClient, WalletOptions>() {
        @Override
        public WalletClient buildClient(Context context, Looper looper, ClientSettings settings, WalletOptions options,
                                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            return new WalletClient(context, looper, settings, callbacks, listener);
        }
    }, new Api.ClientKey<WalletClient>());

    public static final Payments Payments = new Payments();

    public static final class WalletOptions implements Api.ApiOptions.HasOptions {

        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {

            private int environment;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }

    static final class WalletClient extends GmsClient<IInterface> {

        WalletClient(Context context, Looper looper, ClientSettings settings,
                     GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            super(context, looper, 4, settings, callbacks, listener);
        }

        @Override
        protected String getStartServiceAction() {
            return "com.google.android.gms.wallet.service.BIND";
        }

        @Override
        protected String getServiceDescriptor() {
            return "com.google.android.gms.wallet.internal.IOwService";
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return null;
        }
    }
}
