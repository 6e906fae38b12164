/*
 * Host callbacks for menu clicks, toggle changes and menu fragments resuming.
 */
package unnamed;

public interface MenuListener {
  void onMenuClick(int itemId);

  void onMenuCheckedChange(int itemId, boolean isChecked);

  void onMenuFragmentResumed(BaseMenuFragment instance);
}
