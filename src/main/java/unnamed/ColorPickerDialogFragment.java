/*
 * Dialog for picking a color, which keeps the working color in its "color" argument. Each change
 * from the picker view overwrites that argument and shows the color's ARGB string in the title.
 * Apply passes the latest value to the parent BaseShapeFragment through onColorSelected. Either
 * button closes the dialog.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.widget.ColorPickerView;

public final class ColorPickerDialogFragment extends BaseDialogFragment
        implements OnClickListener, OnColorChangedListener {

    private int getColorArg() {
        return getArguments().getInt("color");
    }

    @Override
    public final void onColorChanged(int color) {
        // Storing each change in the arguments is what lets the Apply handler read the latest
        // color through getColorArg().
        getArguments().putInt("color", color);
        getDialog().setTitle(getString(R.string.color_picker, SchematicUtils.toArgbString(color)));
    }

    @Override
    public final void onClick(View v) {
        // Only the positive button delivers a color; the negative button just falls through to the
        // cancel below.
        if (v.getId() == R.id.positive) {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof BaseShapeFragment) {
                ((BaseShapeFragment) fragment).onColorSelected(getColorArg());
            }
        }

        getDialog().cancel();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_picker_dialog_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int color = getColorArg();

        ColorPickerView colorPickerView = (ColorPickerView) view.findViewById(R.id.color_picker_view);
        // The alpha slider is shown on layouts flagged large, or in any orientation other than
        // landscape.
        colorPickerView.setAlphaSliderVisible(getResources().getBoolean(R.bool.large)
                || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
        colorPickerView.setColor(color, false);
        colorPickerView.setOnColorChangedListener(this);

        Button positive = (Button) view.findViewById(R.id.positive);
        positive.setText(R.string.apply);
        positive.setOnClickListener(this);

        View negative = view.findViewById(R.id.negative);
        negative.setOnClickListener(this);

        getDialog().setTitle(getString(R.string.color_picker, SchematicUtils.toArgbString(color)));
    }
}
