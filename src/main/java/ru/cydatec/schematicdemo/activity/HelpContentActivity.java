/*
 * Shows help as a full-screen HelpDialogFragment on devices where R.bool.large is false and
 * finishes at once where it is true, matching SchematicDemoActivity, which shows help as a dialog
 * there. Back simply finishes.
 */
package ru.cydatec.schematicdemo.activity;

import android.os.Bundle;

import ru.cydatec.schematicdemo.R;

import unnamed.HelpDialogFragment;

public class HelpContentActivity extends AbsActivity {

    @Override
    public final void handleUnhandledBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.details_activity);

        if (getResources().getBoolean(R.bool.large)) {
            finish();
        } else {
            // The fragment is restored by the fragment manager after a configuration change, so it
            // is added only once.
            if (savedInstanceState == null) {
                final HelpDialogFragment fragment = HelpDialogFragment
                        .newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.details, fragment).commit();
            }
        }
    }

}
