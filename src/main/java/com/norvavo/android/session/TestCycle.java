/*
 * Immutable pair of a test cycle's id and display name, as shown by TestCycleAdapterRow.
 */
package com.norvavo.android.session;

public class TestCycle {

    final long id;
    final String name;

    public TestCycle(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
