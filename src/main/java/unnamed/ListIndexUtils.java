package unnamed;

import android.graphics.RectF;

import java.util.Arrays;
import java.util.List;

public final class ListIndexUtils {
   /**
    * indexes must be non-empty and sorted ascending. The scan runs downward from just below the
    * lowest selected index and returns the first shape whose box meets the selection's box, or
    * -1.
    */
   public static int findLastIntersecting(List shapes, List selection, int[] indexes) {
      Bounds box = SchematicUtils.getBoundingBox(selection);
      RectF rect = box.getRect();

      for(int index = indexes[0] - 1; index >= 0; --index) {
         if(SchematicUtils.intersectBoundingBox((BaseShape)shapes.get(index), rect)) {
            return index;
         }
      }

      return -1;
   }

   /**
    * All items are taken out first, from the highest index down, so no index goes stale. They go
    * back in their order from target on, at the end at most.
    */
   public static void moveItems(List shapes, int[] indexes, int target) {
      BaseShape[] moved = new BaseShape[indexes.length];
      for(int index = indexes.length - 1; index >= 0; --index) {
         int from = indexes[index];
         moved[index] = (BaseShape)shapes.remove(from);
      }

      for(int index = 0; index < moved.length; ++index) {
         shapes.add(Math.min(target + index, shapes.size()), moved[index]);
      }

   }

   /**
    * A selected item that is not in shapes gives -1, which sorting places first.
    */
   public static int[] indexesOf(List shapes, List selection) {
      int[] indexes = new int[selection.size()];

      for(int index = 0; index < indexes.length; ++index) {
         indexes[index] = shapes.indexOf(selection.get(index));
      }

      Arrays.sort(indexes);
      return indexes;
   }

   /**
    * The scan runs upward from just above the highest selected index and returns the first
    * intersecting shape, or -1. indexes must be non-empty and sorted ascending.
    */
   public static int findFirstIntersecting(List shapes, List selection, int[] indexes) {
      Bounds box = SchematicUtils.getBoundingBox(selection);
      RectF rect = box.getRect();

      int index;
      for(index = indexes[indexes.length - 1] + 1; index < shapes.size(); ++index) {
         BaseShape shape = (BaseShape)shapes.get(index);
         if(SchematicUtils.intersectBoundingBox(shape, rect)) {
            return index;
         }
      }

      return -1;
   }
}
