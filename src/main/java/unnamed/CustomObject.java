/*
 * Plain record of a stored custom object, plus its preview rendering. renderPreview parses the xml
 * into a GroupShape and shifts it so its bounds start at the origin. It then draws it scaled onto
 * a bitmap sized to those bounds and stores the PNG encoding in pngBytes. decodeBitmap turns such
 * bytes back into a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Custom object record whose preview is rendered from its xml into PNG bytes.
 */
public final class CustomObject 
{
    /**
     * Returns null for null bytes, for data BitmapFactory cannot decode, or when decoding runs out
     * of memory.
     */
    public static Bitmap decodeBitmap(byte[] pngBytes) 
    {
        Bitmap bitmap = null;
        if (pngBytes != null) 
        {
            try 
            {
                bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(pngBytes));
            } 
            catch (OutOfMemoryError e) 
            {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public String objectId;
    public String name;
    public String xml;
    public String type;
    public int position;
    public byte pngBytes[];
    public String thumbnailPath;
    public String author;
    public boolean visible;
    public String label;
    public int usedCount;
    public String timeCreated;
    public String timeModified;
    
    /**
     * pngBytes is set to null when xml is empty, fails to parse, or has zero-width or zero-height
     * bounds. If the bitmap allocation runs out of memory, pngBytes keeps its earlier value.
     */
    public final void renderPreview(ScaleHelper scaleHelper) 
    {
        if (SchematicUtils.isEmpty(xml)) 
        {
            pngBytes = null;
            return;
        }
        GroupShape groupShape = SchematicUtils.parseCustomObject(xml, scaleHelper);
        if (groupShape == null) 
        {
            pngBytes = null;
            return;
        }
        RectF rectF = groupShape.getBounds().getRect();
        float width = rectF.width();
        float height = rectF.height();
        if (width <= 0 || height <= 0) 
        {
            pngBytes = null;
            return;
        }
        Bitmap bitmap;
        try 
        {
            // The pixel size is the bounds times the scale, truncated to int; for example, bounds
            // of 40.5 by 20 at scale 2 give an 81 by 40 bitmap.
            bitmap = Bitmap.createBitmap((int) (scaleHelper.scale * width), (int) (scaleHelper.scale * height), Bitmap.Config.ARGB_8888);
        } 
        catch (OutOfMemoryError e) 
        {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.MITER);
        // Shifting by minus the bounds origin puts the shapes' top-left corner at 0,0, so nothing
        // falls off the bitmap's left or top edge.
        groupShape.moveTo(-rectF.left, -rectF.top);
        groupShape.applyTransform(scaleHelper);
        groupShape.draw(canvas, scaleHelper, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        pngBytes = out.toByteArray();
        // The bitmap is recycled once encoded; only the PNG bytes are kept.
        bitmap.recycle();
    }
}
