/*
 * Wraps one platform accessibility record behind a version-neutral API. A static block picks an
 * implementation once per process, obtain() asks it for a record, and each setter hands that
 * record back to the same implementation. Below Ice Cream Sandwich the record is null and the
 * setters do nothing, so equals and hashCode treat a null record as an ordinary value.
 */
package unnamed;

import android.os.Build;

/**
 * Wraps a platform accessibility record and forwards calls to an
 * implementation chosen by the API level.
 */
public final class AccessibilityRecordCompat {
  /**
   * Set once in the static block and shared by every instance; every branch assigns it.
   */
  private static AccessibilityRecordStub IMPL;  

  static {
    // The API 15 and 16 records add nothing these four setters need, so the ICS one serves them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      IMPL = new AccessibilityRecordIcs();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      IMPL = new AccessibilityRecordIcs();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      IMPL = new AccessibilityRecordIcs();
    } else {
      IMPL = new AccessibilityRecordStub();
    }
  }
  /**
   * Null when IMPL is the stub, otherwise the object returned by AccessibilityRecord.obtain.
   */
  private final Object record;

  private AccessibilityRecordCompat(Object record) {
    this.record = record;
  }

  public static AccessibilityRecordCompat obtain() {
    return new AccessibilityRecordCompat(IMPL.obtain());
  }

  public final void setItemCount(int itemCount) {
    IMPL.setItemCount(record, itemCount);
  }

  public final void setScrollable(boolean scrollable) {
    IMPL.setScrollable(record, scrollable);
  }

  public final void setFromIndex(int fromIndex) {
    IMPL.setFromIndex(record, fromIndex);
  }

  public final void setToIndex(int toIndex) {
    IMPL.setToIndex(record, toIndex);
  }

  @Override
  public final boolean equals(Object obj) {
    // Two wrappers are equal when both records are null or the records are equal; below API 14
    // every wrapper holds null, so any two compare equal.
    boolean result = true;
    if (this != obj) {
      if (obj == null) {
        result = false;
      } else if (getClass() != obj.getClass()) {
        result = false;
      } else {
        AccessibilityRecordCompat other = (AccessibilityRecordCompat) obj;
        if (record == null) {
          if (other.record != null) {
            result = false;
          }
        } else if (!record.equals(other.record)) {
          result = false;
        }
      }
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // A null record hashes to 0, which matches equals treating two null records as equal.
    return record == null ? 0 : record.hashCode();
  }  
}
