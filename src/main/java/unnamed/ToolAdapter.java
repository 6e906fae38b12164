/*
 * List adapter of seven fixed tool entries: five default-style entries (point, line, arc, figure,
 * text), the workspace and other settings. Each row is a label with a leading icon. When
 * highlightState is set, the row at the current position gets a distinct selector.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.cydatec.schematicdemo.R;

public final class ToolAdapter extends BaseItemAdapter {
    public ToolAdapter(Context context, boolean highlightState) {
        super(context, highlightState);
        addItem(new ListItem(R.drawable.ic_point, R.string.default_point_style));
        addItem(new ListItem(R.drawable.ic_line, R.string.default_line_style));
        addItem(new ListItem(R.drawable.ic_arc, R.string.default_arc_style));
        addItem(new ListItem(R.drawable.ic_rectangle, R.string.default_figure_style));
        addItem(new ListItem(R.drawable.ic_text, R.string.default_text_style));
        addItem(new ListItem(R.drawable.ic_workspace, R.string.workspace));
        // Built from a label resource alone, unlike the entries above, which also pass an icon.
        addItem(new ListItem(R.string.other_settings));
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        LabelHolder labelHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.simple_list_item_1, parent, false);
            labelHolder = new LabelHolder();
            labelHolder.label = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(labelHolder);
        } else {
            labelHolder = (LabelHolder) view.getTag();
        }
        ListItem item = (ListItem) getItem(position);
        // Passing 0 for the top, right and bottom drawables clears any left from a recycled row.
        labelHolder.label.setCompoundDrawablesWithIntrinsicBounds(item.iconId, 0, 0, 0);
        labelHolder.label.setText(item.value);
        // The flag passed at construction turns highlighting off entirely, and the else branch
        // resets the selector so recycled rows lose an old highlight.
        if (highlightState && isCurrent(position)) {
            view.setBackgroundResource(R.drawable.current_row_list_selector);
        } else {
            view.setBackgroundResource(R.drawable.list_selector);
        }
        return view;
    }
}
