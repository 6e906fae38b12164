/*
 * Lists the settings categories and opens the one the user picks. When the activity's layout has a
 * visible details frame (dual pane), the chosen settings fragment is shown in that frame.
 * Otherwise SettingsDetailsActivity is started with the index. The selected index is saved across
 * recreation, and in dual pane it is shown again right away.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.activity.SettingsDetailsActivity;

public final class SettingsListFragment extends SherlockListFragment {

    public static SettingsListFragment newInstance() {
        return new SettingsListFragment();
    }

    private boolean dualPane;
    private int selectedIndex = 0;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View detailsFrame = getSherlockActivity().findViewById(R.id.details);
        // Dual pane needs the details frame both to exist and to be visible. A frame that is
        // present but hidden still counts as single pane.
        dualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

        setListAdapter(new ToolAdapter(getSherlockActivity(), dualPane));

        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("index", 0);
        }

        if (dualPane) {
            showDetails(selectedIndex);
        }
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        showDetails(position);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", selectedIndex);
    }

    /**
     * The adapter highlight and selectedIndex are updated first, so the saved index follows each
     * click even in single pane.
     */
    private void showDetails(final int index) {
        ((ToolAdapter) getListAdapter()).setSelectedIndex(index);
        selectedIndex = index;
        final BaseDialogFragment details =
                (BaseDialogFragment) getFragmentManager().findFragmentById(R.id.details);
        if (dualPane) {
            final BaseDialogFragment fragment = SchematicUtils.getSettingsDetailsFragmentById(index);
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // If the frame already shows this index, the transaction has no add or replace and
            // only commits the transition.
            if (details == null) {
                transaction.add(R.id.details, fragment);
            } else if (details.getIndex() != index) {
                // Shape settings are saved before their fragment is replaced, so edits made in it
                // are kept when the user switches category.
                if (details != null && details instanceof ShapeSettingsDialog) {
                    ((ShapeSettingsDialog) details).saveSettings();
                }
                transaction.replace(R.id.details, fragment);
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
        } else {
            Intent intent = new Intent();
            intent.setClass(getSherlockActivity(), SettingsDetailsActivity.class);
            intent.putExtra("index", index);
            startActivity(intent);
        }
    }
}
