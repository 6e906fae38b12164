/*
 * Builds shapes of every kind through the running editor's ShapeEditor and checks their drawing,
 * hit tests, bounds, moves, vertex edits and saved state. create sets a mode, taps, adds any
 * further vertices and deselects. style turns "group.key" pairs into the nested bundles that
 * restoreState reads, and flat turns saved bundles into sorted strings that are easy to compare.
 * drawn applies the ScaleHelper transform before drawing, as the renderer does, then hands back
 * the canvas shadow's record of circles, paths, arcs and text. Modes 0 to 8 are used as point,
 * line, polygon, curve, arc, oval, text box, text and the parsed custom group, as the checks on
 * each show.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ArcShape;
import unnamed.ArrowHead;
import unnamed.BaseShape;
import unnamed.CanvasObject;
import unnamed.FontCache;
import unnamed.HasArrows;
import unnamed.RotatableHolder;
import unnamed.ScaleHelper;
import unnamed.ShapeCopier;
import unnamed.ShapeEditor;
import unnamed.SizedShape;
import unnamed.StrokedShape;
import unnamed.TextBoxShape;

/**
 * Shapes of every kind, made by the running editor's ShapeEditor as a tap in each mode makes
 * them. Drawing is checked on what the canvas records, so no native graphics are needed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeModelTest {
    /**
     * A custom object whose canvas holds a single line from (6, 10) to (20, 10), 0.5 wide,
     * measured from a base of (6, 10).
     */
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
        // The editor activity is started only to reach its ShapeEditor, so shapes are made exactly
        // as a tap would make them.
        editor = AppStart.editor().get().getWorkspaceView().getTouchHandler().editor;
        // The factory's unit base serves both to transform shapes and to turn sheet millimetres
        // into pixels.
        metrics = (ScaleHelper) editor.shapeFactory.unitBase;
    }

    /** A tap in the mode, then one vertex for each further x, y pair. */
    private BaseShape create(final int mode, final float... xy) {
        // Mode 8 places the last parsed custom object, so GROUP is parsed before the tap.
        if (mode == 8) {
            assertTrue(editor.shapeFactory.parseCustomObject(GROUP));
        }
        editor.setMode(mode);
        assertTrue(editor.createShapeAt(xy[0], xy[1]));
        final BaseShape shape = editor.getFirstSelected();
        for (int i = 2; i < xy.length; i += 2) {
            ((StrokedShape) shape).addPoint(ShapeCopier.pointAt(xy[i], xy[i + 1]));
        }
        shape.setSelected(false);
        // The new shape is deselected and the selection cleared, so the next create's
        // getFirstSelected returns the next new shape.
        editor.selectedShapes.clear();
        return shape;
    }

    private static Bundle style(final Object... pairs) {
        final Bundle root = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            // Each key needs exactly one dot: "stroke.width" puts width inside the "stroke"
            // bundle, created on first use.
            final String[] key = ((String) pairs[i]).split("\\.");
            Bundle inner = root.getBundle(key[0]);
            if (inner == null) {
                inner = new Bundle();
                root.putBundle(key[0], inner);
            }
            final Object v = pairs[i + 1];
            // The value's type picks the put method; anything that is not a boolean, int or float
            // must be a String.
            if (v instanceof Boolean) inner.putBoolean(key[1], (Boolean) v);
            else if (v instanceof Integer) inner.putInt(key[1], (Integer) v);
            else if (v instanceof Float) inner.putFloat(key[1], (Float) v);
            else inner.putString(key[1], (String) v);
        }
        return root;
    }

    private static String flat(final Bundle b) {
        // A TreeSet sorts the entries, so two bundles compare equal whatever their key order; only
        // one level of nesting is expanded.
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

    /** Draws the shape alone as the renderer does and returns what the canvas recorded. */
    private ShadowCanvas drawn(final BaseShape shape) {
        final Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The transform is applied before drawing, as the renderer does, so the shape's screen
        // coordinates match the current zoom.
        shape.applyTransform(metrics);
        shape.draw(canvas, metrics, new Paint());
        return Shadow.extract(canvas);
    }

    private float sx(final float x) {
        return metrics.toRightOffset(x);
    }

    private float sy(final float y) {
        return metrics.toBottomOffset(y);
    }

    @Test
    public void everyKindDrawsItsStrokeFillPatternArrowsAndText() {
        // at zoom 2 every stroke, arrow, pattern and text size doubles
        metrics.getOwner().setZoom(2);
        // At zoom 2, one sheet millimetre is the helper's scale times 2 pixels, and the default
        // point radius of 1 draws as exactly this.
        final float mm = metrics.scale * 2;
        ShadowCanvas c = drawn(create(0, 10, 10));
        assertEquals(sx(10), c.getDrawnCircle(0).centerX, 1e-3);
        assertEquals(mm, c.getDrawnCircle(0).radius, 1e-3);

        final BaseShape line = create(1, 20, 10, 70, 10);
        line.restoreState(style("stroke.width", 1f, "arrow.endArrow", 2));
        c = drawn(line);
        // The three recorded paths are the line, the filled arrow head, and the head's outline.
        assertEquals(3, c.getPathPaintHistoryCount());
        assertEquals(mm, c.getDrawnPathPaint(0).getStrokeWidth(), 1e-3);
        // filled head, then its outline as wide as the line; wings 6 widths back at 30 degrees
        assertEquals(Paint.Style.FILL, c.getDrawnPathPaint(1).getStyle());
        assertEquals(mm, c.getDrawnPathPaint(2).getStrokeWidth(), 1e-3);
        final List<ShadowPath.Point> head =
                ((ShadowPath) Shadow.extract(c.getDrawnPath(1))).getPoints();
        // With width 1, the first wing lies 6·cos 30° ≈ 5.196 left of the tip at 70 and 6·sin 30°
        // = 3 above it.
        assertEquals(sx(70 - 6 * (float) Math.cos(Math.PI / 6)), head.get(0).getX(), 1e-2);
        assertEquals(sy(10 - 3), head.get(0).getY(), 1e-2);
        assertEquals(sx(70), head.get(1).getX(), 1e-2);

        final BaseShape polygon = create(2, 10, 20, 60, 20, 60, 60, 10, 60);
        polygon.restoreState(style("stroke.isDrawStroke", false, "fill.isDrawFill", true,
                "fill.fillColor", Color.RED, "fill.shader", 1));
        c = drawn(polygon);
        // With the stroke off, only the fill path is drawn.
        assertEquals(1, c.getPathPaintHistoryCount());
        // the pattern tile is 20 px at zoom 1 and stays usable while the shader lives
        final Bitmap tile = ReflectionHelpers.getField(c.getDrawnPathPaint(0).getShader(), "mBitmap");
        // The tile is 20 px at zoom 1, so 40 px at zoom 2.
        assertEquals(40, tile.getWidth());
        assertFalse(tile.isRecycled());

        c = drawn(create(3, 10, 70, 35, 100, 60, 70));
        // A curve drawn with the default style is 0.3 mm wide.
        assertEquals(0.3f * mm, c.getDrawnPathPaint(0).getStrokeWidth(), 1e-3);

        final BaseShape arc = create(4, 70, 20, 110, 60);
        c = drawn(arc);
        assertEquals(new RectF(sx(70), sy(20), sx(110), sy(60)), c.getDrawnArc(0).oval);
        // The arc's oval spans its two corner points, and the default sweep is a full 360 degrees.
        assertEquals(360, c.getDrawnArc(0).sweepAngle, 0);
        arc.restoreState(style("fill.isDrawFill", true, "stroke.isDrawStroke", false));
        c = drawn(arc);
        // With fill on and stroke off, only one arc draw is recorded, and it carries the pattern
        // shader.
        assertEquals(1, c.getArcPaintHistoryCount());
        final Bitmap arcTile = ReflectionHelpers.getField(c.getDrawnArc(0).paint.getShader(), "mBitmap");
        assertEquals(40, arcTile.getWidth());

        final BaseShape oval = create(5, 70, 70, 110, 100);
        oval.restoreState(style("text.value", "Oval", "text.textSize", 6f));
        c = drawn(oval);
        assertEquals("Oval", c.getDrawnTextEvent(0).text);
        // The oval's text starts 5 mm in from its left edge at 70.
        assertEquals(sx(75), c.getDrawnTextEvent(0).x, 1e-3);
        assertEquals(6 * mm, c.getDrawnTextEvent(0).paint.getTextSize(), 1e-3);

        final BaseShape box = create(6, 10, 110, 60, 125);
        box.restoreState(style("text.value", "Box", "text.textSize", 6f));
        c = drawn(box);
        assertEquals(1, c.getPathPaintHistoryCount());
        assertEquals("Box", c.getDrawnTextEvent(0).text);
        // The box's text starts 0.3 mm in from its left edge at 10.
        assertEquals(sx(10.3f), c.getDrawnTextEvent(0).x, 1e-3);
        assertEquals(6 * mm, c.getDrawnTextEvent(0).paint.getTextSize(), 1e-3);

        c = drawn(create(7, 70, 120));
        assertEquals("Text", c.getDrawnTextEvent(0).text);
        assertEquals(sy(120), c.getDrawnTextEvent(0).y, 1e-3);
        // Plain text is drawn with its baseline at the tap point, at a default size of 5 mm.
        assertEquals(5 * mm, c.getDrawnTextEvent(0).paint.getTextSize(), 1e-3);

        c = drawn(create(8, 100, 110));
        assertEquals(1, c.getPathPaintHistoryCount());
        // The group draws its one inner line at that line's own 0.5 mm width.
        assertEquals(0.5f * mm, c.getDrawnPathPaint(0).getStrokeWidth(), 1e-3);
    }

    @Test
    public void hitTestsFollowStrokeFillTextAndRotation() {
        final BaseShape point = create(0, 10, 10);
        // With a radius of 1 and a tolerance of 0.1, 10.5 hits and 13 misses.
        assertTrue(point.hitTest(10.5f, 10, 0.1f));
        assertFalse(point.hitTest(13, 10, 0.1f));
        final BaseShape line = create(1, 20, 10, 70, 10);
        assertTrue(line.hitTest(40, 10.2f, 0.5f));
        assertFalse(line.hitTest(40, 12, 0.5f));
        // unfilled polygon: its closing edge counts, its inside does not
        final BaseShape polygon = create(2, 10, 20, 60, 20, 10, 60);
        // (10.1, 40) lies on the closing edge from (10, 60) back to (10, 20).
        assertTrue(polygon.hitTest(10.1f, 40, 0.5f));
        assertFalse(polygon.hitTest(20, 30, 0.5f));
        polygon.restoreState(style("fill.isDrawFill", true));
        assertTrue(polygon.hitTest(20, 30, 0.5f));
        // a looping cubic whose far control point lies off the chord of each half
        final BaseShape loop = create(3, 10, 40, 100, 75, 70, 65, 20, 40);
        assertTrue(loop.hitTest(67.1f, 62.4f, 0.5f));
        final BaseShape oval = create(5, 70, 70, 110, 100);
        // (90, 70) is the top of the oval's outline; the centre at (90, 85) hits only once fill is
        // on.
        assertTrue(oval.hitTest(90, 70, 0.5f));
        assertFalse(oval.hitTest(90, 85, 0.5f));
        oval.restoreState(style("fill.isDrawFill", true));
        assertTrue(oval.hitTest(90, 85, 0.5f));
        final BaseShape box = create(6, 10, 110, 60, 125);
        assertTrue(box.hitTest(10, 117, 0.5f));
        // The middle of an empty box misses; centred text (alignment 1) then covers it.
        assertFalse(box.hitTest(35, 117, 0.5f));
        box.restoreState(style("text.value", "Box", "text.textSize", 6f, "text.alignment", 1));
        assertTrue(box.hitTest(35, 117, 0.5f));
        final BaseShape arc = create(4, 70, 20, 110, 60);
        // The full default arc is a circle centred at (90, 40) with radius 20, so (110, 40) is on
        // the line and the centre misses.
        assertTrue(arc.hitTest(110, 40, 0.5f));
        assertFalse(arc.hitTest(90, 40, 0.5f));
        // two lines: A one line height above the anchor, B on it; turned 90 degrees A lies right
        final BaseShape text = create(7, 70, 120);
        text.restoreState(style("text.value", "A\nB"));
        final float h = ((SizedShape) text).getTextBlock().getLineHeight();
        assertTrue(text.hitTest(70.2f, 120 - h, 0.3f));
        assertFalse(text.hitTest(70 + h, 120, 0.3f));
        ((RotatableHolder) text).getRotation().setRotation(90);
        assertTrue(text.hitTest(70 + h, 120, 0.3f));
        assertFalse(text.hitTest(70.2f, 120 - h, 0.3f));
        final BaseShape group = create(8, 100, 110);
        // The group's line now runs along y 110 from x 100 to 114.
        assertTrue(group.hitTest(107, 110, 0.3f));
        assertFalse(group.hitTest(107, 115, 0.3f));
    }

    @Test
    public void boundsAddHalfTheStrokeCurveExtremaAndRotation() {
        final BaseShape line = create(1, 20, 10, 70, 10);
        final RectF r = line.getBounds().getRect();
        // Half the default 0.3 width is added on each side: 20 − 0.15 = 19.85 on the left and 10 +
        // 0.15 = 10.15 at the bottom.
        assertEquals(19.85f, r.left, 1e-3);
        assertEquals(10.15f, r.bottom, 1e-3);
        // a shape lying wholly at negative coordinates
        line.moveTo(-80, -40);
        // moveTo places the first point at (−80, −40), so the second point sits at x −30 and the
        // right edge at −29.85.
        assertEquals(-29.85f, line.getBounds().getRect().right, 1e-3);
        assertEquals(-39.85f, line.getBounds().getRect().bottom, 1e-3);
        final BaseShape bezier = create(3, 10, 70, 35, 100, 60, 70);
        // The curve's peak at t = 0.5 is 0.25·70 + 0.5·100 + 0.25·70 = 85, which the bounds follow
        // beyond the chord, plus 0.15.
        assertEquals(85.15f, bezier.getBounds().getRect().bottom, 1e-3);
        final BaseShape text = create(7, 70, 120);
        text.restoreState(style("text.value", "A\nB"));
        final RectF flat = new RectF(text.getBounds().getRect());
        assertTrue(flat.height() > 0);
        ((RotatableHolder) text).getRotation().setRotation(90);
        final RectF turned = text.getBounds().getRect();
        // A 90-degree turn swaps the width and the height of the bounds.
        assertEquals(flat.width(), turned.height(), 1e-3);
        assertEquals(flat.height(), turned.width(), 1e-3);
        final BaseShape group = create(8, 100, 110);
        // The group's line starts at x 100, minus half its 0.5 width, giving 99.75.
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
        // moveTo shifts the first point from (20, 10) to (30, 15), so every point and the arrow
        // wing move 10 in x.
        assertEquals(wing + 10, end.wingA.getX(), 1e-4);
        final BaseShape text = create(7, 70, 120);
        text.moveTo(20, 30);
        assertTrue(text.hitTest(20.1f, 30, 0.3f));
        final BaseShape group = create(8, 100, 110);
        group.moveTo(50, 60);
        // After the move the group's line runs along y 60 from x 50 to 64.
        assertTrue(group.hitTest(57, 60, 0.3f));
    }

    @Test
    public void verticesAreAddedWithinLimitsAndDragsUpdateArrowsHandlesAndText() {
        final StrokedShape bezier = (StrokedShape) create(3, 10, 70, 35, 100);
        assertTrue(bezier.canAddPoint());
        bezier.addPoint(ShapeCopier.pointAt(50, 90));
        bezier.addPoint(ShapeCopier.pointAt(60, 70));
        // A curve takes four points at most.
        assertFalse(bezier.canAddPoint());
        final TextBoxShape box = (TextBoxShape) create(6, 10, 110);
        assertTrue(box.canAddPoint());
        box.addPoint(ShapeCopier.pointAt(60, 125));
        assertFalse(box.canAddPoint());
        // A box has exactly two corners: it cannot take a third, and a corner cannot be removed.
        assertFalse(box.canRemovePoint());

        final StrokedShape line = (StrokedShape) create(1, 20, 10, 70, 10);
        line.restoreState(style("arrow.endArrow", 2));
        final CanvasObject middle = ShapeCopier.pointAt(45, 30);
        line.insertPoint(1, middle);
        assertEquals(middle, line.getPoints().get(1));
        assertTrue(line.canRemovePoint());
        final ArrowHead end = ((HasArrows) line).getArrows().endArrow;
        final CanvasObject last = (CanvasObject) line.getPoints().get(2);
        last.setPositionNotifying(70, 50, true);
        final double angle = Math.atan2(50 - 30, 70 - 45) + Math.toRadians(30);
        // Dragging the last point re-aims the head along the last segment from (45, 30); the wing
        // sits 6 × 0.3 mm back from (70, 50) at the segment angle plus 30°.
        assertEquals(50 - 6 * 0.3f * Math.sin(angle), end.wingA.getY(), 1e-3);
        line.removePoint(middle);
        // Removing the middle point leaves the two end points.
        assertEquals(2, line.getPoints().size());

        final ArcShape arc = (ArcShape) create(4, 70, 20, 110, 60);
        ((CanvasObject) arc.getPoints().get(1)).setPositionNotifying(130, 60, true);
        // Moving the arc's second corner moves handle A with it.
        assertEquals(130, arc.getHandleA().getX(), 1e-3);

        // text no longer fits once the box is dragged flat
        box.restoreState(style("text.value", "one two", "text.textSize", 4f));
        assertEquals(1, box.getTextBlock().lines.size());
        ((CanvasObject) box.getPoints().get(1)).setPositionNotifying(60, 110.5f, true);
        // The box becomes only 0.5 mm tall, too small for 4 mm text, so the layout keeps no lines.
        assertEquals(0, box.getTextBlock().lines.size());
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
        // radius is a top-level key rather than a grouped one.
        style.putFloat("radius", 2.5f);
        // Each row lists entries the saved state of that kind must contain; keys a kind does not
        // use are not checked.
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
            // The copy is built 100 mm to the right, yet restoring the saved state must reproduce
            // the same flat string.
            for (int i = 0; i < elsewhere.length; i += 2) elsewhere[i] += 100;
            final BaseShape copy = create(kind, elsewhere);
            copy.restoreState(saved);
            assertEquals(flat, flat(copy.saveState()));
        }
    }

    @Test
    public void textLaysOutAndDrawsWithEachOfTheThreeFonts() {
        final Set<Typeface> faces = new HashSet<>();
        for (Object name : FontCache.getDefaultFontNames()) {
            // Each of the default font names must load to a typeface.
            final Typeface face = FontCache.instance.loadTypeface((String) name);
            assertNotNull(name.toString(), face);
            faces.add(face);
            final TextBoxShape box = (TextBoxShape) create(6, 10, 110, 60, 160);
            box.restoreState(style("text.typeface", name, "text.value", "Two\nlines"));
            // The explicit newline gives two lines in a box wide enough for both.
            assertEquals(2, box.getTextBlock().lines.size());
            final ShadowCanvas c = drawn(box);
            assertEquals(2, c.getTextHistoryCount());
            assertEquals("lines", c.getDrawnTextEvent(0).text);
            // The drawn text uses the very Typeface instance the cache returned for that name.
            assertSame(face, c.getDrawnTextEvent(1).paint.getTypeface());
        }
        // The three names load three different typefaces.
        assertEquals(3, faces.size());
    }
}
