package unnamed;

/**
 * State of the workspace's status line and scroll bars: the status text, the unit name and
 * whether the finger is on the horizontal or the vertical bar.
 */
public final class StatusBar extends BaseEditorTool {
    public String label;
    public String unitLabel;
    public boolean hoveringHorizontal = false;
    public boolean hoveringVertical = false;

    public StatusBar(ArrowPathBuilder host, ScaleHelper metrics) {
        super(host, metrics);
    }
}
