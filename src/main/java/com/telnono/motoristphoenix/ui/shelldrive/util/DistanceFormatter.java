package com.telnono.motoristphoenix.ui.shelldrive.util;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.model.global.ShelldriveTipParameter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Drive's distance text (a number in km or miles, at most one decimal: 6.2, 5) and the driving
 * tips that belong to driving events (a tip names the event types it is about in its parameters).
 */
public class DistanceFormatter {

    private DistanceFormatter() {
    }

    public static String format(double distance) {
        return new DecimalFormat("0.#").format(distance);
    }

    /**
     * The configured tips about the type of the event.
     */
    public static List<ShelldriveTip> getTipsForEvent(ShelldriveEvent event) {
        List<ShelldriveTip> tips = new ArrayList<>();
        for (ShelldriveTip tip : AppSettings.getConfiguration().getAvailableShelldriveTips()) {
            if (matches(tip, event)) {
                tips.add(tip);
            }
        }
        return tips;
    }

    /**
     * Whether the tip is about the type of any of the events.
     */
    public static boolean matchesEvents(ShelldriveTip tip, List<ShelldriveEvent> events) {
        for (ShelldriveEvent event : events) {
            if (matches(tip, event)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(ShelldriveTip tip, ShelldriveEvent event) {
        if (event.getType() == null) {
            return false;
        }
        for (ShelldriveTipParameter parameter : tip.getParameters()) {
            if (event.getType().name().equals(parameter.getName())) {
                return true;
            }
        }
        return false;
    }
}
