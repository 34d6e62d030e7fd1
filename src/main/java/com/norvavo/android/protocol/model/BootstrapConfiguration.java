package com.norvavo.android.protocol.model;

import java.util.EnumSet;
import java.util.Set;

public class BootstrapConfiguration {

    /**
     * Kinds of device condition the server may ask for.
     */
    public enum Filter {
    }

    Set<Filter> conditionFilter = EnumSet.noneOf(Filter.class);

    public Set<Filter> getConditionFilter() {
        return conditionFilter;
    }
}
