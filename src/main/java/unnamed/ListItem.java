package unnamed;

/** A list item with an icon, a value and a label. */
public class ListItem {
  public int iconId = 0;
  public int value = 0;  
  /**
   * Package-private; set after construction.
   */
  String label;

  public ListItem(final int value) {
    this.value = value;
  }
  
  public ListItem(final int iconId, final int value) {
    this.iconId = iconId;
    this.value = value;
  }
}
