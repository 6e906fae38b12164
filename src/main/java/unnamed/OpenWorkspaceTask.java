/*
 * Loads a workspace file in the background and applies it to the editor on delivery.
 * doInBackground reads the text, picks a parser from its version tag and parses the "workspace"
 * canvas with the view's unit metrics. It returns a Bundle with the path, or null on any failure.
 * For a non-null result, deliverResult records the path on the view's path builder. It then pushes
 * the parsed settings and shapes into the view through the reader, which the field keeps between
 * the two phases.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParserException;

import ru.cydatec.schematicdemo.activity.AbsEditorActivity;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

public final class OpenWorkspaceTask extends HostedTask {
    private WorkspaceXmlReader reader;
    private final String path;

    public OpenWorkspaceTask(final String path) {
        this.path = path;
        taskId = 200;
    }

    private Bundle loadFile() {
        final String xml = SchematicUtils.openTextFile(path);
        if (SchematicUtils.isEmpty(xml))
            return null;
        final AbsEditorActivity activity = (AbsEditorActivity) host.getOwner();
        if (activity == null)
            return null;
        final WorkspaceView view = activity.getWorkspaceView();
        try {
            reader = new WorkspaceXmlReader(xml);
            reader.selectHandler();
            final UnitBase unitBase = view.getTouchHandler().metrics;
            // The version scan in selectHandler has already moved the parser forward, so the input
            // is reset to the start of the same text before the full parse.
            reader.parser.setInput(new StringReader(reader.xmlText));
            reader.handler.parseCanvas("workspace", unitBase);
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return null;
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return null;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            return null;
        }
        Bundle result = new Bundle();
        result.putString("path", path);
        return result;
    }

    @Override
    public final int getMessageId() {
        return ru.cydatec.schematicdemo.R.string.opening;
    }

    @Override
    public final void deliverResult(Bundle result) {
        final AbsEditorActivity activity = (AbsEditorActivity) host.getOwner();
        if (activity == null) {
            super.deliverResult(null);
            return;
        }
        // A non-null result only comes from a completed loadFile, which has set reader.
        if (result != null) {
            final WorkspaceView view = activity.getWorkspaceView();
            view.getArrowPathBuilder().filePath = path;
            reader.applyToView(view);
        }
        super.deliverResult(result);
    }

    @Override
    protected final Object doInBackground(Object... args) {
        return loadFile();
    }
}
