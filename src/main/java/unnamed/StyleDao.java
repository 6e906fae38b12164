/*
 * Data access for the Style table: it lists styles of a type, checks whether a name and type pair
 * exists ignoring case, and saves or deletes one style by its ListID. Rows become Style objects
 * through cursorToStyle, which parses the Json column.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class StyleDao extends BaseDao {
    public StyleDao(SQLiteDatabase db) 
    {
        super(db);
    }

    private static Style cursorToStyle(Cursor cursor) 
    {
        Style style = new Style();
        style.listId = cursor.getString(cursor.getColumnIndex("ListID"));
        style.name = cursor.getString(cursor.getColumnIndex("Name"));
        style.type = cursor.getString(cursor.getColumnIndex("Type"));
        style.setJson(cursor.getString(cursor.getColumnIndex("Json")));
        return style;
    }

    private static String[] styleIdArgs(Style style) 
    {
        return new String[] {style.listId};
    }

    public final List getStylesByType(String type) 
    {
        List styles = new ArrayList();
        // The type must match exactly here, unlike styleExists, which compares lowercased values.
        Cursor cursor = database.rawQuery("select ListID, Name, Type, Json from Style where Type = ?", toStringArray(new Object[] {type}));
        if (isValidCursor(cursor)) 
        {
            if (cursor.moveToFirst()) 
            {
                do 
                {
                    styles.add(cursorToStyle(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return styles;
    }

    public final void saveStyle(Style style) 
    {
        ContentValues values = new ContentValues();
        values.put("ListID", style.listId);
        values.put("Name", style.name);
        values.put("Type", style.type);
        // The JSON object is stored as text and parsed again by cursorToStyle on read.
        values.put("Json", style.json.toString());

        upsert("Style", values, "ListID = ?", styleIdArgs(style));
    }

    public final boolean styleExists(String name, String type) 
    {
        boolean exists = false;
        // Both sides are lowercased, so "Red" and "red" count as the same name.
        Cursor cursor = database.rawQuery("select 1 from Style where lower(Name) = lower(?) and lower(Type) = lower(?)",
                toStringArray(new Object[] {name, type}));
        if (isValidCursor(cursor)) 
        {
            // Any matching row counts; the selected value itself is never read.
            exists = cursor.getCount() > 0;
            cursor.close();
        }
        return exists;
    }

    public final void deleteStyle(Style style) 
    {
        deleteRows("Style", "ListID = ?", styleIdArgs(style));
    }
}
