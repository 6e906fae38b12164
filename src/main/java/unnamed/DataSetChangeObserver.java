package unnamed;

import android.database.DataSetObserver;

/**
 * Marks the adapter data as valid or invalid and notifies the adapter's
 * observers.
 */
final class DataSetChangeObserver extends DataSetObserver {
  private CursorAdapterBase adapter;

  DataSetChangeObserver(final CursorAdapterBase adapter) {
    this.adapter = adapter;
  }

  /**
   * The flag is set before notifying, so listeners already see the new validity.
   */
  @Override
  public final void onChanged() {
    adapter.mDataValid = true;
    adapter.notifyDataSetChanged();
  }  

  @Override
  public final void onInvalidated() {
    adapter.mDataValid = false;
    adapter.notifyDataSetInvalidated();
  }
}
