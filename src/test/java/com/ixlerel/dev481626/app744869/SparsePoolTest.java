/*
 * Tests SparsePool through Pool, a minimal subclass that creates plain Objects and records each
 * recycled item in order, so tests can check which items were released and in what sequence. Each
 * test calls ensureCapacity before get, with (8, 8) for the pools it calls dense and (8, 100) for
 * those it calls sparse.
 */
package com.ixlerel.dev481626.app744869;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SparsePoolTest {

    /**
     * recycled lists items in the order recycle was called, which the tests compare against the
     * items get returned.
     */
    static final class Pool extends SparsePool<Object> {
        final List<Object> recycled = new ArrayList<>();

        @Override
        protected Object[] newArray(int size) {
            return new Object[size];
        }

        @Override
        protected Object create() {
            return new Object();
        }

        @Override
        protected void recycle(Object item) {
            recycled.add(item);
        }
    }

    @Test
    public void denseGetKeepsOneItemPerPosition() {
        Pool pool = new Pool();
        pool.ensureCapacity(8, 8);
        Object item = pool.get(3);
        assertNotNull(item);
        assertSame(item, pool.get(3));
    }

    @Test
    public void sparseSlotIsRecycledAndReusedForANewPosition() {
        Pool pool = new Pool();
        // This is the layout that the test name calls sparse, where a slot is recycled when it is
        // taken over by another position.
        pool.ensureCapacity(8, 100);
        Object item = pool.get(3);
        assertSame(item, pool.get(3));
        assertEquals(0, pool.recycled.size());
        // Getting position 11 recycles the item held for 3 and hands that same object back for 11.
        assertSame(item, pool.get(11));
        assertEquals(List.of(item), pool.recycled);
    }

    @Test
    public void releaseRangeReleasesTheSamePositionsInBothLayouts() {
        Pool dense = new Pool();
        dense.ensureCapacity(8, 8);
        Pool sparse = new Pool();
        sparse.ensureCapacity(8, 100);
        List<Object> denseItems = new ArrayList<>();
        List<Object> sparseItems = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            denseItems.add(dense.get(i));
            sparseItems.add(sparse.get(i));
        }
        // releaseRange(2, 3) releases the three positions 2, 3 and 4, in that order, in both
        // layouts.
        dense.releaseRange(2, 3);
        sparse.releaseRange(2, 3);
        assertEquals(denseItems.subList(2, 5), dense.recycled);
        assertEquals(sparseItems.subList(2, 5), sparse.recycled);

        // A range running past the end releases from its start only.
        dense.recycled.clear();
        sparse.recycled.clear();
        // Only positions 0 to 5 were ever filled, so a count of 100 from position 5 releases just
        // position 5.
        dense.releaseRange(5, 100);
        sparse.releaseRange(5, 100);
        assertEquals(denseItems.subList(5, 6), dense.recycled);
        assertEquals(sparseItems.subList(5, 6), sparse.recycled);
    }
}
