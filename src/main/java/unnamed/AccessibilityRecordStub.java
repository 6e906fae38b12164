package unnamed;

/**
 * Fallback for old API levels: obtain() returns null and the setters do nothing.
 */
class AccessibilityRecordStub {
  public Object obtain() {
    return null;
  }

  public void setFromIndex2(Object realObject, int fromIndex) {
  }

  public void setScrollable2(Object realObject, boolean scrollable) {
  }

  public void setItemCount2(Object realObject, int itemCount) {
  }

  public void setToIndex2(Object realObject, int toIndex) {
  }
  
}
