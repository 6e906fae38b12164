package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards calls to host. The activity passed to the constructor is not kept.
 */
class DataBridge {
  final DataHost host;
  
  DataBridge(final HostActivity activity, final DataHost host) {
    this.host = host;
  }
  
  public Object getItemAt(final int index) {
    host.createItem();
    return null;
  }
  
  public List loadItems(final String item, final int startIndex) {
    host.findItems();
    final List list = new ArrayList();
    final List triggers = null;
    for (int i = 0; i < triggers.size(); i++) {
      final NodeInfoCompat trigger = (NodeInfoCompat) triggers.get(i);
      final Object content = trigger.getInfo();
      list.add(content);
    }
    return list;
  }
  
  /**
   * token, id and actionParams are ignored; the result is whatever host.performAction() returns.
   */
  public boolean onActionSelected(final int token, final int id,
      final Bundle actionParams) {
    return host.performAction();
  }
}
