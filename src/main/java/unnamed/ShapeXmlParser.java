/*
 * Reads shapes from the sectioned XML layout. Each element entered is first checked with
 * startSection, which requires a start tag of exactly that name, and styles live in separate
 * <stroke>, <fill> and <arrow> sections. The parse methods add the shape to objects and dispatch
 * each child start tag. readFillableChild sends <fill> to readFill and everything else to
 * readPathChild, which handles <vertices> and <stroke> and skips the rest. readFillableChild and
 * readVertices are protected and ArcXmlParser reuses them, while parseArc here skips arcs whole.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ShapeXmlParser extends SchematicParser {
    /**
     * Reads one child tag of a polyline ({@code <vertices>} or {@code <stroke>})
     *
     * @param polyline the shape being read
     * @param tagname the current nodename(tag)
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void readPathChild(StrokedShape polyline, String tagname)
            throws IOException, XmlPullParserException {

        // Children are matched ignoring case, but each reader's startSection requires the exact
        // name. So a <Stroke> tag is dispatched here and then fails with XmlPullParserException.
        if ("vertices".equalsIgnoreCase(tagname)) {
            readVertices(polyline);
        } else if ("stroke".equalsIgnoreCase(tagname)) {
            StrokeStyle stroke = polyline.getStrokeStyle();

            startSection("stroke");

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) continue;

                String name = parser.getName();

                // Tag names differ from the legacy <paint> ones: isDrawStroke and width here.
                // Boolean.valueOf is true only for "true" in any case, and numeric tags throw
                // NumberFormatException on non-numeric text.
                if ("isDrawStroke".equalsIgnoreCase(name)) {
                    stroke.enabled = Boolean.valueOf(parser.nextText());
                } else if ("strokeColor".equalsIgnoreCase(name)) {
                    stroke.setColor(Integer.valueOf(parser.nextText()));
                } else if ("width".equalsIgnoreCase(name)) {
                    stroke.setWidth(Float.valueOf(parser.nextText()));
                } else if ("pathEffect".equalsIgnoreCase(name)) {
                    stroke.dashPattern = Integer.valueOf(parser.nextText());
                } else {
                    SchematicUtils.skip(parser);
                }
            }
        } else {
            SchematicUtils.skip(parser);
        }
    }

    /**
     * Read the contents of the {@code <fill>} tag
     *
     * @param fill contains the fill style
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void readFill(FillStyle fill)
            throws IOException, XmlPullParserException {

        startSection("fill");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            String name = parser.getName();

            // Tag names here are isDrawFill and shader, rather than the drawFill and shaderEffect
            // of the legacy <paint> section.
            if ("isDrawFill".equalsIgnoreCase(name)) {
                fill.fillEnabled = Boolean.valueOf(parser.nextText());
            } else if ("fillColor".equalsIgnoreCase(name)) {
                fill.setFillColor(Integer.valueOf(parser.nextText()));
            } else if ("shader".equalsIgnoreCase(name)) {
                fill.shaderType = Integer.valueOf(parser.nextText());
            } else {
                SchematicUtils.skip(parser);
            }
        }
    }

    /**
     * Read parameters of the {@code <text>} tag
     *
     * @param tagname the current nodename(tag)
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void readTextChild(TextBlock text, String tagname)
            throws IOException, XmlPullParserException {

        // Handles any one text-block property and skips unknown tags, so parseText can route every
        // tag it does not handle itself through here.
        if ("textSize".equalsIgnoreCase(tagname)) {
            text.setTextSize(Float.valueOf(parser.nextText()));
        } else if ("color".equalsIgnoreCase(tagname)) {
            text.setColor(Integer.valueOf(parser.nextText()));
        } else if ("lineSpacing".equalsIgnoreCase(tagname)) {
            text.setLineSpacing(Float.valueOf(parser.nextText()));
        } else if ("alignment".equalsIgnoreCase(tagname)) {
            text.alignment = Integer.valueOf(parser.nextText());
        } else if ("typeface".equalsIgnoreCase(tagname)) {
            text.setTypeface(parser.nextText());
        } else if ("value".equalsIgnoreCase(tagname)) {
            text.setText(parser.nextText());
        } else {
            SchematicUtils.skip(parser);
        }
    }

    @Override
    public void parseArc(ArcShape arc)
            throws IOException, XmlPullParserException {
        SchematicUtils.skip(parser);
    }

    @Override
    public final void parsePoint(PointShape point)
            throws IOException, XmlPullParserException {

        // Points take only a <fill> section; no stroke is read for them.
        startSection("point");
        objects.add(point);

        String name;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            name = parser.getName();

            if ("x".equalsIgnoreCase(name)) {
                point.setX(Float.valueOf(parser.nextText()));
            } else if ("y".equalsIgnoreCase(name)) {
                point.setY(Float.valueOf(parser.nextText()));
            } else if ("radius".equalsIgnoreCase(name)) {
                point.setRadius(Float.valueOf(parser.nextText()));
            } else if ("fill".equalsIgnoreCase(name)) {
                readFill(point.getFill());
            } else {
                SchematicUtils.skip(parser);
            }
        }
    }

    @Override
    public final void parseText(TextShape text)
            throws IOException, XmlPullParserException {

        startSection("text");
        objects.add(text);

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            String name = parser.getName();

            if ("x".equalsIgnoreCase(name)) {
                text.setX(Float.valueOf(parser.nextText()));
            } else if ("y".equalsIgnoreCase(name)) {
                text.setY(Float.valueOf(parser.nextText()));
            } else if ("rotationAngle".equalsIgnoreCase(name)) {
                text.rotation.setRotation(Float.valueOf(parser.nextText()));
            } else {
                // Text properties sit directly under the text element here, not in a nested
                // section as in parseBox.
                readTextChild(text.getTextBlock(), name);
            }
        }
    }

    /**
     * Reads one child tag of a fillable shape: {@code <fill>}, or else
     * a child of its path.
     *
     * @param tagname the current nodename(tag)
     * @throws IOException
     * @throws XmlPullParserException
     */
    protected final void readFillableChild(FillableShape shape,String tagname)
            throws IOException, XmlPullParserException {

        if ("fill".equalsIgnoreCase(tagname)) {
            readFill(shape.getFill());
        } else {
            // Every non-fill tag goes to the path reader.
            readPathChild(shape, tagname);
        }
    }

    /**
     * Reads the contents of the {@code <vertices>} tag
     *
     * @throws IOException
     * @throws XmlPullParserException
     */

    protected final void readVertices(StrokedShape polyline)
            throws IOException, XmlPullParserException {

        CanvasObject vertex;
        String name;

        startSection("vertices");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            // Only <vertex> is accepted; any other child of <vertices> is skipped.
            if (!"vertex".equalsIgnoreCase(parser.getName())) {
                SchematicUtils.skip(parser); /* vertice */
                continue;
            }

            vertex = new CanvasObject();

            startSection("vertex");

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) continue;

                name = parser.getName();

                // order is read from the child text and adds the vertex to the polyline at that
                // index. A vertex without <order> is built but never added.
                if ("order".equalsIgnoreCase(name)) {
                    polyline.insertPoint(Integer.valueOf(parser.nextText()),
                            vertex);
                } else if ("x".equalsIgnoreCase(name)) {
                    vertex.setX(Float.valueOf(parser.nextText()));
                } else if ("y".equalsIgnoreCase(name)) {
                    vertex.setY(Float.valueOf(parser.nextText()));
                } else {
                    SchematicUtils.skip(parser);
                }
            }
        }
    }

    @Override
    public final void startSection(String sectionName)
            throws IOException, XmlPullParserException {

        // A null namespace matches any namespace, but the name must match exactly, case included,
        // or XmlPullParserException is thrown. The parser position is not moved.
        parser.require(XmlPullParser.START_TAG, null, sectionName);
    }

    @Override
    public final void parsePolygon(String prefix, FillableShape polygon)
            throws IOException, XmlPullParserException {

        // prefix is the element name the caller expects the parser to be on.
        startSection(prefix);
        objects.add(polygon);

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            readFillableChild(polygon, parser.getName());
        }
    }

    @Override
    public final void parseCurve(String tagPrefix, StrokedShape curve)
            throws IOException, XmlPullParserException {

        startSection(tagPrefix);
        objects.add(curve);

        // refresh runs once after the loop, when both arrow types and all vertices have been read.
        // A curve that is not HasArrows fails that cast with ClassCastException.
        String name;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            name = parser.getName();

            // Arrow types live in their own <arrow> section. Every other child goes to
            // readPathChild, so a <fill> child of a curve is skipped.
            if ("arrow".equalsIgnoreCase(name)) {
                ArrowPair arrows = ((HasArrows)curve).getArrows();

                startSection("arrow");

                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG)
                        continue;

                    name = parser.getName();

                    if ("startArrow".equalsIgnoreCase(name)) {
                        arrows.setStartType(Integer.valueOf(parser.nextText()));
                    } else if ("endArrow".equalsIgnoreCase(name)) {
                        arrows.setEndType(Integer.valueOf(parser.nextText()));
                    } else {
                        SchematicUtils.skip(parser);
                    }
                }
            } else {
                readPathChild(curve, name);
            }
        }

        ((HasArrows)curve).getArrows().refresh();
    }

    @Override
    public final void parseBox(String prefix, TextBoxShape box)
            throws IOException, XmlPullParserException {

        TextBlock text;

        startSection(prefix);
        objects.add(box);

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            String name = parser.getName();

            // The nested <text> section is not checked with startSection; each of its children
            // goes to readTextChild.
            if ("text".equalsIgnoreCase(name)) {
                text = box.getTextBlock();

                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG)
                        continue;

                    readTextChild(text, parser.getName());
                }
            } else {
                // The box's points come from <vertices> and its style from <fill> and <stroke>,
                // through the same reader that polygons use.
                readFillableChild(box, name);
            }
        }
    }
}
