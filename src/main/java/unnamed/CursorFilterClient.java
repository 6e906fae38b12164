package unnamed;

import android.database.Cursor;

/**
 * Implemented by the cursor adapter that CursorFilter queries and updates.
 */
interface CursorFilterClient {
  /** Replaces the current cursor. */
  void changeCursor(Cursor cursor);

  /** Returns a cursor for the given {@code constraint} parameter. */
  Cursor runQueryOnBackgroundThread(CharSequence constraint);

  /** Returns the current cursor. */
  Cursor getCursor();

  /** Converts the cursor into a CharSequence. */
  CharSequence convertToString(Cursor cursor);
}
