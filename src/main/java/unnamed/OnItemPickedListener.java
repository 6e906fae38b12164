/*
 * Single-method callback that receives the chosen CustomObject through onItemSelected.
 */
package unnamed;

public interface OnItemPickedListener {
    void onItemSelected(CustomObject customObject);
}
