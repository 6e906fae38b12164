/*
 * Full-screen host for a ShapeSettingsDialog on devices where R.bool.large is false, built from
 * the "bundle" extra and titled by its "shape" value; on large devices it finishes at once. The
 * dialog reports back through ShapeSettingsListener: applySettings returns its bundle with
 * RESULT_OK, while cancel and back both return RESULT_CANCELED with no extras.
 */
package ru.cydatec.schematicdemo.activity;

import android.content.Intent;
import android.os.Bundle;

import ru.cydatec.schematicdemo.R;

import unnamed.ShapeSettingsDialog;
import unnamed.ShapeSettingsListener;

public class ShapeSettingsActivity extends AbsActivity implements
        ShapeSettingsListener {

    @Override
    public final void handleUnhandledBack() {
        final Intent data = new Intent(this, AbsEditorActivity.class);
        setResult(RESULT_CANCELED, data);
        this.finish();
    }

    @Override
    public final void applySettings(final Bundle bundle) {
        final Intent data = new Intent(this, AbsEditorActivity.class);
        data.putExtra("bundle", bundle);
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public final void onCancel() {
        handleUnhandledBack();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.details_activity);

        if (getResources().getBoolean(R.bool.large)) {
            finish();
        } else {
            final Bundle extras = getIntent().getExtras();
            final Bundle bundle = extras.getBundle("bundle");

            // The dialog is added only on first creation, while the title is set on every creation
            // because a restored activity needs it again.
            if (savedInstanceState == null) {
                final ShapeSettingsDialog fragment = ShapeSettingsDialog
                        .newInstanceFromBundle(bundle);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.details, fragment).commit();
            }

            setTitle(ShapeSettingsDialog.getTitleResource(bundle.getInt("shape")));
        }
    }

}
