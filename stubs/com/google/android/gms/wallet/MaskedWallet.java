// Stand-in for Google Play services' Wallet MaskedWallet. No wallet service sends one here.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels both transaction ids, then the instrument count (-1 for a null array) and each type and
 * details pair; createFromParcel reads them back in the same order.
 */
public final class MaskedWallet implements Parcelable {

    private final String googleTransactionId;
    private final String merchantTransactionId;
    private final InstrumentInfo[] instrumentInfos;

    public MaskedWallet(String googleTransactionId, String merchantTransactionId, InstrumentInfo[] instrumentInfos) {
        this.googleTransactionId = googleTransactionId;
        this.merchantTransactionId = merchantTransactionId;
        this.instrumentInfos = instrumentInfos;
    }

    public String getGoogleTransactionId() {
        return googleTransactionId;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public InstrumentInfo[] getInstrumentInfos() {
        return instrumentInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(googleTransactionId);
        dest.writeString(merchantTransactionId);
        dest.writeInt(instrumentInfos == null ? -1 : instrumentInfos.length);
        if (instrumentInfos != null) {
            for (InstrumentInfo info : instrumentInfos) {
                dest.writeString(info.getInstrumentType());
                dest.writeString(info.getInstrumentDetails());
            }
        }
    }

    public static final Creator<MaskedWallet> CREATOR = new Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel in) {
            String google = in.readString();
            String merchant = in.readString();
            int count = in.readInt();
            InstrumentInfo[] infos = count < 0 ? null : new InstrumentInfo[count];
            for (int i = 0; i < count; i++) {
                infos[i] = new InstrumentInfo(in.readString(), in.readString());
            }
            return new MaskedWallet(google, merchant, infos);
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
        }
    };
}
