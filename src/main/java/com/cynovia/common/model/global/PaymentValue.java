package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class PaymentValue implements Serializable {

    private static final long serialVersionUID = -3136313493038695114L;

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(foreign = true)
    private MobilePayments mobilePayments;

    @DatabaseField
    private Integer value;

    /**
     * Not a database field, so selection is not persisted and is false after loading from the
     * database.
     */
    private Boolean selected = false;

    /**
     * Needed for ORMLite
     */
    public PaymentValue() {
    }

    /**
     * @param value the value
     */
    public PaymentValue(int value) {
        this.value = value;
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return the value
     */
    public Integer getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * @return the selected
     */
    public Boolean getSelected() {
        return selected;
    }

    /**
     * @param selected
     *            the selected to set
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * @return a flag for checking if this object is equal to another one.
     */
    @Override
    public boolean equals(Object o) {
        // Equality uses only value, so rows with different ids but the same value are equal. Two
        // null values are equal too.
        boolean equals = (this == o);

        if (!equals && o != null && getClass() == o.getClass()) {
            PaymentValue that = (PaymentValue) o;
            equals = value != null ? value.equals(that.value) : that.value == null;
        }
        return equals;
    }

    /**
     * @return a hash code based on the value.
     */
    @Override
    public int hashCode() {
        // Hashes value alone to match equals. A null value hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

}
