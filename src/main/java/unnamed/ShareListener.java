/*
 * Receives the value of the share format the user confirmed.
 */
package unnamed;

public interface ShareListener {
  void onShareTargetSelected(int format);
}
