/*
 * Walkthrough item that hands title, banner, position and default texts to CalriTroWalktrough and
 * keeps gifId, which has no setter.
 */
package com.cynovia.common.model.global;

/**
 * Adds gifId to the fields kept by CalriTroWalktrough.
 */
public class MpSafetyWalktrough extends CalriTroWalktrough {

	private int gifId;

	public MpSafetyWalktrough(String title, int banner, int gifId, int position, String defaultText, String defaultTitle) {

		super(title, banner, position, defaultText, defaultTitle);
		this.gifId = gifId;

	}

	public int getGifId() {
		return gifId;
	}
}
