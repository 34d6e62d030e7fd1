/*
 * Tracks list positions whose insert animations are running and queues items to add once none
 * remain. Positions are stored as mutable counters so that later insertions can shift them in
 * place.
 */
package adapter.animation;

import android.util.Pair;

import app.listview.ItemInserter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PendingInsertTracker<T> {

    private final ItemInserter<T> insertable;

    /**
     * AtomicInteger keeps identity equality in the HashSet, so a counter can change value without
     * breaking the set, and two counters may hold the same value.
     */
    private final Collection<AtomicInteger> pendingPositions = new HashSet<AtomicInteger>();

    private final List<Pair<Integer, T>> pendingItems = new ArrayList<Pair<Integer, T>>();

    public PendingInsertTracker(ItemInserter<T> insertable) {
        this.insertable = insertable;
    }

    private void flushPending() {
        for (Pair<Integer, T> itemPair : pendingItems) {

            // Shift tracked positions at or after the insertion point
            for (AtomicInteger pendingPosition : pendingPositions) {
                // Example: with tracked positions 2 and 5 and an item queued at 3, the set ends up
                // holding 2, 6 and a new 3.
                if (pendingPosition.get() >= itemPair.first) {
                    pendingPosition.incrementAndGet();
                }
            }

            pendingPositions.add(new AtomicInteger(itemPair.first));
            insertable.add(itemPair.first, itemPair.second);
        }

        pendingItems.clear();
    }

    public Collection<Integer> getPositions() {
        Collection<Integer> positions = new HashSet<Integer>();
        for (AtomicInteger pendingPosition : pendingPositions) {
            positions.add(pendingPosition.get());
        }
        return positions;
    }

    /**
     * Removes at most one counter equal to position; flushing happens whenever the set is empty
     * afterwards, even if nothing matched.
     */
    public void removePosition(int position) {
        Iterator<AtomicInteger> it = pendingPositions.iterator();

        boolean found = false;
        while (it.hasNext() && !found) {
            AtomicInteger next = it.next();
            if (next.get() == position) {
                it.remove();
                found = true;
            }

        }

        if (pendingPositions.isEmpty()) {
            flushPending();
        }
    }

}
