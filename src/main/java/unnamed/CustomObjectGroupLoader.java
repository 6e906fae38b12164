/*
 * Loads every active custom object group with its objects, for display. For each group it sets the
 * summary from the object DAO, queries the group's objects in the order chosen in preferences and
 * replaces the group's entries with them. The groups are then sorted by name without regard to
 * case.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class CustomObjectGroupLoader extends AbsLoader implements Comparator
{
    private final CustomObjectGroupDao groupDao;
    private final CustomObjectDao objectDao;

    public CustomObjectGroupLoader(Context context) 
    {
        super(context);

        SQLiteDatabase database = CustomObjectDatabase.getInstance(context)
                .getWritableDatabase();
        this.groupDao = new CustomObjectGroupDao(database);
        this.objectDao = new CustomObjectDao(database);
    }

    @Override
    public final int compare(Object lhs, Object rhs) 
    {
        CustomObjectGroup lhsCustomObjectGroup = (CustomObjectGroup) lhs;
        CustomObjectGroup rhsCustomObjectGroup = (CustomObjectGroup) rhs;
        // Names are lowercased with the default locale, so "beta" and "Alpha" sort as Alpha first.
        String lhsName = lhsCustomObjectGroup.name.toLowerCase(Locale.getDefault());
        String rhsName = rhsCustomObjectGroup.name.toLowerCase(Locale.getDefault());

        return lhsName.compareTo(rhsName);
    }

    @Override
    public final List loadData() 
    {
        SchematicPreferences preferences = SchematicPreferences.instance;
        List activeGroups = groupDao.getActiveGroups();
        int size = activeGroups.size();
        for (int i = 0; i < size; i++) 
        {
            CustomObjectGroup group = (CustomObjectGroup) activeGroups.get(i);
            group.summary = objectDao.getAuthorLabel(getContext(), group.listId);

            String orderBy = preferences.getCustomObjectOrderBy();
            // A preference of "Name" gives "Name asc"; any other column C gives "C desc", so names
            // ascend and other columns descend.
            List entries = objectDao.queryGroup(group.listId, orderBy + ("Name".equalsIgnoreCase(orderBy) ? " asc" : " desc"), true);
            // Entries are cleared before adding, so repeated loads of the same group object do not
            // pile up objects.
            group.entries.clear();
            group.entries.addAll(entries);
        }
        Collections.sort(activeGroups, this);
        return activeGroups;
    }
}
