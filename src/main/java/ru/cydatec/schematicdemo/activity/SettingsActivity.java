/*
 * Hosts the settings list in the headlines pane and adds it only on first creation, since the
 * fragment manager restores it after a configuration change. On an unhandled back, any
 * ShapeSettingsDialog shown in the details pane saves its settings first; then the activity
 * returns RESULT_OK and finishes.
 */
package ru.cydatec.schematicdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.cydatec.schematicdemo.R;

import unnamed.SettingsListFragment;
import unnamed.ShapeSettingsDialog;

public class SettingsActivity extends AbsActivity {

    @Override
    public final void handleUnhandledBack() {
        final Fragment details = getSupportFragmentManager().findFragmentById(
                R.id.details);
        if (details != null && details instanceof ShapeSettingsDialog) {
            ((ShapeSettingsDialog) details).saveSettings();
        }
        final Intent data = new Intent(this, SchematicDemoActivity.class);
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            final SettingsListFragment fragment = SettingsListFragment
                    .newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.headlines, fragment).commit();
        }
    }

}
