/*
 * Reads and writes rows of the CustomObjectGroup table through the BaseDao helpers, using ListID
 * as the row key in both directions.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CustomObjectGroupDao extends BaseDao
{
    public CustomObjectGroupDao(SQLiteDatabase database)
    {
        super(database);
    }

    public final void saveGroup(CustomObjectGroup group)
    {
        ContentValues values = new ContentValues();
        values.put("ListID", group.listId);
        values.put("Name", group.name);
        // The flag is stored as 1 or 0 and read back in getActiveGroups by comparing with 1.
        values.put("isActive", group.active ? 1 : 0);

        upsert("CustomObjectGroup", values, "ListID = ?", new String[]{group.listId});
    }

    public final List getActiveGroups()
    {
        List groups = new ArrayList();
        // Only active groups are selected, with no ORDER BY, so callers sort the result
        // themselves.
        Cursor cursor = database.rawQuery("select ListID, Name, isActive from CustomObjectGroup where isActive = 1", null);

        // An invalid cursor or no matching rows gives an empty list; the result is never null.
        if (isValidCursor(cursor))
        {
            if (cursor.moveToFirst())
                do
                {
                    CustomObjectGroup group = new CustomObjectGroup();
                    group.listId = cursor.getString(cursor.getColumnIndex("ListID"));
                    group.name = cursor.getString(cursor.getColumnIndex("Name"));
                    group.active = cursor.getInt(cursor.getColumnIndex("isActive")) == 1;

                    groups.add(group);
                }
                while (cursor.moveToNext());
            cursor.close();
        }
        return groups;
    }
}
