/*
 * Spinner adapter with five line-spacing choices, each pairing a float value with a string
 * resource for its label.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.cydatec.schematicdemo.R;

public final class LineSpacingAdapter extends ResourceSpinnerAdapter {
    public LineSpacingAdapter(Context context) {
        super(context);
        // Position order follows these calls, and only the label is displayed here; this class's
        // view binding never reads the float.
        this.addItem(new TimedListItem(-1.0f, R.string.text_line_spacing_0));
        this.addItem(new TimedListItem(4.0f, R.string.text_line_spacing_0_5));
        this.addItem(new TimedListItem(2.0f, R.string.text_line_spacing_1));
        this.addItem(new TimedListItem(1.5f, R.string.text_line_spacing_1_5));
        this.addItem(new TimedListItem(1.0f, R.string.text_line_spacing_2));
    }

    @Override
    public final View getItemView(int position, View view, ViewGroup parent, int layout) {
        LabelHolder labelHolder;
        if (view == null) {
            view = inflater.inflate(layout, parent, false);
            labelHolder = new LabelHolder();
            labelHolder.label = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(labelHolder);
        } else {
            labelHolder = (LabelHolder) view.getTag();
        }
        // Only the value field is bound, and any stored item not assignable to ListItem would
        // throw ClassCastException here.
        ListItem item = (ListItem) this.getItem(position);

        labelHolder.label.setText(item.value);
        return view;
    }
}
