/*
 * Shapes the accessibility tree of a DrawerLayout so that, while a left or right drawer is open,
 * the other children are neither reported as nodes nor allowed to send events.
 * onInitializeAccessibilityNodeInfo fills a scratch node through the default delegate and copies
 * selected properties into the real node. It then adds children itself through
 * addChildrenForAccessibility, which asks hasOtherOpenDrawer about each child.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

public final class DrawerAccessibilityDelegate extends
    AccessibilityDelegateCompat {

  private DrawerLayout drawerLayout;
  /**
   * Reused for both bounds copies in each node fill, so no Rect is allocated per call.
   */
  private final Rect tempRect = new Rect();  
  
  public DrawerAccessibilityDelegate(final DrawerLayout drawerLayout) {
    this.drawerLayout = drawerLayout;
  }

  private void addChildrenForAccessibility(final AccessibilityNodeInfoCompat info,
      final ViewGroup group) {
    final int childCount = group.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = group.getChildAt(i);
      // With no drawer open nothing is skipped; with one open, only that drawer passes among these
      // children.
      if (hasOtherOpenDrawer(child))
        continue;
      
      switch (ViewCompat.getImportantForAccessibility(child)) {
        case ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO:
          // Not important: add its children in its place
          if (child instanceof ViewGroup) {
            addChildrenForAccessibility(info, (ViewGroup) child);
          }
          break;
        case ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO:
          // Automatic: mark as important, then add it
          ViewCompat.setImportantForAccessibility(child,
              ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Reached both directly and by falling through from AUTO, and it falls into the empty
        // default, so either way the child is added once.
        case ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES:
          info.addChild(child);
        default:
      }
    }
  }  

  private boolean hasOtherOpenDrawer(final View view) {
    // This scans all of drawerLayout's children, and it runs once for every child visited.
    final View openedDrawer = findOpenDrawer();
    if (openedDrawer == null || openedDrawer == view) {
      return false;
    }
    return true;
  }

  /**
   * The open drawer among drawerLayout's children, or null. DrawerLayout's own findOpenDrawer is
   * not public; a drawer is a child whose absolute gravity is left or right.
   */
  private View findOpenDrawer() {
    for (int i = 0, n = drawerLayout.getChildCount(); i < n; i++) {
      final View child = drawerLayout.getChildAt(i);
      // A START drawer in a right-to-left layout resolves to RIGHT here, so it still counts as a
      // drawer.
      final int gravity = GravityCompat.getAbsoluteGravity(
          ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity,
          ViewCompat.getLayoutDirection(child));
      if ((gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0 && drawerLayout.isDrawerOpen(child)) {
        return child;
      }
    }
    return null;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      final View view, final AccessibilityNodeInfoCompat info) {
    // The default delegate fills this copy rather than info, so only the properties copied below
    // and the filtered children reach info.
    final AccessibilityNodeInfoCompat superNode = AccessibilityNodeInfoCompat.obtain(info);
    super.onInitializeAccessibilityNodeInfo(view, superNode);
    
    info.setSource(view);
    final ViewParent parent = ViewCompat.getParentForAccessibility(view);
    if (parent instanceof View) {
      info.setParent((View) parent);
    }
    
    final Rect bounds = tempRect;    
    superNode.getBoundsInParent(bounds);
    info.setBoundsInParent(bounds);    
    superNode.getBoundsInScreen(bounds);
    info.setBoundsInScreen(bounds);
    
    info.setVisibleToUser(superNode.isVisibleToUser());
    info.setPackageName(superNode.getPackageName());
    info.setClassName(superNode.getClassName());
    info.setContentDescription(superNode.getContentDescription());
    info.setEnabled(superNode.isEnabled());    
    info.setClickable(superNode.isClickable());
    
    info.setFocusable(superNode.isFocusable());
    info.setFocused(superNode.isFocused());
    
    info.setAccessibilityFocused(superNode.isAccessibilityFocused());
    info.setSelected(superNode.isSelected());
    
    info.setLongClickable(superNode.isLongClickable());
    
    info.addAction(superNode.getActions());
    // The copy is recycled only after the last read from it.
    superNode.recycle();
    
    // The cast requires the delegated view to be a ViewGroup.
    addChildrenForAccessibility(info, (ViewGroup) view);
    
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(
      final ViewGroup group, final View child,
      final AccessibilityEvent event) {
    // Returning false drops events from a child that is hidden behind an open drawer.
    return hasOtherOpenDrawer(child) ? false :
        super.onRequestSendAccessibilityEvent(group, child, event);
  }

}
