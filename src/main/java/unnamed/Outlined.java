/*
 * Single-method callback that a shape uses to rebuild derived data after its points change.
 */
package unnamed;

/**
 * Told by its vertices (CanvasObject.moveListener) when a notifying move changed its geometry.
 */
public interface Outlined {
    void onGeometryChanged();
}
