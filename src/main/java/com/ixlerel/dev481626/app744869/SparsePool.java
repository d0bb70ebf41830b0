/*
 * Pools objects by integer position: the subclass allocates arrays through newArray, builds items
 * through create and takes them back through recycle. Storage is dense when maxSize is within
 * reach, with items indexed directly by position and positions null. Otherwise it is sparse: slot
 * = position % items.length, and positions records which position owns each slot, with -1 for a
 * free slot. ensureCapacity or prepare allocates the arrays, get fills slots lazily, and
 * releaseFrom, releaseRange and clear hand items to recycle. Recycled items stay in items, so get
 * can later return the same object without calling create.
 */
package com.ixlerel.dev481626.app744869;

import static java.lang.Math.max;
import static java.lang.System.arraycopy;

import java.util.Arrays;

/*
 * A pool of objects representing a sparse list of objects.
 */
public abstract class SparsePool<E> {

  /**
   * Allocation unit: resize picks a multiple of this that is above the requested capacity.
   */
  private final int defaultSize = 8;
  /**
   * The dense layout is chosen when maxSize is at most the larger of this and the requested
   * capacity.
   */
  private final int growLimit = 32;
  /**
   * get compares items.length with this to choose between direct indexing (length >= maxSize) and
   * modulo slots.
   */
  private int maxSize;
  private E[] items;
  /**
   * Null in the dense layout; otherwise parallel to items, holding each slot's owning position or
   * -1.
   */
  private int[] positions;

  protected abstract E[] newArray(int size);
  protected abstract E create();
  protected abstract void recycle(E item);

  /**
   * In the sparse layout each owned slot i moves to positions[i] % newCapacity, so position 23
   * with newCapacity 16 lands in slot 7, and items left in free slots are recycled. The dense
   * layout copies items to the front of a larger array. With both arrays null it does nothing.
   */
  private void resize(int newCapacity) {

    if (positions != null) {

      if (items != null && items.length >= positions.length) {

        final E[] newItems = newArray(newCapacity);
        final int[] newPositions = new int[newCapacity];
        Arrays.fill(newPositions, -1);

        for (int i = 0; i < positions.length; i++) {

          if (positions[i] != -1) {

            final int dst = (positions[i] % newCapacity);
            newItems[dst] = items[i];
            newPositions[dst] = positions[i];
          } else if (items[i] != null) {

            recycle(items[i]);
          }
        }

        items = newItems;
        positions = newPositions;

      } else {
        throw new IllegalStateException("positions.length > elements.length");
      }
    } else if (items != null) {

      final E[] newItems = newArray(newCapacity);
      arraycopy(items, 0, newItems, 0, items.length);
      items = newItems;
    }
  }

  /**
   * Empty pool: ensureCapacity(10, 20) makes a dense array of 20 because 20 <= max(10, 32), while
   * ensureCapacity(10, 100) makes sparse arrays of 10. On a length-20 array, capacity 21 resizes
   * to 8 * (21 / 8 + 1) = 24.
   */
  public final void ensureCapacity(int capacity, int maxSize) {

    final int targetCapacity = items != null ? items.length : defaultSize;

    if (items == null || capacity > targetCapacity) {
      this.resize(defaultSize * (capacity / defaultSize + 1));
    }

    if (items == null) {

      if (maxSize <= max(capacity, growLimit)) {

        items = newArray(max(maxSize, capacity));
        positions = null;
      } else {

        items = newArray(max(capacity, defaultSize));
        positions = new int[max(capacity, defaultSize)];
        Arrays.fill(positions, -1);
      }
    }

    this.maxSize = maxSize;
  }

  /**
   * Allocates exactly as ensureCapacity does, but leaves the stored maxSize unchanged.
   */
  public final void prepare(int capacity) {

    final int targetCapacity = items != null ? items.length : defaultSize;

    if (items == null || capacity > targetCapacity) {
      this.resize(defaultSize * (capacity / defaultSize + 1));
    }

    if (items == null) {

      if (maxSize <= max(capacity, growLimit)) {

        items = newArray(max(maxSize, capacity));
        positions = null;
      } else {

        items = newArray(max(capacity, defaultSize));
        positions = new int[max(capacity, defaultSize)];
        Arrays.fill(positions, -1);
      }
    }
  }

  /**
   * Passes the current length to ensureCapacity, which allocates on first use but never grows, and
   * re-stores maxSize. In the dense layout, position must be below items.length. Sparse example
   * with 10 slots: position 23 uses slot 3. An item there owned by another position is recycled,
   * then handed out for 23 and the slot re-tagged.
   */
  public final E get(int position) {

    this.ensureCapacity(
        items != null ? items.length : defaultSize, maxSize);
    if (items != null) {

      if (items.length >= maxSize) {

        if (items[position] == null) {
          items[position] = create();
        }
      } else {

        final int slot = position % items.length;

        if (items[slot] != null) {

          if (positions == null ||
              positions[slot] != position) {

            recycle(items[slot]);
          }
        } else {
          items[slot] = create();
        }

        if (positions != null) {
          positions[slot] = position;
        }
      }
    }
    return items == null ? null : items[items.length >= maxSize ? position : position % items.length];
  }

  /**
   * Counts from position up to the array length, in both layouts.
   */
  public final void releaseFrom(int position) {

    if (items != null) {
      releaseRange(position, items.length - position);
    }
  }

  /**
   * Sparse: every slot owned by a position in [position, position + count) is recycled and marked
   * free. Dense: indices from position up to the smaller of position + count and the array end are
   * recycled. A range starting at or below 0 that is longer than the array clears everything
   * instead.
   */
  public final void releaseRange(int position, int count) {

    if (positions != null) {

      final int until = position + count;
      for (int i = 0; i < items.length; i++) {

        if (positions[i] >= position && positions[i] < until) {

          if (items[i] != null) {
            recycle(items[i]);
          }
          positions[i] = -1;
        }
      }
    } else if (position > 0 || items.length >= count) {

      final int until = Math.min(position + count, items.length);

      for (int i = position; i < until; i++) {
        if (items[i] != null) {
          recycle(items[i]);
        }
      }
    } else {
      clear();
    }
  }

  /**
   * Recycles every non-null item and frees all sparse slots; the objects themselves stay in items.
   */
  public final void clear() {

    for (final E item : items) {
      if (item != null) {
        recycle(item);
      }
    }

    if (positions != null) {
      Arrays.fill(positions, -1);
    }
  }
}
