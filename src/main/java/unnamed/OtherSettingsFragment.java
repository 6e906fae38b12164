/*
 * Shows a settings page with editing and file options: four feature checkboxes, an auto-save
 * checkbox and an auto-save interval spinner. onViewCreated loads every widget from
 * SchematicPreferences, and onActivityCreated attaches the listeners only after that. This order
 * means the initial values are not written back. After that, each change is committed to shared
 * preferences at once, with no confirm step. Turning auto-save on or off also enables or disables
 * the interval label and the spinner.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class OtherSettingsFragment extends BaseDialogFragment
        implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The index is kept only in the arguments bundle.
     */
    public static OtherSettingsFragment newInstance(final int index) {
        OtherSettingsFragment fragment = new OtherSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Taken from the shared singleton in onCreate, which runs before onViewCreated reads from it.
     */
    private SchematicPreferences schematicPreferences;

    private CheckBox addMultipleObjectsCheckBox;
    private CheckBox colorPickerCheckBox;
    private CheckBox verticesOnLinesCheckBox;
    private CheckBox openLastSavedCheckBox;
    private CheckBox autoSaveCheckBox;
    private Spinner autoSaveIntervalSpinner;

    /**
     * This label is enabled together with the interval spinner, following the auto-save setting.
     */
    private View intervalView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        schematicPreferences = SchematicPreferences.instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.other_settings_fragment, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SchematicUtils.capAllText((TextView) view.findViewById(R.id.edit_header));
        SchematicUtils.capAllText((TextView) view.findViewById(R.id.open_and_save_header));

        addMultipleObjectsCheckBox = (CheckBox) view.findViewById(R.id.adding_of_multiple_objects);
        colorPickerCheckBox = (CheckBox) view.findViewById(R.id.use_simple_color_picker);
        verticesOnLinesCheckBox =
                (CheckBox) view.findViewById(R.id.show_possible_vertices_on_lines);
        openLastSavedCheckBox = (CheckBox) view.findViewById(R.id.open_last_saved_file);
        autoSaveCheckBox = (CheckBox) view.findViewById(R.id.auto_save);
        autoSaveIntervalSpinner = (Spinner) view.findViewById(R.id.auto_save_interval);

        intervalView = view.findViewById(R.id.interval);

        addMultipleObjectsCheckBox.setChecked(
                schematicPreferences.isAddingOfMultipleObjectsEnabled());
        colorPickerCheckBox.setChecked(schematicPreferences.isUseSimpleColorPicker());
        verticesOnLinesCheckBox.setChecked(schematicPreferences.isShowPossibleVerticesOnLines());
        openLastSavedCheckBox.setChecked(schematicPreferences.isOpenLastSavedFile());
        final boolean autoSaveChecked = schematicPreferences.isAutoSaveEnabled();
        autoSaveCheckBox.setChecked(autoSaveChecked);
        // Interval controls start disabled when auto-save is off, matching the toggling done in
        // onCheckedChanged.
        SchematicUtils.setEnabled(intervalView, autoSaveChecked);
        SchematicUtils.setEnabled(autoSaveIntervalSpinner, autoSaveChecked);
        // The adapter must be set before the matching loop, because the loop reads the adapter's
        // items and selects a position in it.
        final MinutesAdapter adapter = new MinutesAdapter(getSherlockActivity());
        autoSaveIntervalSpinner.setAdapter(adapter);
        final long autoSaveInterval = schematicPreferences.getAutoSaveInterval();
        final List<TimedListItem> items = adapter.getItems();
        // Selects the first item whose duration equals the stored interval. If none matches, the
        // spinner stays at its default position.
        for (int i = 0, n = items.size(); i < n; ++i) {
            if (items.get(i).duration == autoSaveInterval) {
                autoSaveIntervalSpinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addMultipleObjectsCheckBox.setOnCheckedChangeListener(this);
        colorPickerCheckBox.setOnCheckedChangeListener(this);
        verticesOnLinesCheckBox.setOnCheckedChangeListener(this);
        openLastSavedCheckBox.setOnCheckedChangeListener(this);
        autoSaveCheckBox.setOnCheckedChangeListener(this);
        autoSaveIntervalSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Saves the selected item's duration as the interval. Unlike the checkboxes, this has no
        // branch for other spinners, because only the interval spinner uses this listener.
        final TimedListItem item = (TimedListItem) parent.getItemAtPosition(position);
        final long duration = (long) item.duration;
        final SharedPreferences.Editor editor = schematicPreferences.preferences.edit();
        editor.putLong("AutoSaveInterval", duration);
        editor.commit();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Picks the preference key from the button's view id. An id not listed here writes
        // nothing.
        switch (buttonView.getId()) {
        case R.id.adding_of_multiple_objects: {
            final SharedPreferences.Editor editor = schematicPreferences.preferences.edit();
            editor.putBoolean("AddingOfMultipleObjectsEnabled", isChecked);
            editor.commit();
            break;
        }
        case R.id.use_simple_color_picker: {
            final SharedPreferences.Editor editor = schematicPreferences.preferences.edit();
            editor.putBoolean("UseSimpleColorPicker", isChecked);
            editor.commit();
            break;
        }
        case R.id.show_possible_vertices_on_lines: {
            final SharedPreferences.Editor editor = schematicPreferences.preferences.edit();
            editor.putBoolean("ShowPossibleVerticesOnLines", isChecked);
            editor.commit();
            break;
        }
        case R.id.open_last_saved_file:
            // This option goes through a preferences setter, while the others write their keys
            // directly with their own editor.
            schematicPreferences.setOpenLastSavedFile(isChecked);
            break;
        case R.id.auto_save: {
            final SharedPreferences.Editor editor = schematicPreferences.preferences.edit();
            editor.putBoolean("AutoSaveEnabled", isChecked);
            editor.commit();
            // The lookups through getView() find the same label and spinner held in intervalView
            // and autoSaveIntervalSpinner.
            SchematicUtils.setEnabled(getView().findViewById(R.id.interval), isChecked);
            SchematicUtils.setEnabled(getView().findViewById(R.id.auto_save_interval), isChecked);
            break;
        }
        }
    }
}
