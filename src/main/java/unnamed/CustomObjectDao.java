/*
 * Stores and reads CustomObject rows in the CustomObject table, keyed by ListID, using the BaseDao
 * helpers for writes and transactions. findById and queryGroup return only rows with isActive = 1,
 * and both map rows through fromCursor, whose column names must match the select lists and the
 * keys written in save. getAuthorLabel turns the authors of a group into a localized caption.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class CustomObjectDao extends BaseDao {
    public CustomObjectDao(SQLiteDatabase db) {
        super(db);
    }

    public void save(CustomObject object) {
        // The timestamp is set on the caller's object before the write, so the object carries the
        // same modification time as the stored row.
        object.timeModified = SchematicUtils.getTimestamp();

        ContentValues values = new ContentValues();
        values.put("ListID", object.objectId);
        values.put("Name", object.name);
        values.put("CustomObjectGroup", object.type);
        values.put("isActive", object.visible ? 1 : 0);
        values.put("Preview", object.pngBytes);
        values.put("XML", object.xml);
        values.put("Author", object.author);
        values.put("UsedCount", object.usedCount);
        values.put("TimeCreated", object.timeCreated);
        values.put("TimeModified", object.timeModified);

        // Updates the row with this ListID or inserts a new one; a failed insert throws
        // SQLException out of save.
        upsert("CustomObject", values, "ListID = ?", new String[]{object.objectId});
    }

    public void incrementUsedCount(String objectId) {
        // The increment runs in its own transaction: on SQLException it is logged and not
        // rethrown, markSuccessful is skipped, and endTransaction rolls back. An unknown id
        // updates zero rows without error.
        beginTransaction();
        try {
            database.execSQL("update CustomObject set UsedCount = UsedCount + 1 where ListID = ?", new String[]{objectId});
            markSuccessful();
        } catch (SQLException e) {
            Log.e(getClass().getSimpleName(), "Cannot update used count. Exception: " + e.getMessage());
        } finally {
            endTransaction();
        }
    }

    public CustomObject findById(String id) {
        Cursor cursor = database.rawQuery("select ListID, Name, CustomObjectGroup, isActive, Preview, XML, UsedCount, Author, TimeCreated, TimeModified from CustomObject " +
                "where isActive = 1 and ListID = ?", new String[]{id});
        CustomObject object = null;
        // An empty result was already closed by isValidCursor, so close runs here only for a
        // cursor with rows; no match, or an inactive row, returns null.
        if (isValidCursor(cursor)) {
            if (cursor.moveToFirst()) {
                object = fromCursor(cursor);
            }
            cursor.close();
        }
        return object;
    }

    public List<CustomObject> queryGroup(String group, String orderBy, boolean limited) {
        // orderBy is spliced into the SQL text as given, so it must be a valid ordering
        // expression; limited adds limit 3, keeping the first three rows in that order.
        Cursor cursor = database.rawQuery("select ListID, Name, CustomObjectGroup, isActive, Preview, XML, UsedCount, Author, TimeCreated, TimeModified from CustomObject " +
                "where isActive = 1 and CustomObjectGroup = ? order by " + orderBy + (limited ? " limit 3" : ""), new String[]{group});
        // The result is an empty list, never null, when nothing matches.
        List<CustomObject> objects = new ArrayList<CustomObject>();
        if (isValidCursor(cursor)) {
            if (cursor.moveToFirst()) {
                do {
                    objects.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return objects;
    }
    
    public String getAuthorLabel(Context context, String group) {
        String authorLabel = null;

        // Counts each non-null author in the group, including inactive rows, most frequent first
        // with ties ordered by name descending, so the first row is the author named in the label.
        Cursor cursor = database.rawQuery("select Author, count(Author) as count from CustomObject where CustomObjectGroup = ? and Author is not null " +
                "group by Author order by count desc, Author desc", new String[]{group});
        if (isValidCursor(cursor)) {
            if (cursor.moveToFirst()) {
                // Every other distinct author counts once: three distinct authors give the first
                // name plus a count of 2 for the plural string, while one author uses the singular
                // string.
                int otherAuthorsCount = cursor.getCount() - 1;
                String firstAuthor = cursor.getString(cursor.getColumnIndex("Author"));
                if (otherAuthorsCount > 0) {
                    authorLabel = context.getResources().getQuantityString(R.plurals.authors,
                            otherAuthorsCount, firstAuthor, otherAuthorsCount);
                } else {
                    authorLabel = context.getString(R.string.author, firstAuthor);
                }
            }
            cursor.close();
        }
        // Null when the group has no rows with an author.
        return authorLabel;
    }
    
    /**
     * Reads columns by name, so the cursor must include all ten columns listed in the queries
     * above; visible is true only when isActive is exactly 1.
     */
    private static CustomObject fromCursor(Cursor cursor) {
        CustomObject object = new CustomObject();
        object.objectId = cursor.getString(cursor.getColumnIndex("ListID"));
        object.name = cursor.getString(cursor.getColumnIndex("Name"));
        object.visible = cursor.getInt(cursor.getColumnIndex("isActive")) == 1;
        object.type = cursor.getString(cursor.getColumnIndex("CustomObjectGroup"));
        object.pngBytes = cursor.getBlob(cursor.getColumnIndex("Preview"));
        object.xml = cursor.getString(cursor.getColumnIndex("XML"));
        object.author = cursor.getString(cursor.getColumnIndex("Author"));
        object.usedCount = cursor.getInt(cursor.getColumnIndex("UsedCount"));
        object.timeCreated = cursor.getString(cursor.getColumnIndex("TimeCreated"));
        object.timeModified = cursor.getString(cursor.getColumnIndex("TimeModified"));
        return object;
    }
}
