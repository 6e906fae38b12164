/*
 * Passes every content change to the adapter's onContentChanged, including changes the adapter's
 * own cursor caused. Delivery happens on the looper of the thread that built the observer's
 * Handler, so that thread needs a looper.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/** Forwards content changes to the cursor adapter. */
final class CursorContentObserver extends ContentObserver {

  private CursorAdapterBase adapter;
  
  public CursorContentObserver(final CursorAdapterBase adapter) {
    super(new Handler());
    this.adapter = adapter;
  }

  @Override
  public final boolean deliverSelfNotifications() {
    return true;
  }

  @Override
  public final void onChange(final boolean selfChange) {
    adapter.onContentChanged();
  }
  
}
