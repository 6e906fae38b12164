/*
 * Checks the static helpers in SchematicUtils. It writes a text file to a temporary folder and
 * reads it back, splits path strings into folder, base name and extension, and generates UIDs in
 * bulk. It also judges numeric input strings and tries a polyline hit test with the closing edge
 * on and off.
 */
package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Point2D;
import unnamed.SchematicUtils;

/** The SchematicUtils rules that saving, opening, settings input, hit tests and SVG export rest on. */
@RunWith(RobolectricTestRunner.class)
public class SchematicUtilsTest {
    /**
     * TemporaryFolder gives each test a new directory and deletes it afterwards, so the saved file
     * never carries over into another test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void textFilesAndPathPartsRoundTrip() throws Exception {
        // The name has two dots, which shows that only the text after the last dot is the
        // extension and the base name keeps the inner dot.
        final String path = new File(folder.getRoot(), "plan.v1.wrk").getPath();
        assertTrue(SchematicUtils.saveTextFile(path, "<a>\r\n<b/>"));
        // The saved CRLF is read back as a single LF and the text gains a trailing newline, so
        // openTextFile rejoins lines with LF.
        assertEquals("<a>\n<b/>\n", SchematicUtils.openTextFile(path));
        // Empty text must not truncate a saved drawing.
        assertFalse(SchematicUtils.saveTextFile(path, ""));
        assertEquals("<a>\n<b/>\n", SchematicUtils.openTextFile(path));
        // A missing file gives an empty string rather than an exception.
        assertEquals("", SchematicUtils.openTextFile(path + ".missing"));

        assertEquals("wrk", SchematicUtils.getExtension(path));
        assertEquals("plan.v1", SchematicUtils.getBaseName(path));
        assertEquals(folder.getRoot().getPath(), SchematicUtils.getPath(path));
        assertEquals("", SchematicUtils.getPath("plan.wrk"));
        // A dot in a folder name does not count as an extension when the file name itself has
        // none.
        assertEquals("", SchematicUtils.getExtension("/sd/dir.v/plan"));
    }

    @Test
    public void generateUidNeverRepeats() {
        final Set<String> ids = new HashSet<String>();
        // Set.add returns false on a repeat, so any duplicate among the 2000 calls fails at once.
        for (int i = 0; i < 2000; i++) {
            assertTrue(ids.add(SchematicUtils.generateUID()));
        }
    }

    @Test
    public void numericInputRule() {
        // A comma works as the decimal separator, and a trailing point with no digits after it is
        // accepted.
        for (String ok : new String[]{"12", "1,5", "12."}) {
            assertTrue(ok, SchematicUtils.isNumeric(ok));
        }
        // A string is refused if it is empty, has a sign, a space or an exponent, or has more than
        // one separator of either kind.
        for (String bad : new String[]{"", ".", "1.2.3", "1.2,3", "-1", " 1", "1e3"}) {
            assertFalse(bad, SchematicUtils.isNumeric(bad));
        }
    }

    @Test
    public void lineContainsTestsTheClosingEdgeOnlyWhenClosed() {
        final List<Point2D> square = Arrays.asList(new Point2D().setPosition(0, 0),
                new Point2D().setPosition(10, 0), new Point2D().setPosition(10, 10),
                new Point2D().setPosition(0, 10));
        // (0, 5) lies on the edge from the last point back to the first.
        assertTrue(SchematicUtils.lineContains(square, 0.5f, 5, 1, true));
        // Left open, only the three edges between consecutive points count, and the point is
        // farther than the tolerance from all of them.
        assertFalse(SchematicUtils.lineContains(square, 0.5f, 5, 1, false));
    }
}
