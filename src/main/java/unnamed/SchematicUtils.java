/*
 * Static helpers for a schematic drawing editor. They build SVG <pattern> fragments and dash
 * interval arrays for stroke and fill styles, turn a touch point on a shape into an AnchorPoint
 * action, and compute bounding boxes. They also move default shape styles between
 * SchematicPreferences and nested Bundles, and slice file names and external-storage paths. The
 * hit-test helpers double the given tolerance and return a type 0 AnchorPoint on a miss, so
 * callers can handle every result the same way. Each get*DefaultSettings method writes the Bundle
 * keys that the matching save*DefaultSettings method reads back. The accessibility and EdgeEffect
 * wrappers take Object and cast it back, so a wrong argument type fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.AllCapsTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.widget.PopupMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * All members are static; UID_COUNTER is the only field whose value changes at run time.
 */
public class SchematicUtils {
    //
    // PRIVATE STATIC CONSTANTS
    //

    private static final String DIR_ANDROID = "Android";

    /**
     * DIR_ANDROID, DIR_DATA, DIR_CACHE, DIR_FILES and DIR_OBB are joined by buildPath under the
     * external storage root. That gives <root>/Android/data/<package>/cache,
     * <root>/Android/data/<package>/files/<name> and <root>/Android/obb/<package>, the hand-built
     * fallbacks for API levels that lack the matching Context directory methods.
     */
    private static final String DIR_DATA = "data";

    private static final String DIR_CACHE = "cache";

    private static final String DIR_FILES = "files";

    private static final String DIR_OBB = "obb";

