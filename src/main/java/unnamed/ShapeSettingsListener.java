package unnamed;

import android.os.Bundle;

/**
 * Shape settings dialog callbacks.
 */
public interface ShapeSettingsListener {

    /**
     * Called when the negative button was clicked.
     */
    public void onCancel();

    /**
     * Called when settings were applied.
     *
     * @param bundle <code>Bundle</code>
     */
    public void applySettings(Bundle bundle);

}
