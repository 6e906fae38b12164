/*
 * Runs on the AsyncTask background thread and turns the editor's shapes into an SVG document. The
 * document has the XML header, an svg root sized in millimetres, the elements from SvgWriter and a
 * closing tag. The text is written to the given path. The result Bundle carries the path and the
 * share flag, and every failure returns null, which HostedTask.deliverResult reports with result
 * code -1.
 */
package unnamed;

import android.os.Bundle;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.activity.AbsEditorActivity;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

/**
 * Exports workspace into SVG format and to the file system.
 */
public final class SvgExportTask extends HostedTask {

    /**
     * File name to save svg.
     */
    private final String path;

    /**
     * Indicate whether shared action should be launched.
     */
    private final boolean share;

    /**
     * Construct task.
     * @param path         file name to save svg
     * @param share        indicate whether shared action should be launched
     */
    public SvgExportTask(final String path,
                         final boolean share) {
        this.path = path;
        this.share = share;
        // TaskHost passes this id to the owner in onTaskFinished, so the owner can tell this
        // result apart.
        this.taskId = 103;
    }

    @Override
    public final int getMessageId() {
        return R.string.saving_svg;
    }

    /**
     * Perform exporting SVG.
     *
     * @return the task result
     */
    private Bundle exportSvg() {
        // TaskHost holds the owner through a WeakReference, so a collected activity gives null and
        // the task fails without writing anything.
        AbsEditorActivity activity = (AbsEditorActivity)host.getOwner();
        if (activity == null) {
            return null;
        }

        String content;
        try {
            SvgWriter writer = new SvgWriter();
            WorkspaceView workspaceView = activity.getWorkspaceView();
            StringBuilder builder = new StringBuilder();
            builder.append("<?xml version=\"1.0\" standalone=\"no\"?>");
            builder.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" ");
            builder.append("\"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">");
            builder.append("<svg xmlns=\"http://www.w3.org/2000/svg\" version=\"1.1\" ");

            WorkspaceTouchHandler handler = workspaceView.getTouchHandler();
            DrawingSettings settings = workspaceView.getViewState().settings;

            // Width and height get an "mm" suffix, and the viewBox uses the same bare numbers, so
            // one user unit is one millimetre. For example, workspace 297 × 210 gives
            // width="297.0mm" and viewBox="0 0 297.0 210.0".
            builder.append("width=\"").append(String.valueOf(settings.workspaceWidth));
            builder.append("mm\" height=\"").append(String.valueOf(settings.workspaceHeight));
            builder.append("mm\" viewBox=\"0 0 ");
            builder.append(String.valueOf(settings.workspaceWidth)).append(" ");
            builder.append(String.valueOf(settings.workspaceHeight)).append("\" >");
            writer.appendElements(builder, handler.editor.shapes);

            builder.append("</svg>");

            content = builder.toString();
        }
        catch (Exception e) {
            // Any exception while building the document ends the task with a null result, so no
            // partial file is written.
            e.printStackTrace();
            return null;
        }
        // Empty content counts as a failure, like a failed write.
        if (SchematicUtils.isEmpty(content)) {
            return null;
        }
        if (!SchematicUtils.saveTextFile(path, content)) {
            return null;
        }
        // "savedTo" and "share" are the keys the owner reads from the result.
        Bundle bundle = new Bundle();
        bundle.putString("savedTo", path);
        bundle.putBoolean("share", share);
        return bundle;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return exportSvg();
    }
}
