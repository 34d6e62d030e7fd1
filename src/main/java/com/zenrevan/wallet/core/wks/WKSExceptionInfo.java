package com.zenrevan.wallet.core.wks;

/**
 * What went wrong in the wallet key store: the error code (e.g. -101, no wallet key).
 */
public class WKSExceptionInfo {

  public int errCode;

}
