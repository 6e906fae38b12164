/*
 * Persists and reads the editor's drawing, grid, workspace, file and export settings as typed
 * key-value pairs in one private SharedPreferences file named "Schematic". Each setter opens its
 * own editor, stores one key and commits it at once, while each getter reads one key and supplies
 * a default when the key is absent. Defaults are layered: figure text settings fall back to the
 * plain text settings, and arc settings fall back to the figure settings. A setter and its getter
 * stay paired only through the identical key string both spell out.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public final class SchematicPreferences {
    /**
     * Single shared object handed out by getInstance; public and mutable, so any code may replace
     * it.
     */
    public static SchematicPreferences instance;
    /**
     * Backing store for every key below; being public, outside code can read or write the same
     * keys directly, but then it must supply its own defaults.
     */
    public final SharedPreferences preferences;

    public SchematicPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance opened with the same name
        // shares one underlying store, so separate instances see each other's commits.
        preferences = context.getSharedPreferences("Schematic", Context.MODE_PRIVATE);
    }

    /**
     * Returns the field as it is without creating anything, so the result is null until a caller
     * has assigned instance; the constructor does not do so.
     */
    public static SchematicPreferences getInstance() {
        return instance;
    }

    /**
     * Every setter follows this pattern: a fresh editor per call, one put, then commit, which
     * writes synchronously on the calling thread, so updating several settings costs one write
     * each.
     */
    public final void setPointRadius(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("PointRadius", value);
        // The boolean result of commit is not passed back, so the caller cannot tell whether the
        // write reached storage.
        editor.commit();
    }

    public final void setPointColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("PointColor", value);
        editor.commit();
    }

    /**
     * No range check is done, so a zero or negative width is stored exactly as given.
     */
    public final void setLineStrokeWidth(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("LineStrokeWidth", value);
        editor.commit();
    }

    /**
     * Path effect, arrows, shader and alignment are plain int codes with no validation; any int is
     * accepted and returned unchanged, with 0 as the unset default.
     */
    public final void setLinePathEffect(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LinePathEffect", value);
        editor.commit();
    }

    public final void setLineColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LineColor", value);
        editor.commit();
    }

    /**
     * Start and end arrows use separate keys, so a line can have an arrow at one end only; both
     * read back as 0 when never set.
     */
    public final void setLineStartArrow(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LineStartArrow", value);
        editor.commit();
    }

    public final void setLineEndArrow(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LineEndArrow", value);
        editor.commit();
    }

    /**
     * Arc stroke width inherits this value: after setting only this key, getArcStrokeWidth returns
     * it until ArcStrokeWidth has its own stored value.
     */
    public final void setFigureStrokeWidth(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("FigureStrokeWidth", value);
        editor.commit();
    }

    public final void setFigurePathEffect(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FigurePathEffect", value);
        editor.commit();
    }

    public final void setFigureStrokeColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FigureStrokeColor", value);
        editor.commit();
    }

    public final void setFigureFillColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FigureFillColor", value);
        editor.commit();
    }

    public final void setFigureShaderEffect(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FigureShaderEffect", value);
        editor.commit();
    }

    /**
     * Stroke and fill flags are independent, so both, either or neither may be true; with nothing
     * stored, a figure is stroked but not filled.
     */
    public final void setFigureDrawStroke(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FigureDrawStroke", value);
        editor.commit();
    }

    public final void setFigureDrawFill(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FigureDrawFill", value);
        editor.commit();
    }

    /**
     * Once this key is written, getFigureTextSize stops following TextSize; before that, figure
     * text tracks every change to the general text size.
     */
    public final void setFigureTextSize(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("FigureTextSize", value);
        editor.commit();
    }

    public final void setFigureTextLineSpacing(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("FigureTextLineSpacing", value);
        editor.commit();
    }

    /**
     * Passing null to putString removes the key, so a null typeface makes getFigureTextTypeface
     * fall back to the general typeface again.
     */
    public final void setFigureTextTypeface(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FigureTextTypeface", value);
        editor.commit();
    }

    public final void setFigureTextColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FigureTextColor", value);
        editor.commit();
    }

    public final void setFigureTextAlignment(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FigureTextAlignment", value);
        editor.commit();
    }

    public final void setArcStartAngle(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("ArcStartAngle", value);
        editor.commit();
    }

    public final void setArcEndAngle(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("ArcEndAngle", value);
        editor.commit();
    }

    public final void setArcUseCenter(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ArcUseCenter", value);
        editor.commit();
    }

    /**
     * Writing any arc stroke or fill key pins that arc value, after which changes to the matching
     * figure key no longer reach arcs.
     */
    public final void setArcStrokeWidth(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("ArcStrokeWidth", value);
        editor.commit();
    }

    public final void setArcPathEffect(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ArcPathEffect", value);
        editor.commit();
    }

    public final void setArcStrokeColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ArcStrokeColor", value);
        editor.commit();
    }

    public final void setArcFillColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ArcFillColor", value);
        editor.commit();
    }

    public final void setArcShaderEffect(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ArcShaderEffect", value);
        editor.commit();
    }

    public final void setArcDrawStroke(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ArcDrawStroke", value);
        editor.commit();
    }

    public final void setArcDrawFill(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ArcDrawFill", value);
        editor.commit();
    }

    /**
     * General text settings are the base of the text fallback chain, so changing them also changes
     * figure text for each figure text key not yet stored.
     */
    public final void setTextSize(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("TextSize", value);
        editor.commit();
    }

    public final void setTextLineSpacing(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("TextLineSpacing", value);
        editor.commit();
    }

    public final void setTextTypeface(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TextTypeface", value);
        editor.commit();
    }

    public final void setTextColor(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("TextColor", value);
        editor.commit();
    }

    public final void setTextAlignment(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("TextAlignment", value);
        editor.commit();
    }

    /**
     * Unit name is free text; the getter returns "mm" when unset, and a null written here removes
     * the key, restoring that default.
     */
    public final void setUnitOfMeasure(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("UnitOfMeasure", value);
        editor.commit();
    }

    /**
     * Grid keys carry an is prefix, unlike most other keys; a getter must spell the key exactly or
     * it silently returns its default.
     */
    public final void setSnapToGrid(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isSnapToGrid", value);
        editor.commit();
    }

    public final void setShowGrid(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isShowGrid", value);
        editor.commit();
    }

    /**
     * No getter in this class reads isShowRulers; the value is reachable only through preferences
     * directly.
     */
    public final void setShowRulers(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isShowRulers", value);
        editor.commit();
    }

    public final void setAdaptiveGrid(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAdaptiveGrid", value);
        editor.commit();
    }

    public final void setMeasureVisible(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isMeasureVisible", value);
        editor.commit();
    }

    public final void setGridSpacing(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("GridSpacing", value);
        editor.commit();
    }

    /**
     * Orientation is free text, read back as "Landscape" when unset; workspace width and height
     * are stored separately and are not swapped here.
     */
    public final void setOrientation(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Orientation", value);
        editor.commit();
    }

    public final void setWorkspaceWidth(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("WorkspaceWidth", value);
        editor.commit();
    }

    public final void setWorkspaceHeight(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("WorkspaceHeight", value);
        editor.commit();
    }

    /**
     * Each getter uses the typed lookup, which throws ClassCastException rather than returning the
     * default if the key holds a value of another type.
     */
    public final float getPointRadius() {
        return preferences.getFloat("PointRadius", 1.0F);
    }

    public final int getPointColor() {
        return preferences.getInt("PointColor", Color.BLACK);
    }

    public final float getLineStrokeWidth() {
        return preferences.getFloat("LineStrokeWidth", 0.3F);
    }

    public final int getLinePathEffect() {
        return preferences.getInt("LinePathEffect", 0);
    }

    public final int getLineColor() {
        return preferences.getInt("LineColor", Color.BLACK);
    }

    public final int getLineStartArrow() {
        return preferences.getInt("LineStartArrow", 0);
    }

    public final int getLineEndArrow() {
        return preferences.getInt("LineEndArrow", 0);
    }

    public final float getFigureStrokeWidth() {
        return preferences.getFloat("FigureStrokeWidth", 0.3F);
    }

    public final int getFigurePathEffect() {
        return preferences.getInt("FigurePathEffect", 0);
    }

    public final int getFigureStrokeColor() {
        return preferences.getInt("FigureStrokeColor", Color.BLACK);
    }

    public final int getFigureFillColor() {
        return preferences.getInt("FigureFillColor", Color.BLACK);
    }

    public final int getFigureShaderEffect() {
        return preferences.getInt("FigureShaderEffect", 0);
    }

    public final boolean getFigureDrawStroke() {
        return preferences.getBoolean("FigureDrawStroke", true);
    }

    public final boolean getFigureDrawFill() {
        return preferences.getBoolean("FigureDrawFill", false);
    }

    /**
     * The default argument is evaluated on every call, even when the key is stored. With nothing
     * stored this returns 5.0 from getTextSize; after setTextSize(8) with no figure value stored
     * it returns 8.
     */
    public final float getFigureTextSize() {
        return preferences.getFloat("FigureTextSize", getTextSize());
    }

    public final float getFigureTextLineSpacing() {
        return preferences.getFloat("FigureTextLineSpacing", getTextLineSpacing());
    }

    public final String getFigureTextTypeface() {
        return preferences.getString("FigureTextTypeface", getTextTypeface());
    }

    public final int getFigureTextColor() {
        return preferences.getInt("FigureTextColor", getTextColor());
    }

    public final int getFigureTextAlignment() {
        return preferences.getInt("FigureTextAlignment", getTextAlignment());
    }

    public final float getArcStartAngle() {
        return preferences.getFloat("ArcStartAngle", 0.0F);
    }

    public final float getArcEndAngle() {
        return preferences.getFloat("ArcEndAngle", 0.0F);
    }

    public final boolean isArcUseCenter() {
        return preferences.getBoolean("ArcUseCenter", false);
    }

    /**
     * Two-level fallback: ArcStrokeWidth if stored, otherwise FigureStrokeWidth, otherwise 0.3.
     * With only FigureStrokeWidth = 0.5 stored this returns 0.5; with neither stored it returns
     * 0.3.
     */
    public final float getArcStrokeWidth() {
        return preferences.getFloat("ArcStrokeWidth", getFigureStrokeWidth());
    }

    public final int getArcPathEffect() {
        return preferences.getInt("ArcPathEffect", getFigurePathEffect());
    }

    public final int getArcStrokeColor() {
        return preferences.getInt("ArcStrokeColor", getFigureStrokeColor());
    }

    public final int getArcFillColor() {
        return preferences.getInt("ArcFillColor", getFigureFillColor());
    }

    public final int getArcShaderEffect() {
        return preferences.getInt("ArcShaderEffect", getFigureShaderEffect());
    }

    /**
     * With no arc or figure flags stored, arcs inherit stroke true and fill false from the figure
     * getters.
     */
    public final boolean isArcDrawStroke() {
        return preferences.getBoolean("ArcDrawStroke", getFigureDrawStroke());
    }

    public final boolean isArcDrawFill() {
        return preferences.getBoolean("ArcDrawFill", getFigureDrawFill());
    }

    public final float getTextSize() {
        return preferences.getFloat("TextSize", 5.0F);
    }

    public final float getTextLineSpacing() {
        return preferences.getFloat("TextLineSpacing", 4.0F);
    }

    public final String getTextTypeface() {
        return preferences.getString("TextTypeface", "RobotoCondensed-Light");
    }

    public final int getTextColor() {
        return preferences.getInt("TextColor", Color.BLACK);
    }

    public final int getTextAlignment() {
        return preferences.getInt("TextAlignment", 0);
    }

    public final String getUnitOfMeasure() {
        return preferences.getString("UnitOfMeasure", "mm");
    }

    public final boolean isSnapToGrid() {
        return preferences.getBoolean("isSnapToGrid", true);
    }

    /**
     * This key, like several below, has no setter in this class, so it keeps its default unless
     * something writes preferences directly.
     */
    public final boolean isShowPossibleVerticesOnLines() {
        return preferences.getBoolean("ShowPossibleVerticesOnLines", true);
    }

    public final boolean isShowGrid() {
        return preferences.getBoolean("isShowGrid", true);
    }

    public final boolean isAdaptiveGrid() {
        return preferences.getBoolean("isAdaptiveGrid", true);
    }

    public final boolean isMeasureVisible() {
        return preferences.getBoolean("isMeasureVisible", true);
    }

    public final float getGridSpacing() {
        return preferences.getFloat("GridSpacing", 1.0F);
    }

    public final boolean isUseSimpleColorPicker() {
        return preferences.getBoolean("UseSimpleColorPicker", false);
    }

    public final boolean isAddingOfMultipleObjectsEnabled() {
        return preferences.getBoolean("AddingOfMultipleObjectsEnabled", false);
    }

    public final String getOrientation() {
        return preferences.getString("Orientation", "Landscape");
    }

    /**
     * Width and height default to 297 and 210; these getters do not consult Orientation, so the
     * caller decides how the pair is applied.
     */
    public final float getWorkspaceWidth() {
        return preferences.getFloat("WorkspaceWidth", 297.0F);
    }

    public final float getWorkspaceHeight() {
        return preferences.getFloat("WorkspaceHeight", 210.0F);
    }

    /**
     * Order key is free text with "UsedCount" as default; no set of allowed values is checked
     * here.
     */
    public final String getCustomObjectOrderBy() {
        return preferences.getString("CustomObjectOrderBy", "UsedCount");
    }

    public final void setCustomObjectOrderBy(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("CustomObjectOrderBy", value);
        editor.commit();
    }

    /**
     * Written here but not read back by any getter in this class.
     */
    public final void setLastSavedFile(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LastSavedFile", value);
        editor.commit();
    }

    public final boolean getDoNotShowHelpDialogAgain() {
        return preferences.getBoolean("DoNotShowHelpDialogAgain", false);
    }

    public final boolean isAutoSaveEnabled() {
        return preferences.getBoolean("AutoSaveEnabled", false);
    }

    /**
     * Read as a long, so the key must have been stored with putLong; an int or float under this
     * key makes getLong throw.
     */
    public final long getAutoSaveInterval() {
        return preferences.getLong("AutoSaveInterval", 600000L);
    }

    public final boolean isOpenLastSavedFile() {
        return preferences.getBoolean("isOpenLastSavedFile", true);
    }

    public final void setOpenLastSavedFile(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isOpenLastSavedFile", value);
        editor.commit();
    }

    public final void setMenuLayoutVisibility(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("MenuLayoutVisibility", value);
        editor.commit();
    }

    /**
     * Quality and size have no setters here and no range checks; 100 and 1.0 are returned when
     * unset.
     */
    public final int getImageQuality() {
        return preferences.getInt("ImageQuality", 100);
    }

    public final float getImageSize() {
        return preferences.getFloat("ImageSize", 1.0F);
    }

    public final boolean isImageTransparentBackground() {
        return preferences.getBoolean("ImageTransparentBackground", true);
    }
}
