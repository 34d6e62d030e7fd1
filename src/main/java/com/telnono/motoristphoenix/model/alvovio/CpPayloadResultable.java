package com.telnono.motoristphoenix.model.alvovio;

/**
 * The resultable type which needed to do payment.
 */
public interface CpPayloadResultable {

    /**
     * Get the order id which unique for this phase of payment
     */
    String getOutTradeNumber();

    /**
     * The status of payment.
     */
    String getResultStatus();

    /**
     * Set the order id which unique for this phase of payment
     */
    void setOutTradeNumber(String outTradeNumber);
}
