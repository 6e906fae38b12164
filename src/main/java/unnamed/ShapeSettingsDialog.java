/*
 * Shows a dialog with a tabbed pager of settings pages for one shape's style, held in a single
 * Bundle. The dialog is created either from a shape index, in which case its settings are built
 * from the shared SchematicPreferences defaults, or from a caller's bundle, marked by index -1.
 * onViewCreated stores that bundle in the arguments under "bundle" and hands it to
 * SettingsPagerAdapter, whose pages edit it. In the -1 case, positive and negative buttons report
 * to the hosting activity, which must implement ShapeSettingsListener. saveSettings copies the
 * edited values into preferences, choosing the keys by the bundle's own "shape" code.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.cydatec.schematicdemo.R;

/**
 * Shape settings dialog fragment.
 * Contains pager with fragment for shape settings.
 *
 * @see #newInstance(int)
 * @see #newInstanceFromBundle(Bundle)
 * @see ShapeSettingsListener
 */
public final class ShapeSettingsDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Creates new shape settings dialog and places the index to <code>arguments</code>.
     */
    public static ShapeSettingsDialog newInstance(int shape) {
        // No "bundle" key is stored here, so onViewCreated later builds the settings from
        // preference defaults for this index.
        ShapeSettingsDialog dialog = new ShapeSettingsDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("index", shape);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Creates new shape settings dialog and places bundle to <code>arguments</code>.
     */
    public static ShapeSettingsDialog newInstanceFromBundle(Bundle bundle) {
        // Index -1 tells getDefaultSettings to return the stored "bundle" rather than build one.
        // It also makes onViewCreated show and wire the positive/negative button bar.
        ShapeSettingsDialog dialog = new ShapeSettingsDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("index", -1);
        arguments.putBundle("bundle", bundle);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * String resource associated with given shape.
     */
    public static int getTitleResource(int shape) {
        // Maps shape codes 0 to 7 to title strings. Any other code, including -1, yields the empty
        // string resource. onViewCreated passes the "shape" int of the settings bundle here, not
        // the dialog index.
        switch (shape) {
            case 0:
                return R.string.point;
            case 1:
                return R.string.line;
            case 2:
                return R.string.polygon;
            case 3:
                return R.string.bezier;
            case 4:
                return R.string.arc;
            case 5:
                return R.string.ellipse;
            case 6:
                return R.string.rectangle;
            case 7:
                return R.string.text;
            default:
                return R.string.empty_string;
        }
    }

    /**
     * For index -1 this returns the arguments' "bundle" itself. For 0 to 4 it returns a new bundle
     * that a SchematicUtils builder fills from the preferences singleton. Any other index, such as
     * 5, throws IllegalStateException. So newInstance only works for indices 0 to 4, although
     * getTitleResource knows codes 0 to 7.
     */
    private Bundle getDefaultSettings() {
        SchematicPreferences preferences = SchematicPreferences.instance;

        Bundle bundle;
        switch (getIndex()) {
            // Index -1: the settings bundle was passed in the arguments
            case -1:
                bundle = getArguments().getBundle("bundle");
                break;

            case 0:
                bundle = SchematicUtils.getPointDefaultSettings(preferences);
                break;

            case 1:
                bundle = SchematicUtils.getLineDefaultSettings(preferences);
                break;

            case 4:
                bundle = SchematicUtils.getTextDefaultSettings(preferences);
                break;

            case 2:
                bundle = SchematicUtils.getArcDefaultSettings(preferences);
                break;

            case 3:
                bundle = SchematicUtils.getFigureDefaultSettings(preferences);
                break;

            default:
                throw new IllegalStateException("Cannot get default style for object with index: " + getIndex());
        }

        return bundle;
    }

    /**
     * Save settings in <code>Bundle</code> to default preferences.
     */
    public void saveSettings() {
        // Needs "bundle" in the arguments, put there by newInstanceFromBundle or onViewCreated;
        // otherwise getBundle returns null and the switch throws NullPointerException. Each value
        // is written by its own edit().commit(), a separate synchronous write. A shape code
        // outside 0 to 7 writes nothing.
        SchematicPreferences preferences = SchematicPreferences.instance;

        Bundle bundle = getArguments().getBundle("bundle");
        // Switches on the bundle's "shape", not getIndex(). Codes 1 and 3 share the Line* keys,
        // and codes 2, 5 and 6 share the Figure* keys, so saving one overwrites the defaults of
        // the others in its group.
        switch (bundle.getInt("shape")) {
            case 0:
                // The point radius sits at the top level of the bundle, while the point colour
                // comes from the nested "fill" bundle.
                float radius = bundle.getFloat("radius");
                preferences.preferences.edit().putFloat("PointRadius", radius).commit();

                Bundle fillBundle = bundle.getBundle("fill");

                int pointColor = fillBundle.getInt("fillColor");
                preferences.preferences.edit().putInt("PointColor", pointColor).commit();

                break;

            case 1:
            case 3:
                // Both the "stroke" and "arrow" sub-bundles must be present for these codes, or
                // the getInt calls throw on null.
                Bundle strokeBundle = bundle.getBundle("stroke");

                int lineColor = strokeBundle.getInt("strokeColor");
                preferences.preferences.edit().putInt("LineColor", lineColor).commit();

                float lineWidth = strokeBundle.getFloat("width");
                preferences.preferences.edit().putFloat("LineStrokeWidth", lineWidth).commit();

                int linePath = strokeBundle.getInt("pathEffect");
                preferences.preferences.edit().putInt("LinePathEffect", linePath).commit();

                Bundle arrowBundle = bundle.getBundle("arrow");

                int lineStartArrow = arrowBundle.getInt("startArrow");
                preferences.preferences.edit().putInt("LineStartArrow", lineStartArrow).commit();

                int lineEndArrow = arrowBundle.getInt("endArrow");
                preferences.preferences.edit().putInt("LineEndArrow", lineEndArrow).commit();

                break;

            case 7:
                // Text shapes keep their style only in the nested "text" bundle.
                Bundle textStyleBundle = bundle.getBundle("text");

                int textAlignment = textStyleBundle.getInt("alignment");
                preferences.preferences.edit().putInt("TextAlignment", textAlignment).commit();

                int textColor = textStyleBundle.getInt("color");
                preferences.preferences.edit().putInt("TextColor", textColor).commit();

                float textLineSpacing = textStyleBundle.getFloat("lineSpacing");
                preferences.preferences.edit().putFloat("TextLineSpacing", textLineSpacing).commit();

                float textSize = textStyleBundle.getFloat("textSize");
                preferences.preferences.edit().putFloat("TextSize", textSize).commit();

                String typeface = textStyleBundle.getString("typeface");
                preferences.preferences.edit().putString("TextTypeface", typeface).commit();

                break;

            case 4:
                // Arc defaults need the "arc", "stroke" and "fill" sub-bundles. The stroke flag,
                // colour, width and path effect are stored under Arc* keys.
                Bundle arcBundle = bundle.getBundle("arc");

                boolean arcUseCenter = arcBundle.getBoolean("useCenter");
                preferences.preferences.edit().putBoolean("ArcUseCenter", arcUseCenter).commit();

                float arcStartAngle = arcBundle.getFloat("startAngle");
                preferences.preferences.edit().putFloat("ArcStartAngle", arcStartAngle).commit();

                float arcEndAngle = arcBundle.getFloat("endAngle");
                preferences.preferences.edit().putFloat("ArcEndAngle", arcEndAngle).commit();

                Bundle arcStrokeBundle = bundle.getBundle("stroke");

                boolean arcDrawStroke = arcStrokeBundle.getBoolean("isDrawStroke");
                preferences.preferences.edit().putBoolean("ArcDrawStroke", arcDrawStroke).commit();

                int strokeArcColor = arcStrokeBundle.getInt("strokeColor");
                preferences.preferences.edit().putInt("ArcStrokeColor", strokeArcColor).commit();

                float arcLineWidth = arcStrokeBundle.getFloat("width");
                preferences.preferences.edit().putFloat("ArcStrokeWidth", arcLineWidth).commit();

                int arcLinePathEffect = arcStrokeBundle.getInt("pathEffect");
                preferences.preferences.edit().putInt("ArcPathEffect", arcLinePathEffect).commit();

                Bundle arcFillBundle = bundle.getBundle("fill");

                boolean arcDrawFill = arcFillBundle.getBoolean("isDrawFill");
                preferences.preferences.edit().putBoolean("ArcDrawFill", arcDrawFill).commit();

                int arcFillColor = arcFillBundle.getInt("fillColor");
                preferences.preferences.edit().putInt("ArcFillColor", arcFillColor).commit();

                int arcShaderEffect = arcFillBundle.getInt("shader");
                preferences.preferences.edit().putInt("ArcShaderEffect", arcShaderEffect).commit();

                break;

            case 2:
            case 5:
            case 6:
                // Filled figures need the "stroke", "fill" and "text" sub-bundles, each read in
                // turn.
                Bundle figureStrokeBundle = bundle.getBundle("stroke");

                boolean drawFigureStroke = figureStrokeBundle.getBoolean("isDrawStroke");
                preferences.preferences.edit().putBoolean("FigureDrawStroke", drawFigureStroke).commit();

                int figureStrokeColor = figureStrokeBundle.getInt("strokeColor");
                preferences.preferences.edit().putInt("FigureStrokeColor", figureStrokeColor).commit();

                float figureStrokeWidth = figureStrokeBundle.getFloat("width");
                preferences.preferences.edit().putFloat("FigureStrokeWidth", figureStrokeWidth).commit();

                int figureLinePath = figureStrokeBundle.getInt("pathEffect");
                preferences.preferences.edit().putInt("FigurePathEffect", figureLinePath).commit();

                Bundle figureFillBundle = bundle.getBundle("fill");

                boolean drawFigureFill = figureFillBundle.getBoolean("isDrawFill");
                preferences.preferences.edit().putBoolean("FigureDrawFill", drawFigureFill).commit();

                int figureFillColor = figureFillBundle.getInt("fillColor");
                preferences.preferences.edit().putInt("FigureFillColor", figureFillColor).commit();

                int shaderEffect = figureFillBundle.getInt("shader");
                preferences.preferences.edit().putInt("FigureShaderEffect", shaderEffect).commit();

                Bundle textBundle = bundle.getBundle("text");

                int figureTextAlignment = textBundle.getInt("alignment");
                preferences.preferences.edit().putInt("FigureTextAlignment", figureTextAlignment).commit();

                int figureTextColor = textBundle.getInt("color");
                preferences.preferences.edit().putInt("FigureTextColor", figureTextColor).commit();

                float figureTextLineSpacing = textBundle.getFloat("lineSpacing");
                preferences.preferences.edit().putFloat("FigureTextLineSpacing", figureTextLineSpacing).commit();

                float figureTextSize = textBundle.getFloat("textSize");
                preferences.preferences.edit().putFloat("FigureTextSize", figureTextSize).commit();

                String figureTypeface = textBundle.getString("typeface");
                preferences.preferences.edit().putString("FigureTextTypeface", figureTypeface).commit();

                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException if the activity does not implement
        // ShapeSettingsListener. A null activity skips the callbacks, but the dialog is still
        // dismissed below.
        ShapeSettingsListener listener = (ShapeSettingsListener) getSherlockActivity();
        if (listener != null) {
            switch (view.getId()) {
                case R.id.positive:
                    // These buttons are wired only when the index is -1, so getDefaultSettings
                    // returns the arguments bundle that the pages edited. The listener therefore
                    // receives the edited settings, not defaults.
                    listener.applySettings(getDefaultSettings());
                    break;

                case R.id.negative:
                    listener.onCancel();
                    break;
            }
        }

        // Closes the dialog after either button. getDialog() is null when the fragment is embedded
        // instead of shown as a dialog.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shape_settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stores the settings under "bundle" before the adapter is built. The pager, saveSettings
        // and onClick then all work on this one instance. It is kept when the dialog is recreated,
        // so the restored pages and the dialog go on sharing the edited bundle.
        if (!getArguments().containsKey("bundle")) {
            getArguments().putBundle("bundle", getDefaultSettings());
        }

        // The adapter is given the same bundle instance as the arguments, which is how page edits
        // reach saveSettings and onClick.
        SettingsPagerAdapter adapter = new SettingsPagerAdapter(this, getArguments().getBundle("bundle"));

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(adapter);

        PagerTabStrip strip = (PagerTabStrip) view.findViewById(R.id.pager_tab_strip);
        strip.setDrawFullUnderline(true);
        // The tab indicator colour is an opaque ARGB int.
        strip.setTabIndicatorColor(0xff33b5e5);

        // A single page needs no tabs, so the strip is hidden then.
        SchematicUtils.setVisible(strip, adapter.getCount() > 1);
        // The confirm/cancel bar exists only for a caller-supplied bundle (index -1).
        SchematicUtils.setVisible(view.findViewById(R.id.borderless_button_bar), getIndex() == -1);

        if (getIndex() == -1) {
            view.findViewById(R.id.positive).setOnClickListener(this);
            view.findViewById(R.id.negative).setOnClickListener(this);
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            // For index -1 this reads the arguments bundle. For 0 to 4 it builds another default
            // bundle just to read its "shape" code for the title.
            dialog.setTitle(getTitleResource(getDefaultSettings().getInt("shape")));
        }
    }

}
