/*
 * Adds a stub view and a second text line to the cached label.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class ExtendedViewHolder extends LabelHolder {
    public View stubView;
    public TextView subtitleView;
}
