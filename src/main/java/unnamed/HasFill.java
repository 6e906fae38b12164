/*
 * Gives access to the fill settings of a shape.
 */
package unnamed;

public interface HasFill {
    FillStyle getFill();
}
