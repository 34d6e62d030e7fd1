package com.telnono.motoristphoenix.service.urbanairship;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.service.urbanairship.AirshipHelper;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The push tags of the user: which loyalty programme (SOL, FRN) the user is signed in to.
 */
public class ZalmevoAirshipService {

    private ZalmevoAirshipService() {
    }

    /**
     * Builds the tags from the signed-in loyalty users and hands them to the push registration.
     */
    public static void updateTags() {
        List<String> tags = new ArrayList<>();
        if (ZalmevoConfig.solUser != null) {
            tags.add("loyalty_sol");
        }
        if (ZalmevoConfig.frnUser != null) {
            tags.add("loyalty_frn");
        }
        AirshipHelper.log("tags " + tags);
        UAirship.shared().getPushManager().setTags(new HashSet<>(tags));
        AirshipHelper.updateRegistration();
    }
}
