/*
 * Turns a list of drawing shapes into SVG markup by appending text to a StringBuilder that the
 * caller owns. appendElements is the entry point: it walks the list, switches on each shape's
 * shapeId, casts the shape to the matching concrete type and writes one element. Shared helpers
 * write point lists, stroke attributes, hatch-pattern definitions, arrow heads and text lines, and
 * a group calls appendElements again for its children. Colours are always written as rgb() from
 * the red, green and blue channels, so alpha is dropped. No XML prolog or root svg element is
 * written here; the caller must wrap the output.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

/**
 * The class has no fields, so one instance can be reused; all output state lives in the
 * StringBuilder passed to each method.
 */
public final class SvgWriter
{
    /**
     * Writes only the points attribute as alternating x and y values separated by spaces, in list
     * order. It leaves separators before and after the attribute to the caller.
     */
    private static void appendPoints(StringBuilder svg, BaseShape shape)
    {
        List<CanvasObject> points = shape.getPoints();
        int pt = 0; int pts = points.size();
        svg.append("points=\"");
        for(; pt < pts; pt++)
        {
            CanvasObject p = points.get(pt);
            // Every value, including the last, is followed by a space, so points (1,2) and (3,4)
            // become points="1.0 2.0 3.0 4.0 " with a trailing space inside the quotes.
            svg.append(Float.toString(p.getX())).append(" ");
            svg.append(Float.toString(p.getY())).append(" ");
        }
        svg.append("\"");
    }

    /**
     * Writes one complete, self-closing SVG element for an arrow head, or nothing at all for an
     * unhandled type. Its fill and stroke take the colour and width of the owning shape's
     * StrokeStyle.
     */
    private void appendArrowHead(StringBuilder svg, ArrowHead arrow, StrokeStyle ss)
    {
        // Wing positions are refreshed before they are read, so the head always reflects the
        // current tip and size.
        arrow.updateWings();
        switch(arrow.type)
        {
            // Open heads: a polyline from wingA through the tip to wingB, with no fill, so only
            // the two strokes show.
            case 1:
            case 3:
            case 8:
                svg.append("<polyline points=\"");
                svg.append(Float.toString(arrow.wingA.getX())).append(" ");
                svg.append(Float.toString(arrow.wingA.getY())).append(" ");
                svg.append(Float.toString(arrow.tip.getX())).append(" ");
                svg.append(Float.toString(arrow.tip.getY())).append(" ");
                svg.append(Float.toString(arrow.wingB.getX())).append(" ");
                svg.append(Float.toString(arrow.wingB.getY()));
                svg.append("\" fill=\"none\"");
                break;
            // Closed heads: a path from wingA to the tip to wingB, which Z later closes, filled
            // with the stroke colour so the head looks solid in the line's colour.
            case 2:
            case 4:
            case 5:
            case 9:
                svg.append("<path d=\"M").append(Float.toString(arrow.wingA.getX())).append(",").append(Float.toString(arrow.wingA.getY())).append(" ");
                svg.append("L").append(Float.toString(arrow.tip.getX())).append(",").append(Float.toString(arrow.tip.getY())).append(" ");
                svg.append("L").append(Float.toString(arrow.wingB.getX())).append(",").append(Float.toString(arrow.wingB.getY())).append(" ");
                // Type 5 adds a cubic curve from wingB back to wingA whose two control points are
                // the midpoints of wingB–tip and wingA–tip. With wingB (0,0), tip (4,2) and wingA
                // (0,4), the controls are (2,1) and (2,3), so the back edge bends toward the tip.
                if(arrow.type == 5)
                {
                    svg.append("C").append(Float.toString((arrow.wingB.getX() + arrow.tip.getX()) / 2)).append(",").append(Float.toString((arrow.wingB.getY() + arrow.tip.getY()) / 2)).append(" ");
                    svg.append(Float.toString((arrow.wingA.getX() + arrow.tip.getX()) / 2)).append(",").append(Float.toString((arrow.wingA.getY() + arrow.tip.getY()) / 2)).append(" ");
                    svg.append(Float.toString(arrow.wingA.getX())).append(",").append(Float.toString(arrow.wingA.getY())).append(" ");
                }
                svg.append("Z");
                svg.append("\" fill=\"rgb(").append(Integer.toString(Color.red(ss.color)));
                svg.append(",").append(Integer.toString(Color.green(ss.color)));
                svg.append(",").append(Integer.toString(Color.blue(ss.color))).append(")\"");
                break;
            case 6:
            case 7:
                // Round heads: a circle centred on wingA, written as an ellipse whose rx and ry
                // both equal the arrow size.
                svg.append("<ellipse cx=\"").append(Float.toString(arrow.wingA.getX()));
                svg.append("\" cy=\"").append(Float.toString(arrow.wingA.getY()));
                svg.append("\" rx=\"").append(Float.toString(arrow.size));
                svg.append("\" ry=\"").append(Float.toString(arrow.size));
                svg.append("\" ");
                // Type 6 is filled white, so it shows as a hollow ring in the stroke colour; type
                // 7 is filled with the stroke colour.
                if(arrow.type == 6)
                {
                    svg.append("fill=\"rgb(").append(Integer.toString(Color.red(Color.WHITE)));
                    svg.append(",").append(Integer.toString(Color.green(Color.WHITE)));
                    svg.append(",").append(Integer.toString(Color.blue(Color.WHITE))).append(")\"");
                }
                else
                {
                    svg.append("fill=\"rgb(").append(Integer.toString(Color.red(ss.color)));
                    svg.append(",").append(Integer.toString(Color.green(ss.color)));
                    svg.append(",").append(Integer.toString(Color.blue(ss.color))).append(")\"");
                }
                break;
            // Other types (0 is none) draw no head.
            default:
                return;
        }
        // Only the three drawing branches reach this point, because the default branch returns
        // first. This keeps the shared stroke attributes and the closing "/>" from being written
        // without an opening tag.
        svg.append(" ");
        svg.append("stroke=\"rgb(").append(Integer.toString(Color.red(ss.color)));
        svg.append(",").append(Integer.toString(Color.green(ss.color)));
        svg.append(",").append(Integer.toString(Color.blue(ss.color))).append(")\" ");
        svg.append("stroke-width=\"").append(Float.toString(ss.width)).append("\" ");
        svg.append("stroke-linejoin=\"miter\" ");
        svg.append("/>");
    }

