package com.telnono.motoristphoenix.business;

import app.session.AppSession;

/**
 * Decides whether channel notifications (e-mail, SMS, direct mail) may be sent: opt-out markets
 * restrict them.
 */
public final class NotificationSendGate {

    private NotificationSendGate() {
    }

    public static boolean isChannelSendRestricted() {
        return AppSession.isMarketOptedOut();
    }
}
