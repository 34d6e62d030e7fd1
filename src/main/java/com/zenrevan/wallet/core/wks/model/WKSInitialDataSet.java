package com.zenrevan.wallet.core.wks.model;

/**
 * The random and the initial key version the server needs to derive the initial session key.
 */
public class WKSInitialDataSet {

	private byte[] random;
	private int index;

	public WKSInitialDataSet(byte[] random, int index) {
		this.random = random;
		this.index = index;
	}

	public byte[] getRandom() {
		return random;
	}

	public int getIndex() {
		return index;
	}
}
