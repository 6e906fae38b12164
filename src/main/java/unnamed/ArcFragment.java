/*
 * Edits the arc settings of a shape: a use-center checkbox and start and end angle spinners, all
 * backed by the nested "arc" bundle in the fragment arguments. The shared BaseShapeFragment flow
 * binds the views, fills the spinners with angle adapters, selects the entries that match the
 * bundle and only then attaches listeners. User changes are written straight back into the bundle.
 * Saved styles round-trip through toJson and applyStyle as an "arc" JSON object holding useCenter,
 * startAngle and endAngle. The arc keeps no color, so its color hooks do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cydatec.schematicdemo.R;

public final class ArcFragment extends BaseShapeFragment {

    private CheckBox useCenterCheckBox;
    private Spinner startAngleSpinner;
    private Spinner endAngleSpinner;

    /**
     * Linear search for the adapter item equal to angle within 0.001, so a stored 90.0f matches an
     * item of 90. Falls back to index 0 when no item matches, so an angle the adapter does not
     * offer shows as the first entry.
     */
    private static int findAngleIndex(Spinner spinner, float angle) {
        AngleAdapter adapter = (AngleAdapter) spinner.getAdapter();
        for (int i = 0, l = adapter.getCount(); i < l; i++) {
            int curAngle = (Integer) adapter.getItem(i);
            if (Math.abs(curAngle - angle) < 0.001f) {
                return i;
            }
        }

        return 0;
    }

    /**
     * The arguments must carry an "arc" bundle, because every accessor here reads getArcBundle().
     */
    public static ArcFragment newInstance(Bundle args) {
        ArcFragment fragment = new ArcFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getShapeName() {
        return "Arc";
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        useCenterCheckBox = (CheckBox) view.findViewById(R.id.use_center);
        startAngleSpinner = (Spinner) view.findViewById(R.id.start_angle);
        endAngleSpinner = (Spinner) view.findViewById(R.id.end_angle);
    }

    @Override
    public final void setListeners(BaseShapeFragment listener) {
        super.setListeners(listener);
        useCenterCheckBox.setOnCheckedChangeListener(listener);
        startAngleSpinner.setOnItemSelectedListener(listener);
        endAngleSpinner.setOnItemSelectedListener(listener);
    }

    @Override
    public final void applyStyle(Style style) {
        // Listeners are detached first so the widget updates made by initialize() are not handled
        // as user edits; initialize() reattaches them at its end.
        setListeners(null);

        JSONObject arcJson = style.json.optJSONObject("arc");

        Bundle arcBundle = getArcBundle();
        try {
            arcBundle.putBoolean("useCenter", arcJson.getBoolean("useCenter"));
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        SchematicUtils.setFloat(getArcBundle(), "startAngle", arcJson);
        SchematicUtils.setFloat(getArcBundle(), "endAngle", arcJson);

        initialize();
    }

    /**
     * No-op because the arc keeps no color. hasColorControls() returns false, so the base class
     * skips binding listeners to, showing and selecting its color widgets.
     */
    @Override
    public final void storeColor(int color) {
    }

    @Override
    public final void updateVisibility() {
        super.updateVisibility();
        // Fresh adapters are set on each call, before updateSelection looks up indexes in them.
        startAngleSpinner.setAdapter(new AngleAdapter(getSherlockActivity()));
        endAngleSpinner.setAdapter(new AngleAdapter(getSherlockActivity()));
    }

    @Override
    public final void updateSelection() {
        super.updateSelection();

        Bundle arcBundle = getArcBundle();
        useCenterCheckBox.setChecked(arcBundle.getBoolean("useCenter"));
        // Stored angles are floats while the spinner items are ints, hence the tolerant index
        // lookup.
        startAngleSpinner.setSelection(findAngleIndex(startAngleSpinner, arcBundle.getFloat("startAngle")));
        endAngleSpinner.setSelection(findAngleIndex(endAngleSpinner, arcBundle.getFloat("endAngle")));
    }

    @Override
    public final boolean hasColorControls() {
        return false;
    }

    @Override
    public final int getColor() {
        return 0;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.use_center:
                getArcBundle().putBoolean("useCenter", isChecked);
                break;

            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.arc_fragment, container, false);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean reset = false;
        switch (parent.getId()) {
            case R.id.start_angle:
                int startAngle = (Integer) parent.getItemAtPosition(position);
                // Only a real change clears the saved-style selection. Re-selecting the current
                // angle, such as a stored 45.0f picked again as 45, leaves reset false.
                reset = Math.abs(getArcBundle().getFloat("startAngle") - startAngle) > 0.001f;
                getArcBundle().putFloat("startAngle", startAngle);
                break;

            case R.id.end_angle:
                int endAngle = (Integer) parent.getItemAtPosition(position);
                reset = Math.abs(getArcBundle().getFloat("endAngle") - endAngle) > 0.001f;
                getArcBundle().putFloat("endAngle", endAngle);
                break;

            default:
                // Other spinners, such as the saved-style spinner, are handled by the base class.
                super.onItemSelected(parent, view, position, id);
                break;
        }

        if (reset) {
            resetSavedStyle();
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Builds {"arc": {useCenter, startAngle, endAngle}}, the same layout that applyStyle reads
        // back.
        JSONObject json = new JSONObject();

        JSONObject arcJson = new JSONObject();
        Bundle arcBundle = getArcBundle();
        try {
            arcJson.put("useCenter", arcBundle.getBoolean("useCenter"));
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        SchematicUtils.putFloat(getArcBundle(), "startAngle", arcJson);
        SchematicUtils.putFloat(getArcBundle(), "endAngle", arcJson);

        json.put("arc", arcJson);

        return json;
    }
}
