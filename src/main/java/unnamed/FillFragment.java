/*
 * Edits the fill settings, or only the radius when the "shape" argument is 0, meaning a point. In
 * fill mode it shows a draw-fill checkbox and a pattern spinner whose adapter is given the fill
 * color. In point mode it shows just the radius field with its unit label. Values are kept in the
 * "fill" bundle and, for the radius, in the arguments themselves, always in millimeters: inch
 * input is multiplied by 25.4 when saved and divided back when shown. Saved styles carry
 * fillColor, shader and radius.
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

public final class FillFragment extends BaseShapeFragment {
	private PatternAdapter shaderAdapter;

	private CheckBox drawFillCheckBox;
	private ViewGroup radiusLayout;
	private Spinner shaderSpinner;
	private EditText radiusEdit;

	public static FillFragment newInstance(Bundle args) {
		FillFragment fragment = new FillFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * getShapeName() depends on this, so point and fill styles are stored and listed under
	 * different names.
	 */
	private boolean isPointShape() {
		return getArguments().getInt("shape") == 0;
	}

	/**
	 * Stores the radius in millimeters. For example, "0,5" typed in inch mode becomes 0.5 once the
	 * comma is swapped for a dot, and times 25.4 gives 12.7 before SchematicUtils.round(..., 3).
	 * Non-numeric text leaves the stored value as it was.
	 */
	private void saveRadius() {
		float factor = isMillimeters() ? 1.0f : 25.4f;

		String radiusStr = SchematicUtils.getText(radiusEdit);
		if (SchematicUtils.isNumeric(radiusStr)) {
			try {
				getArguments().putFloat("radius", (float) SchematicUtils.round(factor * Float.parseFloat(radiusStr.replace(',', '.')), 3));
			} catch (NumberFormatException nfe) {
				Log.e("Radius", nfe.getMessage());
			}
		}
	}

	@Override
	public final String getShapeName() {
		return isPointShape() ? "Point" : "Fill";
	}

	@Override
	public final void bindViews(View view) {
		super.bindViews(view);
		drawFillCheckBox = (CheckBox) view.findViewById(R.id.draw_fill);
		shaderSpinner = (Spinner) view.findViewById(R.id.shader_effect);
		radiusLayout = (ViewGroup) view.findViewById(R.id.radius_layout);
		radiusEdit = (EditText) view.findViewById(R.id.radius);
	}

	@Override
	public final void setListeners(BaseShapeFragment listener) {
		super.setListeners(listener);
		drawFillCheckBox.setOnCheckedChangeListener(listener);
		shaderSpinner.setOnItemSelectedListener(listener);
		radiusEdit.setOnFocusChangeListener(listener);
		radiusEdit.setOnEditorActionListener(listener);

		// The text watcher is added or removed with this rather than listener, since a null
		// watcher cannot be added.
		if (listener == null) {
			radiusEdit.removeTextChangedListener(this);
		} else {
			radiusEdit.addTextChangedListener(this);
		}
	}

	@Override
	public final void applyStyle(Style style) {
		setListeners(null);

		JSONObject json = style.json;

		// The radius is read from the style's top level and only for a point; the fill color and
		// pattern come from its "fill" object.
		if (isPointShape()) {
			SchematicUtils.setFloat(getArguments(), "radius", json);
		}

		JSONObject fillJson = json.optJSONObject("fill");
		SchematicUtils.setInt(getFillBundle(), "fillColor", fillJson);
		SchematicUtils.setInt(getFillBundle(), "shader", fillJson);

		initialize();
	}

	@Override
	public final void storeColor(int color) {
		getFillBundle().putInt("fillColor", color);
	}

	@Override
	public final void onColorSelected(int color) {
		super.onColorSelected(color);
		// shaderAdapter exists only in fill mode, where updateVisibility creates it.
		if (!isPointShape() && shaderAdapter != null) {
			shaderAdapter.setColor(color);
		}
	}

	@Override
	public final void updateVisibility() {
		super.updateVisibility();

		setUnitLabel(R.id.radius_unit);

		boolean isPointShape = isPointShape();
		SchematicUtils.setVisible(drawFillCheckBox, !isPointShape);
		SchematicUtils.setVisible(shaderSpinner, !isPointShape);
		SchematicUtils.setVisible(radiusLayout, isPointShape);

		if (!isPointShape) {
			shaderAdapter = new PatternAdapter(getSherlockActivity());
			shaderSpinner.setAdapter(shaderAdapter);
		}
	}

	@Override
	public final void updateSelection() {
		super.updateSelection();

		Bundle fillBundle = getFillBundle();
		drawFillCheckBox.setChecked(fillBundle.getBoolean("isDrawFill"));
		if (!isPointShape()) {
			shaderSpinner.setSelection(fillBundle.getInt("shader"));
			shaderAdapter.setColor(getColor());
		} else {
			// Converts the stored millimeters back to the display unit, so 12.7 is shown as 0.5 in
			// inch mode.
			float factor = isMillimeters() ? 1.0f : 25.4f;
			radiusEdit.setText(String
					.valueOf((float) SchematicUtils.round(getArguments().getFloat("radius") / factor, 3)));
		}
	}

	@Override
	public final boolean hasColorControls() {
		return true;
	}

	@Override
	public final int getColor() {
		return getFillBundle().getInt("fillColor");
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.draw_fill:
				// Refuses to turn fill off while stroke is also off, so at least one of them stays
				// drawn. setChecked(true) calls this handler again with true, which then stores
				// isDrawFill as true.
				if (!isChecked && !getStrokeBundle().getBoolean("isDrawStroke")) {
					buttonView.setChecked(true);
				} else {
					getFillBundle().putBoolean("isDrawFill", isChecked);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fill_fragment, container, false);
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean propagate = true;
		// For Done and Next the radius is saved and false is returned, so the editor's default
		// action still runs; any other action returns true.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
			propagate = false;
			resetSavedStyle();
			saveRadius();
		}

		return propagate;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Any focus change, whether gaining or losing focus, saves the current radius text.
		resetSavedStyle();
		saveRadius();
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		boolean reset = false;
		switch (parent.getId()) {
			case R.id.shader_effect:
				reset = getFillBundle().getInt("shader") != position;
				getFillBundle().putInt("shader", position);
				break;

			default:
				super.onItemSelected(parent, view, position, id);
				break;
		}

		if (reset) {
			resetSavedStyle();
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// In point mode every text change saves the radius and clears the saved-style selection.
		if (isPointShape()) {
			resetSavedStyle();
			saveRadius();
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// The radius is written in both modes, but applyStyle reads it back only for a point.
		// isDrawFill is not part of the style.
		SchematicUtils.putFloat(getArguments(), "radius", json);

		JSONObject fillJson = new JSONObject();
		SchematicUtils.putInt(getFillBundle(), "fillColor", fillJson);
		SchematicUtils.putInt(getFillBundle(), "shader", fillJson);
		json.put("fill", fillJson);

		return json;
	}
}
