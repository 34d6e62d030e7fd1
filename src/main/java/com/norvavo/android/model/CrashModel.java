/*
 * Records a crash message. It carries issue weight, the same as bug and feedback reports.
 */
package com.norvavo.android.model;

import com.norvavo.android.variant.Constants;

public class CrashModel extends BaseModel {

    String message;

    @Override
    public Type getModelType() {
        return Type.CRASH;
    }

    @Override
    public long getWeight() {
        return Constants.ISSUE_WEIGHT;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
