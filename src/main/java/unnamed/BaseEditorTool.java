/*
 * Base for editor tools: it picks up the host's settings, context and preferences once at
 * construction, converts between model units and pixels through one scale factor, and asks the
 * editor activity, held weakly, to rebuild its menu.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

import ru.cydatec.schematicdemo.activity.AbsEditorActivity;

public abstract class BaseEditorTool {
    protected final ScaleHelper metrics;
    protected ArrowPathBuilder host;
    protected DrawingSettings state;
    private Context context;
    protected SchematicPreferences preferences;
    protected WeakReference activityRef;

    protected BaseEditorTool(ArrowPathBuilder host, ScaleHelper metrics) {
        this.host = host;
        // Read once here, so the host must already have these fields set; a later reassignment on
        // the host is not seen by this tool.
        state = this.host.settings;
        context = this.host.context;
        preferences = this.host.preferences;
        this.metrics = metrics;
    }

    /**
     * With a scale of 4, a length of 2.5 gives 10 pixels, and toUnits(10) gives 2.5 back.
     */
    public final float toPixels(float length) {
        return metrics.scale * length;
    }

    public final float toUnits(float pixels) {
        return pixels / metrics.scale;
    }

    public final String getString(int res) {
        return context.getString(res);
    }

    public final void invalidateMenu() {
        if (activityRef != null) {
            AbsEditorActivity activity =
                    (AbsEditorActivity) activityRef.get();
            if (activity != null) {
                activity.supportInvalidateOptionsMenu();
            }
        }
    }

    public final void setActivityRef(WeakReference ref) {
        activityRef = ref;
    }
}
