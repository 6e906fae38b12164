/*
 * Serializes the owning activity's workspace to XML in the background and writes it to a text
 * file. It returns a Bundle describing the save, or null on any failure. The Bundle carries the
 * requested path, the file actually written, and the close and share flags for the receiver.
 * cancelable only decides whether progress is shown.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;

import ru.cydatec.schematicdemo.activity.AbsEditorActivity;

public final class SaveWorkspaceTask extends HostedTask {
    private final String workspacePath;
    private final boolean closeAppAfterSave;
    private final boolean share;
    private final boolean cancelable;

    public SaveWorkspaceTask(String workspacePath, boolean closeAppAfterSave, boolean cancelable, boolean share) {
        this.workspacePath = workspacePath;
        this.closeAppAfterSave = closeAppAfterSave;
        this.share = share;
        this.cancelable = cancelable;
        taskId = 100;
    }

    private Bundle saveFile() {
        final AbsEditorActivity activity = (AbsEditorActivity) host.getOwner();
        if (activity == null)
            return null;
        final WorkspaceXmlWriter writer = new WorkspaceXmlWriter();
        String xml = null;
        try {
            xml = writer.toXml(activity.getWorkspaceView());
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return null;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        // An empty XML string counts as failure, so no empty file is written.
        if (SchematicUtils.isEmpty(xml))
            return null;
        // Without a target path the workspace goes to a temporary file in the cache directory
        String savedTo = workspacePath;
        if (SchematicUtils.isEmpty(workspacePath))
            savedTo = activity.getExternalCacheDir().getAbsolutePath() + "/tmp.wrk";
        if (!SchematicUtils.saveTextFile(savedTo, xml))
            return null;
        final Bundle result = new Bundle();
        // "path" keeps workspacePath as passed, which is empty when the cache fallback was used.
        // "savedTo" is the file actually written, such as the cache tmp.wrk.
        result.putString("path", workspacePath);
        result.putString("savedTo", savedTo);
        result.putBoolean("isCloseApp", closeAppAfterSave);
        result.putBoolean("share", share);
        return result;
    }

    @Override
    public final int getMessageId() {
        return ru.cydatec.schematicdemo.R.string.saving;
    }

    @Override
    public final boolean isShowProgress() {
        return cancelable;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return saveFile();
    }
}
