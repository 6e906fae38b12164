/*
 * Mirrors lists of shapes in place across a vertical or horizontal axis through a given center,
 * choosing the treatment by shapeId. Point-based shapes have each point reflected as 2c − x or 2c
 * − y, rounded to three places. Arcs also remap their angles, and on a horizontal flip text boxes
 * and text swap left and right alignment. Text and groups change their rotation only when nested,
 * since depth is 0 for the caller's list and grows by one per group level. A group recurses into
 * its children around the center of their own flip box, then shifts its origin and every child by
 * one common amount. getCenterX and getCenterY give callers the axis to pass in.
 */
package unnamed;

import android.graphics.RectF;

import java.util.List;

public final class GroupFlipper {
   /**
    * Returns the horizontal midpoint of the box SchematicUtils builds for a horizontal flip; a box
    * with left 10 and width 40 gives 30.
    */
   public static float getCenterX(List shapes) {
      Bounds box = SchematicUtils.getBoundingBoxForHorizontalFlip(shapes);
      RectF rect = box.getRect();
      float left = rect.left;
      float halfWidth = rect.width() / 2.0F;
      return left + halfWidth;
   }

   /**
    * Reflects every point of the shape about x = centerX and leaves y alone: with centerX 30, a
    * point at x 12 moves to 30 − 12 + 30 = 48. Each move goes through setPositionNotifying with
    * true.
    */
   private static void mirrorHorizontal(BaseShape shape, float centerX) {
      List points = shape.getPoints();
      int count = points.size();

      for(int index = 0; index < count; ++index) {
         CanvasObject point = (CanvasObject)points.get(index);
         float x = (float)SchematicUtils.round(centerX - point.getX() + centerX, 3);
         float y = point.getY();
         point.setPositionNotifying(x, y, true);
      }

   }

   /**
    * Only nested shapes, with depth above 0, have their rotation negated. setRotation then folds
    * the result into [0, 360), so 30 becomes 330.
    */
   private static void negateAngle(RotatableHolder holder, int depth) {
      if(depth > 0) {
         RotationTransform rotation = holder.getRotation();
         float angle = rotation.angle;
         rotation.setRotation(-angle);
      }

   }

   /**
    * Swaps alignment 0 and 2 and keeps any other value, so alignment 1, which applyTo in TextBlock
    * maps to centered text, is unchanged by a mirror.
    */
   private static void toggleAlignment(TextBlock block) {
      switch(block.alignment) {
      case 0:
         block.alignment = 2;
         break;
      case 2:
         block.alignment = 0;
      }

   }

   /**
    * Vertical counterpart of getCenterX: with top 5 and height 20, the axis is at 15.
    */
   public static float getCenterY(List shapes) {
      Bounds box = SchematicUtils.getBoundingBoxForVerticalFlip(shapes);
      RectF rect = box.getRect();
      float top = rect.top;
      float halfHeight = rect.height() / 2.0F;
      return top + halfHeight;
   }

   private static void mirrorVertical(BaseShape shape, float centerY) {
      List points = shape.getPoints();
      int count = points.size();

      for(int index = 0; index < count; ++index) {
         CanvasObject point = (CanvasObject)points.get(index);
         float x = point.getX();
         float y = (float)SchematicUtils.round(centerY - point.getY() + centerY, 3);
         point.setPositionNotifying(x, y, true);
      }

   }

   /**
    * Vertical flips use this in place of negation; at depth above 0 an angle of 30 becomes 330,
    * and 0 becomes 360, which setRotation folds back to 0.
    */
   private static void subtractAngleFromFullTurn(RotatableHolder holder, int depth) {
      if(depth > 0) {
         RotationTransform rotation = holder.getRotation();
         float angle = 360.0F - rotation.angle;
         rotation.setRotation(angle);
      }

   }

