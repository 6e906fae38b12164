/*
 * Spinner adapter filled once at construction with the sheet formats from
 * SchematicUtils.getSheetFormats, showing each format's name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class SheetFormatAdapter extends ResourceSpinnerAdapter {
    public SheetFormatAdapter(Context context) {
        super(context);
        this.addItems(SchematicUtils.getSheetFormats(context));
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
        // Each item is cast to SheetFormat and only its name field is shown; any other item type
        // throws ClassCastException.
        SheetFormat item = (SheetFormat) this.getItem(position);
        labelHolder.label.setText(item.name);
        return view;
    }
}
