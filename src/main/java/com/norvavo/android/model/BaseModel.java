package com.norvavo.android.model;

/**
 * Anything the session stores. The weight counts towards the next upload: issues weigh enough to
 * send their packet at once.
 */
public abstract class BaseModel implements Cloneable {

    public enum Type {
        LOG, SESSION, CRASH, CONDITION, ATTACHMENT, FEEDBACK, BUG, PACKET
    }

    long rowId;
    long timestamp = System.currentTimeMillis();

    public abstract Type getModelType();

    public abstract long getWeight();

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
