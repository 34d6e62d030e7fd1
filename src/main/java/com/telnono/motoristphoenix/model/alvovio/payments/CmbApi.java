package com.telnono.motoristphoenix.model.alvovio.payments;

/**
 * EventBus event posted by the CMB (China Merchants Bank) payment flow; the screens subscribe to it.
 */
public class CmbApi {
}
