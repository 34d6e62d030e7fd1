/*
 * Carries a list of RateMeAction items and prints them between braces.
 */
package com.cynovia.common.model.rateme;

import java.util.ArrayList;

public class RateMeActionsResponse {

    private ArrayList<RateMeAction> actions;

    public ArrayList<RateMeAction> getActions() {
        return actions;
    }

    public void setActions(ArrayList<RateMeAction> actions) {
        this.actions = actions;
    }

    @Override
    public String toString() {
        String outcome = "{ ";
        // A null list prints as "{  } "; every item, the last included, is followed by ", ", and a
        // null item prints as "null".
        for(RateMeAction action : this.actions == null ? new ArrayList<RateMeAction>() : this.actions) {
            outcome += (action == null ? "null" : action.toString()) + ", ";
        }
        return outcome + " } ";
    }
}
