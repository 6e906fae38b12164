/*
 * Shows a dialog for picking the quality, size multiplier and background transparency of an
 * exported image. The arguments bundle is the working copy: newInstance fills it from
 * SchematicPreferences, onViewCreated sets the widgets from it, and each listener writes the
 * user's change back into it. Only the positive button copies the bundle into shared preferences,
 * and either button then cancels the dialog. The transparency option is shown only for the "png"
 * extension. Each size option is labelled with the workspace size multiplied by that option's
 * factor and the helper's scale.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import ru.cydatec.schematicdemo.R;

public final class ImageExportSettingsFragment extends BaseDialogFragment
        implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Snapshots the current preferences into the arguments, so the dialog edits a copy and
     * cancelling leaves the preferences untouched.
     */
    public static final ImageExportSettingsFragment newInstance(final String extension) {
        ImageExportSettingsFragment fragment = new ImageExportSettingsFragment();
        Bundle args = new Bundle();
        args.putString("extension", extension);
        final SchematicPreferences prefs = SchematicPreferences.instance;
        args.putInt("quality", prefs.getImageQuality());
        args.putFloat("size", prefs.getImageSize());
        args.putBoolean("transparent", prefs.isImageTransparentBackground());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.image_settings);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_export_settings_fragment, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();

        // Qualities.
        final Spinner qualities = (Spinner) view.findViewById(R.id.qualities);
        final String[] values = getResources().getStringArray(R.array.qualities);
        int n = values.length;
        // The stored quality is matched as text against the spinner's entries, for example 80
        // becomes "80"; if no entry matches, the spinner keeps its default selection.
        final String quality = Integer.toString(args.getInt("quality"));
        for (int i = 0; i < n; ++i) {
            if (values[i].equalsIgnoreCase(quality)) {
                qualities.setSelection(i);
                break;
            }
        }
        // Attached only after the initial selection is set, so that setting it does not go through
        // onItemSelected.
        qualities.setOnItemSelectedListener(this);

        // Select already set size.
        final RadioGroup imageSizes = (RadioGroup)
                view.findViewById(R.id.image_sizes_group);
        // Exact float comparison works because only these literal values are ever stored by
        // onCheckedChanged. Any other value, such as 1.25, checks the 1x button, but the bundle
        // keeps 1.25 until the user picks another option.
        final float size = args.getFloat("size");
        if (size == 2.00f) {
            imageSizes.check(R.id.image_size_2x);
        } else if (size == 1.50f) {
            imageSizes.check(R.id.image_size_1_5x);
        } else if (size == 0.75f) {
            imageSizes.check(R.id.image_size_0_75x);
        } else if (size == 0.50f) {
            imageSizes.check(R.id.image_size_0_50x);
        } else {
            imageSizes.check(R.id.image_size_1x);
        }
        // Show the resulting pixel size next to each scale option.
        final ArrowPathBuilder builder = new ArrowPathBuilder(getSherlockActivity());
        // The builder sits at the origin with zoom 1, so helper.scale gives the base factor
        // applied to every size label.
        builder.setOffset(0f, 0f);
        builder.setZoom(1f);
        final ScaleHelper helper = new ScaleHelper(builder);
        updateSizeLabel((RadioButton) view.findViewById(R.id.image_size_2x), helper, 2.00f);
        updateSizeLabel((RadioButton) view.findViewById(R.id.image_size_1_5x), helper, 1.50f);
        updateSizeLabel((RadioButton) view.findViewById(R.id.image_size_1x), helper, 1.00f);
        updateSizeLabel((RadioButton) view.findViewById(R.id.image_size_0_75x), helper, 0.75f);
        updateSizeLabel((RadioButton) view.findViewById(R.id.image_size_0_50x), helper, 0.50f);
        // Registered after check() so the initial check does not rewrite the bundle.
        imageSizes.setOnCheckedChangeListener(this);

        // Transparent image background.
        final CheckBox transparentBackground = (CheckBox)
                view.findViewById(R.id.transparent_background);
        // For any extension other than png, the checkbox is hidden, but its stored value is still
        // loaded and saved.
        final boolean visible = "png".equalsIgnoreCase(args.getString("extension"));
        SchematicUtils.setVisible(transparentBackground, visible);
        transparentBackground.setChecked(args.getBoolean("transparent"));
        transparentBackground.setOnCheckedChangeListener(this);

        // Buttons.
        view.findViewById(R.id.positive).setOnClickListener(this);
        view.findViewById(R.id.negative).setOnClickListener(this);
    }

    /**
     * For a workspace of 800 by 600, a scale of 1.5 and a helper scale of 1, the label shows 1200
     * by 900. The int casts truncate, so 0.75 times 333 gives 249.
     */
    private void updateSizeLabel(final RadioButton rb, final ScaleHelper helper, final float scale) {
        final SchematicPreferences prefs = SchematicPreferences.instance;
        float width = prefs.getWorkspaceWidth();
        float height = prefs.getWorkspaceHeight();
        width = width * scale * helper.scale;
        height = height * scale * helper.scale;
        String string = getString(R.string.size_pattern);
        // The size_pattern string is expected to hold two string placeholders, width then height.
        string = String.format(string,
                Integer.toString((int) width),
                Integer.toString((int) height));
        rb.setText(string);
    }

    @Override
    public void onClick(final View v) {
        // Only the positive button saves. Any other click, including the negative button, just
        // cancels the dialog.
        if (v.getId() == R.id.positive) {
            final Bundle args = getArguments();
            final SchematicPreferences prefs = SchematicPreferences.instance;
            // Qualities.
            final int quality = args.getInt("quality");
            // Each value is committed synchronously with its own editor, so three separate writes
            // reach the preferences file.
            final SharedPreferences.Editor qualityEditor = prefs.preferences.edit();
            qualityEditor.putInt("ImageQuality", quality);
            qualityEditor.commit();
            // Size.
            final float size = args.getFloat("size");
            final SharedPreferences.Editor sizeEditor = prefs.preferences.edit();
            sizeEditor.putFloat("ImageSize", size);
            sizeEditor.commit();
            // Transparent background.
            final boolean transparent = args.getBoolean("transparent");
            final SharedPreferences.Editor transparentEditor = prefs.preferences.edit();
            transparentEditor.putBoolean("ImageTransparentBackground", transparent);
            transparentEditor.commit();
        }
        getDialog().cancel();
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        final Bundle args = getArguments();
        // Ignores callbacks that come with no valid selected row.
        if (parent.getSelectedItemId() != AdapterView.INVALID_ROW_ID) {
            try {
                // The selected item's text is parsed as the quality. If the entry is not a number,
                // the quality falls back to 100.
                final int quality = Integer.valueOf(parent.getSelectedItem().toString());
                args.putInt("quality", quality);
            } catch (NumberFormatException exc) {
                args.putInt("quality", 100);
            }
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The only checkbox with this listener is the transparency one, so the button is not
        // checked.
        final Bundle args = getArguments();
        args.putBoolean("transparent", isChecked);
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final Bundle args = getArguments();
        // An id outside these five cases leaves the stored size unchanged.
        switch (checkedId) {
        case R.id.image_size_2x:
            args.putFloat("size", 2.00f);
            break;
        case R.id.image_size_1_5x:
            args.putFloat("size", 1.50f);
            break;
        case R.id.image_size_1x:
            args.putFloat("size", 1.00f);
            break;
        case R.id.image_size_0_75x:
            args.putFloat("size", 0.75f);
            break;
        case R.id.image_size_0_50x:
            args.putFloat("size", 0.50f);
            break;
        }
    }
}
