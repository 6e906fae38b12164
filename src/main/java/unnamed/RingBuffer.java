/*
 * FIFO queue and LIFO stack over one circular Object array, indexed with a bit mask because the
 * length is always a power of two. put and offer write at tail, push writes before head, and take,
 * poll and pop all read from head. Each insert is followed by growIfFull, so head == tail can only
 * mean empty, and null at head is also treated as empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.Iterator;

/**
 * Growable circular array: a FIFO queue through put/take (offer/poll) and a stack through
 * push/pop. The array length is always a power of two; head is the first element and tail the
 * free slot after the last. take and pop return null when empty.
 */
public final class RingBuffer extends AbstractQueue implements ObjectBlockingQueue, Serializable {
    /**
     * The starting length of 16 is a power of two, which the mask arithmetic relies on. For
     * example, with length 16, tail 15 wraps to (15 + 1) & 15 = 0.
     */
    Object[] elements = new Object[16];
    int head;
    int tail;

    /**
     * Removes the element at index i by shifting the later ones back one slot, and returns true
     * because the elements after i moved.
     */
    static boolean removeAt(RingBuffer buffer, int i) {
        // Index i must lie between head and the last element, because the loop walks forward from
        // i until it reaches the last slot.
        int mask = buffer.elements.length - 1;
        int last = (buffer.tail - 1) & mask;
        for (int j = i; j != last; j = (j + 1) & mask) {
            buffer.elements[j] = buffer.elements[(j + 1) & mask];
        }
        // Clears the old last slot after the shift, and tail moves back one place.
        buffer.elements[last] = null;
        buffer.tail = last;
        return true;
    }

    private void growIfFull() {
        // An insert that makes head meet tail has filled the array, so it doubles at once to keep
        // head == tail meaning empty.
        if (head == tail) {
            int n = elements.length;
            Object[] bigger = new Object[n * 2];
            // Unrolls the ring into order. For example, with n 16 and head 5, slots 5 to 15 go to
            // 0 to 10, slots 0 to 4 go to 11 to 15, then head becomes 0 and tail 16.
            System.arraycopy(elements, head, bigger, 0, n - head);
            System.arraycopy(elements, 0, bigger, n - head, head);
            elements = bigger;
            head = 0;
            tail = n;
        }
    }

    @Override
    public boolean offer(Object object) {
        elements[tail] = object;
        tail = (tail + 1) & (elements.length - 1);
        growIfFull();
        return true;
    }

    @Override
    public Object poll() {
        // An empty slot at head is read as an empty buffer, so poll leaves the indices alone and
        // returns null.
        Object first = elements[head];
        if (first != null) {
            elements[head] = null;
            head = (head + 1) & (elements.length - 1);
        }
        return first;
    }

    @Override
    public Object peek() {
        return elements[head];
    }

    @Override
    public int size() {
        // Wrap-safe distance. For example, with head 14, tail 2 and length 16, the size is (2 -
        // 14) & 15 = 4.
        return (tail - head) & (elements.length - 1);
    }

    @Override
    public Iterator iterator() {
        return new RingBufferIterator(this, (byte) 0);
    }

    @Override
    public void put(Object object) {
        offer(object);
    }

    @Override
    public Object take() {
        return poll();
    }

    public void push(Object object) {
        // Steps head back one slot with wrap-around, so from head 0 with length 16 it becomes 15.
        head = (head - 1) & (elements.length - 1);
        elements[head] = object;
        growIfFull();
    }

    /**
     * Reads from head, so the last pushed element comes off first, while put elements sit behind
     * it at the tail.
     */
    public Object pop() {
        return poll();
    }
}