    /**
     * Emits one SVG <pattern> element in user-space units: a 4 by 4 tile fully covered by a rect,
     * so the fill looks solid. Only the red, green and blue channels are written and alpha is
     * dropped; a color whose channels are 255, 0, 0 yields fill="rgb(255,0,0)". The id is copied
     * into the id attribute as given. The StringBuilder is returned so the caller can append more
     * markup to it.
     */
    public static StringBuilder solidPattern(int color, String id) {
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<rect width=\"")
                .append(String.valueOf(4)).append("\" ");
        builder.append("height=\"")
                .append(String.valueOf(4)).append("\" ");
        builder.append("fill=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * Same 4 by 4 tile as solidPattern, holding one 0.2-wide line across the full tile width at y
     * = 2. Repeating the tile gives horizontal hairlines spaced 4 units apart, each centred in its
     * tile row.
     */
    public static StringBuilder horizontalLinePattern(int color, String id) {
        float width = 0.2f;
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<line x1=\"0\" y1=\"")
                .append(String.valueOf(2)).append("\" ");
        builder.append("x2=\"").append(String.valueOf(4));
        builder.append("\" y2=\"")
                .append(String.valueOf(2)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(width)).append("\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * Mirror of horizontalLinePattern with the axes swapped: one line from (2, 0) to (2, 4), so
     * the repeated tiles form vertical hairlines 4 units apart.
     */
    public static StringBuilder verticalLinePattern(int color, String id) {
        float width = 0.2f;
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<line y1=\"0\" x1=\"")
                .append(String.valueOf(2)).append("\" ");
        builder.append("y2=\"").append(String.valueOf(4));
        builder.append("\" x2=\"")
                .append(String.valueOf(2)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(width)).append("\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * Draws both the horizontal line at y = 2 and the vertical line at x = 2 inside one tile, so
     * the repeated tiles form a square grid with a 4-unit pitch. Both strokes use the same color
     * and the 0.2 width.
     */
    public static StringBuilder gridLinePattern(int color, String id) {
        float width = 0.2f;
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<line x1=\"0\" y1=\"")
                .append(String.valueOf(2)).append("\" ");
        builder.append("x2=\"").append(String.valueOf(4));
        builder.append("\" y2=\"")
                .append(String.valueOf(2)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(width)).append("\" />");
        builder.append("<line y1=\"0\" x1=\"")
                .append(String.valueOf(2)).append("\" ");
        builder.append("y2=\"").append(String.valueOf(4));
        builder.append("\" x2=\"").
                append(String.valueOf(2)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(width)).append("\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * Here gap serves as the stroke width and also as the offset that keeps the diagonal off the
     * tile corner. The main line runs from (0.2, 0) to (4, 3.8), on y = x - 0.2. The short line
     * from (0, 3.8) to (0.2, 4) lies on y = x + 3.8, the neighbouring tile's main line moved by
     * one tile width. The stripe therefore continues across the tile seams.
     */
    public static StringBuilder leftTopDiagonalLinePattern(int color, String id) {
        float gap = 0.2f;
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<line x1=\"").append(String.valueOf(gap))
                .append("\" y1=\"0\" ");
        builder.append("x2=\"").append(String.valueOf(4));
        builder.append("\" y2=\"").append(String
                .valueOf(4 - gap)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        // A square linecap extends each segment end by half the stroke width, which covers the
        // joints where the pieces meet at tile edges.
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(gap)).append("\" />");
        builder.append("<line x1=\"0\" y1=\"").append(String
                .valueOf(4 - gap)).append("\" ");
        builder.append("x2=\"").append(String.valueOf(gap));
        builder.append("\" y2=\"")
                .append(String.valueOf(4)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(gap)).append("\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * The opposite diagonal. The main line from (4, 0.2) to (0.2, 4) lies on y = 4.2 - x, and the
     * short line from (0, 0.2) to (0.2, 0) lies on y = 0.2 - x, the same line moved by one tile
     * height, so stripes continue across the seams. As before, gap is both the offset and the
     * stroke width.
     */
    public static StringBuilder rightTopDiagonalLinePattern(int color, String id) {
        float gap = 0.2f;
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<line x1=\"").append(String.valueOf(4));
        builder.append("\" y1=\"").append(String.valueOf(gap));
        builder.append("\" x2=\"").append(String.valueOf(gap));
        builder.append("\" y2=\"")
                .append(String.valueOf(4)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"").append(String.valueOf(gap))
                .append("\" />");
        builder.append("<line x1=\"0\" y1=\"").append(String.valueOf(gap));
        builder.append("\" x2=\"").
                append(String.valueOf(gap));
        builder.append("\" y2=\"0\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"").append(String.valueOf(gap))
                .append("\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * Puts the two segments of leftTopDiagonalLinePattern and the two of
     * rightTopDiagonalLinePattern into one tile, giving a diamond grid. Coordinates, widths and
     * square caps repeat those builders exactly, so a change to either builder has to be copied
     * here as well.
     */
    public static StringBuilder diagonalGridLinePattern(int color, String id) {
        float gap = 0.2f;
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<line x1=\"").append(String.valueOf(gap))
                .append("\" y1=\"0\" ");
        builder.append("x2=\"").append(String.valueOf(4));
        builder.append("\" y2=\"").append(String
                .valueOf(4 - gap)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(gap)).append("\" />");
        builder.append("<line x1=\"0\" y1=\"").append(String
                .valueOf(4 - gap)).append("\" ");
        builder.append("x2=\"").append(String.valueOf(gap));
        builder.append("\" y2=\"")
                .append(String.valueOf(4)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"")
                .append(String.valueOf(gap)).append("\" />");
        builder.append("<line x1=\"").append(String.valueOf(4));
        builder.append("\" y1=\"").append(String.valueOf(gap));
        builder.append("\" x2=\"").
                append(String.valueOf(gap));
        builder.append("\" y2=\"")
                .append(String.valueOf(4)).append("\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"").append(String.valueOf(gap))
                .append("\" />");
        builder.append("<line x1=\"0\" y1=\"").append(String.valueOf(gap));
        builder.append("\" x2=\"").
                append(String.valueOf(gap));
        builder.append("\" y2=\"0\" ");
        builder.append("stroke=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke-linecap = \"square\" ");
        builder.append("stroke-width=\"").
                append(String.valueOf(gap)).append("\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * Two filled circles of radius 0.2, at (1, 1) and (3, 3), in each 4 by 4 tile. Because they
     * sit in opposite diagonal quarters, the repeat is a staggered dot grid rather than a square
     * one. With stroke none, each dot stays at exactly that radius.
     */
    public static StringBuilder dottedPattern(int color, String id) {
        float gap = 0.2f;
        StringBuilder builder = new StringBuilder();
        builder.append("<pattern id=\"").append(id).append("\" ");
        builder.append("patternUnits=\"userSpaceOnUse\" ");
        builder.append("x=\"0\" y=\"0\" width=\"").append(String
                .valueOf(4)).append("\" ");
        builder.append("height=\"").append(String
                .valueOf(4)).append("\" >");
        builder.append("<circle cx=\"")
                .append(String.valueOf(1)).append("\" ");
        builder.append("cy=\"")
                .append(String.valueOf(1)).append("\" ");
        builder.append("r=\"").append(String.valueOf(gap))
                .append("\" ");
        builder.append("fill=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke=\"none\" />");
        builder.append("<circle cx=\"")
                .append(String.valueOf(3)).append("\" ");
        builder.append("cy=\"")
                .append(String.valueOf(3)).append("\" ");
        builder.append("r=\"").append(String.valueOf(gap))
                .append("\" ");
        builder.append("fill=\"rgb(").append(String
                .valueOf(Color.red(color)));
        builder.append(",").append(String
                .valueOf(Color.green(color)));
        builder.append(",").append(String
                .valueOf(Color.blue(color))).append(")\" ");
        builder.append("stroke=\"none\" />");
        builder.append("</pattern>");
        return builder;
    }

    /**
     * The accessibility wrappers from here on take Object, so callers can hold
     * AccessibilityNodeInfo or View.AccessibilityDelegate values untyped. Each one casts back, and
     * an argument of any other type fails with ClassCastException.
     */
    public static void addAction(@NotNull Object info, int action) {
        ((AccessibilityNodeInfo) info).addAction(action);
    }

    public static void addChild(@NotNull Object info, View child) {
        ((AccessibilityNodeInfo) info).addChild(child);
    }

    public static int alpha(int argb) {
        return Color.alpha(argb);
    }

    /**
     * Nonzero winding-number point-in-polygon test over the closed outline formed by points. An
     * edge crossing the horizontal line through y with increasing y adds one when (x, y) is
     * strictly left of it. An edge crossing with decreasing y subtracts one when the point is
     * strictly right. Any nonzero total means inside, so the loops of a self-crossing outline
     * follow the nonzero rule. An empty list tests no edges and returns false.
     */
    public static boolean areaContains(@NotNull List<Point2D> points,
                                       float x, float y) {
        int n = points.size();
        int wn = 0;

        // Loop through all edges of the polygon
        for (int i = 1; i <= n; i++) {
            // edge from V[i] to V[i + 1]
            Point2D a = points.get(i - 1);
            // When i reaches n, the edge closes back to the first vertex, so the outline is
            // treated as closed even when the list does not repeat its first point.
            Point2D b = (i == n) ? points.get(0) : points.get(i);
            // An edge counts only when one end has a y-value at most y and the other strictly
            // greater, so a vertex lying exactly at height y is counted once rather than twice.
            // Example: square (0,0), (10,0), (10,10), (0,10) and point (5,5). Edge (10,0) to
            // (10,10) crosses upward and isLeftOf gives 50, so wn becomes 1. Edge (0,10) to (0,0)
            // crosses downward, but isLeftOf is also 50, not negative, so wn stays 1 and the point
            // is inside.
            if (a.getY() <= y) {
                if (b.getY() > y) { // an upward crossing
                    float isLeft = isLeftOf(a.getX(), a.getY(),
                            b.getX(), b.getY(),
                            x, y);
                    if (isLeft > 0) { // P left of edge
                        ++wn;
                    }
                }
            } else {
                if (b.getY() <= y) { // a downward crossing
                    float isLeft = isLeftOf(a.getX(), a.getY(),
                            b.getX(), b.getY(),
                            x, y);
                    if (isLeft < 0) { // P right of edge
                        --wn;
                    }
                }
            }
        }
        return wn != 0;
    }

    public static int argb(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }

    public static int blue(int argb) {
        return Color.blue(argb);
    }

    /**
     * Inclusive test against the rectangle grown by tolerance on all four sides. With bounds 0 to
     * 10 on x and tolerance 2, x = -2 and x = 12 pass while x = -2.1 fails. A negative tolerance
     * shrinks the rectangle instead.
     */
    public static boolean boundingBoxContains(@NotNull RectF bounds,
                                              float x, float y, float tolerance) {
        return x >= bounds.left - tolerance &&
                x <= bounds.right + tolerance &&
                y >= bounds.top - tolerance &&
                y <= bounds.bottom + tolerance;
    }

    /**
     * Delegates with the rectangle held by the shape's Bounds; the arc and ellipse hit tests use
     * this as a cheap pre-check before their exact tests.
     */
    public static boolean boundingBoxContains(@NotNull Shape obj,
                                              float x, float y, float tolerance) {
        return boundingBoxContains(obj.getBounds().getRect(), x, y, tolerance);
    }

    /**
     * All four comparisons are strict, so a shape whose edge touches the container's edge is not
     * inside. This is stricter than boundingBoxContains, which includes the edges.
     */
    public static boolean boundingBoxInside(Shape obj, RectF bounds) {
        RectF rect = obj.getBounds().getRect();
        return rect.left > bounds.left && rect.right < bounds.right &&
                rect.top > bounds.top && rect.bottom < bounds.bottom;
    }

    /**
     * Appends segments onto base one at a time. With a null base, the first segment becomes a
     * relative path. Once a path exists, null segments are skipped, which lets
     * getExternalFilesDirs pass a null file name. Example: base /ext with Android, data, pkg,
     * cache gives /ext/Android/data/pkg/cache.
     */
    private static File buildPath(File base, String... segments) {
        File cur = base;
        for (String segment : segments) {
            if (cur == null) {
                cur = new File(segment);
            } else if (segment != null) {
                cur = new File(cur, segment);
            }
        }
        return cur;
    }

    /**
     * Appends a short tag for obj: its simple class name, an opening brace and the identity hash
     * in hex. Nothing is appended after the hash. Anonymous classes have an empty simple name, so
     * the code falls back to the full name minus its package: a.b.Foo$1 gives Foo$1. An identity
     * hash of 255 prints as ff. A null obj appends only null, with no brace.
     */
    public static void buildShortClassTag(Object obj, StringBuilder strBuilder) {
        if (obj == null) {
            strBuilder.append("null");
        } else {
            String simpleName = obj.getClass().getSimpleName();
            if (simpleName == null || simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int end = simpleName.lastIndexOf('.');
                if (end > 0) {
                    simpleName = simpleName.substring(end + 1);
                }
            }
            strBuilder.append(simpleName);
            strBuilder.append('{');
            strBuilder.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    /**
     * Line spacing as a ratio of the text size: value 30 at size 20 gives 1.5. A zero or negative
     * size returns 0 instead of being used as a divisor.
     */
    public static float calculateLineSpacing(float size, float value) {
        return size <= 0 ? 0 : value / size;
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    /**
     * Only on API levels below 14 does this rewrite the text, uppercased with the default locale;
     * on 14 and up it does nothing. The rewrite is permanent, so later getText calls return the
     * uppercased string. AllCapsTransformationMethod, used by setSingleLineAllCaps, exists only
     * from API 14.
     */
    @SuppressWarnings("deprecation")
    public static void capAllText(TextView view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view != null) {
                view.setText(view.getText().toString().toUpperCase(Locale.getDefault()));
            }
        }
    }

    /**
     * Returns an array with the same runtime component type as original, so a String[] passed in
     * comes back as a String[] and can be cast. The first min(newLength, original.length) elements
     * are copied and any extra slots stay null. Growing length 3 to 5 leaves indexes 3 and 4 null,
     * and shrinking to 2 drops the last element. A null original throws NullPointerException and a
     * negative length throws NegativeArraySizeException.
     */
    public static Object[] copyOf(Object[] original, int newLength) {
        if (original == null) {
            throw new NullPointerException("original == null");
        }
        if (newLength < 0) {
            throw new NegativeArraySizeException(Integer.toString(newLength));
        }

        int oldLength = original.length;
        if (newLength < 0) {
            throw new IllegalArgumentException();
        } else if (oldLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            int toCopy = Math.min(newLength, oldLength);
            Object[] path = (Object[]) Array.newInstance(original.getClass().getComponentType(),
                    newLength);
            System.arraycopy(original, 0, path, 0, toCopy);
            return path;
        }
    }

    /**
     * The copy has exactly end slots and keeps the runtime component type of path. Elements are
     * taken from the front of path, up to min(end, path.length), and any remaining slots stay
     * null. A negative end throws IllegalArgumentException.
     */
    public static Object[] copyOfRange(Object[] path, int start, int end) {
        int oldLength = path.length;
        if (end < 0) {
            throw new IllegalArgumentException();
        } else if (oldLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            int toCopy = Math.min(end, oldLength);
            Object[] pathCopy
                    = (Object[]) Array.newInstance(path.getClass().getComponentType(), end);
            System.arraycopy(path, 0, pathCopy, 0, toCopy);
            return pathCopy;
        }
    }

    /**
     * Copies each listed workspace setting from from into to. The unit of measure goes through
     * to.setUnitOfMeasure rather than a direct field write, so whatever that setter does on to
     * also runs. The other fields are plain assignments.
     */
    public static void copySettings(@NotNull DrawingSettings to,
                                    @NotNull DrawingSettings from) {
        to.showGrid = from.showGrid;
        to.showRulers = from.showRulers;
        to.adaptiveGrid = from.adaptiveGrid;
        to.measureVisible = from.measureVisible;
        to.workspaceWidth = from.workspaceWidth;
        to.workspaceHeight = from.workspaceHeight;
        to.orientation = from.orientation;
        to.setUnitOfMeasure(from.unitOfMeasure);
        to.snapToGrid = from.snapToGrid;
        to.gridSpacing = from.gridSpacing;
    }

    /**
     * Linear scan counting exact matches of character; an empty text gives 0. isNumeric uses this
     * to count decimal separators.
     */
    public static int countCharacters(@NotNull CharSequence text, char character) {
        int n = 0;
        for (int i = 0, length = text.length(); i < length; i++) {
            if (text.charAt(i) == character) {
                n++;
            }
        }
        return n;
    }

    /**
     * Wraps dashedIntervals with phase 0, so the pattern starts at the beginning of the first
     * dash.
     */
    public static DashPathEffect dashed(float strokeWidth) {
        return new DashPathEffect(dashedIntervals(strokeWidth),
                0);
    }

    /**
     * Equal dash and gap, each ten stroke widths: width 2 gives 20 on and 20 off. Scaling by width
     * keeps the pattern's proportions the same for thick and thin strokes. Android's
     * DashPathEffect needs an even count of at least two intervals, and every interval builder
     * here returns an even count.
     */
    @NotNull
    public static float[] dashedIntervals(float strokeWidth) {
        return new float[]{
                10 * strokeWidth,
                10 * strokeWidth
        };
    }

    /**
     * A null menu is ignored, so callers need no check of their own.
     */
    public static void dismissPopupMenu(PopupMenu popupMenu) {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    public static boolean dispatchPopulateAccessibilityEvent(@NotNull Object delegate, View host,
                                                             @NotNull AccessibilityEvent event) {
        return ((View.AccessibilityDelegate) delegate).dispatchPopulateAccessibilityEvent(host,
                event);
    }

    public static DashPathEffect dotDash(float strokeWidth) {
        return new DashPathEffect(dotDashIntervals(strokeWidth),
                0);
    }

    /**
     * On/off pairs of 2 on, 5 off, 10 on, 5 off, all multiplied by the stroke width. At width 1,
     * one period is 22 units: a dot, a gap, a dash, a gap.
     */
    @NotNull
    public static float[] dotDashIntervals(float strokeWidth) {
        return new float[]{
                2 * strokeWidth, 5 * strokeWidth,
                10 * strokeWidth, 5 * strokeWidth
        };
    }

    public static DashPathEffect dotDotDash(float strokeWidth) {
        return new DashPathEffect(dotDotDashIntervals(strokeWidth),
                0);
    }

    /**
     * Three on/off pairs: dot, dot, long dash, each followed by a gap of 5 widths. One period is
     * 39 stroke widths, so 39 units at width 1.
     */
    @NotNull
    public static float[] dotDotDashIntervals(float strokeWidth) {
        return new float[]{
                2 * strokeWidth, 5 * strokeWidth,
                2 * strokeWidth, 5 * strokeWidth,
                20 * strokeWidth, 5 * strokeWidth
        };
    }

    public static DashPathEffect dotted(float strokeWidth) {
        return new DashPathEffect(dottedIntervals(strokeWidth),
                0);
    }

    /**
     * Dots as long as their gaps, two stroke widths each: width 3 gives 6 on and 6 off.
     */
    @NotNull
    public static float[] dottedIntervals(float strokeWidth) {
        return new float[]{
                2 * strokeWidth, 2 * strokeWidth,
        };
    }

    /**
     * effect must be an EdgeEffect, as in the other edge-effect helpers.
     */
    public static boolean draw(@NotNull Object effect, Canvas canvas) {
        return ((EdgeEffect) effect).draw(canvas);
    }

    /**
     * Clears bounds first, so the result covers exactly the given shapes and anything bounds held
     * before is discarded. Each shape then grows it through updateFrom. With an empty list, bounds
     * is left in its cleared state.
     */
    public static void extendBoundingBox(@NotNull Bounds bounds,
                                         @NotNull List<Shape> shapes) {
        bounds.clear();
        for (int i = 0, size = shapes.size(); i < size; i++) {
            bounds.updateFrom(shapes.get(i));
        }
    }

    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }

    public static void finish(@NotNull Object obj) {
        ((EdgeEffect) obj).finish();
    }

    /**
     * Picks the largest unit the size strictly exceeds, divides by it, and rounds to two places
     * half up with round. Example: 1,536 bytes is above 1,024, giving 1.5 followed by the kb
     * string. 3,000,000 bytes is 2.861 megabytes, written as 2.86 plus the mb string. Exactly
     * 1,024 bytes is not greater than a kilobyte, so it falls to the plural bytes branch.
     * Double.toString prints whole values with a trailing .0, as in 2.0.
     */
    public static String formatBytes(Context context, long bytes) {
        StringBuilder builder = new StringBuilder();
        final double KILOBYTE = 1024;
        final double MEGABYTE = 1024 * KILOBYTE;
        final double GIGABYTE = 1024 * MEGABYTE;
        if (bytes > GIGABYTE) {
            builder.append(Double.toString(round(bytes / GIGABYTE, 2)))
                    .append(context.getString(ru.cydatec.schematicdemo.R.string.gb));
        } else if (bytes > MEGABYTE) {
            builder.append(Double.toString(round(bytes / MEGABYTE, 2)))
                    .append(context.getString(ru.cydatec.schematicdemo.R.string.mb));
        } else if (bytes > KILOBYTE) {
            builder.append(Double.toString(round(bytes / KILOBYTE, 2)))
                    .append(context.getString(ru.cydatec.schematicdemo.R.string.kb));
        } else {
            // Only values up to 1,024 reach this branch, so the int cast cannot overflow here;
            // negative byte counts also end up here.
            int quantity = (int) bytes;
            builder.append(context.getResources().getQuantityString(ru.cydatec.schematicdemo.R.plurals.bytes,
                    quantity, quantity));
        }
        return builder.toString();
    }

    /**
     * Shared by every generateUID call. getAndIncrement is atomic, so calls on different threads
     * within the same millisecond still get distinct suffixes. After Integer.MAX_VALUE the counter
     * wraps to negative values, and the suffix then gains a minus sign.
     */
    private static final AtomicInteger UID_COUNTER = new AtomicInteger();

    /**
     * Timestamp-based id with millisecond resolution. "SSSSSS" zero-pads the milliseconds to six
     * digits, for example 123 becomes "000123". A running counter follows the fixed-length
     * timestamp, so two calls within the same millisecond still return different strings.
     */
    @NotNull
    public static String generateUID() {
        Calendar calendar = Calendar.getInstance();
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads; SimpleDateFormat is not thread-safe.
        DateFormat format = new SimpleDateFormat("MMddyyyyHHmmssSSSSSS",
                Locale.getDefault());
        return format.format(calendar.getTime()) + UID_COUNTER.getAndIncrement();
    }

    /**
     * Hit tests the whole shape first and only then looks for a vertex, so a vertex can be grabbed
     * only while the touch also lies on the shape. A vertex hit yields a type 2 action bound to
     * that vertex, a body hit a type 1 move action, and anything else the empty action. The
     * tolerance is doubled before testing: 5 becomes 10 for both the shape test and the vertex
     * test. getShapeAction repeats this logic for ids 1, 2 and 6.
     */
    public static AnchorPoint getAbsLineAction(StrokedShape obj,
                                               float x, float y, float tolerance) {
        tolerance *= 2;
        if (obj.hitTest(x, y, tolerance)) {
            CanvasObject point = obj.findPointNear(x, y, tolerance);
            if (point != null) {
                return getMoveVertexShapeAction(point);
            } else {
                return getMoveShapeAction(obj, x, y);
            }
        } else {
            return getEmptyShapeAction();
        }
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    public static Object getAccessibilityNodeProvider(@NotNull Object delegate, View host) {
        return ((View.AccessibilityDelegate) delegate).getAccessibilityNodeProvider(host);
    }

    public static int getActions(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).getActions();
    }

    /**
     * Same priority order as the arc case of getShapeAction: vertex, handle B (type 5), handle A
     * (type 4), then the body.
     */
    public static AnchorPoint getArcAction(ArcShape obj,
                                           float x, float y, float tolerance) {
        // The doubled tolerance is used for the box pre-test, the vertex search and both handle
        // tests, so all four share one reach.
        tolerance *= 2;
        if (boundingBoxContains(obj, x, y, tolerance)) {
            CanvasObject point = obj.findPointNear(x, y, tolerance);
            if (point != null) {
                return getMoveVertexShapeAction(point);
            } else if (isPointNearNode(obj.getHandleB(), x, y, tolerance)) {
                return getSetArcAngleShapeAction(obj.getHandleB(), 5);
            } else if (isPointNearNode(obj.getHandleA(), x, y, tolerance)) {
                return getSetArcAngleShapeAction(obj.getHandleA(), 4);
            } else if (obj.hitTest(x, y, tolerance)) {
                return getMoveShapeAction(obj, x, y);
            }
        }
        return getEmptyShapeAction();
    }

    /**
     * Builds nested Bundles: arc holds useCenter and the two angles, while stroke and fill hold
     * the style. The top level stores shape 4, the id that getShapeAction treats as an ArcShape.
     * saveArcDefaultSettings reads these same keys, so a bundle from here can be edited and saved
     * back.
     */
    @NotNull
    public static Bundle getArcDefaultSettings(@NotNull SchematicPreferences prefs) {
        Bundle bundle = new Bundle();

        Bundle settings = new Bundle();
        settings.putBoolean("useCenter", prefs.isArcUseCenter());
        settings.putFloat("startAngle", prefs.getArcStartAngle());
        settings.putFloat("endAngle", prefs.getArcEndAngle());
        bundle.putBundle("arc", settings);

        settings = new Bundle();
        settings.putBoolean("isDrawStroke", prefs.isArcDrawStroke());
        settings.putInt("strokeColor", prefs.getArcStrokeColor());
        settings.putFloat("width", prefs.getArcStrokeWidth());
        settings.putInt("pathEffect", prefs.getArcPathEffect());
        bundle.putBundle("stroke", settings);

        settings = new Bundle();
        settings.putBoolean("isDrawFill", prefs.isArcDrawFill());
        settings.putInt("fillColor", prefs.getArcFillColor());
        settings.putInt("shader", prefs.getArcShaderEffect());
        bundle.putBundle("fill", settings);

        bundle.putInt("shape", 4);

        return bundle;
    }

    /**
     * Strips the directory with getName, then the extension. Example: a/b/c.tar.gz gives c.tar.gz
     * and then c.tar, since only the last dot counts. A name whose only dot comes first, such as
     * .hidden, becomes the empty string. null stays null.
     */
    public static String getBaseName(String filename) {
        filename = getName(filename);

        if (filename == null) {
            return null;
        } else {
            int index = indexOfExtension(filename);
            if (index == -1) {
                return filename;
            } else {
                return filename.substring(0, index);
            }
        }
    }

    /**
     * Unlike the line and arc helpers, the vertex search runs before any hit or bounding-box test.
     * A point returned by findPointNear is therefore picked up even when the touch misses the
     * curve itself; only after that is the curve body tested.
     */
    public static AnchorPoint getBezierAction(BezierShape obj,
                                              float x, float y, float tolerance) {
        tolerance *= 2;
        CanvasObject point = obj.findPointNear(x, y, tolerance);
        if (point != null) {
            return getMoveVertexShapeAction(point);
        } else if (obj.hitTest(x, y, tolerance)) {
            return getMoveShapeAction(obj, x, y);
        } else {
            return getEmptyShapeAction();
        }
    }

    /**
     * Same as extendBoundingBox on a fresh Bounds; for an empty list the returned Bounds stays in
     * its cleared state.
     */
    @NotNull
    public static Bounds getBoundingBox(@NotNull List<Shape> shapes) {
        Bounds bounds = new Bounds(null);
        extendBoundingBox(bounds, shapes);
        return bounds;
    }

    /**
     * Builds the box used for a horizontal flip. Shapes with id 7 add only their position (getX,
     * getY) as a zero-size box, so their own extent does not widen the area. Shapes with id 8 are
     * cast to GroupShape and add the union of this same computation over their children,
     * recursively. All other shapes add their full bounds. Every element must be a BaseShape, or
     * the cast throws.
     */
    @NotNull
    public static Bounds getBoundingBoxForHorizontalFlip(@NotNull List<Shape> shapes) {
        Bounds bounds = new Bounds(null);
        bounds.clear();
        for (int i = 0, size = shapes.size(); i < size; i++) {
            BaseShape obj = (BaseShape) shapes.get(i);
            if (obj.getId() == 7) {
                bounds.extend(obj.getX(), obj.getY(), obj.getX(), obj.getY());
            } else if (obj.getId() == 8) {
                GroupShape group = (GroupShape) obj;
                bounds.union(getBoundingBoxForHorizontalFlip(
                        group.getChildren()).getRect());
            } else {
                bounds.updateFrom(obj);
            }
        }
        return bounds;
    }

    /**
     * Vertical-flip counterpart with one difference: shapes with id 7 are skipped entirely instead
     * of adding their position. A list holding only such shapes therefore returns cleared Bounds.
     * Groups still recurse, and id-7 shapes are skipped at every depth.
     */
    @NotNull
    public static Bounds getBoundingBoxForVerticalFlip(@NotNull List<Shape> shapes) {
        Bounds bounds = new Bounds(null);
        bounds.clear();
        for (int i = 0, size = shapes.size(); i < size; i++) {
            BaseShape obj = (BaseShape) shapes.get(i);
            if (obj.getId() == 7) {
                continue;
            }
            if (obj.getId() == 8) {
                GroupShape group = (GroupShape) obj;
                bounds.union(getBoundingBoxForVerticalFlip(group.getChildren()).getRect());
            } else {
                bounds.updateFrom(obj);
            }
        }
        return bounds;
    }

    public static void getBoundsInParent(@NotNull Object info, Rect outBounds) {
        ((AccessibilityNodeInfo) info).getBoundsInParent(outBounds);
    }

    public static void getBoundsInScreen(@NotNull Object info, Rect outBounds) {
        ((AccessibilityNodeInfo) info).getBoundsInScreen(outBounds);
    }

    public static CharSequence getClassName(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).getClassName();
    }

    public static CharSequence getContentDescription(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).getContentDescription();
    }

    /**
     * Euclidean distance computed in double and narrowed to float: (0, 0) to (3, 4) gives 5.
     * lineContains also calls it as (d1, d2, 0, 0) to get sqrt(d1 * d1 + d2 * d2) from two
     * lengths.
     */
    public static float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
    }

    public static float getDistance(@NotNull Point2D p1, @NotNull Point2D p2) {
        return getDistance(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * Same steps as the ellipse case of getShapeAction: an inflated bounding-box pre-test, then a
     * vertex, then the body, and otherwise the empty action.
     */
    public static AnchorPoint getEllipseAction(OvalShape obj,
                                               float x, float y, float tolerance) {
        tolerance *= 2;
        if (boundingBoxContains(obj, x, y, tolerance)) {
            CanvasObject point = obj.findPointNear(x, y, tolerance);
            if (point != null) {
                return getMoveVertexShapeAction(point);
            } else if (obj.hitTest(x, y, tolerance)) {
                return getMoveShapeAction(obj, x, y);
            }
        }
        return getEmptyShapeAction();
    }

    /**
     * A type 0 action with no attached point. Every hit-test helper here returns this on a miss
     * instead of null.
     */
    @NotNull
    public static AnchorPoint getEmptyShapeAction() {
        return new AnchorPoint(0);
    }

    /**
     * Text after the last dot of the final path segment: archive.tar.gz gives gz. dir.v1/file
     * gives the empty string, because that dot comes before the last slash. A name ending in a dot
     * also gives the empty string. null stays null.
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        } else {
            int index = indexOfExtension(filename);
            if (index == -1) {
                return "";
            } else {
                return filename.substring(index + 1);
            }
        }
    }

    private static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * From API 19, the platform returns one directory per storage volume. Below that, the result
     * is a one-element array: API 8 to 18 use Context.getExternalCacheDir, and older versions
     * build <root>/Android/data/<package>/cache by hand. getExternalCacheDir returns null when
     * external storage is unavailable, so that single element may be null.
     */
    public static File[] getExternalCacheDirs(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return context.getExternalCacheDirs();
        }
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            file = getExternalCacheDir(context);
        } else {
            file = buildPath(Environment.getExternalStorageDirectory(),
                    DIR_ANDROID, DIR_DATA,
                    context.getPackageName(),
                    DIR_CACHE);
        }
        return new File[]{file};
    }

    private static File getExternalFilesDir(Context context, String filename) {
        return context.getExternalFilesDir(filename);
    }

    /**
     * Same version ladder as getExternalCacheDirs. The hand-built path is
     * <root>/Android/data/<package>/files/<filename>; a null filename is dropped by buildPath,
     * which leaves the files directory itself.
     */
    public static File[] getExternalFilesDirs(Context context, String filename) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return context.getExternalFilesDirs(filename);
        }
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            file = getExternalFilesDir(context, filename);
        } else {
            file = buildPath(Environment.getExternalStorageDirectory(),
                    DIR_ANDROID,
                    DIR_DATA,
                    context.getPackageName(),
                    DIR_FILES,
                    filename);
        }
        return new File[]{file};
    }

    /**
     * Three nested Bundles for stroke, fill and text, plus shape 6, an id getShapeAction handles
     * in its StrokedShape branch. saveFigureDefaultSettings reads the same keys back.
     */
    @NotNull
    public static Bundle getFigureDefaultSettings(@NotNull SchematicPreferences prefs) {
        Bundle bundle = new Bundle();

        Bundle settings = new Bundle();
        settings.putBoolean("isDrawStroke", prefs.getFigureDrawStroke());
        settings.putInt("strokeColor", prefs.getFigureStrokeColor());
        settings.putFloat("width", prefs.getFigureStrokeWidth());
        settings.putInt("pathEffect", prefs.getFigurePathEffect());
        bundle.putBundle("stroke", settings);

        settings = new Bundle();
        settings.putBoolean("isDrawFill", prefs.getFigureDrawFill());
        settings.putInt("fillColor", prefs.getFigureFillColor());
        settings.putInt("shader", prefs.getFigureShaderEffect());
        bundle.putBundle("fill", settings);

        settings = new Bundle();
        settings.putInt("alignment", prefs.getFigureTextAlignment());
        settings.putInt("color", prefs.getFigureTextColor());
        settings.putFloat("textSize", prefs.getFigureTextSize());
        settings.putString("typeface", prefs.getFigureTextTypeface());
        settings.putFloat("lineSpacing", prefs.getFigureTextLineSpacing());
        bundle.putBundle("text", settings);

        bundle.putInt("shape", 6);

        return bundle;
    }

    public static FilenameFilter getFilenameFilterByExtension(String extension) {
        return new ExtensionFilter(extension);
    }

    /**
     * Returns ValueAnimator's frame delay setting in milliseconds, not a timestamp.
     */
    public static long getFrameTime() {
        return ValueAnimator.getFrameDelay();
    }

    /**
     * Labels are HTML fraction markup for inch steps, while each value is the same step in
     * millimetres: 1/32 inch is 25.4 / 32 = 0.79375, and 1/8 inch is 3.175. Both spacing lists
     * therefore store their values in the same unit.
     */
    @NotNull
    public static List<GridSpacing> getGridSpacingsInch() {
        List<GridSpacing> items = new ArrayList<GridSpacing>();
        items.add(new GridSpacing("<sup>1</sup>&frasl;<sub>32</sub>", 0.79375f));
        items.add(new GridSpacing("<sup>1</sup>&frasl;<sub>16</sub>", 1.5875f));
        items.add(new GridSpacing("<sup>1</sup>&frasl;<sub>10</sub>", 2.54f));
        items.add(new GridSpacing("<sup>1</sup>&frasl;<sub>8</sub>", 3.175f));
        items.add(new GridSpacing("<sup>1</sup>&frasl;<sub>4</sub>", 6.35f));
        items.add(new GridSpacing("<sup>1</sup>&frasl;<sub>2</sub>", 12.7f));
        items.add(new GridSpacing("1", 25.4f));
        return items;
    }

    /**
     * Metric steps whose labels are simply the millimetre values; a new mutable list is built on
     * every call.
     */
    @NotNull
    public static List<GridSpacing> getGridSpacingsMm() {
        List<GridSpacing> items = new ArrayList<GridSpacing>();
        items.add(new GridSpacing("0.5", 0.5f));
        items.add(new GridSpacing("1", 1f));
        items.add(new GridSpacing("2", 2f));
        items.add(new GridSpacing("2.5", 2.5f));
        items.add(new GridSpacing("5", 5f));
        items.add(new GridSpacing("10", 10f));
        return items;
    }

    /**
     * Scans shapes in order and stops at the first one the touch hits. It then builds the same
     * type 3 group action as getMoveGroupAction, anchored at the group's left-top corner. The
     * stored x and y are that corner minus the touch point: corner (10, 20) and touch (15, 28)
     * give (-5, -8). If nothing is hit, the empty action is returned.
     */
    public static AnchorPoint getGroupAction(@NotNull List<Shape> shapes,
                                             float x, float y, float tolerance) {
        tolerance *= 2;
        for (int i = 0, size = shapes.size(); i < size; i++) {
            if (((BaseShape) shapes.get(i)).hitTest(x, y, tolerance)) {
                CanvasObject point = getLeftTop(shapes);
                AnchorPoint action = new AnchorPoint(3);
                action.setX(point.getX() - x);
                action.setY(point.getY() - y);
                action.attach(point, -17613);
                return action;
            }
        }
        return getEmptyShapeAction();
    }

    public static int getImportantForAccessibility(View view) {
        return view.getImportantForAccessibility();
    }

    /**
     * Only id 1 yields a filter. Every other id returns null, so callers must check before putting
     * the result into an InputFilter array.
     */
    public static InputFilter getInputFilter(int id) {
        InputFilter filter;
        switch (id) {
            case 1:
                filter = new FileNameInputFilter();
                break;
            default:
                filter = null;
                break;
        }
        return filter;
    }

    public static int getLayerType(View view) {
        return view.getLayerType();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static int getLayoutMode(ViewGroup viewGroup) {
        return viewGroup.getLayoutMode();
    }

    /**
     * Takes the minimum x and the minimum y separately, over every point of every shape. The
     * result therefore need not be a real vertex: points (0, 5) and (5, 0) give (0, 0). With no
     * shapes or no points, both coordinates stay Float.MAX_VALUE. The new point is placed with
     * setPositionSilently, whose return value is the object itself.
     */
    @NotNull
    public static CanvasObject getLeftTop(@NotNull List<Shape> shapes) {
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (int i = 0, size = shapes.size(); i < size; i++) {
            List<CanvasObject> points = ((BaseShape) shapes.get(i)).getPoints();
            for (int j = 0, count = points.size(); j < count; j++) {
                CanvasObject point = points.get(j);
                minX = Math.min(minX, point.getX());
                minY = Math.min(minY, point.getY());
            }
        }
        return new CanvasObject().setPositionSilently(minX, minY);
    }

    /**
     * Lines always store isDrawStroke as true rather than reading it from prefs, and
     * saveLineDefaultSettings never reads it back. The arrow bundle holds both end styles. shape 1
     * is an id that getShapeAction sends to its StrokedShape branch.
     */
    @NotNull
    public static Bundle getLineDefaultSettings(@NotNull SchematicPreferences prefs) {
        Bundle bundle = new Bundle();

        Bundle settings = new Bundle();
        settings.putBoolean("isDrawStroke", true);
        settings.putInt("strokeColor", prefs.getLineColor());
        settings.putFloat("width", prefs.getLineStrokeWidth());
        settings.putInt("pathEffect", prefs.getLinePathEffect());
        bundle.putBundle("stroke", settings);

        settings = new Bundle();
        settings.putInt("startArrow", prefs.getLineStartArrow());
        settings.putInt("endArrow", prefs.getLineEndArrow());
        bundle.putBundle("arrow", settings);

        bundle.putInt("shape", 1);

        return bundle;
    }

    /**
     * A fresh mutable list of fixed line-spacing choices, in this order, on every call.
     */
    @NotNull
    public static List<Float> getLineSpacings() {
        List<Float> items = new ArrayList<Float>();
        items.add(-1f);
        items.add(4f);
        items.add(2f);
        items.add(1.5f);
        items.add(1f);
        return items;
    }

    /**
     * Component-wise average: (0, 0) and (4, 6) give (2, 3). The result is always a new Point2D,
     * and neither input is changed.
     */
    public static Point2D getMiddle(@NotNull Point2D p1, @NotNull Point2D p2) {
        Point2D p0 = new Point2D();
        p0.setX((p1.x + p2.x) / 2);
        p0.setY((p1.y + p2.y) / 2);
        return p0;
    }

    /**
     * Unconditional form of getGroupAction, with no hit test. It returns the type 3 action whose
     * offset is the group's left-top corner minus the touch point, with that corner attached.
     */
    @NotNull
    public static AnchorPoint getMoveGroupAction(@NotNull List<Shape> shapes,
                                                 float x, float y) {
        CanvasObject point = getLeftTop(shapes);
        AnchorPoint action = new AnchorPoint(3);
        action.setX(point.getX() - x);
        action.setY(point.getY() - y);
        action.attach(point, -17613);
        return action;
    }

    /**
     * Type 1 action whose x and y are the shape position minus the touch point: a shape at (100,
     * 50) touched at (104, 53) stores (-4, -3). It attaches the shape's first point, so getPoints
     * must not be empty or get(0) throws.
     */
    @NotNull
    public static AnchorPoint getMoveShapeAction(@NotNull BaseShape obj,
                                                 float x, float y) {
        AnchorPoint action = new AnchorPoint(1);
        action.setX(obj.getX() - x);
        action.setY(obj.getY() - y);
        action.attach((CanvasObject) obj.getPoints().get(0), -17613);
        return action;
    }

    /**
     * Type 2 action attached to the vertex itself. Unlike the move actions, no offset is stored.
     * getSetArcAngleShapeAction passes the same second value to attach.
     */
    @NotNull
    public static AnchorPoint getMoveVertexShapeAction(@NotNull CanvasObject point) {
        AnchorPoint action = new AnchorPoint(2);
        action.attach(point, -13388315);
        return action;
    }

    public static int getMovementGranularities(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).getMovementGranularities();
    }

    /**
     * Everything after the last forward slash: /a/b/c.txt gives c.txt. With no slash, the index is
     * -1 and the start becomes 0, so the whole string comes back. Backslashes are not treated as
     * separators.
     */
    public static String getName(String filename) {
        return filename == null ? null : filename.substring(indexOfLastSeparator(filename) + 1);
    }

    /**
     * Finds the getSimpleColor slot whose RGB is closest in straight-line distance, ignoring
     * alpha. The starting threshold of 500 is above the largest possible distance, sqrt(3 * 255 *
     * 255) = 441.7, so the first slot always sets pos. Ties keep the earlier slot because the
     * comparison is strict. An exact match ends the search at once.
     */
    public static int getNearestSimpleColorPosition(int color) {
        int pos = 0;
        double temp = 500;

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        List<Integer> simpleColors = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            simpleColors.add(getSimpleColor(i));
        }

        for (int i = 0, size = simpleColors.size(); i < size; i++) {
            color = simpleColors.get(i);

            double distance = Math.sqrt(
                    Math.pow((Color.red(color) - red), 2) +
                            Math.pow((Color.green(color) - green), 2) +
                            Math.pow((Color.blue(color) - blue), 2)
            );

            if (distance == 0) {
                pos = i;
                break;
            } else if (distance < temp) {
                temp = distance;
                pos = i;
            }
        }

        return pos;
    }

    private static File getObbDir(Context context) {
        return context.getObbDir();
    }

    /**
     * Same ladder as the other external directory helpers, except the single-directory Context
     * method is used from API 11 rather than 8. Older versions build <root>/Android/obb/<package>.
     */
    public static File[] getObbDirs(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return context.getObbDirs();
        }
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            file = getObbDir(context);
        } else {
            file = buildPath(Environment.getExternalStorageDirectory(),
                    DIR_ANDROID,
                    DIR_OBB,
                    context.getPackageName());
        }
        return new File[]{file};
    }

    public static int getOverScrollMode(View view) {
        return view.getOverScrollMode();
    }

    public static CharSequence getPackageName(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).getPackageName();
    }

