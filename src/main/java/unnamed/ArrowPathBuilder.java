/*
 * Holds the viewport and tool state shared by the editor's parts, plus the display density and
 * page settings they are built from. It is a plain holder: fields are public and the setters only
 * store values. The one exception is setZoom, which also recomputes gridSpacing from the settings.
 * That means gridSpacing follows a change of settings only once setZoom is called again.
 */
package unnamed;

import android.content.Context;

/**
 * Viewport and tool state shared by the editor tools, previews and exports: the page settings,
 * zoom, scroll offset (drawing units), view size and margin (pixels), display density and the
 * current file.
 */
public final class ArrowPathBuilder {
    public final Context context;
    public final SchematicPreferences preferences;
    /**
     * Replacing this object does not refresh gridSpacing until the next setZoom.
     */
    public DrawingSettings settings = new DrawingSettings();
    /**
     * Display density. UnitBase derives its pixels per drawing unit from it.
     */
    public final float density;
    /**
     * Line width of the previews, in pixels.
     */
    public final float lineWidth;
    public float zoom = 1.0F;
    /**
     * Drawing-unit position shown at the left-top corner of the view.
     */
    public float leftOffset;
    public float topOffset;
    /**
     * Pixel band around the drawing area: drawing is shifted by it and touches are taken back.
     */
    public int margin;
    /**
     * Viewport size in pixels, excluding the margin. WorkspaceView sets it to its size less one
     * margin.
     */
    public int viewWidth;
    public int viewHeight;
    public int scrollBarSize;
    /**
     * Grid and snap step in drawing units, derived from the settings by setZoom.
     */
    public float gridSpacing;
    /**
     * File the workspace was opened from or saved to; shown as the subtitle.
     */
    public String filePath;

    public ArrowPathBuilder(Context context) {
        this.context = context;
        this.preferences = SchematicPreferences.instance;
        this.density = context.getResources().getDisplayMetrics().density;
        this.lineWidth = this.density;
        // Runs the grid computation once, so gridSpacing is valid before the first zoom change.
        setZoom(1.0F);
    }

    /**
     * Sets the zoom and takes the grid step from the settings again. With an adaptive grid the
     * step doubles until it is at least 4 dp on screen.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
        float spacing = settings.gridSpacing;
        if (settings.adaptiveGrid && spacing > 0.0F) {
            // Doubles while the step times 6.2992125 times zoom is under 4. At zoom 1 a step of
            // 0.5 gives 3.15, so it becomes 1.0, giving 6.30, and stops. A step of 0 or less is
            // left as is, which keeps the loop from running forever.
            while (spacing * 6.2992125F * zoom < 4.0F) {
                spacing *= 2.0F;
            }
        }
        this.gridSpacing = spacing;
    }

    public void setOffset(float left, float top) {
        this.leftOffset = left;
        this.topOffset = top;
    }

    public void setWidth(int width) {
        this.viewWidth = width;
    }

    public void setHeight(int height) {
        this.viewHeight = height;
    }

    /**
     * True when the point, in drawing units, lies outside the sheet.
     */
    public boolean isOffCanvas(float x, float y) {
        // Points on the sheet's edges count as on the sheet.
        return x < 0.0F || y < 0.0F || x > settings.workspaceWidth || y > settings.workspaceHeight;
    }
}
