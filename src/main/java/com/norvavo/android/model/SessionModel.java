/*
 * Holds the session's key, the condition it started in, and the chosen test cycle's id and name.
 * It carries no-op weight, unlike issues.
 */
package com.norvavo.android.model;

import com.norvavo.android.variant.Constants;

public class SessionModel extends BaseModel {

    String key;
    String initialCondition;
    /**
     * Zero until a test cycle is set.
     */
    long testCycleId;
    String testCycleName;

    @Override
    public Type getModelType() {
        return Type.SESSION;
    }

    @Override
    public long getWeight() {
        return Constants.NOOP_WEIGHT;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInitialCondition() {
        return initialCondition;
    }

    public void setInitialCondition(String initialCondition) {
        this.initialCondition = initialCondition;
    }

    public long getTestCycleId() {
        return testCycleId;
    }

    public void setTestCycleId(long testCycleId) {
        this.testCycleId = testCycleId;
    }

    public String getTestCycleName() {
        return testCycleName;
    }

    public void setTestCycleName(String testCycleName) {
        this.testCycleName = testCycleName;
    }
}