    /**
     * Writes the start and end heads as separate elements after the shape's own element, so they
     * paint on top of it. Both heads use the same stroke style, taken from ss.
     */
    private void appendArrowHeads(StringBuilder svg, HasArrows ar, StyleOwner ss)
    {
        ArrowPair ap = ar.getArrows();
        StrokeStyle style = ss.getStrokeStyle();
        ArrowHead arrow;
        // Each end is checked on its own, so a shape may have a head on one end, on both, or on
        // neither.
        if((arrow = ap.startArrow) != null)
        {
            appendArrowHead(svg, arrow, style);
        }
        if((arrow = ap.endArrow) != null)
        {
            appendArrowHead(svg, arrow, style);
        }
    }

    /**
     * Writes the stroke, optional stroke-dasharray, stroke-width and stroke-linejoin attributes.
     * It does not check StrokeStyle.enabled; callers that honour that flag check it before
     * calling.
     */
    private void appendStroke(StringBuilder svg, StyleOwner ss)
    {
        StrokeStyle style = ss.getStrokeStyle();
        svg.append("stroke=\"rgb(").append(Integer.toString(Color.red(style.color)));
        svg.append(",").append(Integer.toString(Color.green(style.color)));
        svg.append(",").append(Integer.toString(Color.blue(style.color))).append(")\" ");
        // A dashPattern of 0 writes no dasharray, which gives a solid line. A null or empty array
        // from SchematicUtils also falls back to solid.
        if(style.dashPattern != 0)
        {
            // The dash lengths depend on both the pattern and the stroke width, so the same
            // pattern can give different dash lengths for different line widths.
            float[] pattern = SchematicUtils.getStrokeDashArray(style.dashPattern, style.width);
            if(pattern != null && pattern.length > 0)
            {
                svg.append("stroke-dasharray=\"");
                for(float p:pattern)
                {
                    // Dash values are separated by spaces, with one left before the closing quote,
                    // in the same style as appendPoints.
                    svg.append(Float.toString(p)).append(" ");
                }
                svg.append("\"");
            }
        }
        // This space separates the dasharray, when present, from stroke-width; without it the two
        // attributes would run together.
        svg.append(" ");
        svg.append("stroke-width=\"").append(Float.toString(style.width)).append("\" ");
        // No trailing space is written, so callers append a space before their next attribute.
        svg.append("stroke-linejoin=\"miter\"");
    }

