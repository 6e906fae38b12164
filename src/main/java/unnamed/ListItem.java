package unnamed;

/** A list item with a type, a value and a label. */
public class ListItem {
  public int type = 0;
  public int value = 0;  
  /**
   * Package-private; set after construction.
   */
  String label;

  public ListItem(final int value) {
    this.value = value;
  }
  
  public ListItem(final int type, final int value) {
    this.type = type;
    this.value = value;
  }
}
