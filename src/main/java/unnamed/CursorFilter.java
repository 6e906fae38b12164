/*
 * Runs the client's query on the filter's worker thread, then on the publishing thread swaps the
 * resulting cursor into the client.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

/**
 * The CursorFilter delegates the queries and the conversion of results to a
 * {@link CursorFilterClient}.
 */
final class CursorFilter extends Filter {
  private CursorFilterClient client;

  CursorFilter(final CursorFilterClient client) {
    this.client = client;
  }

  @Override
  public final CharSequence convertResultToString(final Object resultValue) {
    return client.convertToString((Cursor) resultValue);
  }

  @Override
  protected final FilterResults performFiltering(
      final CharSequence constraint) {
    final Cursor cursor = client.runQueryOnBackgroundThread(constraint);
    final FilterResults results = new Filter.FilterResults();
    // A null cursor gives zero results and null values, which publishResults ignores, so the old
    // cursor stays.
    if (cursor != null) {
      results.count = cursor.getCount();
      results.values = cursor;
    } else {
      results.count = 0;
      results.values = null;
    }
    return results;
  }

  @Override
  protected final void publishResults(final CharSequence constraint,
      final FilterResults results) {
    final Cursor oldCursor = client.getCursor();
    // A result that is already the client's cursor is skipped, so a cursor is never replaced by
    // itself.
    if (results.values != null && results.values != oldCursor) {
      client.changeCursor((Cursor) results.values);
    }    
  }
  
}
