/*
 * Hosts a FileBrowserFragment in the details pane and reports the chosen file back to the activity
 * that started it. onCreate reads "mode" and "extension" from the launching intent and builds an
 * open-style fragment for mode 0 or a save-style one, seeded with "filename", for mode 1. It then
 * titles the screen from that fragment. returnSelection copies the fragment's mode, path, filename
 * and extension arguments into a RESULT_OK reply, while an unhandled back replies RESULT_CANCELED
 * with no extras; both finish the activity.
 */
package ru.cydatec.schematicdemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import ru.cydatec.schematicdemo.R;

import unnamed.FileBrowserFragment;

public class FileBrowserActivity extends AbsActivity {

    @Override
    public final void handleUnhandledBack() {
        Intent data = new Intent(this, AbsEditorActivity.class);

        setResult(Activity.RESULT_CANCELED, data);
        this.finish();
    }

    public final void returnSelection() {
        Intent data = new Intent(this, AbsEditorActivity.class);
        final Fragment details = getSupportFragmentManager().findFragmentById(
                R.id.details);
        // The selection is read from the fragment's arguments bundle, not from its views; if the
        // pane holds no FileBrowserFragment, RESULT_OK is still sent, only without any extras.
        if (details != null && details instanceof FileBrowserFragment) {
            Bundle arguments = ((FileBrowserFragment) details).getArguments();
            data.putExtra("mode", arguments.getInt("mode"));
            data.putExtra("path", arguments.getString("path"));
            data.putExtra("filename", arguments.getString("filename"));
            data.putExtra("extension", arguments.getString("extension"));
        }

        setResult(Activity.RESULT_OK, data);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Checked before any fragment is added, so without mounted external storage the activity
        // shows a toast and finishes; the return also skips the fragment lookup below, which would
        // find nothing.
        if (!Environment.MEDIA_MOUNTED
                .equalsIgnoreCase(Environment.getExternalStorageState())) {
            Toast.makeText(this, R.string.sd_card_is_not_mounted,
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Only on first creation: after a restore the fragment manager re-adds the existing
        // fragment, and adding another would put two in the pane.
        if (savedInstanceState == null) {
            final Bundle extras = getIntent().getExtras();
            final int mode = extras.getInt("mode");
            final String extension = extras.getString("extension");
            final FileBrowserFragment fragment;
            switch (mode) {
            case 0:
                fragment = FileBrowserFragment.newInstance(extension);
                break;
            case 1:
                fragment = FileBrowserFragment.newSaveInstance(extension,
                        extras.getString("filename"));
                break;
            // Only modes 0 and 1 are accepted; any other "mode" extra makes creation fail.
            default:
                throw new IllegalStateException(
                        "Cannot create file browser fragment for mode: " + mode);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.details, fragment).commit();
        }

        // Runs the commit above at once so findFragmentById sees the new fragment within this same
        // call; otherwise the lookup could return null on first creation.
        getSupportFragmentManager().executePendingTransactions();
        final FileBrowserFragment fragment = (FileBrowserFragment) getSupportFragmentManager()
                .findFragmentById(R.id.details);
        setTitle(fragment.getTitleResId());
    }

}
