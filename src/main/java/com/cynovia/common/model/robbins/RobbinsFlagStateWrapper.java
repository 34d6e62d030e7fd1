/*
 * Pairs a RobbinsFlagEnum flag with its RobbinsFlagState; both values are fixed at construction
 * because the class has no setters.
 */
package com.cynovia.common.model.robbins;

public class RobbinsFlagStateWrapper
{
    private RobbinsFlagEnum id;

    private RobbinsFlagState state;

    public RobbinsFlagStateWrapper(RobbinsFlagEnum id, RobbinsFlagState state)
    {
        this.id = id;
        this.state = state;
    }

    public RobbinsFlagEnum getId()
    {
        return id;
    }

    public RobbinsFlagState getState()
    {
        return state;
    }
}
