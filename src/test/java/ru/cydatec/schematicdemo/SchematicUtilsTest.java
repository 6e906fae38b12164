package ru.cydatec.schematicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DrawingSettings;
import unnamed.Point2D;
import unnamed.SchematicUtils;

/** The SchematicUtils rules that saving, opening, settings, input and SVG export rest on. */
@RunWith(RobolectricTestRunner.class)
public class SchematicUtilsTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void textFilesAndPathPartsRoundTrip() throws Exception {
        final String path = new File(folder.getRoot(), "plan.v1.wrk").getPath();
        assertTrue(SchematicUtils.saveTextFile(path, "<a>\r\n<b/>"));
        assertEquals("<a>\n<b/>\n", SchematicUtils.openTextFile(path));
        // Empty text must not truncate a saved drawing.
        assertFalse(SchematicUtils.saveTextFile(path, ""));
        assertEquals("<a>\n<b/>\n", SchematicUtils.openTextFile(path));
        assertEquals("", SchematicUtils.openTextFile(path + ".missing"));

        assertEquals("wrk", SchematicUtils.getExtension(path));
        assertEquals("plan.v1", SchematicUtils.getBaseName(path));
        assertEquals(folder.getRoot().getPath(), SchematicUtils.getPath(path));
        assertEquals("", SchematicUtils.getExtension("/sd/dir.v/plan"));
    }

    @Test
    public void copySettingsCarriesEveryPageSettingIncludingGridSpacing() {
        final DrawingSettings from = new DrawingSettings();
        from.showGrid = false;
        from.showRulers = true;
        from.adaptiveGrid = false;
        from.measureVisible = false;
        from.snapToGrid = false;
        from.gridSpacing = 2.5f;
        from.workspaceWidth = 420f;
        from.workspaceHeight = 594f;
        from.orientation = "Portrait";
        from.unitOfMeasure = "in";
        final DrawingSettings to = new DrawingSettings();
        SchematicUtils.copySettings(to, from);
        assertEquals(2.5f, to.gridSpacing, 0f);
        assertFalse(SchematicUtils.isModified(to, from));
        assertEquals("in", to.unitOfMeasure);
        assertEquals("Portrait", to.orientation);
        assertEquals(420f, to.workspaceWidth, 0f);
        assertEquals(594f, to.workspaceHeight, 0f);
    }

    @Test
    public void generateUidNeverRepeats() {
        final Set<String> ids = new HashSet<String>();
        for (int i = 0; i < 2000; i++) {
            assertTrue(ids.add(SchematicUtils.generateUID()));
        }
    }

    @Test
    public void inputRules() {
        final EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.setFilters(new InputFilter[]{SchematicUtils.getInputFilter(1)});
        name.setText("plan 1");
        name.append("a/b");
        name.append(":");
        assertEquals("plan 1", SchematicUtils.getText(name));
        assertNull(SchematicUtils.getInputFilter(0));

        for (String ok : new String[]{"12", "1,5", "12."}) {
            assertTrue(ok, SchematicUtils.isNumeric(ok));
        }
        for (String bad : new String[]{"", ".", "1.2.3", "1.2,3", "-1", " 1", "1e3"}) {
            assertFalse(bad, SchematicUtils.isNumeric(bad));
        }
        assertEquals(2.68, SchematicUtils.round(2.675, 2), 0);
        assertEquals(1.5, SchematicUtils.round(1536 / 1024.0, 2), 0);
    }

    @Test
    public void lineContainsTestsTheClosingEdgeOnlyWhenClosed() {
        final List<Point2D> square = Arrays.asList(new Point2D().setPosition(0, 0),
                new Point2D().setPosition(10, 0), new Point2D().setPosition(10, 10),
                new Point2D().setPosition(0, 10));
        // (0, 5) lies on the edge from the last point back to the first.
        assertTrue(SchematicUtils.lineContains(square, 0.5f, 5, 1, true));
        assertFalse(SchematicUtils.lineContains(square, 0.5f, 5, 1, false));
        assertTrue(SchematicUtils.lineContains(square, 5, 9.5f, 1, false));
        assertFalse(SchematicUtils.lineContains(square, 5, 5, 1, true));
        assertTrue(SchematicUtils.areaContains(square, 5, 5));
    }
}
