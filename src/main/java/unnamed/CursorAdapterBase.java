package unnamed;

import android.widget.BaseAdapter;

/**
 * Base of a cursor-backed adapter, as seen by its observers: CursorContentObserver reports
 * content changes and DataSetChangeObserver keeps mDataValid in step with the cursor.
 */
abstract class CursorAdapterBase extends BaseAdapter {
  /** True while the cursor holds valid data. */
  boolean mDataValid;

  /** Called when the cursor's content has changed. */
  protected abstract void onContentChanged();
}
