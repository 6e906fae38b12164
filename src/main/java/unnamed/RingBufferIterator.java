package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the slots from head up to the tail seen at construction, failing fast if the buffer
 * changes meanwhile.
 */
final class RingBufferIterator implements Iterator {

    /**
     * The buffer being iterated.
     */
    private RingBuffer buffer;

    /**
     * The index of the next element to be returned from next() call.
     */
    private int nextIndex;

    /**
     * The index beyond which iteration is invalid.
     */
    private int endIndex;

    /**
     * The index of the currently returned value or -1 if state does not allow removal.
     */
    private int lastIndex;

    private RingBufferIterator(RingBuffer buffer) {
        this.buffer = buffer;
        nextIndex = buffer.head;
        endIndex = buffer.tail;
        lastIndex = -1;
    }

    RingBufferIterator(RingBuffer buffer, byte unused) {
        this(buffer);
    }

    @Override
    public final boolean hasNext() {
        return nextIndex != endIndex;
    }

    @Override
    public final Object next() {
        if (nextIndex == endIndex) throw new NoSuchElementException();
        Object element = buffer.elements[nextIndex];
        // A moved tail or an emptied slot means the buffer changed outside this iterator.
        if (buffer.tail != endIndex || element == null) {
            // Concurrent change of the buffer
            throw new ConcurrentModificationException();
        }
        lastIndex = nextIndex;
        // The mask wraps only if the array length is a power of two: with length 8, index 7 steps
        // to 0.
        nextIndex = (nextIndex + 1) & (buffer.elements.length - 1);
        return element;
    }

    @Override
    public final void remove() {
        if (lastIndex < 0) throw new IllegalStateException();
        if (RingBuffer.removeAt(buffer, lastIndex)) {
            // Step the cursor back and take the new tail
            nextIndex = (nextIndex - 1) & (buffer.elements.length - 1);
            endIndex = buffer.tail;
        }
        // Reset whatever removeAt returns, so a second remove() without next() throws.
        lastIndex = -1;
    }
}
