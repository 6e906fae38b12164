package unnamed;

/**
 * The rubber band of rectangle selection, from the point where the drag started to the finger.
 */
public final class GuideLine {
    public final CanvasObject startPoint = new CanvasObject();
    public final CanvasObject endPoint = new CanvasObject();
    public boolean visible = false;

    /**
     * Only the end point follows the finger; the start point stays where the drag began.
     */
    public final void moveTo(float x, float y) {
        endPoint.setPositionSilently(x, y);
    }

    /**
     * 1 when dragged from left to right, which selects only shapes lying wholly inside; 0 when
     * dragged from right to left, which also selects the shapes the rectangle crosses.
     */
    public final int getOrientation() {
        // A vertical drag with equal x counts as left to right and gives 1.
        return endPoint.getX() >= startPoint.getX() ? 1 : 0;
    }
}
