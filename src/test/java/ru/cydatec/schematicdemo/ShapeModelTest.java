package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ArcShape;
import unnamed.ArrowHead;
import unnamed.BaseShape;
import unnamed.CanvasObject;
import unnamed.FontCache;
import unnamed.HasArrows;
import unnamed.PolylineShape2;
import unnamed.RotatableHolder;
import unnamed.ScaleHelper;
import unnamed.ShapeCopier;
import unnamed.ShapeEditor;
import unnamed.TextBlock;
import unnamed.TextMeasurer;
import unnamed.TextShape2;

/** Shapes of every kind, made by the running editor's ShapeEditor as a tap in each mode makes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeModelTest {
    private static final String GROUP = "<CustomObject><BaseX>6.0</BaseX><BaseY>10.0</BaseY>"
            + "<ObjectGridSpacing>0.5</ObjectGridSpacing><Width>30.0</Width><Height>20.0</Height>"
            + "<Canvas><Line><Vertices><Vertice order=\"0\" x=\"6.0\" y=\"10.0\" />"
            + "<Vertice order=\"1\" x=\"20.0\" y=\"10.0\" /></Vertices><Paint><StrokeColor>-16777216"
            + "</StrokeColor><DrawStroke>true</DrawStroke><StrokeWidth>0.5</StrokeWidth>"
            + "<PathEffect>0</PathEffect></Paint></Line></Canvas></CustomObject>";

    private ShapeEditor editor;
    private ScaleHelper metrics;

    @Before
    public void openEditor() {
        editor = AppStart.editor().get().getWorkspaceView().getTouchHandler().editor;
        metrics = (ScaleHelper) editor.shapeFactory.unitBase;
    }

    /** A tap in the mode, then one vertex for each further x, y pair. */
    private BaseShape create(final int mode, final float... xy) {
        if (mode == 8) {
            assertTrue(editor.shapeFactory.parseCustomObject(GROUP));
        }
        editor.setMode(mode);
        assertTrue(editor.createShapeAt(xy[0], xy[1]));
        final BaseShape shape = editor.getFirstSelected();
        for (int i = 2; i < xy.length; i += 2) {
            ((PolylineShape2) shape).addPoint(ShapeCopier.pointAt(xy[i], xy[i + 1]));
        }
        shape.setSelected(false);
        editor.selectedShapes.clear();
        return shape;
    }

    private static Bundle style(final Object... pairs) {
        final Bundle root = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            final String[] key = ((String) pairs[i]).split("\\.");
            Bundle inner = root.getBundle(key[0]);
            if (inner == null) {
                inner = new Bundle();
                root.putBundle(key[0], inner);
            }
            final Object v = pairs[i + 1];
            if (v instanceof Boolean) inner.putBoolean(key[1], (Boolean) v);
            else if (v instanceof Integer) inner.putInt(key[1], (Integer) v);
            else if (v instanceof Float) inner.putFloat(key[1], (Float) v);
            else inner.putString(key[1], (String) v);
        }
        return root;
    }

    private static String flat(final Bundle b) {
        final Set<String> out = new TreeSet<>();
        for (String k : b.keySet()) {
            final Object v = b.get(k);
            if (v instanceof Bundle) {
                for (String k2 : ((Bundle) v).keySet()) out.add(k + "." + k2 + "=" + ((Bundle) v).get(k2));
            } else {
                out.add(k + "=" + v);
            }
        }
        return out.toString();
    }

    private Bitmap draw(final BaseShape... shapes) {
        final Bitmap bitmap = Bitmap.createBitmap(1700, 1700, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        final Paint paint = new Paint();
        for (BaseShape s : shapes) {
            s.applyTransform(metrics);
            s.draw(canvas, metrics, paint);
        }
        return bitmap;
    }

    private int pixel(final Bitmap b, final float x, final float y) {
        return b.getPixel((int) metrics.toRightOffset(x), (int) metrics.toBottomOffset(y));
    }

    private int inked(final Bitmap b, final float l, final float t, final float r, final float bottom) {
        int n = 0;
        for (int x = (int) metrics.toRightOffset(l); x < metrics.toRightOffset(r); x++) {
            for (int y = (int) metrics.toBottomOffset(t); y < metrics.toBottomOffset(bottom); y++) {
                if (b.getPixel(x, y) != Color.WHITE) n++;
            }
        }
        return n;
    }

    private float textWidth(final String font, final float size, final String s) {
        return TextMeasurer.getInstance().measureText(font, metrics.scale * size, s).width() / metrics.scale;
    }

    @Test
    public void everyKindDrawsItsStrokeFillPatternArrowsAndText() {
        final BaseShape point = create(0, 10, 10);
        final BaseShape line = create(1, 20, 10, 70, 10);
        line.restoreState(style("stroke.width", 1f, "arrow.endArrow", 2));
        final BaseShape polygon = create(2, 10, 20, 60, 20, 60, 60, 10, 60);
        polygon.restoreState(style("stroke.isDrawStroke", false, "fill.isDrawFill", true,
                "fill.fillColor", Color.RED, "fill.shader", 1));
        final BaseShape bezier = create(3, 10, 70, 35, 100, 60, 70);
        final BaseShape arc = create(4, 70, 20, 110, 60);
        final BaseShape oval = create(5, 70, 70, 110, 100);
        oval.restoreState(style("text.value", "Oval", "text.textSize", 6f));
        final BaseShape box = create(6, 10, 110, 60, 125);
        box.restoreState(style("text.value", "Box", "text.textSize", 6f));
        final BaseShape text = create(7, 70, 120);
        final BaseShape group = create(8, 100, 110);
        // drawn at zoom 2: stroke, pattern and text sizes must follow the zoom
        metrics.getOwner().setZoom(2);
        final Bitmap b = draw(point, line, polygon, bezier, arc, oval, box, text, group);

        assertNotEquals(Color.WHITE, pixel(b, 10, 10));
        // filled end arrow beside the line near its tip, nothing beside the line elsewhere
        assertNotEquals(Color.WHITE, pixel(b, 67.5f, 11.1f));
        assertEquals(Color.WHITE, pixel(b, 40, 11.1f));
        // horizontal-line pattern: red stripes every 40 px (20 px at zoom 1), white between them
        final int x = (int) metrics.toRightOffset(35);
        final int top = (int) metrics.toBottomOffset(30) / 40 * 40;
        assertEquals(Color.RED, b.getPixel(x, top + 20));
        assertEquals(Color.WHITE, b.getPixel(x, top + 40 - 6));
        assertNotEquals(Color.WHITE, pixel(b, 35, 85));
        assertEquals(Color.WHITE, pixel(b, 35, 95));
        assertNotEquals(Color.WHITE, pixel(b, 90, 20));
        assertNotEquals(Color.WHITE, pixel(b, 90, 70));
        assertTrue(inked(b, 75, 80, 105, 92) > 0);
        // text ink reaches the far end of the measured text width, not just half of it
        final float boxText = textWidth("RobotoCondensed-Light", 6, "Box");
        assertTrue(inked(b, 10.3f + 0.75f * boxText, 111, 10.3f + boxText, 124) > 0);
        final float freeText = textWidth("RobotoCondensed-Light", 5, "Text");
        assertTrue(inked(b, 70 + 0.75f * freeText, 114, 70 + freeText, 120) > 0);
        assertNotEquals(Color.WHITE, pixel(b, 107, 110));
    }

    @Test
    public void hitTestsFollowStrokeFillTextAndRotation() {
        final BaseShape point = create(0, 10, 10);
        assertTrue(point.hitTest(10.5f, 10, 0.1f));
        assertFalse(point.hitTest(13, 10, 0.1f));
        final BaseShape line = create(1, 20, 10, 70, 10);
        assertTrue(line.hitTest(40, 10.2f, 0.5f));
        assertFalse(line.hitTest(40, 12, 0.5f));
        // unfilled polygon: its closing edge counts, its inside does not
        final BaseShape polygon = create(2, 10, 20, 60, 20, 10, 60);
        assertTrue(polygon.hitTest(10.1f, 40, 0.5f));
        assertFalse(polygon.hitTest(20, 30, 0.5f));
        polygon.restoreState(style("fill.isDrawFill", true));
        assertTrue(polygon.hitTest(20, 30, 0.5f));
        final BaseShape oval = create(5, 70, 70, 110, 100);
        assertTrue(oval.hitTest(90, 70, 0.5f));
        assertFalse(oval.hitTest(90, 85, 0.5f));
        oval.restoreState(style("fill.isDrawFill", true));
        assertTrue(oval.hitTest(90, 85, 0.5f));
        final BaseShape box = create(6, 10, 110, 60, 125);
        assertTrue(box.hitTest(10, 117, 0.5f));
        assertFalse(box.hitTest(35, 117, 0.5f));
        box.restoreState(style("text.value", "Box", "text.textSize", 6f, "text.alignment", 1));
        assertTrue(box.hitTest(35, 117, 0.5f));
        final BaseShape arc = create(4, 70, 20, 110, 60);
        assertTrue(arc.hitTest(110, 40, 0.5f));
        assertFalse(arc.hitTest(90, 40, 0.5f));
        final BaseShape text = create(7, 70, 120);
        assertTrue(text.hitTest(72, 118.5f, 0.2f));
        assertFalse(text.hitTest(72, 122, 0.2f));
        ((RotatableHolder) text).getRotation().setRotation(90);
        assertTrue(text.hitTest(71.5f, 122, 0.2f));
        assertFalse(text.hitTest(72, 118.5f, 0.2f));
        final BaseShape group = create(8, 100, 110);
        assertTrue(group.hitTest(107, 110, 0.3f));
        assertFalse(group.hitTest(107, 115, 0.3f));
    }

    @Test
    public void boundsAddHalfTheStrokeCurveExtremaAndRotation() {
        final BaseShape line = create(1, 20, 10, 70, 10);
        final RectF r = line.getBounds().getRect();
        assertEquals(19.85f, r.left, 1e-3);
        assertEquals(10.15f, r.bottom, 1e-3);
        // a shape lying wholly at negative coordinates
        line.moveTo(-80, -40);
        assertEquals(-29.85f, line.getBounds().getRect().right, 1e-3);
        assertEquals(-39.85f, line.getBounds().getRect().bottom, 1e-3);
        final BaseShape bezier = create(3, 10, 70, 35, 100, 60, 70);
        assertEquals(85.15f, bezier.getBounds().getRect().bottom, 1e-3);
        final BaseShape text = create(7, 70, 120);
        final RectF flat = new RectF(text.getBounds().getRect());
        ((RotatableHolder) text).getRotation().setRotation(90);
        final RectF turned = text.getBounds().getRect();
        assertEquals(flat.width(), turned.height(), 1e-3);
        assertEquals(flat.height(), turned.width(), 1e-3);
        final BaseShape group = create(8, 100, 110);
        assertEquals(99.75f, group.getBounds().getRect().left, 1e-3);
    }

    @Test
    public void movesShiftEveryPointArrowAnchorAndPivot() {
        final BaseShape line = create(1, 20, 10, 70, 10);
        line.restoreState(style("arrow.endArrow", 1));
        final ArrowHead end = ((HasArrows) line).getArrows().endArrow;
        final float wing = end.wingA.getX();
        line.moveTo(30, 15);
        assertEquals(80, ((CanvasObject) line.getPoints().get(1)).getX(), 1e-4);
        assertEquals(15, ((CanvasObject) line.getPoints().get(1)).getY(), 1e-4);
        assertEquals(wing + 10, end.wingA.getX(), 1e-4);
        final BaseShape text = create(7, 70, 120);
        text.moveTo(20, 30);
        assertTrue(text.hitTest(22, 28.5f, 0.2f));
        final BaseShape group = create(8, 100, 110);
        group.moveTo(50, 60);
        assertTrue(group.hitTest(57, 60, 0.3f));
    }

    @Test
    public void verticesAreAddedWithinLimitsAndDragsUpdateArrowsHandlesAndText() {
        final PolylineShape2 bezier = (PolylineShape2) create(3, 10, 70, 35, 100);
        assertTrue(bezier.isSinglePoint());
        bezier.addPoint(ShapeCopier.pointAt(50, 90));
        bezier.addPoint(ShapeCopier.pointAt(60, 70));
        assertFalse(bezier.isSinglePoint());
        final TextShape2 box = (TextShape2) create(6, 10, 110);
        assertTrue(box.isSinglePoint());
        box.addPoint(ShapeCopier.pointAt(60, 125));
        assertFalse(box.isSinglePoint());
        assertFalse(box.isResizable());

        final PolylineShape2 line = (PolylineShape2) create(1, 20, 10, 70, 10);
        line.restoreState(style("arrow.endArrow", 2));
        final CanvasObject middle = ShapeCopier.pointAt(45, 30);
        line.insertPoint(1, middle);
        assertEquals(middle, line.getPoints().get(1));
        assertTrue(line.isResizable());
        final ArrowHead end = ((HasArrows) line).getArrows().endArrow;
        final CanvasObject last = (CanvasObject) line.getPoints().get(2);
        last.setPositionNotifying(70, 50, true);
        final double angle = Math.atan2(50 - 30, 70 - 45) + Math.toRadians(30);
        assertEquals(50 - 6 * 0.3f * Math.sin(angle), end.wingA.getY(), 1e-3);
        line.removePoint(middle);
        assertEquals(2, line.getPoints().size());

        final ArcShape arc = (ArcShape) create(4, 70, 20, 110, 60);
        ((CanvasObject) arc.getPoints().get(1)).setPositionNotifying(130, 60, true);
        assertEquals(130, arc.getTextInset().getX(), 1e-3);

        box.restoreState(style("text.value", "one two three four", "text.textSize", 4f));
        final int lines = box.getAnchor().lines.size();
        ((CanvasObject) box.getPoints().get(1)).setPositionNotifying(30, 140, true);
        assertTrue(box.getAnchor().lines.size() > lines);
    }

    @Test
    public void styleSurvivesSaveAndRestoreForEveryKind() {
        final Bundle style = style("stroke.isDrawStroke", false, "stroke.width", 0.7f,
                "stroke.strokeColor", Color.RED, "stroke.pathEffect", 2,
                "fill.isDrawFill", true, "fill.fillColor", Color.BLUE, "fill.shader", 3,
                "arrow.startArrow", 4, "arrow.endArrow", 7, "arc.useCenter", true,
                "arc.startAngle", 30f, "arc.endAngle", 300f, "text.textSize", 7f,
                "text.color", Color.GREEN, "text.lineSpacing", 2f, "text.alignment", 1,
                "text.typeface", "Roboto-Thin", "text.value", "Abc");
        style.putFloat("radius", 2.5f);
        final String[][] expected = {
                {"fill.shader=3", "radius=2.5"},
                {"stroke.width=0.7", "stroke.pathEffect=2", "arrow.endArrow=7"},
                {"stroke.isDrawStroke=false", "fill.fillColor=" + Color.BLUE},
                {"arrow.startArrow=4", "stroke.strokeColor=" + Color.RED},
                {"arc.startAngle=30.0", "arc.endAngle=300.0", "arc.useCenter=true", "fill.shader=3"},
                {"text.typeface=Roboto-Thin", "text.value=Abc", "fill.isDrawFill=true"},
                {"text.alignment=1", "text.lineSpacing=2.0", "stroke.width=0.7"},
                {"text.textSize=7.0", "text.color=" + Color.GREEN, "shape=7"},
        };
        final float[][] at = {{10, 10}, {20, 10, 70, 10}, {10, 20, 60, 20, 10, 60},
                {10, 70, 35, 100, 60, 70}, {70, 20, 110, 60}, {70, 70, 110, 100},
                {10, 110, 60, 125}, {70, 120}};
        for (int kind = 0; kind < 8; kind++) {
            final BaseShape shape = create(kind, at[kind]);
            shape.restoreState(style);
            final Bundle saved = shape.saveState();
            final String flat = flat(saved);
            for (String e : expected[kind]) {
                assertTrue(kind + ": " + flat, flat.contains(e));
            }
            final float[] elsewhere = at[kind].clone();
            elsewhere[0] += 100;
            for (int i = 2; i < elsewhere.length; i += 2) elsewhere[i] += 100;
            final BaseShape copy = create(kind, elsewhere);
            copy.restoreState(saved);
            assertEquals(flat, flat(copy.saveState()));
        }
    }

    @Test
    public void textLaysOutWithEachOfTheThreeFonts() {
        final Set<Integer> widths = new HashSet<>();
        for (Object name : FontCache.getDefaultFontNames()) {
            assertNotNull(name.toString(), FontCache.instance.loadTypeface((String) name));
            final TextShape2 box = (TextShape2) create(6, 10, 110, 50, 160);
            box.restoreState(style("text.typeface", name, "text.textSize", 5f,
                    "text.value", "Schematic diagrams wrap inside the box"));
            final TextBlock block = box.getAnchor();
            assertTrue(name.toString(), block.lines.size() > 1);
            final float limit = metrics.scale * box.getHandleWidth();
            for (Object l : block.lines) {
                final String s = ((unnamed.TextLabel) l).text;
                assertTrue(s, TextMeasurer.getInstance().measureText((String) name,
                        metrics.scale * 5f, s).width() <= limit + 1);
            }
            widths.add(TextMeasurer.getInstance().measureText((String) name, 50, "Schematic").width());
        }
        assertEquals(3, widths.size());
    }
}