   /**
    * Each shape in the list is handled in order, and groups recurse with depth + 1, so only shapes
    * inside a group reach the rotation changes.
    */
   public void flipHorizontal(List shapes, float centerX, int depth) {
      int count = shapes.size();

      for(int index = 0; index < count; ++index) {
         BaseShape shape = (BaseShape)shapes.get(index);
         int shapeId = shape.shapeId;
         switch(shapeId) {
         // These ids carry only points, so reflecting the points is the whole flip.
         case 0:
         case 1:
         case 2:
         case 3:
            mirrorHorizontal(shape, centerX);
            break;
         case 4:
            ArcShape arc = (ArcShape)shape;
            mirrorHorizontal(arc, centerX);
            // startAngle is read before setStartAngle overwrites it. Start and end swap roles and
            // are reflected across the vertical axis: an arc from 30 to 90 becomes one from 90 to
            // 150, that is 180 − 90 and 180 − 30.
            float startAngle = arc.startAngle;
            float newStart = 180.0F - arc.endAngle;
            arc.setStartAngle(newStart);
            float newEnd = 180.0F - startAngle;
            arc.setEndAngle(newEnd);
            break;
         case 5:
         case 6:
            TextBoxShape boxedText = (TextBoxShape)shape;
            mirrorHorizontal(boxedText, centerX);
            TextBlock boxedBlock = boxedText.getTextBlock();
            toggleAlignment(boxedBlock);
            break;
         case 7:
            TextShape text = (TextShape)shape;
            negateAngle(text, depth);
            mirrorHorizontal(text, centerX);
            TextBlock textBlock = text.getTextBlock();
            toggleAlignment(textBlock);
            break;
         case 8:
            // The group's own points are reflected about the outer center only when it shares the
            // list with other shapes. A lone group is flipped about its children's center alone.
            if(count > 1) {
               mirrorHorizontal(shape, centerX);
            }

            GroupShape group = (GroupShape)shape;
            // The children's center is taken before any child moves, so the recursive flip below
            // works around the group's original extent.
            float groupCenter = getCenterX(group.children);
            negateAngle(group, depth);
            Point2D position = group.position;
            float positionX = position.getX();
            // The group position is reflected about the children's center rather than the outer
            // center, rounded to three places.
            float mirroredX = (float)SchematicUtils.round(groupCenter - positionX + groupCenter, 3);
            position.setPosition(mirroredX, position.getY());
            flipHorizontal(group.children, groupCenter, depth + 1);
            GroupShape flipped = (GroupShape)shape;
            // The children's box is measured again after the flip. If its left edge is negative,
            // overflow is that distance rounded up, so a left edge of −2.3 gives 3.
            RectF childBounds = SchematicUtils.getBoundingBox(flipped.children).getRect();
            Point2D origin = flipped.position;
            float left = childBounds.left;
            float overflow;
            if(left < 0.0F) {
               overflow = (float)Math.ceil((double)Math.abs(childBounds.left));
            } else {
               overflow = 0.0F;
            }

            // shift so that children no longer reach into negative coordinates
            float shifted = (float)Math.floor((double)Math.abs(origin.getX())) + overflow;
            // shift is floor(|x|) + overflow − x. With origin x 4.6 and overflow 3, shifted is 7
            // and shift is 2.4, so the origin lands at 7.0. The same shift is applied to each
            // child below.
            float shift = shifted - origin.getX();
            float newX = origin.getX() + shift;
            origin.setX((float)SchematicUtils.round(newX, 2));

            List children = flipped.children;
            int childCount = children.size();

            // Each child is moved through moveTo to its first point's x plus shift, rounded to two
            // places, with that point's y kept.
            for(int childIndex = 0; childIndex < childCount; ++childIndex) {
               BaseShape child = (BaseShape)children.get(childIndex);
               CanvasObject first = (CanvasObject)child.getPoints().get(0);
               float firstX = first.getX();
               float movedX = firstX + shift;
               float roundedX = (float)SchematicUtils.round(movedX, 2);
               float firstY = first.getY();
               child.moveTo(roundedX, firstY);
            }
         }
      }

   }

