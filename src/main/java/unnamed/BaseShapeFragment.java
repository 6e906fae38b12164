/*
 * Shared base for the shape-settings fragments. It owns the saved-style spinner with its save and
 * remove buttons and the color controls, and it fixes the setup order that subclasses plug into.
 * Settings live in nested bundles inside the fragment arguments; subclasses read and write them
 * and turn them into JSON for styles. onCreate builds the style adapter and DAO, then
 * onViewCreated binds the views and runs initialize(), which fills the widgets, selects values and
 * attaches listeners last. Saved styles are loaded, added and removed through loaders 200, 201 and
 * 202, and pendingStyle carries the style between onCreateLoader and onLoadFinished.
 */
package unnamed;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cydatec.schematicdemo.R;

public abstract class BaseShapeFragment extends BaseDialogFragment
        implements LoaderCallbacks, TextWatcher, OnClickListener, OnFocusChangeListener,
            OnLongClickListener, OnItemSelectedListener, OnCheckedChangeListener,
            OnEditorActionListener, InputListener {

    private StyleDao styleDao;

    private StyleAdapter styleAdapter;

    /**
     * Set in onCreateLoader for ids 201 and 202, then read and cleared in onLoadFinished. Being a
     * single field, it holds one save or remove request at a time.
     */
    private Style pendingStyle;

    private Spinner savedStyleSpinner;

    private ImageButton saveStyleButton;

    private ImageButton removeStyleButton;

    private Spinner simpleColorSpinner;
    private Button setColorButton;

    private void updateColorButton(int color) {
        Drawable drawable = createColorSwatch(color);
        setColorButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Draws the grid drawable and then floods the whole bitmap with the color, so a partly
     * transparent color lets the grid show through. Returns null if the bitmap cannot be
     * allocated, which leaves the button with no left drawable.
     */
    private Drawable createColorSwatch(int color) {
        Resources resources = getResources();
        int size = resources.getDimensionPixelSize(R.dimen.alpha_drawable_size);
        int gridSize = resources.getDimensionPixelSize(R.dimen.alpha_drawable_rect);
        GridDrawable alphaDrawable = new GridDrawable(gridSize);
        alphaDrawable.setBounds(0, 0, size, size);

        Paint paint = new Paint();
        paint.setColor(color);

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(size, size, Config.ARGB_8888);
        } catch (OutOfMemoryError oome) {
            return null;
        }

        Canvas canvas = new Canvas(bitmap);

        alphaDrawable.draw(canvas);
        canvas.drawPaint(paint);

        return new BitmapDrawable(getResources(), bitmap);
    }

    public abstract String getShapeName();

    /**
     * Needs the view to exist already, because it finds the label through getView().
     */
    public final void setUnitLabel(int textViewId) {
        int stringId = isMillimeters() ? R.string.millimeters : R.string.inches;
        TextView textView = (TextView) getView().findViewById(textViewId);
        textView.setText(stringId);
    }

    /**
     * Moves the saved-style spinner to position 0. The edit handlers call this whenever a setting
     * is changed by hand, so the spinner stops showing a saved style that the settings no longer
     * match.
     */
    public final void resetSavedStyle() {
        savedStyleSpinner.setSelection(0);
    }

    @Override
    public final void onInputSubmitted(int requestId, String text) {
        switch (requestId) {
            // Request id 2 is the one the save button passes to InputDialogFragment. Empty names,
            // and names already stored for this shape name, are refused with a toast; otherwise
            // loader 201 saves the style.
            case 2: // new style name entered
                if (SchematicUtils.isEmpty(text)) {
                    Toast.makeText(getSherlockActivity(), R.string.cannot_save_style_with_empty_name, Toast.LENGTH_LONG)
                            .show();
                } else if (styleDao.styleExists(text, getShapeName())) {
                    Toast.makeText(getSherlockActivity(), getString(R.string.style_x_already_exists, text),
                            Toast.LENGTH_LONG).show();
                } else {
                    Bundle args = new Bundle(1);
                    args.putString("name", text);
                    getLoaderManager().initLoader(201, args, this);
                }
                break;

            default:
                break;
        }
    }

    public void bindViews(View view) {
        savedStyleSpinner = (Spinner) view.findViewById(R.id.saved_style);
        saveStyleButton = (ImageButton) view.findViewById(R.id.save_style);
        removeStyleButton = (ImageButton) view.findViewById(R.id.remove_style);

        simpleColorSpinner = (Spinner) view.findViewById(R.id.simple_color);
        setColorButton = (Button) view.findViewById(R.id.set_color);
    }

    /**
     * Passing null detaches every listener set here. The preference decides which color widget
     * gets a listener, matching the widget that updateVisibility shows.
     */
    public void setListeners(BaseShapeFragment listener) {
        if (hasColorControls()) {
            if (SchematicPreferences.instance.isUseSimpleColorPicker()) {
                simpleColorSpinner.setOnItemSelectedListener(listener);
            } else {
                setColorButton.setOnClickListener(listener);
            }
        }

        saveStyleButton.setOnClickListener(listener);
        saveStyleButton.setOnLongClickListener(listener);
        removeStyleButton.setOnClickListener(listener);
        removeStyleButton.setOnLongClickListener(listener);

        savedStyleSpinner.setOnItemSelectedListener(listener);
    }

    public abstract void applyStyle(Style style);

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void storeColor(int color);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * reset is computed before storeColor overwrites the old color. The color button and the
     * saved-style reset are touched only while the fragment is visible and using the full picker;
     * with the simple picker, the spinner handler resets the style itself.
     */
    public void onColorSelected(int color) {
        boolean reset = getColor() != color;
        storeColor(color);
        if(isVisible() && !SchematicPreferences.instance.isUseSimpleColorPicker()) {
            updateColorButton(color);
            if (reset) {
                resetSavedStyle();
            }
        }
    }

    /**
     * Order matters: adapters are set before selections are looked up in them, and listeners are
     * attached last.
     */
    public final void initialize() {
        updateVisibility();
        updateSelection();
        setListeners(this);
    }

    public void updateVisibility() {
        if (hasColorControls()) {
            SchematicUtils.setVisible(simpleColorSpinner, SchematicPreferences.instance.isUseSimpleColorPicker());
            SchematicUtils.setVisible(setColorButton, !SchematicPreferences.instance.isUseSimpleColorPicker());

            if(SchematicPreferences.instance.isUseSimpleColorPicker()) {
                simpleColorSpinner.setAdapter(new ColorAdapter(getSherlockActivity()));
            }
        }
    }

    public void updateSelection() {
        if (hasColorControls()) {
            int color = getColor();
            if(SchematicPreferences.instance.isUseSimpleColorPicker()) {
                // Snaps the stored color to the nearest of the ten simple colors by RGB distance,
                // ignoring alpha. The largest possible distance is about 441.7, so the starting
                // value of 500 always lets the first candidate win. An exact match stops early and
                // ties keep the lower index. For example, 0xFFFA0A0A against a candidate
                // 0xFFFF0000 gives sqrt(25+100+100) = 15.
                int minI = 0, r1 = Color.red(color), g1 = Color.green(color), b1 = Color.blue(color);
                double minDistance = 500.0d;
                List<Integer> simpleColors = new ArrayList<Integer>();
                for(int i = 0; i < 10; i++) {
                    simpleColors.add(SchematicUtils.getSimpleColor(i));
                }

                // pick the simple color nearest to the current one
                for(int i = 0, l = simpleColors.size(); i < l; i++) {
                    int simpleColor = simpleColors.get(i);
                    int r2 = Color.red(simpleColor), g2 = Color.green(simpleColor), b2 = Color.blue(simpleColor);
                    double distance = Math.sqrt(Math.pow(r2 - r1, 2) + Math.pow(g2 - g1, 2) + Math.pow(b2 - b1, 2));

                    if(distance == 0) {
                        minI = i;
                        break;
                    } else if(distance < minDistance) {
                        minI = i;
                        minDistance = distance;
                    }
                }

                // The snapped color is stored through onColorSelected, replacing the previous
                // value, before the spinner is moved to it.
                onColorSelected(SchematicUtils.getSimpleColor(minI));
                simpleColorSpinner.setSelection(minI);
            } else {
                updateColorButton(color);
            }
        }
    }

    public abstract boolean hasColorControls();

    public abstract int getColor();

    public final boolean isMillimeters() {
        return "mm".equalsIgnoreCase(SchematicPreferences.instance.getUnitOfMeasure());
    }

    /**
     * Each getter returns one nested section bundle of the arguments; writes go into that bundle
     * and are what toJson later reads.
     */
    public final Bundle getArcBundle() {
        return getArguments().getBundle("arc");
    }

    public final Bundle getFillBundle() {
        return getArguments().getBundle("fill");
    }

    public final Bundle getArrowBundle() {
        return getArguments().getBundle("arrow");
    }

    public final Bundle getStrokeBundle() {
        return getArguments().getBundle("stroke");
    }

    public final Bundle getTextBundle() {
        return getArguments().getBundle("text");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loader 200, which fills the saved-style spinner with the styles stored under this
        // shape name.
        getLoaderManager().initLoader(200, null, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_style:
                InputDialogFragment.newInstance(2, R.string.save_style, "",
                        R.string.enter_new_style_name, 0).show(getChildFragmentManager(), "");
                break;

            case R.id.remove_style:
                // Only styles that have JSON can be removed; an entry without JSON gets a toast
                // instead.
                Style style = (Style) savedStyleSpinner.getSelectedItem();
                if (!style.hasNoJson()) {
                    Bundle args = new Bundle(1);
                    args.putString("listId", style.listId);
                    getLoaderManager().initLoader(202, args, this);
                } else {
                    Toast.makeText(getSherlockActivity(), R.string.cannot_remove_selected_style, Toast.LENGTH_LONG)
                            .show();
                }
                break;

            // The picker is shown as a child fragment, so it can reach this fragment through
            // getParentFragment() to deliver the chosen color.
            case R.id.set_color:
                int color = getColor();
                ColorPickerDialogFragment colorPickerFragment = new ColorPickerDialogFragment();
                Bundle args = new Bundle(1);
                args.putInt("color", color);
                colorPickerFragment.setArguments(args);
                colorPickerFragment.show(getChildFragmentManager(), "");
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleAdapter = new StyleAdapter(getSherlockActivity());
        // The style adapter and DAO are created here, before onViewCreated attaches the adapter to
        // the spinner.
        SQLiteDatabase database = CustomObjectDatabase.getInstance(getSherlockActivity()).getWritableDatabase();
        styleDao = new StyleDao(database);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;

        switch (id) {
            case 200: // load saved styles
                loader = new StyleLoader(getSherlockActivity(), getShapeName());
                break;

            // Saving gets a freshly generated listId and the current settings as JSON. If toJson
            // fails, the break leaves loader null. The last StyleLoader argument is 1 here and -1
            // for removal.
            case 201: // save a new style
                pendingStyle = new Style();
                pendingStyle.listId = SchematicUtils.generateUID();
                pendingStyle.name = args.getString("name");
                pendingStyle.type = getShapeName();
                try {
                    pendingStyle.json = toJson();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                    break;
                }
                loader = new StyleLoader(getSherlockActivity(), pendingStyle, 1);
                break;

            case 202: // remove a style
                pendingStyle = new Style();
                pendingStyle.listId = args.getString("listId");
                loader = new StyleLoader(getSherlockActivity(), pendingStyle, -1);
                break;

            default:
                break;
        }

        return loader;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.saved_style:
                Style style = (Style) parent.getItemAtPosition(position);
                // Entries without JSON are not applied, so selecting one leaves the current
                // settings untouched.
                if (!style.hasNoJson()) {
                    applyStyle(style);
                }
                break;
            case R.id.simple_color:
                // The cell's gridX field is taken as the color value, and a real change also
                // clears the saved-style selection.
                int simpleColor = ((GridCell) parent.getItemAtPosition(position)).gridX;

                if (getColor() != simpleColor) {
                    resetSavedStyle();
                }

                onColorSelected(simpleColor);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        List<Style> list = (List<Style>) result;
        switch (loader.getId()) {
            case 200:
                // Id 200 fills the initial list. Ids 201 and 202 destroy their loaders afterwards,
                // so the next save or remove with the same id runs a new loader instead of reusing
                // the finished one.
                styleAdapter.addEmptyStyle();
                styleAdapter.setStyles(list);
                break;

            case 201:
                styleAdapter.addStyle(pendingStyle);
                getLoaderManager().destroyLoader(loader.getId());
                break;

            default:
                // Handles id 202: scans from the end for the style whose listId matches
                // case-insensitively, removes it, and sets i to -1 to stop after the first match.
                for(int i = styleAdapter.getCount() - 1; i >= 0; i--) {
                    Style removedStyle = (Style) styleAdapter.getItem(i);
                    if(removedStyle.listId.equalsIgnoreCase(pendingStyle.listId)) {
                        styleAdapter.removeStyle(removedStyle);
                        resetSavedStyle();
                        i = -1;
                    }
                }
                getLoaderManager().destroyLoader(loader.getId());
                break;
        }

        styleAdapter.notifyDataSetChanged();
        pendingStyle = null;
        System.gc();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        styleAdapter.addEmptyStyle();
        styleAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.save_style:
                SchematicUtils.showHint(v, R.string.save_style, false);
                break;
            case R.id.remove_style:
                SchematicUtils.showHint(v, R.string.remove_style, false);
                break;

            default:
                break;
        }

        // Returning true consumes the long click after the hint is shown.
        return true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run before initialize(), which works on the bound views.
        bindViews(view);

        savedStyleSpinner.setAdapter(styleAdapter);

        initialize();
    }

    public abstract JSONObject toJson() throws JSONException;
}
