/*
 * A shape that exposes the RotationTransform holding its rotation.
 */
package unnamed;

public interface RotatableHolder extends Shape {
   RotationTransform getRotation();
}