   /**
    * Vertical counterpart of flipHorizontal: y is reflected about centerY, and nested text and
    * groups take 360 − angle in place of a negated angle.
    */
   public void flipVertical(List shapes, float centerY, int depth) {
      int count = shapes.size();

      for(int index = 0; index < count; ++index) {
         BaseShape shape = (BaseShape)shapes.get(index);
         int shapeId = shape.shapeId;
         switch(shapeId) {
         // Text boxes, ids 5 and 6, are only reflected here; their alignment stays as it is on a
         // vertical flip.
         case 0:
         case 1:
         case 2:
         case 3:
         case 5:
         case 6:
            mirrorVertical(shape, centerY);
            break;
         case 4:
            ArcShape arc = (ArcShape)shape;
            mirrorVertical(arc, centerY);
            // The arc is reflected across the horizontal axis: 30 to 90 becomes 270 to 330, that
            // is 360 − 90 and 360 − 30, with startAngle saved before it is overwritten.
            float startAngle = arc.startAngle;
            float newStart = 360.0F - arc.endAngle;
            arc.setStartAngle(newStart);
            float newEnd = 360.0F - startAngle;
            arc.setEndAngle(newEnd);
            break;
         case 7:
            // A top-level text shape that is the only shape in the list is left untouched.
            // Otherwise its anchor is reflected and moved down by the height of its bounds: with
            // centerY 20, anchor y 12 and height 5, it goes to 28 + 5 = 33.
            if(depth != 0 || count > 1) {
               TextShape text = (TextShape)shape;
               subtractAngleFromFullTurn(text, depth);
               RectF textBounds = text.getBounds().getRect();
               List points = text.getPoints();
               CanvasObject point = (CanvasObject)points.get(0);
               float mirroredY = centerY - point.getY() + centerY;
               float newY = textBounds.height() + mirroredY;
               float pointX = point.getX();
               float roundedY = (float)SchematicUtils.round(newY, 3);
               // Only the first point moves, and it moves through setPositionSilently rather than
               // the notifying call used by mirrorVertical.
               point.setPositionSilently(pointX, roundedY);
            }
            break;
         case 8:
            // As in the horizontal case, the group's own points are reflected about the outer
            // center only when other shapes share the list.
            if(count > 1) {
               mirrorVertical(shape, centerY);
            }

            GroupShape group = (GroupShape)shape;
            float groupCenter = getCenterY(group.children);
            subtractAngleFromFullTurn(group, depth);
            Point2D position = group.position;
            float positionY = position.getY();
            float mirroredGroupY = groupCenter - positionY + groupCenter;
            float positionX = position.getX();
            float roundedGroupY = (float)SchematicUtils.round(mirroredGroupY, 3);
            position.setPosition(positionX, roundedGroupY);
            // Children flip about the group's own center taken before the move, and one level
            // deeper so their rotations change.
            flipVertical(group.children, groupCenter, depth + 1);
            GroupShape flipped = (GroupShape)shape;
            RectF childBounds = SchematicUtils.getBoundingBox(flipped.children).getRect();
            Point2D origin = flipped.position;
            float top = childBounds.top;
            float overflow;
            if(top < 0.0F) {
               // A negative top edge after the flip becomes overflow rounded up, so a top edge of
               // −0.4 gives 1.
               overflow = (float)Math.ceil((double)Math.abs(childBounds.top));
            } else {
               overflow = 0.0F;
            }

            // shift so that children no longer reach into negative coordinates
            float shifted = (float)Math.floor((double)Math.abs(origin.getY())) + overflow;
            // With origin y −1.5 and no overflow, shifted is 1 and shift is 2.5, so the origin
            // moves to 1.0; each child's first point then moves down by the same 2.5.
            float shift = shifted - origin.getY();
            float newOriginY = origin.getY() + shift;
            origin.setY((float)SchematicUtils.round(newOriginY, 2));

            List children = flipped.children;
            int childCount = children.size();

            for(int childIndex = 0; childIndex < childCount; ++childIndex) {
               BaseShape child = (BaseShape)children.get(childIndex);
               CanvasObject first = (CanvasObject)child.getPoints().get(0);
               float firstX = first.getX();
               float firstY = first.getY();
               float movedY = firstY + shift;
               float roundedY = (float)SchematicUtils.round(movedY, 2);
               child.moveTo(firstX, roundedY);
            }
         }
      }

   }
}
