/*
 * Lets the user pick a custom object in two steps in the details pane, a group list and then a
 * group's objects, and returns the pick's XML to the editor. The first fragment is put on the back
 * stack, so AbsActivity pops only the step from objects back to groups. Back from the group list
 * reaches handleUnhandledBack, which finishes with RESULT_CANCELED. onItemSelected finishes with
 * RESULT_OK and the XML under "customObject".
 */
package ru.cydatec.schematicdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import ru.cydatec.schematicdemo.R;

import unnamed.CustomObject;
import unnamed.CustomObjectGroupsFragment;
import unnamed.CustomObjectsFragment;
import unnamed.OnItemPickedListener;

public class CustomObjectsActivity extends AbsActivity implements OnItemPickedListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on first creation; after recreation the fragment manager restores the pane and its
        // back stack.
        if (savedInstanceState == null) {
            CustomObjectGroupsFragment fragment = CustomObjectGroupsFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .add(R.id.details, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public final void handleUnhandledBack() {
        // The editor's onActivityResult acts only on RESULT_OK, so this just closes the picker.
        setResult(RESULT_CANCELED, new Intent(this, AbsEditorActivity.class));
        finish();
    }

    @Override
    public final void onItemSelected(final CustomObject customObject) {
        Intent intent = new Intent(this, AbsEditorActivity.class);
        intent.putExtra("customObject", customObject.xml);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each call adds a back-stack entry, so back returns to the previous list.
     */
    public final void showDetails(String group, String filter) {
        CustomObjectsFragment fragment = CustomObjectsFragment.newInstance(group, filter);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(R.id.details, fragment)
                .addToBackStack(null)
                .commit();
    }

}
