// Stand-in for Google Play services' Wallet FullWallet. No wallet service sends one here.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels the instrument count (-1 for a null array), then each type and details pair, then the
 * token string, and reads them back in that order.
 */
public final class FullWallet implements Parcelable {

    private final InstrumentInfo[] instrumentInfos;
    private final PaymentMethodToken token;

    public FullWallet(InstrumentInfo[] instrumentInfos, PaymentMethodToken token) {
        this.instrumentInfos = instrumentInfos;
        this.token = token;
    }

    public InstrumentInfo[] getInstrumentInfos() {
        return instrumentInfos;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(instrumentInfos == null ? -1 : instrumentInfos.length);
        if (instrumentInfos != null) {
            for (InstrumentInfo info : instrumentInfos) {
                dest.writeString(info.getInstrumentType());
                dest.writeString(info.getInstrumentDetails());
            }
        }
        dest.writeString(token == null ? null : token.getToken());
    }

    public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel in) {
            int count = in.readInt();
            InstrumentInfo[] infos = count < 0 ? null : new InstrumentInfo[count];
            for (int i = 0; i < count; i++) {
                infos[i] = new InstrumentInfo(in.readString(), in.readString());
            }
            String token = in.readString();
            return new FullWallet(infos, token == null ? null : new PaymentMethodToken(token));
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
