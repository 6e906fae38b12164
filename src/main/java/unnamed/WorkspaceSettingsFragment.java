/*
 * Dialog for workspace settings: unit, grid spacing and visibility, measure display, snap to grid,
 * sheet format, orientation and the sheet width and height. Every change is written straight to
 * the shared SchematicPreferences.instance, fetched in onCreate. onViewCreated binds the views and
 * fills them from the preferences, and only afterwards does onActivityCreated attach the
 * listeners, so the radio-group and checkbox states set during setup do not call the handlers.
 * Dimensions are stored in millimeters and shown in millimeters or inches, depending on the unit
 * setting.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class WorkspaceSettingsFragment extends BaseDialogFragment
        implements View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {
    // Views
    private RadioGroup unitGroup;
    private Spinner gridSpacingSpinner;
    private TextView gridSpacingUnit;
    private CheckBox showGridCheck;
    private CheckBox adaptiveGridCheck;
    private CheckBox showMeasureCheck;
    private Spinner sheetFormatSpinner;
    private RadioGroup orientationGroup;
    /**
     * Together with heightLayout, enabled only while the custom sheet format is chosen.
     */
    private ViewGroup widthLayout;
    private ViewGroup heightLayout;
    private EditText widthInput;
    private TextView widthUnit;
    private EditText heightInput;
    private TextView heightUnit;
    private CheckBox snapToGridCheck;

    // Data
    private SchematicPreferences settings;

    public static WorkspaceSettingsFragment newInstance(int index) {
        WorkspaceSettingsFragment fragment = new WorkspaceSettingsFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);

        return fragment;
    }

    private void populateGridSpacing() {
        // The spacing list depends on the unit, so the adapter is rebuilt whenever the unit
        // changes.
        gridSpacingSpinner.setAdapter(new GridSpacingAdapter(getSherlockActivity(), isMetric()));
    }

    private void setDimensionFields(float width, float height) {
        // Dimensions are stored in millimeters; shown in inches at 25.4 mm per inch
        float scale = isMetric() ? 1.0f : 25.4f;
        // Stored millimeters are divided for display, so 297 mm shows as 11.6929... in inch mode
        // before rounding.
        widthInput.setText(String.valueOf((float) SchematicUtils.round(width / scale, 3)));
        heightInput.setText(String.valueOf((float) SchematicUtils.round(height / scale, 3)));
    }

    private void updateDimensions(float width, float height, boolean custom, boolean setDimension) {
        // With setDimension false the fields keep the values already typed, and only their enabled
        // state changes.
        if (setDimension) {
            setDimensionFields(width, height);
        }
        SchematicUtils.setEnabled(widthLayout, custom);
        SchematicUtils.setEnabled(heightLayout, custom);
    }

    /**
     * Stored dimensions stay in millimeters; only the spacing list, the unit labels and the field
     * texts are redone for the new unit.
     */
    private void setUnit(String units) {
        settings.setUnitOfMeasure(units);
        populateGridSpacing();
        updateUnitLabels();
        setDimensionFields(settings.getWorkspaceWidth(), settings.getWorkspaceHeight());
    }

    private void setOrientation(String orientation) {
        settings.setOrientation(orientation);
        // Width and height are swapped: the stored height goes into the width field and the stored
        // width into the height field, then applyDimensions reads them back, so 210 x 297 becomes
        // 297 x 210.
        float width = settings.getWorkspaceHeight();
        float height = settings.getWorkspaceWidth();
        setDimensionFields(width, height);
        applyDimensions();
    }

    private void updateGridCheckbox() {
        // The adaptive grid box is editable only while the grid is shown.
        SchematicUtils.setEnabled(adaptiveGridCheck, settings.isShowGrid());
    }

    private void updateUnitLabels() {
        int resource = isMetric() ? R.string.millimeters : R.string.inches;
        gridSpacingUnit.setText(resource);
        widthUnit.setText(resource);
        heightUnit.setText(resource);
    }

    /**
     * Reads both fields, converts them from the shown unit to millimeters and stores each numeric
     * value; for example, 8.5 in inch mode stores 215.9 before rounding. Non-numeric text leaves
     * that dimension unchanged.
     */
    private void applyDimensions() {
        float scale = isMetric() ? 1.0f : 25.4f;
        String widthText = SchematicUtils.getText(widthInput);
        if (SchematicUtils.isNumeric(widthText)) {
            try {
                float value = Float.parseFloat(widthText.replace(',', '.')) * scale;
                settings.setWorkspaceWidth((float) SchematicUtils.round(value, 3));
            } catch (NumberFormatException e) {
                Log.e("Width", e.getMessage());
            }
        }
        String heightText = SchematicUtils.getText(heightInput);
        if (SchematicUtils.isNumeric(heightText)) {
            try {
                float value = scale * Float.parseFloat(heightText.replace(',', '.'));
                settings.setWorkspaceHeight((float) SchematicUtils.round(value, 3));
            } catch (NumberFormatException e) {
                Log.e("Height", e.getMessage());
            }
        }
    }

    private boolean isMetric() {
        // Any other unit, including null, is treated as inches.
        return "mm".equalsIgnoreCase(settings.getUnitOfMeasure());
    }

    private boolean isLandscape() {
        // Any other orientation, including null, is treated as portrait.
        return "Landscape".equalsIgnoreCase(settings.getOrientation());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached only here, after onViewCreated has set the initial states.
        unitGroup.setOnCheckedChangeListener(this);
        gridSpacingSpinner.setOnItemSelectedListener(this);
        showGridCheck.setOnCheckedChangeListener(this);
        adaptiveGridCheck.setOnCheckedChangeListener(this);
        showMeasureCheck.setOnCheckedChangeListener(this);
        sheetFormatSpinner.setOnItemSelectedListener(this);
        orientationGroup.setOnCheckedChangeListener(this);
        widthInput.setOnFocusChangeListener(this);
        heightInput.setOnFocusChangeListener(this);
        widthInput.setOnEditorActionListener(this);
        heightInput.setOnEditorActionListener(this);
        snapToGridCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.show_grid: {
                settings.setShowGrid(isChecked);
                // Showing or hiding the grid also enables or disables the adaptive grid box.
                updateGridCheckbox();
                break;
            }
            case R.id.adaptive_grid: {
                settings.setAdaptiveGrid(isChecked);
                break;
            }
            case R.id.show_measure: {
                settings.setMeasureVisible(isChecked);
                break;
            }
            case R.id.snap_to_grid: {
                settings.setSnapToGrid(isChecked);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The unit and orientation groups share this handler; their button ids differ, so one
        // switch serves both.
        switch (checkedId) {
            case R.id.unit_of_measure_mm: {
                setUnit("mm");
                break;
            }
            case R.id.unit_of_measure_inch: {
                setUnit("in");
                break;
            }
            case R.id.orientation_portrait: {
                setOrientation("Portrait");
                break;
            }
            case R.id.orientation_landscape: {
                setOrientation("Landscape");
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared preferences instance must already be set, because onViewCreated reads it
        // right away.
        settings = SchematicPreferences.instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view, so the root's layout parameters are not resolved against
        // a container.
        return inflater.inflate(R.layout.workspace_settings_fragment, null);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next and Done store both dimensions and return false so the default editor action still
        // runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE: {
                applyDimensions();
                return false;
            }
            default: {
                break;
            }
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, so leaving either field stores its value.
        applyDimensions();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.grid_spacing: {
                GridSpacing gridSpacing = (GridSpacing) parent.getItemAtPosition(position);
                settings.setGridSpacing(gridSpacing.value);
                break;
            }
            case R.id.sheet_format: {
                SheetFormat sheet = (SheetFormat) parent.getItemAtPosition(position);
                Spinner formatSpinner = (Spinner) getView().findViewById(R.id.sheet_format);
                // current is the spinner's selected item; when it is the custom format,
                // setDimension is false and the fields keep what the user typed, while a fixed
                // format fills them with its own size.
                SheetFormat current = (SheetFormat) formatSpinner.getSelectedItem();
                float width = sheet.width;
                float height = sheet.height;
                boolean custom = sheet.custom;
                // Format sizes are held in landscape terms and swapped for portrait, so a 297 x
                // 210 format fills width 210 and height 297.
                updateDimensions(isLandscape() ? width : height, isLandscape() ? height : width,
                        custom, !current.custom);
                // Reads the newly filled fields back and stores them in millimeters.
                applyDimensions();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unitGroup = (RadioGroup) view.findViewById(R.id.unit_of_measure_radiogroup);
        gridSpacingSpinner = (Spinner) view.findViewById(R.id.grid_spacing);
        gridSpacingUnit = (TextView) view.findViewById(R.id.grid_spacing_unit);
        showGridCheck = (CheckBox) view.findViewById(R.id.show_grid);
        adaptiveGridCheck = (CheckBox) view.findViewById(R.id.adaptive_grid);
        showMeasureCheck = (CheckBox) view.findViewById(R.id.show_measure);
        sheetFormatSpinner = (Spinner) view.findViewById(R.id.sheet_format);
        orientationGroup = (RadioGroup) view.findViewById(R.id.orientation_radiogroup);
        widthLayout = (ViewGroup) view.findViewById(R.id.width_layout);
        heightLayout = (ViewGroup) view.findViewById(R.id.height_layout);
        widthInput = (EditText) view.findViewById(R.id.width);
        heightInput = (EditText) view.findViewById(R.id.height);
        widthUnit = (TextView) view.findViewById(R.id.width_unit);
        heightUnit = (TextView) view.findViewById(R.id.height_unit);
        snapToGridCheck = (CheckBox) view.findViewById(R.id.snap_to_grid);

        // The spacing adapter has to exist before its selection is set below.
        populateGridSpacing();
        if (isMetric()) {
            unitGroup.check(R.id.unit_of_measure_mm);
        } else {
            unitGroup.check(R.id.unit_of_measure_inch);
        }
        // Looks up the stored spacing in the list for the current unit by exact float equality; no
        // match selects the first item.
        List<GridSpacing> spacings = isMetric() ? SchematicUtils.getGridSpacingsMm() : SchematicUtils.getGridSpacingsInch();
        int gridSpacingIndex = 0;
        float gridSpacing = settings.getGridSpacing();
        for (int i = 0, length = spacings.size(); i < length; i++) {
            if (gridSpacing == spacings.get(i).value) {
                gridSpacingIndex = i;
                break;
            }
        }
        gridSpacingSpinner.setSelection(gridSpacingIndex);
        updateUnitLabels();

        showGridCheck.setChecked(settings.isShowGrid());
        adaptiveGridCheck.setChecked(settings.isAdaptiveGrid());
        showMeasureCheck.setChecked(settings.isMeasureVisible());
        updateGridCheckbox();

        sheetFormatSpinner.setAdapter(new SheetFormatAdapter(getSherlockActivity()));
        if (isLandscape()) {
            orientationGroup.check(R.id.orientation_landscape);
        } else {
            orientationGroup.check(R.id.orientation_portrait);
        }
        // Both sides are rounded before the exact float comparisons with each format below.
        float workspaceWidth = (float) SchematicUtils.round(settings.getWorkspaceWidth(), 3);
        float workspaceHeight = (float) SchematicUtils.round(settings.getWorkspaceHeight(), 3);
        // index holds the matching format; customIndex records the custom entry seen so far and is
        // used when no format matches.
        int index = -1;
        int customIndex = -1;
        List<SheetFormat> formats = SchematicUtils.getSheetFormats(getSherlockActivity());
        for (int i = 0, length = formats.size(); i < length; i++) {
            SheetFormat format = formats.get(i);
            if (format.custom) {
                customIndex = i;
            }
            // In landscape the format must match width to width, and in portrait the format's
            // sides must match the stored sides swapped.
            boolean matchLandscapeOrientation = isLandscape() && format.height == workspaceHeight && format.width == workspaceWidth;
            boolean matchPortraitOrientation = !isLandscape() && format.height == workspaceWidth && format.width == workspaceHeight;
            if (matchLandscapeOrientation || matchPortraitOrientation) {
                index = i;
                break;
            }
        }
        boolean custom;
        if (index >= 0) {
            sheetFormatSpinner.setSelection(index);
            custom = false;
        } else {
            sheetFormatSpinner.setSelection(customIndex);
            custom = true;
        }
        // The fields are always filled from the preferences here, and they are editable only when
        // no fixed format matched.
        updateDimensions(workspaceWidth, workspaceHeight, custom, true);

        snapToGridCheck.setChecked(settings.isSnapToGrid());
    }
}