    /**
     * Writes one text element per line of the block. All lines share x, font size, anchor and
     * colour. y is the baseline of the last line, and earlier lines stack upward from it.
     */
    private void appendText(StringBuilder svg, TextBlock block, float x, float y)
    {
        List<TextLabel> lines = block.lines;
        float lineHeight = block.getLineHeight();
        // ls is the index of the last line, so the loop runs once per line. For an empty list ls
        // is -1 and nothing is written.
        int l=0,ls=lines.size()-1;
        for(;l<=ls;l++)
        {
            svg.append("<text x=\"").append(Float.toString(x)).append("\" ");
            svg.append("y=\"").append(Float.toString(y - l * lineHeight)).append("\" ");
            svg.append("font-size=\"").append(Float.toString(block.textSize)).append("px\" ");
            svg.append("text-anchor=\"");
            // Alignment values other than 0, 1 and 2 match no case and leave text-anchor as an
            // empty string.
            switch(block.alignment)
            {
                case 0:
                    svg.append("start");
                    break;
                case 1:
                    svg.append("middle");
                    break;
                case 2:
                    svg.append("end");
                    break;
            }
            svg.append("\" ");
            svg.append("fill=\"rgb(").append(Integer.toString(Color.red(block.color)));
            svg.append(",").append(Integer.toString(Color.green(block.color)));
            svg.append(",").append(Integer.toString(Color.blue(block.color))).append(")\" ");
            // Text is filled only, with no outline, so it is not thickened.
            svg.append("stroke=\"none\" >");
            // The label is XML-escaped so that characters such as < or & in user text cannot break
            // the markup.
            svg.append(XmlEntityEncoder.getInstance().escape(lines.get(ls-l).text)).append("</text>");
        }
    }

