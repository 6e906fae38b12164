/*
 * Reads an <arc> element into an ArcShape. The start tag must be exactly "arc", and the arc is
 * added to objects. Vertices, start and end angles and useCenter are read here, and every other
 * child goes to the shared fill and path reader.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ArcXmlParser extends ShapeXmlParser {
    @Override
    public final void parseArc(ArcShape arc) throws IOException, XmlPullParserException {
        startSection("arc");
        objects.add(arc);

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            String name = parser.getName();

            if ("vertices".equalsIgnoreCase(name)) {
                readVertices(arc);
            } else if ("startAngle".equalsIgnoreCase(name)) {
                arc.setStartAngle(Float.valueOf(parser.nextText()));
            } else if ("endAngle".equalsIgnoreCase(name)) {
                arc.setEndAngle(Float.valueOf(parser.nextText()));
            } else if ("useCenter".equalsIgnoreCase(name)) {
                // Boolean.valueOf yields true only for "true" in any letter case, so any other
                // text leaves useCenter false.
                arc.useCenter = Boolean.valueOf(parser.nextText());
            } else {
                readFillableChild(arc, name);
            }
        }
    }
}
