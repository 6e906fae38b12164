/*
 * Supplies do-nothing defaults for API levels without accessibility records: obtain gives null and
 * each setter ignores its arguments.
 */
package unnamed;

class AccessibilityRecordStub {
  public Object obtain() {
    return null;
  }

  public void setFromIndex(Object record, int fromIndex) {
  }

  public void setScrollable(Object record, boolean scrollable) {
  }

  public void setItemCount(Object record, int itemCount) {
  }

  public void setToIndex(Object record, int toIndex) {
  }
  
}
