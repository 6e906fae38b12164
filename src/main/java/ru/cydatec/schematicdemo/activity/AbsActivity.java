/*
 * Base activity whose back handling works on the fragment back stack of the details pane. Back
 * pops fragments while more than one back-stack entry exists. Otherwise it gives a
 * BaseDialogFragment in the pane a chance to consume the press, and then hands the press to the
 * subclass. The action-bar Home item goes through the same back logic.
 */
package ru.cydatec.schematicdemo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import ru.cydatec.schematicdemo.R;

import unnamed.BaseDialogFragment;

public abstract class AbsActivity extends SherlockFragmentActivity {

    public abstract void handleUnhandledBack();

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With one back-stack entry or none, the default pop is not used and the subclass decides
        // what back means.
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            Fragment fragment = fm.findFragmentById(R.id.details);
            // A BaseDialogFragment in the details pane may handle the back press itself.
            // Anything else goes to handleUnhandledBack.
            if (fragment == null || !(fragment instanceof BaseDialogFragment)
                    || !((BaseDialogFragment) fragment).onBackPressed()) {
                handleUnhandledBack();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button acts exactly like the device back key.
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
