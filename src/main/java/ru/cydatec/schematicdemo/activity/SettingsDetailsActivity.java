/*
 * Shows one settings page full screen, chosen by the "index" extra, on devices where R.bool.large
 * is false; on large devices it finishes at once. The whole extras bundle becomes the page's
 * arguments, and the same index picks the title. Back saves a ShapeSettingsDialog page before
 * returning RESULT_OK.
 */
package ru.cydatec.schematicdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.cydatec.schematicdemo.R;

import unnamed.BaseDialogFragment;
import unnamed.SchematicUtils;
import unnamed.ShapeSettingsDialog;

public class SettingsDetailsActivity extends AbsActivity {

    @Override
    public final void handleUnhandledBack() {
        final Fragment details = getSupportFragmentManager().findFragmentById(
                R.id.details);
        if (details != null && details instanceof ShapeSettingsDialog) {
            ((ShapeSettingsDialog) details).saveSettings();
        }
        final Intent data = new Intent(this, SettingsActivity.class);
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getResources().getBoolean(R.bool.large)) {
            finish();
        } else {
            final Bundle extras = getIntent().getExtras();
            // A missing index defaults to 0, whose title is the default point style.
            final int id = extras.getInt("index", 0);

            if (savedInstanceState == null) {
                final BaseDialogFragment fragment = SchematicUtils
                        .getSettingsDetailsFragmentById(id);
                fragment.setArguments(extras);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.details, fragment).commit();
            }

            int label;
            // An index outside 0 to 6 reaches the exception. The switch sits outside the
            // savedInstanceState check, so this also happens when the activity is restored.
            switch (id) {
            case 0:
                label = R.string.default_point_style;
                break;
            case 1:
                label = R.string.default_line_style;
                break;
            case 2:
                label = R.string.default_arc_style;
                break;
            case 3:
                label = R.string.default_figure_style;
                break;
            case 4:
                label = R.string.default_text_style;
                break;
            case 5:
                label = R.string.workspace;
                break;
            case 6:
                label = R.string.other_settings;
                break;
            default:
                throw new IllegalStateException(
                        "Unable to instantiate settings fragment");
            }

            setTitle(label);
        }
    }

}
