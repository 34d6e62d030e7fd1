/*
 * Describes one user preference attribute, identified by an id and a name, together with an array
 * of values. Each value is a nested TgtAttrValue holding the value string and a selection marker.
 * WalletUser builds two of these, COUNTRY and POSTCODE, each with a single value and no name.
 */
package com.dramebex.wallet.service.wallet.type;

import java.util.Arrays;

public class UserPref {
	
	String tgtAttrId;
	String tgtAttrName;
	TgtAttrValue tgtAttrValueList[];
	
	public String getTgtAttrId() {
		return tgtAttrId;
	}
	public void setTgtAttrId(String tgtAttrId) {
		this.tgtAttrId = tgtAttrId;
	}
	public String getTgtAttrName() {
		return tgtAttrName;
	}
	public void setTgtAttrName(String tgtAttrName) {
		this.tgtAttrName = tgtAttrName;
	}
	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this
	 * preference.
	 */
	public TgtAttrValue[] getTgtAttrValueList() {
		return tgtAttrValueList;
	}
	public void setTgtAttrValueList(TgtAttrValue[] tgtAttrValueList) {
		this.tgtAttrValueList = tgtAttrValueList;
	}
	@Override
	public String toString() {
		// A null value list prints as "null". Otherwise Arrays.toString calls each
		// TgtAttrValue.toString in turn.
		return "UserPerf [tgtAttrId=" + tgtAttrId + ", tgtAttrName="
				+ tgtAttrName + ", tgtAttrValueList="
				+ (tgtAttrValueList == null ? "null" : Arrays.toString(tgtAttrValueList)) + "]";
	}





	
	public static class TgtAttrValue {
		String tgtAttrValue;
		/**
		 * Stored exactly as given, with no check on its value.
		 */
		String selectedYn;
		
		public String getTgtAttrValue() {
			return tgtAttrValue;
		}

		public void setTgtAttrValue(String tgtAttrValue) {
			this.tgtAttrValue = tgtAttrValue;
		}

		public String getSelectedYn() {
			return selectedYn;
		}

		public void setSelectedYn(String selectedYn) {
			this.selectedYn = selectedYn;
		}
		
		
		@Override
		public String toString() {
			return "TgtAttrValue [tgtAttrValue=" + tgtAttrValue
					+ ", selectedYn=" + selectedYn + "]";
		}
	}


}
