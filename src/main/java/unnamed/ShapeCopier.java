/*
 * copyItems picks the class to build from shapeId, creates it with the shared unitBase, and fills
 * it through private helpers that copy points and the stroke, fill, arrow and text styles. Groups
 * recurse: copyGroup copies the group's position, rotation and settings, then calls copyItems on
 * the children. parseCustomObject hands text to SchematicUtils and keeps the group it returns in
 * customObject.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds new shapes from existing ones field by field. customObject holds the group from the last
 * parseCustomObject call.
 */
public final class ShapeCopier {
   public GroupShape customObject;
   public final SchematicPreferences source;
   public final UnitBase unitBase;

   public ShapeCopier(SchematicPreferences source, UnitBase unitBase) {
      this.source = source;
      this.unitBase = unitBase;
   }

   /**
    * Makes a fresh CanvasObject at (x, y) and uses the return value of setPositionSilently as the
    * point itself.
    */
   public static CanvasObject pointAt(float x, float y) {
      return (new CanvasObject()).setPositionSilently(x, y);
   }

   /**
    * setText comes last, so the final layoutLines call runs with the copied size, spacing and
    * typeface already in place. alignment is assigned directly and triggers no layout.
    */
   private static void copyTextBlock(SizedShape from, SizedShape to) {
      TextBlock sourceBlock = from.getTextBlock();
      TextBlock targetBlock = to.getTextBlock();
      targetBlock.alignment = sourceBlock.alignment;
      targetBlock.setColor(sourceBlock.color);
      targetBlock.setTextSize(sourceBlock.textSize);
      targetBlock.setTypeface(sourceBlock.typeface);
      targetBlock.setLineSpacing(sourceBlock.lineSpacing);
      targetBlock.setText(sourceBlock.text);
   }

   /**
    * Only the start and end arrow types are copied.
    */
   private static void copyArrows(HasArrows from, HasArrows to) {
      ArrowPair sourceArrows = from.getArrows();
      ArrowPair targetArrows = to.getArrows();
      targetArrows.setStartType(sourceArrows.getStartType());
      targetArrows.setEndType(sourceArrows.getEndType());
   }

   /**
    * fillEnabled and shaderType are assigned directly, while the color goes through setFillColor.
    */
   private static void copyFill(HasFill from, HasFill to) {
      FillStyle sourceFill = from.getFill();
      FillStyle targetFill = to.getFill();
      targetFill.fillEnabled = sourceFill.fillEnabled;
      targetFill.setFillColor(sourceFill.fillColor);
      targetFill.shaderType = sourceFill.shaderType;
   }

   /**
    * setWidth ignores widths of 0 or less, so such a source width leaves the target's own width
    * unchanged.
    */
   private static void copyStroke(StrokedShape from, StrokedShape to) {
      StrokeStyle sourceStroke = from.getStrokeStyle();
      StrokeStyle targetStroke = to.getStrokeStyle();
      targetStroke.enabled = sourceStroke.enabled;
      targetStroke.setColor(sourceStroke.color);
      targetStroke.dashPattern = sourceStroke.dashPattern;
      targetStroke.setWidth(sourceStroke.width);
   }

   /**
    * Children are copied with keepPosition, and nested groups recurse through copyItems. The
    * settings are copied onto the new group's own instance, gridSpacing among them.
    */
   public GroupShape copyGroup(GroupShape original) {
      GroupShape copy = new GroupShape(this.unitBase);
      float x = original.getX();
      float y = original.getY();
      // The group is moved to the original's x and y, and its position point is then set
      // separately to the original's position.
      copy.moveTo(x, y);
      Point2D position = original.position;
      float positionX = position.getX();
      float positionY = position.getY();
      copy.position.setPosition(positionX, positionY);
      // The angle goes through setRotation, so the copy's cached sine and cosine match it.
      float angle = original.transform.angle;
      copy.transform.setRotation(angle);
      DrawingSettings settings = copy.settings;
      DrawingSettings sourceSettings = original.settings;
      // copySettings runs first, and seven fields are then assigned directly from the source
      // settings.
      SchematicUtils.copySettings(settings, sourceSettings);
      settings.workspaceWidth = sourceSettings.workspaceWidth;
      settings.unitOfMeasure = sourceSettings.unitOfMeasure;
      settings.showGrid = sourceSettings.showGrid;
      settings.gridSpacing = sourceSettings.gridSpacing;
      settings.workspaceHeight = sourceSettings.workspaceHeight;
      settings.adaptiveGrid = sourceSettings.adaptiveGrid;
      settings.snapToGrid = sourceSettings.snapToGrid;
      ArrayList children = new ArrayList();
      List sourceChildren = original.children;
      // Children are collected in a new list and handed over in a single addChildren call once all
      // are copied.
      this.copyItems(children, sourceChildren, true);
      copy.addChildren(children);
      return copy;
   }

