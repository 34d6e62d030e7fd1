/*
 * A LinkedList capped at queueSize: after each add or insert, the head is polled once the size
 * passes the cap, so older entries drop first.
 */
package com.telnono.motoristphoenix.ui.shelldrive.util;

import java.util.LinkedList;

public class FixedSizeQueue<T> extends LinkedList<T>
{
    private static final long serialVersionUID = 7998825852764478907L;
    private int queueSize;

    public FixedSizeQueue(int queueSize)
    {
        this.queueSize = queueSize;
    }

    @Override public boolean add(T object)
    {
        boolean result = super.add(object);

        // With a cap of 3 holding a, b, c, add(d) leaves b, c, d.
        if (size() > queueSize)
        {
            poll();
        }
        return result;
    }

    @Override public void add(int location, T object)
    {
        super.add(location, object);
        if (size() > queueSize)
        {
            poll();
        }
    }
}
