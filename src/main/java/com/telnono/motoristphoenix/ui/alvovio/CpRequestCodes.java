/*
 * Request codes for the payment and receipt screens, kept distinct as 101 and 102.
 */
package com.telnono.motoristphoenix.ui.alvovio;

public class CpRequestCodes {

    public static int paymentRequestCode = 101;

    public static int receiptRequestCode = 102;
}