    /**
     * Writes a pattern definition with the given id that tiles a 4 by 4 user-space cell; the shape
     * element then refers to it as fill="url(#id)". It is written inline just ahead of the shape,
     * not inside a defs block.
     */
    private static void appendPattern(StringBuilder svg, String id, HasFill shape)
    {
        FillStyle fs = shape.getFill();
        // Only the shader type and fill colour are read here; fillEnabled is checked by the
        // callers.
        int shaderType = fs.shaderType;
        int color = fs.fillColor;
        switch(shaderType)
        {
            // Type 0 fills the whole cell with the fill colour, which gives a solid fill.
            case 0:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                // String.valueOf(4) writes "4" and String.valueOf(0.2f) writes "0.2", so the tile
                // size and line widths appear as plain numbers.
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<rect width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" ");
                svg.append("fill=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" />");
                svg.append("</pattern>");
                break;
            // Type 1 draws a horizontal 0.2-wide line across the middle of the cell at y=2, which
            // tiles into horizontal hatching.
            case 1:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<line x1=\"0\" y1=\"").append(String.valueOf(2)).append("\" ");
                svg.append("x2=\"").append(String.valueOf(4));
                svg.append("\" y2=\"").append(String.valueOf(2)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("</pattern>");
                break;
            // Type 2 draws a vertical line down the middle of the cell at x=2, which tiles into
            // vertical hatching.
            case 2:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<line y1=\"0\" x1=\"").append(String.valueOf(2)).append("\" ");
                svg.append("y2=\"").append(String.valueOf(4));
                svg.append("\" x2=\"").append(String.valueOf(2)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("</pattern>");
                break;
            // Type 3 combines the horizontal and vertical lines of types 1 and 2, which gives a
            // square grid.
            case 3:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<line x1=\"0\" y1=\"").append(String.valueOf(2)).append("\" ");
                svg.append("x2=\"").append(String.valueOf(4));
                svg.append("\" y2=\"").append(String.valueOf(2)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("<line y1=\"0\" x1=\"").append(String.valueOf(2)).append("\" ");
                svg.append("y2=\"").append(String.valueOf(4));
                svg.append("\" x2=\"").append(String.valueOf(2)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("</pattern>");
                break;
            // Type 4 draws a diagonal from (0.2,0) to (4,3.8) plus a short piece from (0,3.8) to
            // (0.2,4) in the opposite corner. Square caps carry the line into the corners, so
            // tiled cells join into continuous diagonal stripes.
            case 4:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<line x1=\"").append(String.valueOf(0.2f)).append("\" y1=\"0\" ");
                svg.append("x2=\"").append(String.valueOf(4));
                svg.append("\" y2=\"").append(String.valueOf(3.8f)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("<line x1=\"0\" y1=\"").append(String.valueOf(3.8f)).append("\" ");
                svg.append("x2=\"").append(String.valueOf(0.2f));
                svg.append("\" y2=\"").append(String.valueOf(4)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("</pattern>");
                break;
            // Type 5 mirrors type 4 along the other diagonal: a long line from (4,0.2) to (0.2,4)
            // and a short piece at the top-left corner.
            case 5:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<line x1=\"").append(String.valueOf(4));
                svg.append("\" y1=\"").append(String.valueOf(0.2f));
                svg.append("\" x2=\"").append(String.valueOf(0.2f));
                svg.append("\" y2=\"").append(String.valueOf(4)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("<line x1=\"0\" y1=\"").append(String.valueOf(0.2f));
                svg.append("\" x2=\"").append(String.valueOf(0.2f));
                svg.append("\" y2=\"0\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("</pattern>");
                break;
            // Type 6 draws all four segments of types 4 and 5, which gives diagonal
            // cross-hatching.
            case 6:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<line x1=\"").append(String.valueOf(0.2f)).append("\" y1=\"0\" ");
                svg.append("x2=\"").append(String.valueOf(4));
                svg.append("\" y2=\"").append(String.valueOf(3.8f)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("<line x1=\"0\" y1=\"").append(String.valueOf(3.8f)).append("\" ");
                svg.append("x2=\"").append(String.valueOf(0.2f));
                svg.append("\" y2=\"").append(String.valueOf(4)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("<line x1=\"").append(String.valueOf(4));
                svg.append("\" y1=\"").append(String.valueOf(0.2f));
                svg.append("\" x2=\"").append(String.valueOf(0.2f));
                svg.append("\" y2=\"").append(String.valueOf(4)).append("\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("<line x1=\"0\" y1=\"").append(String.valueOf(0.2f));
                svg.append("\" x2=\"").append(String.valueOf(0.2f));
                svg.append("\" y2=\"0\" ");
                svg.append("stroke=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke-linecap = \"square\" ");
                svg.append("stroke-width=\"").append(String.valueOf(0.2f)).append("\" />");
                svg.append("</pattern>");
                break;
            // Type 7 places two dots of radius 0.2 at (1,1) and (3,3), which tiles into a
            // staggered dot grid.
            case 7:
                svg.append("<pattern id=\"").append(id).append("\" ");
                svg.append("patternUnits=\"userSpaceOnUse\" ");
                svg.append("x=\"0\" y=\"0\" width=\"").append(String.valueOf(4)).append("\" ");
                svg.append("height=\"").append(String.valueOf(4)).append("\" >");
                svg.append("<circle cx=\"").append(String.valueOf(1)).append("\" ");
                svg.append("cy=\"").append(String.valueOf(1)).append("\" ");
                svg.append("r=\"").append(String.valueOf(0.2f)).append("\" ");
                svg.append("fill=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke=\"none\" />");
                svg.append("<circle cx=\"").append(String.valueOf(3)).append("\" ");
                svg.append("cy=\"").append(String.valueOf(3)).append("\" ");
                svg.append("r=\"").append(String.valueOf(0.2f)).append("\" ");
                svg.append("fill=\"rgb(").append(String.valueOf(Color.red(color)));
                svg.append(",").append(String.valueOf(Color.green(color)));
                svg.append(",").append(String.valueOf(Color.blue(color))).append(")\" ");
                svg.append("stroke=\"none\" />");
                svg.append("</pattern>");
                break;
            // Any other shader type writes no pattern element at all.
            default:
                break;
        }
    }

    /**
     * Appends one element, or a group, per shape in list order, so later shapes paint over earlier
     * ones. It calls itself for group children, so nesting depth follows the depth of the shape
     * tree.
     */
    void appendElements(StringBuilder svg, List<BaseShape> elements)
    {
        int e = 0, es = elements.size();
        for(; e < es; e++)
        {
            BaseShape shape = elements.get(e);
            // The cast in each case relies on shapeId matching the concrete class; a mismatch
            // throws ClassCastException. Ids outside 0 to 8 are skipped silently.
            switch(shape.shapeId)
            {
                // Points become filled circles of the shape's radius. The fill colour is used
                // directly, without checking fillEnabled and without a pattern, and no stroke is
                // written.
                case 0:
                {
                    PointShape ps = (PointShape)shape;
                    svg.append("<circle cx=\"").append(Float.toString(ps.getX())).append("\" ");
                    svg.append("cy=\"").append(Float.toString(ps.getY())).append("\" ");
                    svg.append("r=\"").append(Float.toString(ps.radius)).append("\" ");
                    FillStyle fs = ps.getFill();
                    svg.append("fill=\"rgb(").append(Integer.toString(Color.red(fs.fillColor)));
                    svg.append(",").append(Integer.toString(Color.green(fs.fillColor)));
                    svg.append(",").append(Integer.toString(Color.blue(fs.fillColor))).append(")\" ");
                    svg.append("stroke=\"none\" />");
                    break;
                }
                case 1:
                {
                    // Polylines always get a stroke, whatever StrokeStyle.enabled holds, and never
                    // a fill.
                    PolylineShape ps = (PolylineShape)shape;
                    svg.append("<polyline ");
                    appendPoints(svg, ps);
                    svg.append(" ");
                    appendStroke(svg, ps);
                    svg.append(" ");
                    svg.append("fill=\"none\" ");
                    svg.append("/>");
                    // Arrow heads follow the closed polyline element as siblings; the same object
                    // serves as both the arrow source and the style source.
                    appendArrowHeads(svg, ps, ps);
                    break;
                }
                case 2:
                {
                    // Polygons may have an outline, a pattern fill, both or neither, each
                    // controlled by its own flag.
                    PolygonShape ps = (PolygonShape)shape;
                    FillStyle fs = ps.getFill();
                    String pid = null;
                    if(fs.fillEnabled)
                    {
                        // A fresh id for each shape keeps pattern definitions from clashing when
                        // several shapes share a shader type. pid stays null when fill is off and
                        // is read only when fillEnabled is true.
                        pid = SchematicUtils.generateUID();
                        appendPattern(svg, pid, ps);
                    }
                    svg.append("<polygon ");
                    appendPoints(svg, ps);
                    svg.append(" ");
                    if(ps.getStrokeStyle().enabled)
                    {
                        appendStroke(svg, ps);
                    }
                    else
                    {
                        // An explicit stroke="none" is written because SVG would otherwise apply
                        // its own default stroke.
                        svg.append("stroke=\"none\"");
                    }
                    svg.append(" ");
                    if(fs.fillEnabled)
                    {
                        svg.append("fill=\"url(#").append(pid).append(")\"");
                    }
                    else
                    {
                        // fill="none" is needed because SVG fills polygons black by default.
                        svg.append("fill=\"none\"");
                    }
                    svg.append(" ");
                    svg.append("/>");
                    break;
                }
                case 3:
                {
                    // The number of control points picks the path command: 2 points give a
                    // straight L, 3 a quadratic Q, and 4 a cubic C.
                    BezierShape bs = (BezierShape)shape;
                    List<CanvasObject> points = bs.getPoints();
                    int pts = points.size();
                    svg.append("<path d=\"");
                    // The list must hold at least one point, or get(0) throws. With one point, or
                    // more than four, only the move command is written and nothing visible is
                    // drawn.
                    svg.append("M").append(Float.toString(points.get(0).getX())).append(",");
                    svg.append(Float.toString(points.get(0).getY())).append(" ");

                    switch(pts)
                    {
                        case 2:
                            svg.append("L").append(Float.toString(points.get(1).getX())).append(",");
                            svg.append(Float.toString(points.get(1).getY()));
                            break;
                        case 3:
                            svg.append("Q").append(Float.toString(points.get(1).getX())).append(",");
                            svg.append(Float.toString(points.get(1).getY())).append(" ");
                            svg.append(Float.toString(points.get(2).getX())).append(",");
                            svg.append(Float.toString(points.get(2).getY()));
                            break;
                        case 4:
                            svg.append("C").append(Float.toString(points.get(1).getX())).append(",");
                            svg.append(Float.toString(points.get(1).getY())).append(" ");
                            svg.append(Float.toString(points.get(2).getX())).append(",");
                            svg.append(Float.toString(points.get(2).getY())).append(" ");
                            svg.append(Float.toString(points.get(3).getX())).append(",");
                            svg.append(Float.toString(points.get(3).getY()));
                            break;
                    }
                    svg.append("\" ");
                    // Like polylines, curves are always stroked and never filled, and they may
                    // carry arrow heads.
                    appendStroke(svg, bs);
                    svg.append(" ");
                    svg.append("fill=\"none\" ");
                    svg.append("/>");
                    appendArrowHeads(svg, bs, bs);
                    break;
                }
                case 4:
                {
                    // Arcs become a path using the SVG elliptical-arc command, with optional
                    // pattern fill and optional stroke like polygons.
                    ArcShape as = (ArcShape)shape;
                    FillStyle fs = as.getFill();
                    String pid = null;
                    if(fs.fillEnabled)
                    {
                        pid = SchematicUtils.generateUID();
                        appendPattern(svg, pid, as);
                    }
                    // The path starts at handleB and ends at handleA, so the endpoints are
                    // deliberately swapped relative to the handle names.
                    Point2D end = as.handleA, start = as.handleB;
                    // Radii are half the bounding width and height. A 40 by 20 box gives rx 20 and
                    // ry 10.
                    float xr = as.getWidth()/2, yr = as.getHeight()/2;
                    // large-arc flag of the SVG arc command
                    String largeArc = as.sweepAngle <= 180.0f ? "0" : "1";
                    svg.append("<path d=\"");
                    svg.append("M").append(Float.toString(start.getX()));
                    svg.append(",").append(Float.toString(start.getY()));
                    svg.append(" ").append("A").append(Float.toString(xr));
                    svg.append(",").append(Float.toString(yr));
                    // The x-axis rotation is 0 and the sweep flag is fixed at 0, so the arc always
                    // runs in SVG's negative-angle direction from start to end.
                    svg.append(" ").append("0 ").append(largeArc).append(",0 ");
                    svg.append(Float.toString(end.getX())).append(",");
                    svg.append(Float.toString(end.getY()));
                    // With useCenter, the path continues to the centre and closes, which gives a
                    // pie slice; otherwise it stays an open arc that can still take a fill.
                    if(as.useCenter)
                    {
                        Point2D ca = as.getCenterPoint();
                        svg.append(" L").append(Float.toString(ca.getX())).append(",");
                        svg.append(Float.toString(ca.getY()));
                        svg.append(" Z");
                    }
                    svg.append("\" ");
                    if(as.getStrokeStyle().enabled)
                    {
                        appendStroke(svg, as);
                    }
                    else
                    {
                        svg.append("stroke=\"none\"");
                    }
                    svg.append(" ");
                    if(fs.fillEnabled)
                    {
                        svg.append("fill=\"url(#").append(pid).append(")\"");
                    }
                    else
                    {
                        svg.append("fill=\"none\"");
                    }
                    svg.append(" ");
                    svg.append("/>");
                    break;
                }
                case 5:
                case 6:
                {
                    // Ids 5 and 6 share TextBoxShape: 5 is drawn as an ellipse and 6 as a
                    // rectangle, each followed by its text.
                    TextBoxShape ts = (TextBoxShape)shape;
                    FillStyle fs = ts.getFill();
                    String fid = null;
                    if(fs.fillEnabled)
                    {
                        fid = SchematicUtils.generateUID();
                        appendPattern(svg, fid, ts);
                    }

                    // The bounds come from the first two points. Taking min and abs lets either
                    // corner come first, even when width or height is negative.
                    List<CanvasObject> pts = ts.getPoints();
                    if(ts.shapeId == 5)
                    {
                        // Example: points (10,20) and (4,8) with width -6 and height -12 give cx =
                        // 4 + 3 = 7, cy = 8 + 6 = 14, rx = 3 and ry = 6.
                        svg.append("<ellipse cx=\"").append(Float.toString(Math.min(pts.get(0).getX(), pts.get(1).getX()) + Math.abs(ts.getWidth()) / 2));
                        svg.append("\" cy=\"").append(Float.toString(Math.min(pts.get(0).getY(), pts.get(1).getY()) + Math.abs(ts.getHeight()) / 2));
                        svg.append("\" rx=\"").append(Float.toString(Math.abs(ts.getWidth()) / 2));
                        svg.append("\" ry=\"").append(Float.toString(Math.abs(ts.getHeight()) / 2));
                    }
                    else
                    {
                        // The rectangle's top-left is the smaller coordinate on each axis, and its
                        // size is the absolute width and height, so SVG never receives a negative
                        // size.
                        svg.append("<rect x=\"").append(Float.toString(Math.min(pts.get(0).getX(), pts.get(1).getX())));
                        svg.append("\" y=\"").append(Float.toString(Math.min(pts.get(0).getY(), pts.get(1).getY())));
                        svg.append("\" width=\"").append(Float.toString(Math.abs(ts.getWidth())));
                        svg.append("\" height=\"").append(Float.toString(Math.abs(ts.getHeight())));
                    }
                    svg.append("\" ");
                    if(ts.getStrokeStyle().enabled)
                    {
                        appendStroke(svg, ts);
                    }
                    else
                    {
                        svg.append("stroke=\"none\"");
                    }
                    svg.append(" ");
                    if(fs.fillEnabled)
                    {
                        svg.append("fill=\"url(#").append(fid).append(")\"");
                    }
                    else
                    {
                        svg.append("fill=\"none\"");
                    }
                    svg.append(" ");
                    svg.append("/>");
                    // Text is written after the outline, so it paints over the box's fill.
                    TextBlock block = ts.getTextBlock();
                    List<TextLabel> lines = block.lines;
                    if(lines.size() != 0)
                    {
                        float x = ts.getTextX();
                        float lh = block.getLineHeight();
                        // lineY derives the last line's baseline from the line count and line
                        // height; appendText then stacks the earlier lines upward from that point.
                        float y = ts.lineY(lines.size(), lh);
                        appendText(svg, block, x, y);
                    }
                    break;
                }
                case 7:
                {
                    // Free text is wrapped in a group rotated about its own anchor, so the lines
                    // turn with the label. An empty text block writes nothing at all, not even an
                    // empty group.
                    TextShape ts = (TextShape)shape;
                    TextBlock block = ts.getTextBlock();
                    List<TextLabel> lines = block.lines;
                    if(lines.size() != 0)
                    {
                        float x = ts.getX(), y = ts.getY();
                        svg.append("<g ");
                        // The SVG rotate() form takes degrees followed by the pivot point, here
                        // the text's own x and y.
                        svg.append("transform=\"rotate(").append(Float.toString(ts.getRotation().angle));
                        svg.append(", ").append(Float.toString(x));
                        svg.append(", ").append(Float.toString(y)).append(")\" ");
                        svg.append(">");
                        appendText(svg, block, x, y);
                        svg.append("</g>");
                    }
                    break;
                }
                case 8:
                {
                    // Groups wrap their children in a g element whose transform rotates about
                    // (x,y) after shifting the children by the offset between position and (x,y).
                    GroupShape gs = (GroupShape)shape;
                    float x = gs.getX(), y = gs.getY();
                    Point2D anchor = gs.position;
                    // Example: x,y = (10,10) and position = (15,12) give xo 5 and yo 2, so the
                    // children are translated by (-5,-2).
                    float xo = anchor.getX() - x, yo = anchor.getY() - y;
                    svg.append("<g ");
                    svg.append("transform=\"rotate(").append(Float.toString(gs.transform.angle));
                    svg.append(", ").append(Float.toString(x));
                    svg.append(", ").append(Float.toString(y)).append(") ");
                    // SVG applies the rightmost transform in the list first, so child coordinates
                    // are translated first and then rotated.
                    svg.append("translate(").append(Float.toString(-xo));
                    svg.append(", ").append(Float.toString(-yo)).append(")\" ");
                    svg.append(">");
                    // Children are written recursively, so a nested group adds its own transform
                    // on top of its parent's.
                    appendElements(svg, gs.children);
                    svg.append("</g>");
                    break;
                }
            }
        }
    }
}
