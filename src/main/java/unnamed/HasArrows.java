/*
 * Gives access to the pair of arrow heads a shape draws.
 */
package unnamed;

public interface HasArrows {
    public ArrowPair getArrows();
}
