/*
 * Provides the pager page that edits the stroke part of a shape's settings bundle: the draw-stroke
 * flag, colour, width and dash (path effect), plus start and end arrows for shape codes 1 and 3.
 * Its arguments are the shape bundle itself, so getArguments().getInt("shape") picks the arrow
 * behaviour. The BaseShapeFragment hooks run in order: bindViews finds the views, updateVisibility
 * builds the adapters, updateSelection fills the views and setListeners attaches this fragment as
 * the listener for them all. Edits write straight into the bundles from getStrokeBundle and
 * getArrowBundle, and applyStyle and toJson move the same values to and from a JSON style with
 * "stroke" and "arrow" objects.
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
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cydatec.schematicdemo.R;

/**
 * Stroke settings fragment.
 * Gets information from <code>arguments</code>
 * and allows user to edit it.
 */
public final class StrokeSettingsFragment extends BaseShapeFragment {
    /**
     * These are bound in bindViews and used by every later hook.
     */
    private CheckBox drawStrokeCheckBox;
    private Spinner startArrowSpinner;
    private Spinner endArrowSpinner;
    private Spinner pathEffectSpinner;
    private EditText strokeWidthField;

    /**
     * The adapters are created in updateVisibility. updateSelection uses them without null checks,
     * so it must run after updateVisibility.
     */
    private DashAdapter pathEffectAdapter;
    private ArrowAdapter startArrowAdapter;
    private ArrowAdapter endArrowAdapter;

    /**
     * Create fragment with given <code>arguments</code>.
     *
     * @param bundle stroke bundle
     * @return initialized fragment
     */
    public static StrokeSettingsFragment newInstance(Bundle bundle) {
        // The bundle becomes the arguments directly and must carry the "shape" code that hasArrows
        // reads.
        StrokeSettingsFragment settingsFragment = new StrokeSettingsFragment();
        settingsFragment.setArguments(bundle);
        return settingsFragment;
    }

    @Override
    public String getShapeName() {
        return "Stroke";
    }

    /**
     * Only codes 1 and 3 have arrows, the same pair whose arrow values the dialog's saveSettings
     * stores.
     */
    private boolean hasArrows() {
        int shape = getArguments().getInt("shape");
        return shape == 1 || shape == 3;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        drawStrokeCheckBox = (CheckBox) view.findViewById(R.id.draw_stroke);
        startArrowSpinner = (Spinner) view.findViewById(R.id.start_arrow);
        endArrowSpinner = (Spinner) view.findViewById(R.id.end_arrow);
        pathEffectSpinner = (Spinner) view.findViewById(R.id.path_effect);
        strokeWidthField = (EditText) view.findViewById(R.id.stroke_width);
    }

    @Override
    public void setListeners(BaseShapeFragment listener) {
        // Passing null detaches every listener and removes this text watcher, so code can fill the
        // fields without writing back into the bundle or resetting the saved style. A non-null
        // listener re-attaches them all.
        super.setListeners(listener);

        drawStrokeCheckBox.setOnCheckedChangeListener(listener);
        pathEffectSpinner.setOnItemSelectedListener(listener);
        startArrowSpinner.setOnItemSelectedListener(listener);
        endArrowSpinner.setOnItemSelectedListener(listener);
        strokeWidthField.setOnFocusChangeListener(listener);
        strokeWidthField.setOnEditorActionListener(listener);

        if (listener == null) {
            strokeWidthField.removeTextChangedListener(this);
        } else {
            strokeWidthField.addTextChangedListener(this);
        }
    }

    @Override
    public void applyStyle(Style style) {
        // Listeners go off first so that the view updates triggered from initialize() do not echo
        // back as user edits.
        setListeners(null);

        JSONObject json = style.json;

        // Arrow values are copied from the style only for shapes with arrows, whose arrow bundle
        // exists.
        if (hasArrows()) {
            JSONObject arrow = json.optJSONObject("arrow");
            SchematicUtils.setInt(getArrowBundle(), "startArrow", arrow);
            SchematicUtils.setInt(getArrowBundle(), "endArrow", arrow);
        }

        JSONObject stroke = json.optJSONObject("stroke");
        SchematicUtils.setInt(getStrokeBundle(), "strokeColor", stroke);
        SchematicUtils.setInt(getStrokeBundle(), "pathEffect", stroke);
        SchematicUtils.setFloat(getStrokeBundle(), "width", stroke);

        initialize();
    }

    @Override
    public int getColor() {
        // The stroke colour is the colour that the shared colour controls edit on this page.
        return getStrokeBundle().getInt("strokeColor");
    }

    @Override
    public void storeColor(int color) {
        getStrokeBundle().putInt("strokeColor", color);
    }

    @Override
    public void onColorSelected(int newColor) {
        // After the base class handles the new colour, the dash and arrow previews are recoloured.
        // The null checks cover the time before updateVisibility and shapes without arrows.
        super.onColorSelected(newColor);

        if (pathEffectAdapter != null) {
            pathEffectAdapter.setColor(newColor);
        }

        if (startArrowAdapter != null) {
            startArrowAdapter.setColor(getColor());
        }

        if (endArrowAdapter != null) {
            endArrowAdapter.setColor(getColor());
        }
    }

