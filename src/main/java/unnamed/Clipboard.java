/*
 * Holds the shapes of the last cut or copy until the editor pastes them. isActive tells whether a
 * paste is waiting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes cut or copied from the editor, waiting to be pasted by the next tap on the workspace.
 */
public final class Clipboard {
    public final List shapes = new ArrayList();

    /**
     * The list is copied, so clearing the editor's selection afterwards keeps the shapes here.
     * kind is -1 for cut and 1 for copy; both are pasted the same way.
     */
    public final void put(List items, int kind) {
        // Clearing first means only the latest cut or copy is kept.
        shapes.clear();
        shapes.addAll(items);
    }

    /**
     * True while shapes wait to be pasted.
     */
    public final boolean isActive() {
        return !shapes.isEmpty();
    }

    public final void clear() {
        shapes.clear();
    }
}