    public static ViewParent getParentForAccessibility(View view) {
        return view.getParentForAccessibility();
    }

    /**
     * Everything before the last slash, without the slash: /a/b/c.txt gives /a/b. With no slash,
     * or a slash only at index 0 as in /c, Math.max clamps the end to 0 and the result is the
     * empty string.
     */
    public static String getPath(String filename) {
        return filename == null ? null : filename.substring(0, Math.max(0, indexOfLastSeparator(filename)));
    }

    /**
     * Ids 1 to 5 select dashed, long dash, dot dash, dot dot dash and dotted intervals, each
     * scaled by strokeWidth. Id 0 and unknown ids give null, which on a Paint means a plain solid
     * stroke. getStrokeDashArray uses the same numbering for the raw arrays.
     */
    public static DashPathEffect getPathEffect(int id, float strokeWidth) {
        DashPathEffect pathEffect;
        switch (id) {
            case 1:
                pathEffect = new DashPathEffect(dashedIntervals(strokeWidth), 0);
                break;
            case 2:
                pathEffect = new DashPathEffect(longDashIntervals(strokeWidth), 0);
                break;
            case 3:
                pathEffect = new DashPathEffect(dotDashIntervals(strokeWidth), 0);
                break;
            case 4:
                pathEffect = new DashPathEffect(dotDotDashIntervals(strokeWidth), 0);
                break;
            case 5:
                pathEffect = new DashPathEffect(dottedIntervals(strokeWidth), 0);
                break;
            default:
                pathEffect = null;
        }
        return pathEffect;
    }

