/*
 * Holds one public TextView field for a label view, with no behavior of its own.
 */
package unnamed;

import android.widget.TextView;

public class LabelHolder {
    public TextView label;
}
