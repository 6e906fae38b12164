/*
 * Builds repeating fill patterns as Shaders: createShader picks one of eight tile drawings by type
 * code 0 to 7, and any other code yields null. Each builder draws on a square ARGB_8888 bitmap 20
 * × spm pixels wide and wraps it in a BitmapShader that repeats on both axes. All builders share
 * one static Paint, created lazily by createShader, and change its color and stroke width in
 * place. An OutOfMemoryError while allocating or drawing the tile is caught, its trace is printed,
 * and null is returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import ru.cydatec.schematicdemo.R;

public class PatternShaders {
    /**
     * Holds the dimension resource ID itself, not a resolved pixel size.
     */
    public static final int default_gap;
    /**
     * Null until the first createShader call; the public builders dereference it directly, so
     * createShader must have run once before any of them is called.
     */
    public static Paint paint;

    static {
        default_gap = R.dimen.default_gap;
    }

    public static Shader createSolidShader(float spm, int color) {
        paint.setColor(color);
        // With spm 1.5 the tile is 30 × 30 px, and drawPaint floods all of it with the color.
        int width = (int) (spm * 20.0f);
        int height = (int) (spm * 20.0f);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawPaint(paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createHorizontalLineShader(float spm, int color) {
        // Stroke width stays on the shared Paint between calls, so each line builder sets it
        // before drawing.
        paint.setStrokeWidth(spm * 2.0F);
        paint.setColor(color);
        // With spm 1.5 the tile is 30 px and a 3 px line runs across it at y = 15, giving stripes
        // every 30 px.
        float size = 20.0f * spm;
        float gap = 10.0f * spm;
        int width = (int) size;
        int height = (int) size;
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawLine(0.0F, gap, size, gap, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createVerticalLineShader(float spm, int color) {
        paint.setStrokeWidth(spm * 2.0f);
        paint.setColor(color);
        float size = 20.0f * spm;
        float gap = 10.0f * spm;
        int width = (int) size;
        int height = (int) size;
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawLine(gap, 0.0F, gap, size, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createCrossShader(float spm, int color) {
        paint.setStrokeWidth(spm * 2.0f);
        paint.setColor(color);
        float twentySpm = 20.0f * spm;
        float tenSpm = 10.0f * spm;
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap((int) twentySpm, (int) twentySpm, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // One line per axis through the centre gives a grid with 20 × spm spacing once tiled.
            canvas.drawLine(0.0F, tenSpm, twentySpm, tenSpm, paint);
            canvas.drawLine(tenSpm, 0.0F, tenSpm, twentySpm, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createSlashShader(float spm, int color) {
        float stroke = spm * 2.0f;
        paint.setStrokeWidth(stroke);
        paint.setColor(color);
        // With spm 1.5 the stroke is 3, the tile 30 and fromStroke 27. The long line runs from (3,
        // 0) to (30, 27) and the corner piece from (0, 27) to (3, 30). Both have y − x equal to 27
        // modulo 30, so after tiling they join into one continuous diagonal.
        float fromStroke = (20.0f * spm) - stroke;
        int width = (int) (spm * 20.0f);
        int height = (int) (spm * 20.0f);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawLine(stroke, 0.0F, 20.0f * spm, fromStroke, paint);
            canvas.drawLine(0.0F, fromStroke, stroke, 20.0f * spm, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createBackslashShader(float spm, int color) {
        float stroke = spm * 2.0f;
        paint.setStrokeWidth(stroke);
        paint.setColor(color);
        int width = (int) (spm * 20.0f);
        int height = (int) (spm * 20.0f);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Mirror of the slash tile: with spm 1.5 the lines (30, 3)–(3, 30) and (0, 3)–(3, 0)
            // both have x + y equal to 3 modulo 30, so they meet across tile edges.
            canvas.drawLine(20.0f * spm, stroke, stroke, 20.0f * spm, paint);
            canvas.drawLine(0.0F, stroke, stroke, 0.0F, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createCrossHatchShader(float spm, int color) {
        float stroke = spm * 2.0f;
        paint.setStrokeWidth(stroke);
        paint.setColor(color);

        float fromStroke = (20.0f * spm) - stroke;
        int width = (int) (spm * 20.0f);
        int height = (int) (spm * 20.0f);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Combines the slash and backslash pairs on one tile, so both diagonal families cross.
            canvas.drawLine(stroke, 0.0F, 20.0f * spm, fromStroke, paint);
            canvas.drawLine(0.0F, fromStroke, stroke, 20.0f * spm, paint);
            canvas.drawLine(20.0f * spm, stroke, stroke, 20.0f * spm, paint);
            canvas.drawLine(0.0F, stroke, stroke, 0.0F, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createDotShader(float spm, int color) {
        paint.setColor(color);
        float size = spm * 2.0f;
        int width = (int) (spm * 20.0f);
        int height = (int) (spm * 20.0f);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The Paint's default fill style, never changed here, makes solid discs of radius 2 ×
            // spm. At spm 1.5 they sit at (7.5, 7.5) and (22.5, 22.5), staggering the dots.
            canvas.drawCircle(5.0f * spm, 5.0f * spm, size, paint);
            canvas.drawCircle(15.0f * spm, 15.0f * spm, size, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }

    public static Shader createShader(int type, float spm, int color) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            // Square caps extend each line half a stroke beyond its endpoints, so segments ending
            // on a tile edge reach and overlap it.
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }
        // Callers must handle null, which comes back both for unknown type codes and when a
        // builder runs out of memory.
        switch (type) {
            case 0:
                return createSolidShader(spm, color);
            case 1:
                return createHorizontalLineShader(spm, color);
            case 2:
                return createVerticalLineShader(spm, color);
            case 3:
                return createCrossShader(spm, color);
            case 4:
                return createSlashShader(spm, color);
            case 5:
                return createBackslashShader(spm, color);
            case 6:
                return createCrossHatchShader(spm, color);
            case 7:
                return createDotShader(spm, color);
            default:
                return null;
        }
    }
}
