/*
 * Reads shapes from an older XML layout in which stroke and fill settings share one <paint> child,
 * vertices carry order, x and y as attributes, and arrow types are plain children of the curve.
 * startSection does nothing here, so element names are never checked, and arcs are skipped whole.
 * Each parse method adds its shape to objects before reading, then loops over child start tags
 * until the next END_TAG. This relies on every handled child being consumed through its own end
 * tag; nextText leaves the parser on it.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LegacyShapeXmlParser extends SchematicParser {
    /**
     * Reads the section of the shape's attributes labeled "paint".
     *
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void readPaint(BaseShape shape)
            throws IOException, XmlPullParserException {

        // Each tag needs the shape to implement the interface it is cast to (StyleOwner, HasFill
        // or SizedShape), or the cast throws ClassCastException. Boolean.valueOf is true only for
        // "true" in any case, and the numeric tags throw NumberFormatException on non-numeric
        // text.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            String name = parser.getName();

            if ("drawStroke".equalsIgnoreCase(name)) {
                ((StyleOwner)shape).getStrokeStyle().enabled =
                        Boolean.valueOf(parser.nextText());
            } else if ("strokeWidth".equalsIgnoreCase(name)) {
                ((StyleOwner)shape).getStrokeStyle().setWidth(
                        Float.valueOf(parser.nextText()));
            } else if ("strokeColor".equalsIgnoreCase(name)) {
                int color = Integer.valueOf(parser.nextText());

                // shapes of type 7 keep their color on the text anchor
                if (shape.shapeId == 7) {
                    ((SizedShape)shape).getTextBlock().setColor(color);
                } else {
                    ((StyleOwner)shape).getStrokeStyle().setColor(color);
                }
            } else if ("pathEffect".equalsIgnoreCase(name)) {
                ((StyleOwner)shape).getStrokeStyle().dashPattern =
                        Integer.valueOf(parser.nextText());
            } else if ("drawFill".equalsIgnoreCase(name)) {
                ((HasFill)shape).getFill().fillEnabled =
                        Boolean.valueOf(parser.nextText());
            } else if ("fillColor".equalsIgnoreCase(name)) {
                ((HasFill)shape).getFill().setFillColor(
                        Integer.valueOf(parser.nextText()));
            } else if ("shaderEffect".equalsIgnoreCase(name)) {
                ((HasFill)shape).getFill().shaderType =
                        Integer.valueOf(parser.nextText());
            } else {
                SchematicUtils.skip(parser);
            }
        }
    }

    private void readVerticesChild(StrokedShape polyline, String tagname)
            throws IOException, XmlPullParserException {

        // Inside <vertices>, both the <vertice> and the <vertex> spellings are accepted; any other
        // child is skipped.
        if ("vertices".equalsIgnoreCase(tagname)) {
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) continue;

                String name = parser.getName();

                if (!"vertice".equalsIgnoreCase(name)
                        && !"vertex".equalsIgnoreCase(name)) {
                    SchematicUtils.skip(parser);
                    continue;
                }

                CanvasObject vertex = new CanvasObject();

                // A vertex is added to the polyline only through its order attribute, at that
                // index. A vertex without order is built but never added.
                for (int k = 0, n = parser.getAttributeCount(); k < n; k++) {
                    name = parser.getAttributeName(k);

                    if ("order".equalsIgnoreCase(name)) {
                        polyline.insertPoint(
                                Integer.valueOf(parser.getAttributeValue(k)),
                                vertex);
                    } else if ("x".equalsIgnoreCase(name)) {
                        vertex.setX(Float.valueOf(parser.getAttributeValue(k)));
                    } else if ("y".equalsIgnoreCase(name)) {
                        vertex.setY(Float.valueOf(parser.getAttributeValue(k)));
                    }
                }

                // The vertex is read entirely from attributes; nextTag moves from its start tag to
                // its end tag so the outer next() resumes after it.
                parser.nextTag();
            }
        } else if ("paint".equalsIgnoreCase(tagname)) {
            // Polylines and polygons in this layout take their style only from <paint>; no <fill>
            // or <stroke> section is read here.
            readPaint(polyline);
        } else {
            SchematicUtils.skip(parser);
        }
    }

    @Override
    public final void startSection(String sectionName) { }

    @Override
    public final void parseArc(ArcShape arc)
            throws IOException, XmlPullParserException {
        // Arcs are not read in this layout; the whole element is skipped.
        SchematicUtils.skip(parser);
    }

    @Override
    public final void parsePoint(PointShape point)
            throws IOException, XmlPullParserException {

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
            } else if ("paint".equalsIgnoreCase(name)) {
                readPaint(point);
            } else {
                SchematicUtils.skip(parser);
            }
        }
    }

    @Override
    public final void parseText(TextShape text)
            throws IOException, XmlPullParserException {

        objects.add(text);

        String name;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            name = parser.getName();

            if ("x".equalsIgnoreCase(name)) {
                text.setX(Float.valueOf(parser.nextText()));
            } else if ("y".equalsIgnoreCase(name)) {
                text.setY(Float.valueOf(parser.nextText()));
            } else if ("textSize".equalsIgnoreCase(name)) {
                text.getTextBlock().setTextSize(Float.valueOf(parser.nextText()));
            } else if ("alignment".equalsIgnoreCase(name)) {
                // In this layout the text block's size, alignment and value are direct children of
                // the text element, and rotateAngle sets the rotation.
                text.getTextBlock().alignment = Integer.valueOf(parser.nextText());
            } else if ("value".equalsIgnoreCase(name)) {
                text.getTextBlock().setText(parser.nextText());
            } else if ("rotateAngle".equalsIgnoreCase(name)) {
                text.rotation.setRotation(Float.valueOf(parser.nextText()));
            } else if ("paint".equalsIgnoreCase(name)) {
                readPaint(text);
            } else {
                SchematicUtils.skip(parser);
            }
        }
    }

    @Override
    public final void parsePolygon(String prefix, FillableShape polygon)
            throws IOException, XmlPullParserException {

        objects.add(polygon);

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            // Every child goes through the vertices and paint dispatch, which skips anything else.
            readVerticesChild(polygon, parser.getName());
        }
    }

    @Override
    public final void parseCurve(String tagPrefix, StrokedShape curve)
            throws IOException, XmlPullParserException {

        objects.add(curve);

        String name;
        // Arrow types are direct children of the curve. refresh runs once after the loop, when
        // both types and all vertices have been read, and a curve that is not HasArrows fails that
        // cast with ClassCastException.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            name = parser.getName();

            if ("startArrow".equalsIgnoreCase(name)) {
                ((HasArrows)curve).getArrows().setStartType(
                        Integer.valueOf(parser.nextText()));
            } else if ("endArrow".equalsIgnoreCase(name)) {
                ((HasArrows)curve).getArrows().setEndType(
                        Integer.valueOf(parser.nextText()));
            } else {
                readVerticesChild(curve, name);
            }
        }

        ((HasArrows)curve).getArrows().refresh();
    }

    @Override
    public final void parseBox(String prefix, TextBoxShape box)
            throws IOException, XmlPullParserException {

        objects.add(box);
        // The box gets two blank points before any child is read. x and y then go through the
        // first setters, and width and height through the second ones.
        box.addPoint(new CanvasObject());
        box.addPoint(new CanvasObject());

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            String name = parser.getName();

            if ("x".equalsIgnoreCase(name)) {
                box.setFirstX(Float.valueOf(parser.nextText()));
            }  else if ("y".equalsIgnoreCase(name)) {
                box.setFirstY(Float.valueOf(parser.nextText()));
            } else if ("width".equalsIgnoreCase(name)) {
                box.setSecondX(Float.valueOf(parser.nextText()));
            } else if ("height".equalsIgnoreCase(name)) {
                box.setSecondY(Float.valueOf(parser.nextText()));
            } else if ("paint".equalsIgnoreCase(name)) {
                readPaint(box);
            } else if ("text".equalsIgnoreCase(name)) {
                // Nested <text> section: value, size, color and alignment go to the box's text
                // block. parseFloat and parseInt reject non-numeric text with
                // NumberFormatException.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG)
                        continue;

                    name = parser.getName();

                    if ("value".equalsIgnoreCase(name)) {
                        box.getTextBlock().setText(parser.nextText());
                    } else if ("size".equalsIgnoreCase(name)) {
                        box.getTextBlock().setTextSize(Float.parseFloat(parser.nextText()));
                    } else if ("color".equalsIgnoreCase(name)) {
                        box.getTextBlock().setColor(Integer.parseInt(parser.nextText()));
                    } else if ("alignment".equalsIgnoreCase(name)) {
                        box.getTextBlock().alignment = Integer.parseInt(parser.nextText());
                    } else {
                        SchematicUtils.skip(parser);
                    }
                }
            } else {
                SchematicUtils.skip(parser);
            }
        }
    }
}
