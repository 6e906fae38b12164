/*
 * Forwards obtain and the four setters to android.view.accessibility.AccessibilityRecord, casting
 * the opaque record back on each call, so every record passed in must come from this class's
 * obtain.
 */
package unnamed;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordIcs extends AccessibilityRecordStub {

  @Override
  public final Object obtain() {
    return AccessibilityRecord.obtain();
  }

  @Override
  public final void setFromIndex(Object record, int fromIndex) {
    ((AccessibilityRecord) record).setFromIndex(fromIndex);
  }

  @Override
  public final void setScrollable(Object record, boolean scrollable) {
    ((AccessibilityRecord) record).setScrollable(scrollable);
  }

  @Override
  public final void setItemCount(Object record, int itemCount) {
    ((AccessibilityRecord) record).setItemCount(itemCount);
  }

  @Override
  public final void setToIndex(Object record, int toIndex) {
    ((AccessibilityRecord) record).setToIndex(toIndex);
  }
  
}
