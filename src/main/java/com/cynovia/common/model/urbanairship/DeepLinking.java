/*
 * A deep link target type plus one string parameter, passed between Android components as a
 * Parcelable. The Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.cynovia.common.model.urbanairship;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b>Purpose:</b> Deep linking representation
 * 
 */
public class DeepLinking implements Parcelable {

	/**
	 * Key for storing an instance in a Bundle or Intent extras.
	 */
	public static final String BUNDLE_KEY = "DeepLinking";
	private DeepLinkType type;
	private String parameter;

	public static final Parcelable.Creator<DeepLinking> CREATOR = new Parcelable.Creator<DeepLinking>() {
		@Override
		public DeepLinking createFromParcel(Parcel in) {
			return new DeepLinking(in);
		}

		@Override
		public DeepLinking[] newArray(int size) {
			return new DeepLinking[size];
		}
	};

	public DeepLinking(Parcel in) {
		// Must stay first, mirroring writeToParcel; the enum travels through writeValue as a
		// Serializable value.
		type = (DeepLinkType) in.readValue(null);
		parameter = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Type then parameter; changing this order requires the same change in the Parcel
		// constructor.
		out.writeValue(type);
		out.writeString(parameter);
	}

	public DeepLinking(DeepLinkType type, String parameter) {
		super();
		this.type = type;
		this.parameter = parameter;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getParameter() {
		return parameter;
	}

	public DeepLinkType getType() {
		return type;
	}

	@Override
	public String toString() {
		return "DeepLinking [type=" + type + " parameter=" + parameter + "]";
	}
}
