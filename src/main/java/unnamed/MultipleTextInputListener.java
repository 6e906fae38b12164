/*
 * Supplies the shapes to edit and receives their texts keyed by hash code.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface MultipleTextInputListener {
  List getInputFields();

  void onInputsSubmitted(Map inputs);
}
