package unnamed;

import com.actionbarsherlock.app.SherlockDialogFragment;

public abstract class BaseDialogFragment extends SherlockDialogFragment 
{
    public final int getIndex() 
    {
        // Returns 0 when the index is absent. getArguments must be non-null.
        return getArguments().getInt("index", 0);
    }

    /**
     * Called on Back while this fragment is in the details pane. Subclasses return true when they
     * have handled the press. The default is false.
     */
    public boolean onBackPressed() 
    {
        return false;
    }
}
