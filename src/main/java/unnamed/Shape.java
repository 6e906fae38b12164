package unnamed;

/**
 * Anything whose bounding rectangle is kept in a Bounds object.
 */
public interface Shape {
    // recomputes the bounds of the shape (self) into the given object
    void updateBounds(Bounds bounds_OUT);

    // get bounds of shape (self)
    Bounds getBounds();
}