    @Override
    public void updateVisibility() {
        super.updateVisibility();

        setUnitLabel(R.id.stroke_width_unit);

        // Arrow spinners show whenever an arrow bundle exists. The draw-stroke checkbox is hidden
        // for arrow shapes, so they cannot turn their stroke off here.
        boolean visible = getArrowBundle() != null;
        SchematicUtils.setVisible(startArrowSpinner, visible);
        SchematicUtils.setVisible(endArrowSpinner, visible);

        SchematicUtils.setVisible(drawStrokeCheckBox, !hasArrows());

        if (hasArrows()) {
            // The arrow adapters are rebuilt on every call, replacing the previous ones.
            startArrowAdapter = new ArrowAdapter(getSherlockActivity(), 0);
            startArrowSpinner.setAdapter(startArrowAdapter);

            endArrowAdapter = new ArrowAdapter(getSherlockActivity(), 1);
            endArrowSpinner.setAdapter(endArrowAdapter);
        }

        pathEffectAdapter = new DashAdapter(getSherlockActivity());
        pathEffectSpinner.setAdapter(pathEffectAdapter);
    }

    @Override
    public void updateSelection() {
        super.updateSelection();

        Bundle bundle = getStrokeBundle();

        drawStrokeCheckBox.setChecked(bundle.getBoolean("isDrawStroke"));

        // The spinner position is the stored pathEffect index, the same mapping that
        // onItemSelected writes back.
        pathEffectSpinner.setSelection(bundle.getInt("pathEffect"));
        pathEffectAdapter.setColor(getColor());

        if (hasArrows()) {
            startArrowAdapter.setColor(getColor());
            endArrowAdapter.setColor(getColor());

            Bundle arrowBundle = getArrowBundle();

            startArrowSpinner.setSelection(arrowBundle.getInt("startArrow"));
            endArrowSpinner.setSelection(arrowBundle.getInt("endArrow"));
        }

        // Width is stored in millimeters; shown in inches otherwise
        float factor = isMillimeters() ? 1.0F : 25.4F;

        // Divides the stored value for display, e.g. a stored 2.54 shows as 0.1 in inches.
        strokeWidthField.setText(String.valueOf((float) SchematicUtils.round(
                bundle.getFloat("width") / factor, 3)));
        SchematicUtils.setEditTextCursorToEnd(strokeWidthField);
    }

    @Override
    public boolean hasColorControls() {
        return true;
    }

    /**
     * Only the draw_stroke checkbox is handled; other buttons are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.draw_stroke:
                Bundle bundle = getFillBundle();

                // Keep at least one of stroke and fill drawn
                if (bundle != null && !isChecked && !bundle.getBoolean("isDrawFill")) {
                    // Re-checking fires this method again with isChecked true, which stores true
                    // and keeps the bundle consistent with the view.
                    buttonView.setChecked(true);
                    break;
                }

                getStrokeBundle().putBoolean("isDrawStroke", isChecked);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each case compares the old value before storing the new one, so only a real change
        // resets the saved style. For example, with startArrow 2, selecting position 2 again
        // leaves the style untouched.
        boolean needUpdate = false;

        switch (parent.getId()) {
            case R.id.start_arrow:
                Bundle bundle = getArrowBundle();
                needUpdate = bundle.getInt("startArrow") != position;
                bundle.putInt("startArrow", position);
                break;

            case R.id.end_arrow:
                bundle = getArrowBundle();
                needUpdate = bundle.getInt("endArrow") != position;
                bundle.putInt("endArrow", position);
                break;

            case R.id.path_effect:
                bundle = getStrokeBundle();
                needUpdate = bundle.getInt("pathEffect") != position;
                // Other spinners go to the base class.
                getStrokeBundle().putInt("pathEffect", position);
                break;

            default:
                super.onItemSelected(parent, view, position, id);
                break;
        }

        if (needUpdate) resetSavedStyle();
    }

    private void updateStrokeWidth() {
        // This is the inverse of the display in updateSelection. For example, typing 0.1 in inch
        // mode stores 0.1 × 25.4 = 2.54. A comma is accepted as the decimal mark, so "1,5" is read
        // as 1.5. Text that isNumeric rejects leaves the width unchanged, and a parse failure is
        // only logged.
        float factor = isMillimeters() ? 1.0F : 25.4F;

        String text = SchematicUtils.getText(strokeWidthField);
        if (SchematicUtils.isNumeric(text)) {
            try {
                getStrokeBundle().putFloat("width",
                        (float) SchematicUtils.round(Float.parseFloat(text.replace(',', '.')) * factor, 3));
            } catch (NumberFormatException e) {
                Log.e("Stroke width", e.getMessage());
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done and Next store the width; returning false lets the default editor action continue.
        // Any other action is reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            resetSavedStyle();
            updateStrokeWidth();
            return false;
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus. Only an edit resets the saved style, in
        // onTextChanged.
        updateStrokeWidth();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke resets the saved style and stores the parsed width, so the bundle tracks
        // the field as it is typed.
        resetSavedStyle();
        updateStrokeWidth();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The JSON always has an "arrow" object. Shapes without arrows get 0 for both ends, so
        // every style carries the same keys. isDrawStroke is not written.
        JSONObject json = new JSONObject();

        JSONObject arrow = new JSONObject();

        if (hasArrows()) {
            SchematicUtils.putInt(getArrowBundle(), "startArrow", arrow);
            SchematicUtils.putInt(getArrowBundle(), "endArrow", arrow);
        } else {
            arrow.put("startArrow", 0);
            arrow.put("endArrow", 0);
        }

        json.put("arrow", arrow);

        JSONObject stroke = new JSONObject();
        SchematicUtils.putInt(getStrokeBundle(), "strokeColor", stroke);
        SchematicUtils.putInt(getStrokeBundle(), "pathEffect", stroke);
        SchematicUtils.putFloat(getStrokeBundle(), "width", stroke);

        json.put("stroke", stroke);

        return json;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout whose views bindViews looks up.
        return inflater.inflate(R.layout.stroke_fragment, container, false);
    }

}
