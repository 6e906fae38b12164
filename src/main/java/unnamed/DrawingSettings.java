/*
 * Holds the page and grid options in public fields that callers read and write directly, with no
 * checking on any write. Fresh values describe a 297 by 210 millimetre landscape sheet with a 1 mm
 * grid, which is shown and snapped to, and the measure visible.
 */
package unnamed;

/**
 * The page settings of a drawing: grid, snap, measure, sheet size (in millimetres), orientation
 * and unit. The editor holds one, every custom object group holds one, and the workspace reader
 * fills one from a file. Fresh values are the SchematicPreferences defaults, so the strings are
 * never null.
 */
public class DrawingSettings {
    public boolean showGrid = true;
    /**
     * Has no initializer, so rulers start hidden while the other switches start on.
     */
    public boolean showRulers;
    public boolean adaptiveGrid = true;
    public boolean measureVisible = true;
    public boolean snapToGrid = true;
    /** Grid spacing in millimetres. */
    public float gridSpacing = 1.0F;
    public float workspaceWidth = 297.0F;
    public float workspaceHeight = 210.0F;
    /** "Landscape" or "Portrait". */
    public String orientation = "Landscape";
    /** "mm" or "in". */
    public String unitOfMeasure = "mm";

    public void setUnitOfMeasure(String unitOfMeasure) {
        // Stores the value as given, without comparing it against "mm" or "in".
        this.unitOfMeasure = unitOfMeasure;
    }
}
