package com.cynovia.mgcommon.util;

/**
 * Heap figures of this process, for the debug screen.
 */
public class MemoryInfo {

    public static String getDebugInfo() {
        Runtime runtime = Runtime.getRuntime();
        long mb = 1024 * 1024;
        return "Used: " + (runtime.totalMemory() - runtime.freeMemory()) / mb + " MB, Total: "
                + runtime.totalMemory() / mb + " MB, Max: " + runtime.maxMemory() / mb + " MB";
    }
}
