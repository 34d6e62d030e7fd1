/*
 * Three-way flag status: accepted, not accepted, or not yet set.
 */
package com.cynovia.common.model.robbins;

public enum RobbinsFlagState
{
    ACCEPTED,
    NOT_ACCEPTED,
    NOT_SET;
}
