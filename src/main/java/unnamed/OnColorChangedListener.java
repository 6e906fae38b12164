package unnamed;

/**
 * Receives every colour the user sets in a ColorPickerView.
 */
public interface OnColorChangedListener {

    /**
     * @param color the new ARGB colour
     */
    public void onColorChanged(int color);
}
