/*
 * Serializes the workspace view into an XML string. toXml writes a workspace root with version 3,
 * the page grid spacing and the grid settings, then writes the editor's shape list as a canvas
 * element. writeCanvas dispatches on each shape's shapeId, 0 through 8, to an element name and the
 * helpers that write its blocks. An id outside that range writes nothing for that shape. Groups
 * recurse into writeCanvas, so nested groups become nested customObject elements. Each value goes
 * out as a child tag through SchematicUtils.writeTag, not as an attribute.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

public final class WorkspaceXmlWriter {
    /**
     * Each vertex carries an explicit order tag equal to its list index, so the third vertex gets
     * order 2, followed by its x and y. The cast requires every point to be a CanvasObject.
     */
    private static void writeVertices(final XmlSerializer serializer, StrokedShape shape) throws IOException {
        serializer.startTag("", "vertices");
        final List vertices = shape.getPoints();
        for (int i = 0, max = vertices.size(); i < max; i++) {
            serializer.startTag("", "vertex");
            SchematicUtils.writeTag(serializer, "order", i);
            final CanvasObject current = (CanvasObject) vertices.get(i);
            SchematicUtils.writeTag(serializer, "x", current.getX());
            SchematicUtils.writeTag(serializer, "y", current.getY());
            serializer.endTag("", "vertex");
        }
        serializer.endTag("", "vertices");
    }

    /**
     * Writes bare x and y tags into whatever element the caller has open, with no wrapper.
     */
    private static void writePosition(final XmlSerializer serializer, BaseShape shape) throws IOException {
        SchematicUtils.writeTag(serializer, "x", shape.getX());
        SchematicUtils.writeTag(serializer, "y", shape.getY());
    }

    /**
     * A PointShape writes only fillColor inside fill; every other shape also writes the enable
     * flag and the shader type around it.
     */
    private static void writeFill(final XmlSerializer serializer, HasFill shape) throws IOException {
        final boolean isPointShape = (shape instanceof PointShape);
        final FillStyle style = shape.getFill();
        serializer.startTag("", "fill");
        if (!isPointShape)
            SchematicUtils.writeTag(serializer, "isDrawFill", style.fillEnabled);
        SchematicUtils.writeTag(serializer, "fillColor", style.fillColor);
        if (!isPointShape)
            SchematicUtils.writeTag(serializer, "shader", style.shaderType);
        serializer.endTag("", "fill");
    }

    /**
     * Only the angle of the rotation object is stored.
     */
    private static void writeRotation(XmlSerializer serializer, RotatableHolder shape) throws IOException {
        SchematicUtils.writeTag(serializer, "rotationAngle", shape.getRotation().angle);
    }

    /**
     * Bezier and polyline shapes omit the isDrawStroke flag; width, color and dash pattern are
     * written for every shape.
     */
    private static void writeStroke(final XmlSerializer serializer, StyleOwner shape) throws IOException {
        final boolean isLineShape = (shape instanceof BezierShape) || (shape instanceof PolylineShape);
        final StrokeStyle style = shape.getStrokeStyle();
        serializer.startTag("", "stroke");
        if (!isLineShape)
            SchematicUtils.writeTag(serializer, "isDrawStroke", style.enabled);
        SchematicUtils.writeTag(serializer, "width", style.width);
        SchematicUtils.writeTag(serializer, "strokeColor", style.color);
        SchematicUtils.writeTag(serializer, "pathEffect", style.dashPattern);
        serializer.endTag("", "stroke");
    }

    /**
     * Writes into the caller's open element without a wrapper, so the same tags appear under a
     * standalone text element and under the text block of a rectangle or ellipse. The string
     * itself goes in value.
     */
    private static void writeTextStyle(final XmlSerializer serializer, final TextBlock style) throws IOException {
        SchematicUtils.writeTag(serializer, "textSize", style.textSize);
        SchematicUtils.writeTag(serializer, "color", style.color);
        SchematicUtils.writeTag(serializer, "lineSpacing", style.lineSpacing);
        SchematicUtils.writeTag(serializer, "alignment", style.alignment);
        SchematicUtils.writeTag(serializer, "typeface", style.typeface);
        SchematicUtils.writeTag(serializer, "value", style.text);
    }

    /**
     * Grid spacing is left out because the two callers write it under different names: gridSpacing
     * at the root and objectGridSpacing in a group.
     */
    private static void writeGridSettings(final XmlSerializer serializer, final DrawingSettings settings) throws IOException {
        SchematicUtils.writeTag(serializer, "isShowGrid", settings.showGrid);
        SchematicUtils.writeTag(serializer, "isAdaptiveGrid", settings.adaptiveGrid);
        SchematicUtils.writeTag(serializer, "isShowMeasure", settings.measureVisible);
        SchematicUtils.writeTag(serializer, "width", settings.workspaceWidth);
        SchematicUtils.writeTag(serializer, "height", settings.workspaceHeight);
        SchematicUtils.writeTag(serializer, "orientation", settings.orientation);
        SchematicUtils.writeTag(serializer, "displayUnitOfMeasure", settings.unitOfMeasure);
        SchematicUtils.writeTag(serializer, "isSnapToGrid", settings.snapToGrid);
    }

    private void writeShape(final XmlSerializer serializer, final String tagName, final StrokedShape shape) throws IOException {
        // BezierShape and PolylineShape get an arrow block and no fill block. Any other polyline,
        // such as a polygon, gets fill instead. The casts to HasArrows and HasFill
        // rely on those types being implemented.
        final boolean hasArrow = (shape instanceof BezierShape) || (shape instanceof PolylineShape);
        // Child order is vertices, then arrow, then stroke, then fill.
        serializer.startTag("", tagName);
        writeVertices(serializer, shape);
        if (hasArrow) {
            final ArrowPair arrows = ((HasArrows) shape).getArrows();
            serializer.startTag("", "arrow");
            SchematicUtils.writeTag(serializer, "startArrow", arrows.getStartType());
            SchematicUtils.writeTag(serializer, "endArrow", arrows.getEndType());
            serializer.endTag("", "arrow");
        }
        writeStroke(serializer, shape);
        if (!hasArrow)
            writeFill(serializer, (HasFill) shape);
        serializer.endTag("", tagName);
    }

    /**
     * Ellipses and rectangles write vertices, stroke and fill, then a nested text element holding
     * their text block.
     */
    private void writeBoundedShape(final XmlSerializer serializer, final String tagName, final TextBoxShape shape) throws IOException {
        serializer.startTag("", tagName);
        writeVertices(serializer, shape);
        writeStroke(serializer, shape);
        writeFill(serializer, shape);
        serializer.startTag("", "text");
        writeTextStyle(serializer, shape.getTextBlock());
        serializer.endTag("", "text");
        serializer.endTag("", tagName);
    }

    private void writeCanvas(final XmlSerializer serializer, final List<BaseShape> shapes) throws IOException {
        serializer.startTag("", "canvas");
        for (int i = 0, max = shapes.size(); i < max; i++) {
            final BaseShape shape = shapes.get(i);
            switch (shape.shapeId) {
                case 0:
                    // Points store a position and radius instead of vertices, and no stroke.
                    final PointShape point = (PointShape) shape;
                    serializer.startTag("", "point");
                    writePosition(serializer, point);
                    SchematicUtils.writeTag(serializer, "radius", point.radius);
                    writeFill(serializer, point);
                    serializer.endTag("", "point");
                    break;

                case 1:
                    // Cases 1 to 3 share writeShape. Whether an arrow or a fill block is written
                    // depends on the runtime class, not on shapeId.
                    writeShape(serializer, "line", (StrokedShape) shape);
                    break;

                case 2:
                    writeShape(serializer, "polygon", (StrokedShape) shape);
                    break;

                case 3:
                    writeShape(serializer, "bezier", (StrokedShape) shape);
                    break;

                case 4:
                    // Arcs put the two angles and the useCenter flag between their vertices and
                    // their stroke and fill blocks.
                    final ArcShape arc = (ArcShape) shape;
                    serializer.startTag("", "arc");
                    writeVertices(serializer, arc);
                    SchematicUtils.writeTag(serializer, "startAngle", arc.startAngle);
                    SchematicUtils.writeTag(serializer, "endAngle", arc.endAngle);
                    SchematicUtils.writeTag(serializer, "useCenter", arc.useCenter);
                    writeStroke(serializer, arc);
                    writeFill(serializer, arc);
                    serializer.endTag("", "arc");
                    break;

                case 5:
                    writeBoundedShape(serializer, "ellipse", (TextBoxShape) shape);
                    break;

                case 6:
                    writeBoundedShape(serializer, "rectangle", (TextBoxShape) shape);
                    break;

                case 7:
                    // Text shapes have no vertices; position, rotation and text style sit directly
                    // in the text element.
                    final TextShape text = (TextShape) shape;
                    serializer.startTag("", "text");
                    writePosition(serializer, text);
                    writeRotation(serializer, text);
                    writeTextStyle(serializer, text.getTextBlock());
                    serializer.endTag("", "text");
                    break;

                case 8:
                    final GroupShape group = (GroupShape) shape;
                    // The group writes its own version tag ahead of its fields, using 3, the value
                    // WorkspaceXmlReader.selectHandler maps to ArcXmlParser.
                    serializer.startTag("", "customObject");
                    SchematicUtils.writeTag(serializer, "version", 3);
                    writePosition(serializer, group);
                    // Two positions are kept: the shape's own x and y, and the base point as baseX
                    // and baseY. WorkspaceXmlReader.copyInto restores them in two separate steps.
                    final Point2D basePoint = group.position;
                    SchematicUtils.writeTag(serializer, "baseX", basePoint.getX());
                    SchematicUtils.writeTag(serializer, "baseY", basePoint.getY());
                    SchematicUtils.writeTag(serializer, "objectGridSpacing", group.settings.gridSpacing);
                    writeGridSettings(serializer, group.settings);
                    writeRotation(serializer, group);
                    // The group's children become a nested canvas, written with the same dispatch.
                    writeCanvas(serializer, group.children);
                    serializer.endTag("", "customObject");
                    break;
            }
        }
        serializer.endTag("", "canvas");
    }

    public final String toXml(final WorkspaceView view) throws IOException {
        final StringWriter writer = new StringWriter();
        final XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(writer);
        final DrawingSettings settings = view.getArrowPathBuilder().settings;
        // Declares UTF-8 encoding with standalone set to true in the XML declaration.
        serializer.startDocument("UTF-8", true);
        serializer.startTag("", "workspace");
        SchematicUtils.writeTag(serializer, "version", 3);
        SchematicUtils.writeTag(serializer, "gridSpacing", settings.gridSpacing);
        writeGridSettings(serializer, settings);
        writeCanvas(serializer, view.getTouchHandler().editor.shapes);
        serializer.endTag("", "workspace");
        serializer.endDocument();
        // flush pushes pending serializer output into the StringWriter; without it the returned
        // text could miss its end.
        serializer.flush();
        return writer.toString();
    }
}
