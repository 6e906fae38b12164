package unnamed;

import java.util.Queue;

/**
 * Queue that adds take() and put(); size() is redeclared to document it.
 */
public interface ObjectBlockingQueue extends Queue {

    Object take();

    void put(Object object);

    /**
     * Returns the number of elements in this queue.
     *
     * @return number of elements in this queue
     */
    @Override
    int size();
}
