/*
 * Plain holder, filled and read by the activity, for the workspace view and task host.
 */
package unnamed;

import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

/**
 * What the editor activity keeps across a configuration change.
 */
public final class RetainedEditorState {
    public WorkspaceView workspaceView;
    public TaskHost taskHost;
}
