/*
 * Loader for custom objects tied to one id string. With loader id 400 it lists the objects of the
 * group with that id, in the order chosen in preferences. With any other loader id it looks the
 * string up as a single object id and returns it as a one-element list, or null when no object is
 * found.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

public final class CustomObjectLoader extends AbsLoader
{
    private final CustomObjectDao objectDao;
    private String groupId;

    private CustomObjectLoader(Context context) 
    {
        super(context);

        SQLiteDatabase database = CustomObjectDatabase.getInstance(context)
                .getWritableDatabase();
        this.objectDao = new CustomObjectDao(database);
    }

    public CustomObjectLoader(Context context, String groupId) 
    {
        this(context);
        this.groupId = groupId;
    }

    @Override
    public final List loadData() 
    {
        // For loader id 400 an empty group id is a caller error and fails the load.
        if (getId() == 400 && SchematicUtils.isEmpty(groupId)) 
            throw new IllegalStateException("Empty custom object group id. Cannot retrieve data");
        List list = null;
        if (getId() == 400) 
        {
            String orderBy = SchematicPreferences.instance.getCustomObjectOrderBy();
            // Same ordering rule as the group loader: Name ascending, any other column descending.
            list = objectDao.queryGroup(groupId, orderBy + ("Name".equalsIgnoreCase(orderBy) ? " asc" : " desc"), false);
        } 
        else 
        {
            CustomObject object = objectDao.findById(groupId);
            if (object != null)
                list = Arrays.asList(object);
        }
        return list;
    }
}
