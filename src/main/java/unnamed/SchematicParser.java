package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses schematic content using XML format.
 */
public abstract class SchematicParser {

    /**
     * The parser to use.
     */
    protected XmlPullParser parser;

    /**
     * List of schematic things.
     */
    protected final List objects = new ArrayList();

    /**
     * Drawing settings of this schematic.
     */
    protected final DrawingSettings pageSettings =
            new DrawingSettings();

    /**
     * Position read from the file.
     */
    protected Point2D position = new Point2D();

    /**
     * Base position read from the file.
     */
    protected Point2D basePosition = new Point2D();

    /**
     * Rotation angle read from the file.
     */
    protected float rotation;

    /**
     * Called when section of XML file starts with specified type.
     *
     * @param type the section type to process
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public abstract void startSection(final String type)
            throws IOException, XmlPullParserException;

    /**
     * Called to start parsing point object.
     *
     * @param point the object to process
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public abstract void parsePoint(final PointShape point)
            throws IOException, XmlPullParserException;

    /**
     * Called to start parsing text object.
     *
     * @param text the object to process
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public abstract void parseText(final TextShape text)
            throws IOException, XmlPullParserException;

    /**
     * Called to start parsing arc object.
     *
     * @param arc the object to process
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public abstract void parseArc(final ArcShape arc)
            throws IOException, XmlPullParserException;

    /**
     * Called to start parsing polygon object.
     *
     * @param polygon the object to process
     * @param prefix start tag prefix
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public abstract void parsePolygon(final String prefix,
                                      final FillableShape polygon)
            throws IOException, XmlPullParserException;

    /**
     * Called to start parsing bezier curve object.
     *
     * @param curve the object to process
     * @param tagPrefix start tag prefix
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public abstract void parseCurve(final String tagPrefix,
                                    final StrokedShape curve)
            throws IOException, XmlPullParserException;

    /**
     * Called to start parsing rectangle or ellipse object.
     *
     * @param box the object to process
     * @param prefix start tag prefix
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public abstract void parseBox(final String prefix,
                                  final TextBoxShape box)
            throws IOException, XmlPullParserException;

    /**
     * Called to start parsing canvas and it objects.
     *
     * @param sectionName section name in container
     * @param viewport    the editor viewport
     * @throws java.io.IOException if there is io error
     * @throws org.xmlpull.v1.XmlPullParserException if parsing fails
     */
    public final void parseCanvas(final String sectionName,
                                  final UnitBase viewport)
            throws IOException, XmlPullParserException {
        // Moves to the root element; whitespace before it is skipped.
        parser.nextTag();

        startSection(sectionName);

        // Defaults apply only when the file lacks these tags; tags read later overwrite them.
        pageSettings.orientation = "Landscape";
        pageSettings.unitOfMeasure = "mm";

        // Every child element is fully consumed by nextText, skip or the inner loop. The first
        // END_TAG reached here is therefore the root's closing tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String tagName;
            // Tag names are matched ignoring case, here and below.
            if ("canvas".equalsIgnoreCase(parser.getName())) {
                startSection("canvas");
                // Runs until the canvas element's own end tag.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }

                    tagName = parser.getName();
                    if ("point".equalsIgnoreCase(tagName)) {
                        // Only custom objects are added to objects here; other shapes are only
                        // handed to the parse methods.
                        PointShape point = new PointShape(viewport);
                        // Each parse method starts on the element's start tag and must consume
                        // through its end tag. Otherwise that end tag would stop the canvas loop
                        // early.
                        parsePoint(point);
                    }
                    else if ("line".equalsIgnoreCase(tagName)) {
                        PolylineShape curve = new PolylineShape(viewport);
                        // The prefix passed equals the tag name just matched.
                        parseCurve("line", curve);
                    }
                    else if ("bezier".equalsIgnoreCase(tagName)) {
                        BezierShape bezier = new BezierShape(viewport);
                        parseCurve("bezier", bezier);
                    }
                    else if ("polygon".equalsIgnoreCase(tagName)) {
                        PolygonShape polygon = new PolygonShape(viewport);
                        parsePolygon("polygon", polygon);
                    }
                    else if ("arc".equalsIgnoreCase(tagName)) {
                        ArcShape arc = new ArcShape(viewport);
                        parseArc(arc);
                    }
                    else if ("rectangle".equalsIgnoreCase(tagName)) {
                        RectangleShape rectangle = new RectangleShape(viewport);
                        parseBox("rectangle", rectangle);
                    }
                    else if ("ellipse".equalsIgnoreCase(tagName)) {
                        OvalShape ellipse = new OvalShape(viewport);
                        parseBox("ellipse", ellipse);
                    }
                    else if ("text".equalsIgnoreCase(tagName)) {
                        TextShape text = new TextShape(viewport);
                        parseText(text);
                    }
                    else if ("customObject".equalsIgnoreCase(tagName)) {
                        // Parse custom object into editor
                        XmlReader reader = new XmlReader();
                        // Reads the whole element as a node tree, which leaves the parser on its
                        // end tag.
                        XmlNode node = reader.read(parser);
                        GroupShape object = SchematicUtils.
                                parseCustomObject(XmlReader.convert(node), viewport);
                        // One unparseable custom object aborts the whole parse.
                        if (object != null) {
                            objects.add(object);
                        } else {
                            throw new XmlPullParserException(
                                    "Custom object cannot be parsed");
                        }
                    }
                    else {
                        // Unknown elements are skipped with their whole subtree, so the loop stays
                        // in step.
                        SchematicUtils.skip(parser);
                    }
                }
            }
            else {
                tagName = parser.getName();
                if ("x".equalsIgnoreCase(tagName)) {
                    // Malformed numbers throw NumberFormatException, which is not among the
                    // declared exceptions.
                    position.setX(Float.valueOf(parser.nextText()));
                }
                else if ("y".equalsIgnoreCase(tagName)) {
                    position.setY(Float.valueOf(parser.nextText()));
                }
                else if ("baseX".equalsIgnoreCase(tagName)) {
                    basePosition.setX(Float.valueOf(parser.nextText()));
                }
                else if ("baseY".equalsIgnoreCase(tagName)) {
                    basePosition.setY(Float.valueOf(parser.nextText()));
                }
                else if ("objectGridSpacing".equalsIgnoreCase(tagName) ||
                        "gridSpacing".equalsIgnoreCase(tagName)) {
                    // Both tag spellings set the same field; the last one read wins.
                    pageSettings.gridSpacing = Float.valueOf(parser.nextText());
                }
                else if ("isShowGrid".equalsIgnoreCase(tagName)) {
                    // Any text other than "true" (case ignored) reads as false.
                    pageSettings.showGrid = Boolean.valueOf(parser.nextText());
                }
                else if ("isAdaptiveGrid".equalsIgnoreCase(tagName)) {
                    pageSettings.adaptiveGrid = Boolean.valueOf(parser.nextText());
                }
                else if ("isShowMeasure".equalsIgnoreCase(tagName)) {
                    pageSettings.measureVisible = Boolean.valueOf(parser.nextText());
                }
                else if ("width".equalsIgnoreCase(tagName)) {
                    pageSettings.workspaceWidth = Float.valueOf(parser.nextText());
                }
                else if ("height".equalsIgnoreCase(tagName)) {
                    pageSettings.workspaceHeight = Float.valueOf(parser.nextText());
                }
                else if ("orientation".equalsIgnoreCase(tagName)) {
                    pageSettings.orientation = parser.nextText();
                }
                else if ("displayUnitOfMeasure".equalsIgnoreCase(tagName)) {
                    pageSettings.unitOfMeasure = parser.nextText();
                }
                else if ("isSnapToGrid".equalsIgnoreCase(tagName)) {
                    pageSettings.snapToGrid = Boolean.valueOf(parser.nextText());
                }
                else if ("rotateAngle".equalsIgnoreCase(tagName) ||
                        "rotationAngle".equalsIgnoreCase(tagName)) {
                    // Both spellings set the same field; the last one read wins.
                    rotation = Float.valueOf(parser.nextText());
                }
                else {
                    // Unknown top-level elements are skipped whole.
                    SchematicUtils.skip(parser);
                }
            }
        }
    }

    /**
     * Set the parser to use.
     *
     * @param parser the parser to use
     */
    public final void setParser(final XmlPullParser parser) {
        // Must be set, with input attached, before parseCanvas.
        this.parser = parser;
    }
}
