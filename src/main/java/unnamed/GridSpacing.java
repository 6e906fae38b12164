/*
 * Immutable pair of a display label and a spacing value, with both fields fixed at construction.
 */
package unnamed;

/**
 * One entry of the grid spacing lists: an HTML label (shown through Html.fromHtml) and the
 * spacing in millimetres, also for the inch list.
 */
public final class GridSpacing {
    public final String label;
    public final float value;

    public GridSpacing(String label, float value) {
        this.label = label;
        this.value = value;
    }
}