   /**
    * Each source point is recreated with pointAt, so the copy shares no CanvasObject with the
    * original, and is inserted at its source index.
    */
   public void copyPoints(StrokedShape from, StrokedShape to) {
      List points = from.getPoints();
      int count = points.size();

      for(int index = 0; index < count; ++index) {
         CanvasObject point = (CanvasObject)points.get(index);
         to.insertPoint(index, pointAt(point.getX(), point.getY()));
      }

   }

   /**
    * Appends a copy of each source shape to target in source order. An unknown shapeId leaves copy
    * null, and that shape is skipped, so target can grow by fewer items than source holds.
    */
   public void copyItems(List target, List source, boolean keepPosition) {
      int count = source.size();

      for(int index = 0; index < count; ++index) {
         BaseShape original = (BaseShape)source.get(index);
         BaseShape copy = null;
         switch(original.shapeId) {
         case 0:
            // A point shape copies only its position, fill and radius.
            PointShape marker = (PointShape)original;
            PointShape markerCopy = new PointShape(this.unitBase);
            markerCopy.moveTo(marker.getX(), marker.getY());
            copyFill(marker, markerCopy);
            markerCopy.setRadius(marker.radius);
            copy = markerCopy;
            break;
         case 1:
            PolylineShape line = (PolylineShape)original;
            PolylineShape lineCopy = new PolylineShape(this.unitBase);
            this.copyPoints(line, lineCopy);
            copyStroke(line, lineCopy);
            copyArrows(line, lineCopy);
            copy = lineCopy;
            break;
         case 2:
            PolygonShape polygon = (PolygonShape)original;
            PolygonShape polygonCopy = new PolygonShape(this.unitBase);
            this.copyPoints(polygon, polygonCopy);
            copyStroke(polygon, polygonCopy);
            copyFill(polygon, polygonCopy);
            copy = polygonCopy;
            break;
         case 3:
            BezierShape path = (BezierShape)original;
            BezierShape pathCopy = new BezierShape(this.unitBase);
            this.copyPoints(path, pathCopy);
            copyStroke(path, pathCopy);
            copyArrows(path, pathCopy);
            copy = pathCopy;
            break;
         case 4:
            ArcShape arc = (ArcShape)original;
            ArcShape arcCopy = new ArcShape(this.unitBase);
            this.copyPoints(arc, arcCopy);
            // The arc angles go through setters, and useCenter is assigned directly.
            arcCopy.setStartAngle(arc.startAngle);
            arcCopy.setEndAngle(arc.endAngle);
            arcCopy.useCenter = arc.useCenter;
            copyStroke(arc, arcCopy);
            copyFill(arc, arcCopy);
            copy = arcCopy;
            break;
         case 5:
            OvalShape framed = (OvalShape)original;
            OvalShape framedCopy = new OvalShape(this.unitBase);
            this.copyPoints(framed, framedCopy);
            copyStroke(framed, framedCopy);
            copyFill(framed, framedCopy);
            copyTextBlock(framed, framedCopy);
            copy = framedCopy;
            break;
         case 6:
            RectangleShape filled = (RectangleShape)original;
            RectangleShape filledCopy = new RectangleShape(this.unitBase);
            this.copyPoints(filled, filledCopy);
            copyStroke(filled, filledCopy);
            copyFill(filled, filledCopy);
            copyTextBlock(filled, filledCopy);
            copy = filledCopy;
            break;
         case 7:
            TextShape text = (TextShape)original;
            TextShape textCopy = new TextShape(this.unitBase);
            textCopy.moveTo(text.getX(), text.getY());
            // Text copies its position, rotation and text style; it has no stroke or fill to copy.
            textCopy.rotation.setRotation(text.rotation.angle);
            copyTextBlock(text, textCopy);
            copy = textCopy;
            break;
         case 8:
            // Nested groups go through copyGroup, which in turn calls copyItems for their
            // children.
            copy = this.copyGroup((GroupShape)original);
            break;
         default:
            break;
         }

         if(copy != null) {
            // With keepPosition, each finished copy is moved to the original's x and y on top of
            // whatever position its points gave it.
            if(keepPosition) {
               copy.moveTo(original.getX(), original.getY());
            }

            target.add(copy);
         }
      }

   }

   /**
    * Empty input clears customObject and returns false. Otherwise the parse result is stored even
    * when null, and true means a group was produced.
    */
   public final boolean parseCustomObject(String value) {
      boolean parsed;
      boolean result;
      if(!SchematicUtils.isEmpty(value)) {
         this.customObject = SchematicUtils.parseCustomObject(value, this.unitBase);
         if(this.customObject != null) {
            parsed = true;
         } else {
            parsed = false;
         }

         result = parsed;
      } else {
         this.customObject = null;
         result = false;
      }

      return result;
   }
}
