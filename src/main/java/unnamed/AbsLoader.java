/*
 * Base loader that caches the last delivered list and runs the subclass's loadData on a background
 * thread through getItems. onStartLoading redelivers the cached list and then forces a fresh load
 * when content has changed or the cache is null or empty. onStopLoading cancels a running load.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

public abstract class AbsLoader extends AsyncTaskLoader
{
    private List items;

    public AbsLoader(Context context) 
    {
        super(context);
    }
    
    private void deliverData(List items) 
    {
        // A reset loader keeps no result, so nothing is cached or delivered.
        if (isReset()) 
            return;
        this.items = items;
        if (isStarted()) 
            super.deliverResult(items);
    }

    @Override
    public final void deliverResult(Object data) 
    {
        // Every result passes through deliverData, so it is cached before it reaches the client.
        deliverData((List) data);
    }

    @Override
    public final Object loadInBackground() 
    {
        return getItems();
    }

    @Override
    protected final void onStartLoading() 
    {
        if (items != null) 
            deliverData(items);
        boolean contentChanged = takeContentChanged();
        // For example, a first start with items still null always triggers a load, and so does a
        // cached empty list.
        if (contentChanged || items == null || items.size() <= 0) 
            forceLoad();
    }

    @Override
    protected final void onStopLoading() 
    {
        cancelLoad();
    }

    public List getItems() 
    {
        return loadData();
    }

    public abstract List loadData();
}