    /**
     * Unlike the other default bundles, radius sits at the top level next to shape 0, and only the
     * fill color is nested. savePointDefaultSettings reads from the same places.
     */
    public static Bundle getPointDefaultSettings(@NotNull SchematicPreferences prefs) {
        Bundle bundle = new Bundle();

        Bundle settings = new Bundle();
        settings.putInt("fillColor", prefs.getPointColor());
        bundle.putBundle("fill", settings);
        bundle.putFloat("radius", prefs.getPointRadius());

        bundle.putInt("shape", 0);

        return bundle;
    }

    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    public static int getScaledPagingTouchSlop(@NotNull ViewConfiguration vc) {
        return vc.getScaledPagingTouchSlop();
    }

    /**
     * Attaches the given handle with the same second value as the vertex action. The type comes
     * from the caller: 4 or 5 in the arc hit tests.
     */
    @NotNull
    public static AnchorPoint getSetArcAngleShapeAction(@NotNull CanvasObject point, int type) {
        AnchorPoint action = new AnchorPoint(type);
        action.attach(point, -13388315);
        return action;
    }

    /**
     * Ids 0 to 4 all open ShapeSettingsDialog and pass the id through; 5 opens
     * WorkspaceSettingsFragment and 6 OtherSettingsFragment. Any other id throws
     * IllegalStateException. getSettingsDetailsTitleById uses the same 0 to 6 numbering, so the
     * two switches must change together.
     */
    public static BaseDialogFragment getSettingsDetailsFragmentById(int id) {
        BaseDialogFragment fragment;
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                fragment = ShapeSettingsDialog.newInstance(id);
                break;
            case 5:
                fragment = WorkspaceSettingsFragment.newInstance(id);
                break;
            case 6:
                fragment = OtherSettingsFragment.newInstance(id);
                break;
            default:
                throw new IllegalStateException("Unable to instantiate settings fragment");
        }
        return fragment;
    }

    /**
     * Title resource for each id of getSettingsDetailsFragmentById; an unknown id throws the same
     * IllegalStateException.
     */
    public static int getSettingsDetailsTitleById(int id) {
        switch (id) {
            case 0:
                return ru.cydatec.schematicdemo.R.string.default_point_style;
            case 1:
                return ru.cydatec.schematicdemo.R.string.default_line_style;
            case 2:
                return ru.cydatec.schematicdemo.R.string.default_arc_style;
            case 3:
                return ru.cydatec.schematicdemo.R.string.default_figure_style;
            case 4:
                return ru.cydatec.schematicdemo.R.string.default_text_style;
            case 5:
                return ru.cydatec.schematicdemo.R.string.workspace;
            case 6:
                return ru.cydatec.schematicdemo.R.string.other_settings;
            default:
                throw new IllegalStateException("Unable to instantiate settings fragment");
        }
    }

    /**
     * Dispatches on the shape id and doubles the tolerance inside each case before testing. The
     * standalone helpers getSimpleAction, getAbsLineAction, getBezierAction, getArcAction and
     * getEllipseAction repeat these branches one by one. A change to the hit priority here
     * therefore needs the same change there. Unknown ids yield the empty action.
     */
    public static AnchorPoint getShapeAction(BaseShape obj, float x, float y,
                                             float tolerance) {
        AnchorPoint action;
        switch (obj.getId()) {
            // Ids 0, 7 and 8 can only be moved as a whole: a hit gives a move action, and there is
            // no vertex search.
            case 0:
            case 7:
            case 8:
                tolerance *= 2;
                if (obj.hitTest(x, y, tolerance)) {
                    action = getMoveShapeAction(obj, x, y);
                } else {
                    action = getEmptyShapeAction();
                }
                break;
            case 1:
            case 2:
            case 6:
                // Ids 1, 2 and 6 are cast to StrokedShape and search for a vertex only after the
                // stroke itself is hit. Within a hit, a vertex takes priority over the body.
                StrokedShape strokedShape = (StrokedShape) obj;
                tolerance *= 2;
                if (strokedShape.hitTest(x, y, tolerance)) {
                    CanvasObject point = strokedShape.findPointNear(x, y, tolerance);
                    if (point != null) {
                        action = getMoveVertexShapeAction(point);
                    } else {
                        action = getMoveShapeAction(strokedShape, x, y);
                    }
                } else {
                    action = getEmptyShapeAction();
                }
                break;
            case 3:
                BezierShape bezier = (BezierShape) obj;
                tolerance *= 2;
                // point is declared in this case. Java switch cases share one scope, so cases 4
                // and 5 reuse the variable, assigning it before each use.
                CanvasObject point = bezier.findPointNear(x, y, tolerance);
                if (point != null) {
                    action = getMoveVertexShapeAction(point);
                } else if (bezier.hitTest(x, y, tolerance)) {
                    action = getMoveShapeAction(bezier, x, y);
                } else {
                    action = getEmptyShapeAction();
                }
                break;
            // For arcs the expanded bounding box is a cheap pre-test. After it, priority runs:
            // vertex, then handle B (action type 5), then handle A (type 4), then a body hit.
            case 4:
                ArcShape arc = (ArcShape) obj;
                tolerance *= 2;
                if (boundingBoxContains(arc, x, y, tolerance)) {
                    point = arc.findPointNear(x, y, tolerance);
                    if (point != null) {
                        action = getMoveVertexShapeAction(point);
                    } else if (isPointNearNode(arc.getHandleB(), x, y, tolerance)) {
                        action = getSetArcAngleShapeAction(arc.getHandleB(), 5);
                    } else if (isPointNearNode(arc.getHandleA(), x, y, tolerance)) {
                        action = getSetArcAngleShapeAction(arc.getHandleA(), 4);
                    } else if (arc.hitTest(x, y, tolerance)) {
                        action = getMoveShapeAction(arc, x, y);
                    } else {
                        action = getEmptyShapeAction();
                    }
                } else {
                    action = getEmptyShapeAction();
                }
                break;
            case 5:
                // The ellipse follows the arc's box pre-test and vertex-first order, but has no
                // angle handles to test.
                OvalShape ellipse = (OvalShape) obj;
                tolerance *= 2;
                if (boundingBoxContains(ellipse, x, y, tolerance)) {
                    point = ellipse.findPointNear(x, y, tolerance);
                    if (point != null) {
                        action = getMoveVertexShapeAction(point);
                    } else if (ellipse.hitTest(x, y, tolerance)) {
                        action = getMoveShapeAction(ellipse, x, y);
                    } else {
                        action = getEmptyShapeAction();
                    }
                } else {
                    action = getEmptyShapeAction();
                }
                break;
            default:
                action = getEmptyShapeAction();
                break;
        }
        return action;
    }

    /**
     * Ids 7 to 10 map to StrokeSettingsFragment, FillFragment, TextStyleFragment and ArcFragment,
     * each built from bundle. Any other id throws IllegalStateException.
     */
    @NotNull
    public static BaseDialogFragment getShapeStyleFragment(int id, Bundle bundle) {
        BaseShapeFragment fragment;
        switch (id) {
            case 7:
                fragment = StrokeSettingsFragment.newInstance(bundle);
                break;
            case 8:
                fragment = FillFragment.newInstance(bundle);
                break;
            case 9:
                fragment = TextStyleFragment.newInstance(bundle);
                break;
            case 10:
                fragment = ArcFragment.newInstance(bundle);
                break;
            default:
                throw new IllegalStateException("Unable to instantiate settings fragment");
        }
        return fragment;
    }

    /**
     * Sheet sizes in millimetres, long side first: A4 is 297 by 210, and Letter is 279 by 216,
     * about 11 by 8.5 inches. The last entry is the custom format, with zero size and the extra
     * true flag. The Context is needed only for that entry's label.
     */
    @NotNull
    public static List<SheetFormat> getSheetFormats(@NotNull Context context) {
        List<SheetFormat> formats = new ArrayList<SheetFormat>();
        formats.add(new SheetFormat("A2", 594, 420));
        formats.add(new SheetFormat("A3", 420, 297));
        formats.add(new SheetFormat("A4", 297, 210));
        formats.add(new SheetFormat("A5", 210, 148));
        formats.add(new SheetFormat("Letter", 279, 216));
        formats.add(new SheetFormat("Legal", 356, 216));
        String custom = context.getResources().getString(ru.cydatec.schematicdemo.R.string.custom_sheet_format);
        formats.add(new SheetFormat(custom, 0, 0, true));
        return formats;
    }

    /**
     * Body-only hit test with the doubled tolerance, the same as the getShapeAction branch for ids
     * 0, 7 and 8.
     */
    public static AnchorPoint getSimpleAction(BaseShape obj, float x, float y,
                                              float tolerance) {
        tolerance *= 2;
        if (obj.hitTest(x, y, tolerance)) {
            return getMoveShapeAction(obj, x, y);
        } else {
            return getEmptyShapeAction();
        }
    }

    /**
     * Ten palette slots, 0 to 9. Any other position falls back to black, the same color as slot 0.
     * getSimpleColors and getNearestSimpleColorPosition loop over exactly these ten slots.
     * getSimpleColorsList repeats the same values in the same order, so a change here has to be
     * made there as well.
     */
    public static int getSimpleColor(int position) {
        int color;
        switch (position) {
            case 0:
                color = Color.BLACK;
                break;
            case 1:
                color = -5854039;
                break;
            case 2:
                color = -1840669;
                break;
            case 3:
                color = Color.WHITE;
                break;
            case 4:
                color = -13388315;
                break;
            case 5:
                color = -5609780;
                break;
            case 6:
                color = -6697984;
                break;
            case 7:
                color = -885;
                break;
            case 8:
                color = -17613;
                break;
            case 9:
                color = -48060;
                break;
            default:
                color = Color.BLACK;
                break;
        }
        return color;
    }

    /**
     * New list of the ten palette colors, in slot order.
     */
    @NotNull
    public static List<Integer> getSimpleColors() {
        List<Integer> items = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            items.add(getSimpleColor(i));
        }
        return items;
    }

    /**
     * The same ten values, in the same order as getSimpleColor, each paired with a label string
     * resource.
     */
    @NotNull
    public static List<GridCell> getSimpleColorsList() {
        List<GridCell> items = new ArrayList<GridCell>();
        items.add(new GridCell(Color.BLACK, ru.cydatec.schematicdemo.R.string.black));
        items.add(new GridCell(-5854039, ru.cydatec.schematicdemo.R.string.gray));
        items.add(new GridCell(-1840669, ru.cydatec.schematicdemo.R.string.light_gray));
        items.add(new GridCell(Color.WHITE, ru.cydatec.schematicdemo.R.string.white));
        items.add(new GridCell(-13388315, ru.cydatec.schematicdemo.R.string.blue));
        items.add(new GridCell(-5609780, ru.cydatec.schematicdemo.R.string.purple));
        items.add(new GridCell(-6697984, ru.cydatec.schematicdemo.R.string.green));
        items.add(new GridCell(-885, ru.cydatec.schematicdemo.R.string.yellow));
        items.add(new GridCell(-17613, ru.cydatec.schematicdemo.R.string.orange));
        items.add(new GridCell(-48060, ru.cydatec.schematicdemo.R.string.red));
        return items;
    }

    /**
     * Raw interval arrays for the same ids as getPathEffect, without the DashPathEffect wrapper.
     * Id 0 and unknown ids return null.
     */
    public static float[] getStrokeDashArray(int id, float strokeWidth) {
        float[] dashArray;
        switch (id) {
            case 1:
                dashArray = dashedIntervals(strokeWidth);
                break;
            case 2:
                dashArray = longDashIntervals(strokeWidth);
                break;
            case 3:
                dashArray = dotDashIntervals(strokeWidth);
                break;
            case 4:
                dashArray = dotDotDashIntervals(strokeWidth);
                break;
            case 5:
                dashArray = dottedIntervals(strokeWidth);
                break;
            default:
                dashArray = null;
                break;
        }
        return dashArray;
    }

    /**
     * Maps fill pattern ids 0 to 7 to the SVG pattern builders above. An unknown id returns an
     * empty StringBuilder rather than null, so the caller can append it without a check; in that
     * case no pattern is defined under id.
     */
    public static StringBuilder getSvgPattern(int pathEffect, int color, String id) {
        StringBuilder builder;
        switch (pathEffect) {
            case 0:
                builder = solidPattern(color, id);
                break;
            case 1:
                builder = horizontalLinePattern(color, id);
                break;
            case 2:
                builder = verticalLinePattern(color, id);
                break;
            case 3:
                builder = gridLinePattern(color, id);
                break;
            case 4:
                builder = leftTopDiagonalLinePattern(color, id);
                break;
            case 5:
                builder = rightTopDiagonalLinePattern(color, id);
                break;
            case 6:
                builder = diagonalGridLinePattern(color, id);
                break;
            case 7:
                builder = dottedPattern(color, id);
                break;
            default:
                builder = new StringBuilder();
                break;
        }
        return builder;
    }

    public static CharSequence getText(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).getText();
    }

    /**
     * A null EditText reads as the empty string.
     */
    public static String getText(EditText editText) {
        return editText == null ? "" : editText.getText().toString();
    }

    /**
     * Stores the placeholder value Text for new text shapes. saveTextDefaultSettings does not read
     * value back, so it is never persisted. shape 7 is one of the ids that getShapeAction moves
     * only as a whole.
     */
    @NotNull
    public static Bundle getTextDefaultSettings(@NotNull SchematicPreferences prefs) {
        Bundle bundle = new Bundle();

        Bundle settings = new Bundle();
        settings.putInt("alignment", prefs.getTextAlignment());
        settings.putInt("color", prefs.getTextColor());
        settings.putFloat("textSize", prefs.getTextSize());
        settings.putString("typeface", prefs.getTextTypeface());
        settings.putFloat("lineSpacing", prefs.getTextLineSpacing());
        settings.putString("value", "Text");
        bundle.putBundle("text", settings);

        bundle.putInt("shape", 7);

        return bundle;
    }

    @NotNull
    public static String getTimestamp() {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.getDefault());
        return format.format(date);
    }

    public static String getViewIdResourceName(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).getViewIdResourceName();
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    public static float getXVelocity(VelocityTracker velocityTracker, int pointerId) {
        return velocityTracker.getXVelocity(pointerId);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }

    public static float getYVelocity(VelocityTracker velocityTracker, int pointerId) {
        return velocityTracker.getYVelocity(pointerId);
    }

    public static int green(int argb) {
        return Color.green(argb);
    }

    /**
     * Hides the soft keyboard for the window that holds v, found through the view's window token.
     */
    public static void hideKeyboard(@NotNull Context context, @NotNull TextView v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Index of the last dot, but only when it comes after the last slash. a/b.c gives 3, while
     * dir.d/file gives -1 because its dot sits in a directory name. With no dot and no slash, both
     * indexes are -1 and -1 is returned.
     */
    public static int indexOfExtension(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPos = filename.lastIndexOf(".");
        int lastSeparator = indexOfLastSeparator(filename);
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    /**
     * Only forward slashes count as separators; a null name gives -1.
     */
    public static int indexOfLastSeparator(String filename) {
        return filename == null ? -1 : filename.lastIndexOf("/");
    }

    /**
     * Same as newCreator: both hand the callbacks to ParcelableCompat.newCreator.
     */
    public static Parcelable.Creator instantiate(ParcelableCompatCreatorCallbacks callbacks) {
        return ParcelableCompat.newCreator(callbacks);
    }

    /**
     * The rectangles overlap unless one lies entirely to one side of the other. The comparisons
     * are strict, so boxes that merely touch count as intersecting: a shape spanning 0 to 10 meets
     * a range that starts at 10.
     */
    public static boolean intersectBoundingBox(Shape obj,
                                               float left, float top, float right, float bottom) {
        RectF rect = obj.getBounds().getRect();
        return !(rect.left > right || rect.right < left || rect.top > bottom || rect.bottom < top);
    }

    public static boolean intersectBoundingBox(Shape obj, RectF rect) {
        RectF other = obj.getBounds().getRect();
        return !(other.left > rect.right || other.right < rect.left || other.top > rect.bottom || other.bottom < rect.top);
    }

    public static boolean isAccessibilityFocused(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isAccessibilityFocused();
    }

    public static boolean isAutoMirrored(@NotNull Drawable drawable) {
        return drawable.isAutoMirrored();
    }

    public static boolean isCheckable(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isCheckable();
    }

    public static boolean isChecked(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isChecked();
    }

    public static boolean isClickable(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isClickable();
    }

    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEnabled(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isEnabled();
    }

    public static boolean isFinished(Object obj) {
        return ((EdgeEffect) obj).isFinished();
    }

    public static boolean isFocusable(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isFocusable();
    }

    public static boolean isFocused(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isFocused();
    }

    /**
     * Two-dimensional cross product of the edge direction (x2 - x1, y2 - y1) with (x - x1, y -
     * y1). It is positive when the point lies to the left in a y-up frame, negative on the right,
     * and zero when collinear. Example: edge (0, 0) to (10, 0) and point (5, 5) give 10 * 5 - 5 *
     * 0 = 50.
     */
    public static float isLeftOf(float x1, float y1, float x2, float y2,
                                 float x, float y) {
        return (x2 - x1) * (y - y1) - (x - x1) * (y2 - y1);
    }

    public static boolean isLongClickable(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isLongClickable();
    }

    /**
     * Returns true when any compared setting differs. Booleans are compared with != or ^, which
     * agree for booleans. Width and height use exact float comparison. Orientation and unit of
     * measure ignore case, so abc and ABC count as equal. first.orientation and
     * first.unitOfMeasure must be non-null, or the call throws NullPointerException.
     */
    public static boolean isModified(@NotNull DrawingSettings first,
                                     @NotNull DrawingSettings second) {
        boolean edited = false;
        edited |= first.showGrid != second.showGrid;
        edited |= first.showRulers ^ second.showRulers;
        edited |= first.adaptiveGrid ^ second.adaptiveGrid;
        edited |= first.measureVisible ^ second.measureVisible;
        edited |= first.workspaceWidth != second.workspaceWidth;
        edited |= first.workspaceHeight != second.workspaceHeight;
        edited |= !first.orientation.equalsIgnoreCase(second.orientation);
        edited |= !first.unitOfMeasure.equalsIgnoreCase(second.unitOfMeasure);
        edited |= first.snapToGrid ^ second.snapToGrid;
        return edited;
    }

    /**
     * Accepts only digits plus at most one separator, with dots and commas counted together, and
     * requires at least one digit. Examples: 3,5 and 12. pass; 1.2.3 and 1,2.3 fail the separator
     * count; a lone . fails because nothing remains after the separators are removed. The
     * character loop runs on the untrimmed text, so leading or trailing spaces, a minus sign or an
     * exponent all fail. Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(@Nullable CharSequence str) {
        if (isEmpty(str)) {
            return false;
        }
        if (countCharacters(str, '.') + countCharacters(str, ',') <= 1
                && !isEmpty(str.toString()
                .trim()
                .replaceAll("[.,]", ""))) {
            boolean result = false;
            for (int i = 0, length = str.length(); i < length; i++) {
                char c = str.charAt(i);
                if (Character.isDigit(c) || c == '.' || c == ',') {
                    result = true;
                } else {
                    result = false;
                    break;
                }
            }
            return result;
        }
        return false;
    }

    public static boolean isOpaque(View view) {
        return view.isOpaque();
    }

    public static boolean isPassword(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isPassword();
    }

    /**
     * A square test, not a circle: both axes must be within tolerance of the node. With a node at
     * (10, 10) and tolerance 4, the point (14, 14) passes even though it is about 5.66 away.
     */
    public static boolean isPointNearNode(Point2D obj, float x, float y, float tolerance) {
        return x >= obj.getX() - tolerance && x <= obj.getX() + tolerance
                && y >= obj.getY() - tolerance && y <= obj.getY() + tolerance;
    }

    public static boolean isScrollable(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isScrollable();
    }

    public static boolean isSelected(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isSelected();
    }

    public static boolean isVisibleToUser(@NotNull Object info) {
        return ((AccessibilityNodeInfo) info).isVisibleToUser();
    }

    /**
     * Returns true when (x, y) is closer than tolerance to any segment between consecutive points;
     * when isClosed, the segment from the last point back to the first counts too.
     * With fewer than two points the loop never runs and the result is false.
     */
    public static boolean lineContains(@NotNull List<Point2D> points,
                                       float x, float y,
                                       float tolerance, boolean isClosed) {
        int size = points.size();
        // Open polylines test size - 1 segments. Closed ones with at least two points test size
        // segments, the last one wrapping back to the first point.
        for (int i = 1, last = isClosed && size > 1 ? size : size - 1; i <= last; i++) {
            Point2D p1 = points.get(i - 1);
            Point2D p2 = (isClosed && i == size) ? points.get(0) : points.get(i);

            float distToP1 = getDistance(x, y, p1.getX(), p1.getY());
            float distToP2 = getDistance(x, y, p2.getX(), p2.getY());
            float distP1toP2 = getDistance(p1.getX(), p1.getY(), p2.getX(), p2.getY());

            // If distToP1 is at least sqrt(distToP2 squared + segment length squared), the angle
            // at p2 is right or obtuse. p2 is then the nearest point of the segment, and only the
            // distance to p2 is checked. A zero-length segment always lands here because both
            // distances are equal, which also keeps z below from being zero.
            if (distToP1 >= getDistance(distToP2, distP1toP2, 0f, 0f)) {
                if (distToP2 < tolerance) {
                    return true;
                }
                continue;
            }

            // Mirror case: a right or obtuse angle at p1 makes p1 the nearest point of the
            // segment.
            if (distToP2 >= getDistance(distToP1, distP1toP2, 0f, 0f)) {
                if (distToP1 < tolerance) {
                    return true;
                }
                continue;
            }

            // Otherwise the nearest point lies inside the segment. a, b and c describe the line
            // a*x + b*y + c = 0 through p1 and p2, with c equal to -(a * p1.x + b * p1.y). z is
            // the length of the normal (a, b), so the distance expression is a signed distance.
            // Example: segment (0, 0) to (10, 0) and point (5, 3) give a = 0, b = -10, c = 0, z =
            // 10 and a distance of -3, a hit for any tolerance above 3.
            float a = p2.getY() - p1.getY();
            float b = p1.getX() - p2.getX();
            float c = -p1.getX() * a + (p2.getX() - p1.getX()) * p1.getY();
            float z = getDistance(a, b, 0f, 0f);
            if (c > 0) {
                a = -a;
                b = -b;
                c = -c;
            }
            float distance = (a * x + b * y + c) / z;

            if (Math.abs(distance) < tolerance) {
                return true;
            }
        }
        return false;
    }

    public static DashPathEffect longDash(float strokeWidth) {
        return new DashPathEffect(longDashIntervals(strokeWidth),
                0);
    }

    /**
     * Dashes three times as long as their gaps: 30 and 10 stroke widths.
     */
    @NotNull
    public static float[] longDashIntervals(float strokeWidth) {
        return new float[]{
                30 * strokeWidth,
                10 * strokeWidth
        };
    }

    public static Intent makeMainActivity(ComponentName component) {
        return Intent.makeMainActivity(component);
    }

    public static boolean metaStateHasModifiers(int state, int modifiers) {
        return KeyEvent.metaStateHasModifiers(state, modifiers);
    }

    public static boolean metaStateHasNoModifiers(int state) {
        return KeyEvent.metaStateHasNoModifiers(state);
    }

    /**
     * Each channel moves 30 percent of the way from the base color toward color2, computed as base
     * + (color2 - base) * 0.3, and the int cast truncates toward zero. Alpha is taken unchanged
     * from color2. If color2 equals the base color, the result is that base color with color2's
     * alpha.
     */
    public static int mixColors(int color1, int color2) {
        final float fraction = 0.3f;
        // the mix always starts from this fixed base color; the first argument is not used
        int baseColor = -16777024;
        int alpha = Color.alpha(color2);
        int red = (int) (Color.red(baseColor) + (Color.red(color2) - Color.red(baseColor)) * fraction);
        int green = (int) (Color.green(baseColor) + (Color.green(color2) - Color.green(baseColor)) * fraction);
        int blue = (int) (Color.blue(baseColor) + (Color.blue(color2) - Color.blue(baseColor)) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Returned as Object so it can be passed to this class's Object-typed delegate wrappers.
     */
    @NotNull
    public static Object newAccessibilityDelegateDefaultImpl() {
        return new View.AccessibilityDelegate();
    }

    public static Parcelable.Creator newCreator(ParcelableCompatCreatorCallbacks callbacks) {
        return ParcelableCompat.newCreator(callbacks);
    }

    /**
     * Returned as Object; draw, finish, onPull, onRelease, isFinished and setSize cast it back to
     * EdgeEffect.
     */
    @NotNull
    public static Object newEdgeEffect(Context context) {
        return new EdgeEffect(context);
    }

    public static int normalizeMetaState(int state) {
        return KeyEvent.normalizeMetaState(state);
    }

    /**
     * Returns a pooled copy of info; pass it to recycle once it is no longer needed.
     */
    @NotNull
    public static Object obtain(@NotNull Object info) {
        return AccessibilityNodeInfo.obtain((AccessibilityNodeInfo) info);
    }

    public static void onInitializeAccessibilityEvent(@NotNull Object delegate, View host,
                                                      @NotNull AccessibilityEvent event) {
        ((View.AccessibilityDelegate) delegate).onInitializeAccessibilityEvent(host, event);
    }

    public static void onInitializeAccessibilityNodeInfo(@NotNull Object delegate, View host,
                                                         @NotNull Object info) {
        ((View.AccessibilityDelegate) delegate).onInitializeAccessibilityNodeInfo(host,
                (AccessibilityNodeInfo) info);
    }

    public static void onPopulateAccessibilityEvent(@NotNull Object delegate, View host,
                                                    @NotNull AccessibilityEvent event) {
        ((View.AccessibilityDelegate) delegate).onPopulateAccessibilityEvent(host, event);
    }

    /**
     * Always reports true, whatever state the edge effect is in after the pull.
     */
    public static boolean onPull(@NotNull Object obj, float deltaDistance) {
        ((EdgeEffect) obj).onPull(deltaDistance);
        return true;
    }

    /**
     * Releases the pull and then returns isFinished, so true means the effect's animation has
     * ended.
     */
    public static boolean onRelease(@NotNull Object obj) {
        EdgeEffect edge = (EdgeEffect) obj;
        edge.onRelease();
        return edge.isFinished();
    }

    public static boolean onRequestSendAccessibilityEvent(@NotNull Object delegate,
                                                          ViewGroup host, View child,
                                                          AccessibilityEvent event) {
        return ((View.AccessibilityDelegate) delegate).onRequestSendAccessibilityEvent(host, child, event);
    }

    /**
     * Tries the store's market URI first. Only when no activity can handle it does it start a view
     * intent for the store's web page instead. An ActivityNotFoundException from that second start
     * is not caught here.
     */
    public static void openSchematicProOnGooglePlay(@NotNull Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.schematic")));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.schematic")));
        }
    }

    /**
     * Reads the file line by line and appends a newline after every line, including the last. CRLF
     * endings therefore become LF, and a file without a final newline gains one. Any exception
     * while opening or reading returns whatever was read so far, which is the empty string if
     * opening failed. filename must not be null, since the File is built before the try.
     */
    @NotNull
    public static String openTextFile(String filename) {
        File file = new File(filename);
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append("\n");
                }
            } finally {
                br.close();
            }
        } catch (Exception e) {
            // do nothing
        }
        return text.toString();
    }

    /**
     * Runs the reader in sequence: selectHandler, then loadCustomObject with units, then copyInto
     * a new GroupShape built with the same units. Parse, I/O, cast, number-format and
     * illegal-state failures print a stack trace and return null, so callers must check for null.
     * Other exceptions propagate.
     */
    public static GroupShape parseCustomObject(String in, @NotNull UnitBase units) {
        try {
            WorkspaceXmlReader reader = new WorkspaceXmlReader(in);
            reader.selectHandler();
            reader.loadCustomObject(units);
            GroupShape out = new GroupShape(units);
            reader.copyInto(out);
            return out;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean performAccessibilityAction(@NotNull Object delegate, View host,
                                                     int action, Bundle args) {
        return ((View.AccessibilityDelegate) delegate).performAccessibilityAction(host, action, args);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    /**
     * Posts an invalidate of only the given rectangle through View.postInvalidate.
     */
    public static void postInvalidateOnAnimation(View view, int left, int top, int right, int bottom) {
        view.postInvalidate(left, top, right, bottom);
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    /**
     * Copies one Bundle value into the JSON object under the same key. A missing Bundle key reads
     * as Bundle's default, false for booleans. JSONException and NullPointerException are printed
     * and swallowed, so the call never throws them and to may be left unchanged. putFloat, putInt
     * and putString follow the same pattern.
     */
    public static void putBoolean(@NotNull Bundle from, String key, @NotNull JSONObject to) {
        try {
            to.put(key, from.getBoolean(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The float is widened to double. JSONObject rejects NaN and infinite numbers with
     * JSONException, which is printed and swallowed here.
     */
    public static void putFloat(@NotNull Bundle from, String key, @NotNull JSONObject to) {
        try {
            to.put(key, from.getFloat(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void putInt(@NotNull Bundle from, String key, @NotNull JSONObject to) {
        try {
            to.put(key, from.getInt(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key reads as null, and org.json's put with a null value removes any existing
     * mapping for the key.
     */
    public static void putString(@NotNull Bundle from, String key, @NotNull JSONObject to) {
        try {
            to.put(key, from.getString(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void recycle(@NotNull Object info) {
        ((AccessibilityNodeInfo) info).recycle();
    }

    public static int red(int argb) {
        return Color.red(argb);
    }

    /**
     * Like getBaseName, but keeps the directory: a/b.c gives a/b, and a.b/c comes back unchanged
     * because its dot belongs to a directory name.
     */
    public static String removeExtension(String filename) {
        if (filename == null) {
            return null;
        } else {
            int index = indexOfExtension(filename);
            if (index == -1) {
                return filename;
            } else {
                return filename.substring(0, index);
            }
        }
    }

    /**
     * Detaches view from its parent when it has one; a null view, or a view with no parent, is
     * left alone.
     */
    public static void removeViewFromParent(@Nullable View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    /**
     * Clears only the shader and the path effect, so color, stroke width and style carry over to
     * the next use of the Paint.
     */
    public static void reset(@NotNull Paint paint) {
        paint.setShader(null);
        paint.setPathEffect(null);
    }

    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        return View.resolveSizeAndState(size, measureSpec, childMeasuredState);
    }

    /**
     * Goes through Double.toString so BigDecimal sees the short decimal form. 2.675 becomes the
     * string 2.675 and rounds half up to 2.68, whereas new BigDecimal(2.675) holds 2.67499... and
     * would give 2.67. NaN and infinities print as text that BigDecimal rejects, so the catch
     * returns infinities unchanged and NaN for NaN.
     */
    public static double round(double value, int places) {
        try {
            BigDecimal bd = new BigDecimal(Double.toString(value));
            bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue();
        } catch (NumberFormatException e) {
            if (Double.isInfinite(value)) {
                return value;
            } else {
                return Double.NaN;
            }
        }
    }

    /**
     * Reads the layout that getArcDefaultSettings writes. Each nested Bundle (arc, stroke and
     * fill) must be present, or the call throws NullPointerException. A missing key inside one
     * reads as false or 0.
     */
    public static void saveArcDefaultSettings(@NotNull SchematicPreferences prefs,
                                              @NotNull Bundle bundle) {
        Bundle settings = bundle.getBundle("arc");
        prefs.setArcUseCenter(settings.getBoolean("useCenter"));
        prefs.setArcStartAngle(settings.getFloat("startAngle"));
        prefs.setArcEndAngle(settings.getFloat("endAngle"));

        settings = bundle.getBundle("stroke");
        prefs.setArcDrawStroke(settings.getBoolean("isDrawStroke"));
        prefs.setArcStrokeColor(settings.getInt("strokeColor"));
        prefs.setArcStrokeWidth(settings.getFloat("width"));
        prefs.setArcPathEffect(settings.getInt("pathEffect"));

        settings = bundle.getBundle("fill");
        prefs.setArcDrawFill(settings.getBoolean("isDrawFill"));
        prefs.setArcFillColor(settings.getInt("fillColor"));
        prefs.setArcShaderEffect(settings.getInt("shader"));
    }

    /**
     * Reads the stroke, fill and text bundles that getFigureDefaultSettings writes. As with the
     * arc, a missing nested bundle throws NullPointerException.
     */
    public static void saveFigureDefaultSettings(@NotNull SchematicPreferences prefs,
                                                 @NotNull Bundle bundle) {
        Bundle settings = bundle.getBundle("stroke");
        prefs.setFigureDrawStroke(settings.getBoolean("isDrawStroke"));
        prefs.setFigureStrokeColor(settings.getInt("strokeColor"));
        prefs.setFigureStrokeWidth(settings.getFloat("width"));
        prefs.setFigurePathEffect(settings.getInt("pathEffect"));

        settings = bundle.getBundle("fill");
        prefs.setFigureDrawFill(settings.getBoolean("isDrawFill"));
        prefs.setFigureFillColor(settings.getInt("fillColor"));
        prefs.setFigureShaderEffect(settings.getInt("shader"));

        settings = bundle.getBundle("text");
        prefs.setFigureTextAlignment(settings.getInt("alignment"));
        prefs.setFigureTextColor(settings.getInt("color"));
        prefs.setFigureTextLineSpacing(settings.getFloat("lineSpacing"));
        prefs.setFigureTextSize(settings.getFloat("textSize"));
        prefs.setFigureTextTypeface(settings.getString("typeface"));
    }

    /**
     * Saves only the color, width, path effect and the two arrow styles; isDrawStroke in the
     * stroke bundle is ignored.
     */
    public static void saveLineDefaultSettings(@NotNull SchematicPreferences prefs,
                                               @NotNull Bundle bundle) {
        Bundle settings = bundle.getBundle("stroke");
        prefs.setLineColor(settings.getInt("strokeColor"));
        prefs.setLineStrokeWidth(settings.getFloat("width"));
        prefs.setLinePathEffect(settings.getInt("pathEffect"));

        settings = bundle.getBundle("arrow");
        prefs.setLineStartArrow(settings.getInt("startArrow"));
        prefs.setLineEndArrow(settings.getInt("endArrow"));
    }

    /**
     * Radius is read from the top level and the color from the fill bundle, matching
     * getPointDefaultSettings.
     */
    public static void savePointDefaultSettings(@NotNull SchematicPreferences prefs,
                                                @NotNull Bundle bundle) {
        prefs.setPointRadius(bundle.getFloat("radius"));
        Bundle settings = bundle.getBundle("fill");
        prefs.setPointColor(settings.getInt("fillColor"));
    }

    /**
     * Saves the text style but not the value entry.
     */
    public static void saveTextDefaultSettings(@NotNull SchematicPreferences prefs,
                                               @NotNull Bundle bundle) {
        Bundle settings = bundle.getBundle("text");
        prefs.setTextAlignment(settings.getInt("alignment"));
        prefs.setTextColor(settings.getInt("color"));
        prefs.setTextLineSpacing(settings.getFloat("lineSpacing"));
        prefs.setTextSize(settings.getFloat("textSize"));
        prefs.setTextTypeface(settings.getString("typeface"));
    }

    /**
     * Writes text to file with FileWriter, which uses the platform default charset and replaces
     * any existing content. A null or empty file name or text returns false without touching the
     * file, so an empty text never clears a file. A write failure leaves result false, and a
     * failure while flushing or closing turns an earlier success back into false.
     */
    public static boolean saveTextFile(@Nullable String file,
                                       @Nullable String text) {
        boolean result = false;
        if (!isEmpty(file) && !isEmpty(text)) {
            FileWriter writer = null;
            try {
                writer = new FileWriter(file);
                writer.write(text);
                result = true;
            } catch (Exception e) {
                // do nothing
            } finally {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shows the fixed saving message through ToastRunnable; each call starts a new thread to run
     * it.
     */
    public static void send(Context context, int id) {
        String msg = context.getString(ru.cydatec.schematicdemo.R.string.trying_to_save_data);
        ToastRunnable toast = new ToastRunnable(context, msg);
        new Thread(toast).start();
    }

    public static void send(Context context, String msg) {
        ToastRunnable toast = new ToastRunnable(context, msg);
        new Thread(toast).start();
    }

    public static void sendAccessibilityEvent(@NotNull Object delegate,
                                              View host, int eventType) {
        ((View.AccessibilityDelegate) delegate).sendAccessibilityEvent(host, eventType);
    }

    public static void sendAccessibilityEventUnchecked(@NotNull Object delegate, View host,
                                                       @NotNull AccessibilityEvent event) {
        ((View.AccessibilityDelegate) delegate).sendAccessibilityEventUnchecked(host, event);
    }

    public static void setAccesibilityFocused(@NotNull Object info, boolean focus) {
        ((AccessibilityNodeInfo) info).setAccessibilityFocused(focus);
    }

    public static void setAccessibilityDelegate(View view, @NotNull Object delegate) {
        view.setAccessibilityDelegate((View.AccessibilityDelegate) delegate);
    }

    public static void setAutoMirrored(@NotNull Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    /**
     * Copies one JSON value into the Bundle. org.json's getBoolean also accepts the strings true
     * and false in any case. A missing or mismatched key throws JSONException, which is printed
     * and swallowed, so the Bundle does not get the key.
     */
    public static void setBoolean(@NotNull Bundle to, String key, @NotNull JSONObject from) {
        try {
            to.putBoolean(key, from.getBoolean(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void setBoundsInParent(@NotNull Object info, Rect bounds) {
        ((AccessibilityNodeInfo) info).setBoundsInParent(bounds);
    }

    public static void setBoundsInScreen(@NotNull Object info, Rect bounds) {
        ((AccessibilityNodeInfo) info).setBoundsInScreen(bounds);
    }

    public static void setClassName(@NotNull Object info, CharSequence className) {
        ((AccessibilityNodeInfo) info).setClassName(className);
    }

    public static void setClickable(@NotNull Object info, boolean clickable) {
        ((AccessibilityNodeInfo) info).setClickable(clickable);
    }

    public static void setContentDescription(@NotNull Object info,
                                             CharSequence contentDescription) {
        ((AccessibilityNodeInfo) info).setContentDescription(contentDescription);
    }

    /**
     * Moves the caret after the last character; a null EditText is ignored.
     */
    public static void setEditTextCursorToEnd(@Nullable EditText editText) {
        if (editText != null) {
            Editable text = editText.getEditableText();
            editText.setSelection(text.length());
        }
    }

    /**
     * Sets the view first, then recurses depth-first into every child of a ViewGroup, so the whole
     * subtree ends up in the same state. A null view is ignored.
     */
    public static void setEnabled(@Nullable View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                for (int i = 0, childCount = ((ViewGroup) view).getChildCount(); i < childCount; i++) {
                    setEnabled(((ViewGroup) view).getChildAt(i), enabled);
                }
            }
        }
    }

    public static void setEnabled(@NotNull Object info, boolean enabled) {
        ((AccessibilityNodeInfo) info).setEnabled(enabled);
    }

    /**
     * JSON numbers come back as double and are narrowed to float, so 0.1 is stored as the nearest
     * float. A missing key raises JSONException, which is printed and swallowed, and to does not
     * get the key.
     */
    public static void setFloat(@NotNull Bundle to, String key, @NotNull JSONObject from) {
        try {
            to.putFloat(key, (float) from.getDouble(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void setFocusable(@NotNull Object info, boolean focusable) {
        ((AccessibilityNodeInfo) info).setFocusable(focusable);
    }

    public static void setFocused(@NotNull Object info, boolean focused) {
        ((AccessibilityNodeInfo) info).setFocused(focused);
    }

    public static void setImportantForAccessibility(View view, int mode) {
        view.setImportantForAccessibility(mode);
    }

    /**
     * org.json's getInt converts other numbers by truncation, so 3.7 is stored as 3.
     */
    public static void setInt(@NotNull Bundle to, String key, @NotNull JSONObject from) {
        try {
            to.putInt(key, from.getInt(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void setLayerPaint(View view, Paint paint) {
        view.setLayerPaint(paint);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }

    public static void setLongClickable(@NotNull Object info, boolean longClickable) {
        ((AccessibilityNodeInfo) info).setLongClickable(longClickable);
    }

    public static void setMotionEventSplittingEnabled(ViewGroup viewGroup, boolean split) {
        viewGroup.setMotionEventSplittingEnabled(split);
    }

    public static void setMovementGranularities(@NotNull Object info, int granularities) {
        ((AccessibilityNodeInfo) info).setMovementGranularities(granularities);
    }

    public static void setPackageName(@NotNull Object info, CharSequence packageName) {
        ((AccessibilityNodeInfo) info).setPackageName(packageName);
    }

    public static void setParent(@NotNull Object info, View root) {
        ((AccessibilityNodeInfo) info).setParent(root);
    }

    public static void setScrollable(@NotNull Object info, boolean scrollable) {
        ((AccessibilityNodeInfo) info).setScrollable(scrollable);
    }

    public static void setSelected(@NotNull Object info, boolean selected) {
        ((AccessibilityNodeInfo) info).setSelected(selected);
    }

    /**
     * Uppercases only what is displayed: the stored text keeps its case, unlike the rewrite in
     * capAllText. AllCapsTransformationMethod exists from API 14.
     */
    public static void setSingleLineAllCaps(TextView view) {
        view.setTransformationMethod(new AllCapsTransformationMethod(view.getContext()));
    }

    public static void setSize(Object obj, int width, int height) {
        ((EdgeEffect) obj).setSize(width, height);
    }

    public static void setSource(@NotNull Object info, View source) {
        ((AccessibilityNodeInfo) info).setSource(source);
    }

    public static void setString(@NotNull Bundle to, String key, @NotNull JSONObject from) {
        try {
            to.putString(key, from.getString(key));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * false maps to GONE, not INVISIBLE, so hidden views also give up their layout space. The
     * visibility is pushed down to every descendant, so showing a parent again also shows children
     * that had been hidden on their own.
     */
    public static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (view instanceof ViewGroup) {
                for (int i = 0, childCount = ((ViewGroup) view).getChildCount(); i < childCount; i++) {
                    setVisible(((ViewGroup) view).getChildAt(i), visible);
                }
            }
        }
    }

    public static void setVisibleToUser(@NotNull Object info, boolean visibleToUser) {
        ((AccessibilityNodeInfo) info).setVisibleToUser(visibleToUser);
    }

    /**
     * Writes the workspace settings, one field at a time, into the shared SchematicPreferences
     * instance returned by getInstance.
     */
    public static void setupConfigSettings(@NotNull DrawingSettings from) {
        SchematicPreferences prefs = SchematicPreferences.getInstance();
        prefs.setShowGrid(from.showGrid);
        prefs.setShowRulers(from.showRulers);
        prefs.setAdaptiveGrid(from.adaptiveGrid);
        prefs.setMeasureVisible(from.measureVisible);
        prefs.setWorkspaceWidth(from.workspaceWidth);
        prefs.setWorkspaceHeight(from.workspaceHeight);
        prefs.setOrientation(from.orientation);
        prefs.setUnitOfMeasure(from.unitOfMeasure);
        prefs.setSnapToGrid(from.snapToGrid);
    }

    public static void showHint(@Nullable View view, int resId) {
        showHint(view, resId, false);
    }

    /**
     * Places a short toast near view. With forceUp, it anchors top-right with an x offset of
     * screenWidth - viewLeft - width / 2, which lines the toast's right edge up with the view's
     * centre, and a y offset of viewTop - height. Otherwise, when the view's vertical centre is
     * less than the visible frame's height, it goes top-right with a y offset of one view height;
     * else bottom-centre with the same y offset. Example: a screen 1080 wide and a 100-wide view
     * at x 900 give an x offset of 130.
     */
    public static void showHint(@Nullable View view, int resId, boolean forceUp) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            Rect inserts = new Rect();
            view.getWindowVisibleDisplayFrame(inserts);

            Context context = view.getContext();
            int width = view.getWidth();
            int height = view.getHeight();

            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            if (forceUp) {
                toast.setGravity(Gravity.TOP | Gravity.RIGHT,
                        screenWidth - location[0] - width / 2,
                        location[1] - height);
            } else if (location[1] + height / 2 < inserts.height()) {
                toast.setGravity(Gravity.TOP | Gravity.RIGHT,
                        screenWidth - location[0] - width / 2,
                        height);
            } else {
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, height);
            }
            toast.show();
        }
    }

    /**
     * Skips the current element and all its content. The parser must sit on a START_TAG, or
     * IllegalStateException is thrown. depth counts nested starts and ends, and the loop stops on
     * the matching END_TAG, leaving the parser there. For <a><b/></a>, starting at a, b's start
     * makes depth 2, b's end makes 1 and a's end makes 0. Text and other events leave depth
     * unchanged.
     */
    public static void skip(@NotNull XmlPullParser parser)
            throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null path effect, the same result getPathEffect gives for id 0, which on a Paint means a
     * solid stroke.
     */
    public static DashPathEffect solid() {
        return null;
    }

    @Contract(" -> null")
    public static float[] solidIntervals() {
        return null;
    }

    private static void startActivities(Context context, Intent[] intents) {
        context.startActivities(intents);
    }

    private static void startActivities(Context context, Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
    }

    public static boolean tryStartActivities(Context context, Intent[] intents) {
        return tryStartActivities(context, intents, null);
    }

    /**
     * API 16 and up pass options through, API 11 to 15 start the intents without options, and
     * anything older starts nothing and returns false. A true result only means startActivities
     * was called; a failure to start throws from there instead of turning the result false.
     */
    public static boolean tryStartActivities(Context context, Intent[] intents, Bundle options) {
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            result = true;
            context.startActivities(intents, options);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            result = true;
            context.startActivities(intents);
        } else {
            result = false;
        }
        return result;
    }

    public static void startTracking(KeyEvent event) {
        event.startTracking();
    }

    /**
     * Decimal channels in ARGB order: an opaque pure red gives ARGB(255, 255, 0, 0).
     */
    @NotNull
    public static String toArgbString(int argb) {
        StringBuilder builder = new StringBuilder();
        builder.append("ARGB(").append(Color.alpha(argb));
        builder.append(", ").append(Color.red(argb));
        builder.append(", ").append(Color.green(argb));
        builder.append(", ").append(Color.blue(argb));
        builder.append(")");
        return builder.toString();
    }

    /**
     * Six lowercase hex digits for RGB only, with no leading hash and no alpha: channels 0, 255,
     * 128 give 00ff80.
     */
    @NotNull
    public static String toHexString(int rgb) {
        return String.format("%02x%02x%02x", Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    @NotNull
    public static String toRgbString(int rgb) {
        StringBuilder builder = new StringBuilder();
        builder.append("RGB(").append(Color.red(rgb));
        builder.append(", ").append(Color.green(rgb));
        builder.append(", ").append(Color.blue(rgb));
        builder.append(")");
        return builder.toString();
    }

    /**
     * Uses Float.toString text, so 1 prints as 1.0 and very small values use exponent form such as
     * 1.0E-5.
     */
    public static void writeTag(@NotNull XmlSerializer serializer, String name, float text)
            throws IOException {
        writeTag(serializer, name, Float.toString(text));
    }

    public static void writeTag(@NotNull XmlSerializer serializer, String name, int text)
            throws IOException {
        writeTag(serializer, name, Integer.toString(text));
    }

    /**
     * Writes <name>text</name> with an empty namespace; XmlSerializer escapes the text itself. The
     * int, float and boolean overloads convert their value to a string and end up here.
     */
    public static void writeTag(@NotNull XmlSerializer serializer, String name, String text)
            throws IOException {
        serializer.startTag("", name);
        serializer.text(text);
        serializer.endTag("", name);
    }

    public static void writeTag(@NotNull XmlSerializer serializer, String name, boolean text)
            throws IOException {
        writeTag(serializer, name, Boolean.toString(text));
    }
}
