/*
 * Wraps one SQLiteDatabase for subclasses, exposing its transaction calls, an update-or-insert
 * write and a delete, plus static helpers for checking cursors and turning query arguments into
 * strings. Transactions follow the platform order: beginTransaction, then markSuccessful only once
 * the work has succeeded, then endTransaction in a finally block.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {
    protected SQLiteDatabase database;

    public BaseDao(SQLiteDatabase database) {
        this.database = database;
    }

    public final void beginTransaction() {
        database.beginTransaction();
    }

    public final void markSuccessful() {
        database.setTransactionSuccessful();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

    protected final void upsert(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        int rows = database.update(tableName, values, whereClause, whereArgs);
        // The update runs first, and the insert runs only when no row matched; insert returns -1
        // on failure, which is turned into a SQLException for the caller.
        if (rows <= 0 && database.insert(tableName, null, values) < 0) {
            throw new SQLException();
        }
    }

    protected final void deleteRows(String tableName, String whereClause, String[] whereArgs) {
        database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Returns true only for a non-null cursor with at least one row; an empty cursor is closed
     * here, so callers close only cursors that returned true.
     */
    public static boolean isValidCursor(Cursor cursor) {
        boolean valid = false;
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
            } else {
                valid = true;
            }
        }
        return valid;
    }

    public static String[] toStringArray(Object... args) {
        String[] strings = new String[0];
        // A null array yields an empty array, and String.valueOf turns a null element into the
        // text "null".
        if (args != null) {
            strings = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                strings[i] = String.valueOf(args[i]);
            }
        }
        return strings;
    }
}
