/*
 * Stores one log line's level, tag and message with regular weight. The no-argument constructor
 * leaves all three null.
 */
package com.norvavo.android.model;

import com.norvavo.android.variant.Constants;

public class LogModel extends BaseModel {

    String level;
    String tag;
    String message;

    public LogModel() {
    }

    public LogModel(String level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public Type getModelType() {
        return Type.LOG;
    }

    @Override
    public long getWeight() {
        return Constants.REGULAR_WEIGHT;
    }

    public String getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

}
