/*
 * Loader that either reads styles or changes one, depending on the action given at construction.
 * Action 0 lists all styles of a type sorted by name ignoring case, 1 saves the pending style and
 * -1 deletes it. Changes run inside a DAO transaction and return a null list. The type constructor
 * leaves action at 0; the style constructor takes the action from its caller.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StyleLoader extends AbsLoader implements Comparator
{
    private final StyleDao styleDao;
    /**
     * 0 reads, 1 saves, -1 deletes; any other value makes getItems throw.
     */
    private int action;
    private String styleType;
    private Style pendingStyle;

    private StyleLoader(Context context) 
    {
        super(context);
        this.action = 0;

        SQLiteDatabase database = CustomObjectDatabase.getInstance(context).getWritableDatabase();
        this.styleDao = new StyleDao(database);
    }

    public StyleLoader(Context context, Style pendingStyle, int action) 
    {
        this(context);
        this.action = action;
        this.pendingStyle = pendingStyle;
    }

    public StyleLoader(Context context, String styleType) 
    {
        this(context);
        this.styleType = styleType;
    }

    @Override
    public final int compare(Object lhs, Object rhs) 
    {
        Style lhsStyle = (Style) lhs;
        Style rhsStyle = (Style) rhs;
        String lhsName = lhsStyle.name.toLowerCase(Locale.getDefault());
        String rhsName = rhsStyle.name.toLowerCase(Locale.getDefault());

        return lhsName.compareTo(rhsName);
    }

    @Override
    public final List getItems() 
    {
        List items = null;
        switch (action) 
        {
        default:
            throw new IllegalStateException("Illegal action: " + action + " in AbsLoader");
        case 0:
            items = loadData();
            break;
        case -1:
        case 1:
            if (pendingStyle == null) 
                throw new IllegalStateException("Empty style cannot be inserted/updated/deleted");
            styleDao.beginTransaction();
            try 
            {
                switch (action) 
                {
                case -1: 
                    styleDao.deleteStyle(pendingStyle);
                    break;

                case 1: 
                    styleDao.saveStyle(pendingStyle);
                default:
                    break;
                }
                // Reached only after the write returns; an SQLException skips it, so the
                // transaction ends without being marked successful.
                styleDao.markSuccessful();
            } 
            catch (SQLException e) 
            {
                Log.e(getClass().getSimpleName(), "Cannot save style. Exception: " + e.getMessage());
            } 
            finally 
            {
                styleDao.endTransaction();
            }
            // The style is cleared after one use, so a second load with the same action fails the
            // null check above.
            pendingStyle = null;
            System.gc();
            break;
        }
        return items;
    }

    @Override
    public final List loadData() 
    {
        if (SchematicUtils.isEmpty(styleType)) 
            throw new IllegalStateException("Empty style type. Cannot retrieve data");
        List styles = styleDao.getStylesByType(styleType);
        Collections.sort(styles, this);
        return styles;
    }
}
