package unnamed;

import android.view.accessibility.AccessibilityRecord;

/**
 * Platform-backed implementation. Every method casts its argument to AccessibilityRecord, so any
 * other object throws ClassCastException.
 */
class AccessibilityRecordIcs extends AccessibilityRecordStub {

  @Override
  public final Object obtain() {
    // Takes a record from the platform's pool.
    return AccessibilityRecord.obtain();
  }

  @Override
  public final void setFromIndex2(Object obj, int i) {
    ((AccessibilityRecord) obj).setFromIndex(i);
  }

  @Override
  public final void setScrollable2(Object obj, boolean z) {
    ((AccessibilityRecord) obj).setScrollable(z);
  }

  @Override
  public final void setItemCount2(Object obj, int i) {
    ((AccessibilityRecord) obj).setItemCount(i);
  }

  @Override
  public final void setToIndex2(Object obj, int i) {
    ((AccessibilityRecord) obj).setToIndex(i);
  }
  
}
