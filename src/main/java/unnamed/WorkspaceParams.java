/*
 * Immutable pair of a context and the workspace view, passed together as one argument.
 */
package unnamed;

import android.content.Context;

import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

public final class WorkspaceParams {
    public final Context context;
    public final WorkspaceView workspaceView;

    public WorkspaceParams(Context context, WorkspaceView workspaceView) 
    {
        this.context = context;
        this.workspaceView = workspaceView;
    }
}
