package com.cynovia.common.util.time;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits a duration in seconds: key 1 holds the whole minutes, key 0 the seconds left over.
 */
public class DurationSplitter {

    public static Map<Integer, Long> split(long seconds) {
        Map<Integer, Long> parts = new HashMap<>();
        parts.put(1, seconds / 60);
        parts.put(0, seconds % 60);
        return parts;
    }
}
