/*
 * Edits the text style of a shape (typeface, size, line spacing, alignment and color), keeping
 * every value in the bundle from getTextBundle. bindViews finds the controls, setListeners
 * attaches or detaches their handlers, and updateSelection copies bundle values into the controls.
 * Each user change writes the bundle and calls resetSavedStyle. applyStyle clears the listeners,
 * loads a saved style's JSON into the bundle and calls initialize, while toJson writes the same
 * keys back out under a text object. Text size is kept in millimeters and shown in the current
 * unit.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cydatec.schematicdemo.R;

public final class TextStyleFragment extends BaseShapeFragment implements RadioGroup.OnCheckedChangeListener {
    private Spinner typefaceSpinner;
    private EditText textSizeInput;
    private Spinner lineSpacingSpinner;
    private RadioGroup alignmentGroup;

    /**
     * The given extras become the fragment arguments as they are.
     */
    public static TextStyleFragment newInstance(Bundle extras) {
        TextStyleFragment fragment = new TextStyleFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Parses the size field, converts it to millimeters and stores it after SchematicUtils.round
     * with 3; for example, 0.5 typed in inch mode becomes 12.7 before rounding. Non-numeric text
     * leaves the stored size unchanged.
     */
    private void updateTextSize() {
        // Text size is stored in millimeters; inch input is converted at 25.4 mm per inch
        float scale = isMillimeters() ? 1.0f : 25.4f;
        String text = SchematicUtils.getText(textSizeInput);
        if (SchematicUtils.isNumeric(text)) {
            try {
                // Commas become points so that input such as 1,5 parses as 1.5.
                float value = scale * Float.parseFloat(text.replace(',', '.'));
                getTextBundle().putFloat("textSize", (float) SchematicUtils.round(value, 3));
            } catch (NumberFormatException e) {
                Log.e("Text size", e.getMessage());
            }
        }
    }

    @Override
    public String getShapeName() {
        return "Text";
    }

    @Override
    public void bindViews(View fragmentView) {
        super.bindViews(fragmentView);
        typefaceSpinner = (Spinner) fragmentView.findViewById(R.id.text_typeface);
        textSizeInput = (EditText) fragmentView.findViewById(R.id.text_size);
        lineSpacingSpinner = (Spinner) fragmentView.findViewById(R.id.text_spacing);
        alignmentGroup = (RadioGroup) fragmentView.findViewById(R.id.alignment_radiogroup);
    }

    @Override
    public void setListeners(BaseShapeFragment listener) {
        super.setListeners(listener);
        typefaceSpinner.setOnItemSelectedListener(listener);
        lineSpacingSpinner.setOnItemSelectedListener(listener);
        textSizeInput.setOnFocusChangeListener(listener);
        textSizeInput.setOnEditorActionListener(listener);
        if (listener == null) {
            textSizeInput.removeTextChangedListener(this);
        } else {
            textSizeInput.addTextChangedListener(this);
        }
        // A null listener passes through the cast and clears the alignment listener.
        alignmentGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) listener);
    }

    @Override
    public void applyStyle(Style style) {
        // Handlers are cleared first so that view updates made while the style loads do not run
        // the change handlers, which would call resetSavedStyle.
        setListeners(null);
        JSONObject json = style.json;
        // optJSONObject returns null when the style has no text object; the typeface read below
        // then throws NullPointerException, which is caught and printed, so the bundle keeps its
        // previous typeface.
        JSONObject textObject = json.optJSONObject("text");
        SchematicUtils.setInt(getTextBundle(), "alignment", textObject);
        SchematicUtils.setInt(getTextBundle(), "color", textObject);
        SchematicUtils.setFloat(getTextBundle(), "textSize", textObject);
        try {
            getTextBundle().putString("typeface", textObject.getString("typeface"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        SchematicUtils.setFloat(getTextBundle(), "lineSpacing", textObject);
        initialize();
    }

    @Override
    public void storeColor(int color) {
        getTextBundle().putInt("color", color);
    }

    @Override
    public void updateVisibility() {
        super.updateVisibility();
        setUnitLabel(R.id.text_size_unit);
        // updateSelection selects spinner rows by their index in FontCache.getDefaultFontNames and
        // SchematicUtils.getLineSpacings, so these adapters must list their items in the same
        // order.
        typefaceSpinner.setAdapter(new FontAdapter(getSherlockActivity()));
        lineSpacingSpinner.setAdapter(new LineSpacingAdapter(getSherlockActivity()));
    }

    @Override
    public void updateSelection() {
        super.updateSelection();
        List<String> fontNames = FontCache.getDefaultFontNames();
        String typeface = getTextBundle().getString("typeface");
        // Defaults to the first font when no name matches the stored typeface, ignoring case.
        int typefaceIndex = 0;
        for (int i = 0, length = fontNames.size(); i < length; i++) {
            if (fontNames.get(i).equalsIgnoreCase(typeface)) {
                typefaceIndex = i;
                break;
            }
        }
        typefaceSpinner.setSelection(typefaceIndex);
        // Turns stored millimeters back into the shown unit, so 12.7 mm shows as 0.5 in inch mode.
        float scale = isMillimeters() ? 1.0f : 25.4f;
        float textSize = getTextBundle().getFloat("textSize") / scale;
        textSizeInput.setText(String.valueOf((float) SchematicUtils.round(textSize, 3)));
        SchematicUtils.setEditTextCursorToEnd(textSizeInput);

        List<Float> lineSpacings = SchematicUtils.getLineSpacings();
        float lineSpacing = getTextBundle().getFloat("lineSpacing");
        int lineSpacingIndex = 0;
        for (int i = 0, length = lineSpacings.size(); i < length; i++) {
            // The match uses exact float equality, so a stored spacing not in the list selects the
            // first entry.
            if (lineSpacings.get(i) == lineSpacing) {
                lineSpacingIndex = i;
                break;
            }
        }
        lineSpacingSpinner.setSelection(lineSpacingIndex);

        // Alignment codes are 0 left, 1 center and 2 right; any other value leaves the radio group
        // unchanged.
        switch (getTextBundle().getInt("alignment")) {
            case 0:
                alignmentGroup.check(R.id.alignment_left);
                break;
            case 1:
                alignmentGroup.check(R.id.alignment_center);
                break;
            case 2:
                alignmentGroup.check(R.id.alignment_right);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasColorControls() {
        return true;
    }

    @Override
    public int getColor() {
        return getTextBundle().getInt("color");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Do nothing
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button back to the same 0, 1, 2 codes read in updateSelection; an
        // unknown id stores nothing but still resets the saved style.
        Bundle textBundle = getTextBundle();
        switch (checkedId) {
            case R.id.alignment_left: {
                textBundle.putInt("alignment", 0);
                break;
            }
            case R.id.alignment_center: {
                textBundle.putInt("alignment", 1);
                break;
            }
            case R.id.alignment_right: {
                textBundle.putInt("alignment", 2);
                break;
            }
            default: {
                break;
            }
        }
        resetSavedStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_fragment, container, false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next and Done commit the size and return false so the framework still performs the
        // default action; any other action returns true and counts as handled.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE: {
                resetSavedStyle();
                updateTextSize();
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
        // Runs on both gaining and losing focus, so leaving the field stores its value.
        resetSavedStyle();
        updateTextSize();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The saved style is reset only when the chosen value differs from the stored one, so a
        // selection that matches the bundle, such as the one made by updateSelection, is not
        // counted as an edit.
        boolean reset = false;
        Bundle textBundle = getTextBundle();
        switch (parent.getId()) {
            case R.id.text_typeface: {
                String typeface = (String) parent.getItemAtPosition(position);
                reset = !textBundle.getString("typeface").equalsIgnoreCase(typeface);
                textBundle.putString("typeface", typeface);
                break;
            }
            case R.id.text_spacing: {
                TimedListItem item = (TimedListItem) parent.getItemAtPosition(position);
                float lineSpacing = textBundle.getFloat("lineSpacing");
                // The duration field of the list item holds the spacing value.
                reset = lineSpacing != item.duration;
                textBundle.putFloat("lineSpacing", item.duration);
                break;
            }
            default: {
                // Spinners other than these two go to the base class handler, which decides about
                // resetting on its own.
                super.onItemSelected(parent, view, position, id);
                break;
            }
        }
        if (reset) {
            resetSavedStyle();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each keystroke, so the size is stored as it is typed whenever the text is
        // numeric.
        resetSavedStyle();
        updateTextSize();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject fragmentJson = new JSONObject();
        JSONObject textObject = new JSONObject();
        SchematicUtils.putInt(getTextBundle(), "alignment", textObject);
        SchematicUtils.putInt(getTextBundle(), "color", textObject);
        SchematicUtils.putFloat(getTextBundle(), "textSize", textObject);
        try {
            textObject.put("typeface", getTextBundle().getString("typeface"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        SchematicUtils.putFloat(getTextBundle(), "lineSpacing", textObject);
        fragmentJson.put("text", textObject);
        return fragmentJson;
    }
}
