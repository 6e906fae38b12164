/*
 * Reads a workspace XML string through one pull parser kept for the reader's lifetime.
 * selectHandler scans for the first version tag and attaches the matching SchematicParser to that
 * same parser. The scan leaves the parser partway through the text, so the input must be reset to
 * xmlText before parsing, as loadCustomObject does. After a parse, copyInto and applyToView copy
 * the handler's collected position, rotation, settings and objects into a group shape, or into the
 * workspace view and the global preferences.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

public final class WorkspaceXmlReader {
    final XmlPullParser parser;
    final String xmlText;
    SchematicParser handler;

    public WorkspaceXmlReader(String xml) throws XmlPullParserException {
        final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Without namespaces, getName returns each tag as written, prefix included, and the
        // version match compares that raw name.
        factory.setNamespaceAware(false);
        xmlText = xml;
        parser = factory.newPullParser();
        parser.setInput(new StringReader(xmlText));
    }

    private void attachHandler(final SchematicParser handler) {
        this.handler = handler;
        this.handler.setParser(parser);
    }

    // Returns the first "version" tag value, or 1 when none can be read
    private int readVersion() {
        int version = 1;
        try {
            // The first next moves off START_DOCUMENT; the scan takes the first version start tag
            // at any depth.
            for (parser.next(), parser.getEventType(); parser.getEventType() != XmlPullParser.END_DOCUMENT; parser.next()) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "version".equalsIgnoreCase(parser.getName())) {
                    // Non-numeric text throws NumberFormatException, which is caught below, so
                    // "<version>abc</version>" falls back to 1 and selects the legacy parser. A
                    // missing tag does the same.
                    return Integer.valueOf(parser.nextText());
                }
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return version;
    }

    /**
     * Maps a format version to its parser. Any other number throws IllegalStateException, which
     * the callers report as a failed parse.
     */
    public final void selectHandler() {
        switch (readVersion()) {
            case 1:
                attachHandler(new LegacyShapeXmlParser());
                break;
            case 2:
                attachHandler(new ShapeXmlParser());
                break;
            case 3:
                attachHandler(new ArcXmlParser());
                break;
            default:
                throw new IllegalStateException("Unknown format version");
        }
    }

    public final void copyInto(final GroupShape shape) {
        final Point2D base = handler.basePosition;
        shape.position.setX(base.getX());
        shape.position.setY(base.getY());
        shape.moveTo(handler.position.getX(), handler.position.getY());
        shape.transform.setRotation(handler.rotation);
        SchematicUtils.copySettings(shape.settings, handler.pageSettings);
        // Clears the old children before adding the parsed objects, so the group holds only this
        // parse's objects.
        shape.textChildCount = 0;
        shape.children.clear();
        shape.addChildren(handler.objects);
    }

    public final void loadCustomObject(UnitBase unitBase) throws IOException, XmlPullParserException {
        parser.setInput(new StringReader(xmlText));
        handler.parseCanvas("customObject", unitBase);
    }

    public final void applyToView(final WorkspaceView view) {
        final ArrowPathBuilder pathBuilder = view.getArrowPathBuilder();
        final DrawingSettings dest = pathBuilder.settings;
        final DrawingSettings src = handler.pageSettings;
        SchematicUtils.copySettings(dest, src);
        // The loaded page is shown unscrolled at zoom 1.
        pathBuilder.setOffset(0.0F, 0.0F);
        pathBuilder.setZoom(1.0F);
        final ShapeEditor editor = view.getTouchHandler().editor;
        final SchematicPreferences prefs = SchematicPreferences.instance;
        prefs.setGridSpacing(src.gridSpacing);
        prefs.setShowGrid(src.showGrid);
        prefs.setAdaptiveGrid(src.adaptiveGrid);
        prefs.setMeasureVisible(src.measureVisible);
        prefs.setWorkspaceWidth(src.workspaceWidth);
        prefs.setWorkspaceHeight(src.workspaceHeight);
        prefs.setOrientation(src.orientation);
        prefs.setUnitOfMeasure(src.unitOfMeasure);
        prefs.setSnapToGrid(src.snapToGrid);
        // The editor is emptied first. Of the parsed objects, only those whose isMultiPoint
        // returns true are added to it.
        editor.clearAll();
        final List shapes = handler.objects;
        for (int i = 0, max = shapes.size(); i < max; i++) {
            final BaseShape current = (BaseShape) shapes.get(i);
            if (current.isMultiPoint())
                editor.addShape(current);
        }
        view.invalidate();
    }
}
