/*
 * Checked exception that can carry a WKSExceptionInfo; the int constructor fills its errCode,
 * while the no-argument and message constructors leave getInformation returning null.
 */
package com.zenrevan.wallet.core.wks;

public class WKSException extends Exception {

  public WKSException () {
    this.info = null;
  }

  public WKSException (int errCd) {
    this.info = new WKSExceptionInfo();
    this.info.errCode = errCd;
  }
  
  public WKSException (String msg) {
    super (msg);
  }

  public WKSException (WKSExceptionInfo info) {
    this.info = info;
  }
  
  public WKSExceptionInfo getInformation () {
    return this.info;
  }

  public void setInfo(WKSExceptionInfo info) {
  }
  
  private WKSExceptionInfo info;
}
