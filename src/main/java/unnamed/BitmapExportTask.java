package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.activity.AbsEditorActivity;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

/**
 * Exports bitmap to file system.
 */
public final class BitmapExportTask extends HostedTask {

    /**
     * File name to save bitmap.
     */
    private final String path;

    /**
     * Indicate whether shared action should be launched.
     */
    private final boolean share;

    /**
     * Construct task.
     * @param path         file name to save bitmap
     * @param share        indicates whether shared action should be launched
     */
    public BitmapExportTask(final String path,
                            final boolean share) {
        this.path = path;
        this.share = share;
        // Reported with the result so the owner can tell this task apart from the SVG export.
        this.taskId = 101;
    }

    @Override
    public final int getMessageId() {
        return R.string.saving_bitmap;
    }

    /**
     * Perform saving bitmap.
     *
     * @param context activity that makes request
     * @param quality bitmap quality
     * @param image bitmap to save
     * @param format bitmap format
     * @return whether bitmap is stored successfully
     */
    private boolean saveBitmap(final Context context,
                                     final int quality,
                                     final Bitmap image,
                                     final Bitmap.CompressFormat format) {
        boolean saved = false;
        File file = new File(path);
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            image.compress(format, quality, stream);
            // The bitmap is recycled here and must not be used after this call.
            image.recycle();
            // An exception from this call makes the method return false even though the file was
            // already written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), "");
            saved = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    // A flush or close failure returns false even if the earlier steps succeeded.
                    return false;
                }
            }
        }
        return saved;
    }

    /**
     * Perform exporting bitmap.
     *
     * @return the task result
     */
    private Bundle exportBitmap() {
        // The owner is weakly held and may be gone; a null result is reported as code -1. The
        // owner must be an AbsEditorActivity.
        AbsEditorActivity activity = (AbsEditorActivity)host.getOwner();
        if (activity == null) {
            return null;
        }

        SchematicPreferences mgr = SchematicPreferences.instance;

        final int quality = mgr.getImageQuality();

        WorkspaceView source = activity.getWorkspaceView();
        DrawingSettings settings = source.getViewState().settings;
        final float size = mgr.getImageSize();

        final ArrowPathBuilder builder = new ArrowPathBuilder(source.getContext());
        builder.setOffset(0.0f, 0.0f);
        builder.setZoom(size);
        builder.settings = settings;
        final ScaleHelper helper = new ScaleHelper(builder);
        // Pixel size is page size × zoom × pixels per unit, with the fraction truncated. For
        // example, width 100, size 2 and 4 px per unit give 800 px.
        final int width = (int)(settings.workspaceWidth * size * helper.scale);
        final int height = (int)(settings.workspaceHeight * size * helper.scale);

        builder.setHeight(height);
        builder.setWidth(width);

        Bitmap bitmap;
        try {
            // Too large a bitmap gives a null result instead of a crash.
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Canvas canvas = new Canvas(bitmap);

        // JPEG has no alpha, so JPEG always gets white. PNG gets white only when transparency is
        // turned off.
        if (("jpg".equalsIgnoreCase(SchematicUtils.getExtension(path))) ||
                !mgr.isImageTransparentBackground()) {
            // First clear canvas to white
            canvas.drawColor(Color.WHITE);
        }

        SelectionRenderer renderer =
                new SelectionRenderer(builder, helper);
        renderer.shapes = source.getTouchHandler().editor.shapes;
        // The editor's shapes are rendered with an empty selection and a new guide line, not the
        // view's current ones. Selected shapes draw in the selection colour while their own flag
        // is set, so it is cleared for the image and set again after.
        renderer.selection = Collections.emptyList();
        renderer.guide = new GuideLine();

        List selected = source.getTouchHandler().editor.selectedShapes;
        setSelected(selected, false);
        renderer.draw(canvas);
        setSelected(selected, true);

        Bitmap.CompressFormat format = null;
        if ("jpg".equalsIgnoreCase(SchematicUtils.getExtension(path))) {
            format = Bitmap.CompressFormat.JPEG;
        } else if ("png".equalsIgnoreCase(SchematicUtils.getExtension(path))) {
            format = Bitmap.CompressFormat.PNG;
        }

        // Any extension other than jpg or png (case ignored) yields a null result, but only after
        // rendering.
        if (format == null) {
            return null;
        }

        if (!saveBitmap(source.getContext(), quality, bitmap, format)) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Same result keys as the SVG export.
        bundle.putString("savedTo", path);
        bundle.putBoolean("share", share);
        return bundle;
    }

    private static void setSelected(final List shapes, final boolean selected) {
        for (int i = 0; i < shapes.size(); i++) {
            ((BaseShape)shapes.get(i)).setSelected(selected);
        }
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return exportBitmap();
    }
}
