/*
 * Spinner adapter of named styles that keeps a placeholder entry, with list ID empty, ahead of the
 * loaded styles, and shows each style's name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class StyleAdapter extends ResourceSpinnerAdapter {
    public StyleAdapter(Context context) {
        super(context);

        this.addEmptyStyle();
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
        // Every item, the placeholder included, is a Style, and the row shows only its name.
        Style item = (Style) getItem(position);
        labelHolder.label.setText(item.name);
        return view;
    }

    public final void addEmptyStyle() {
        // Clearing first makes this a reset. Call it before setStyles when reloading, because
        // setStyles only appends and old entries would otherwise remain.
        super.clearItems();
        Style style = new Style();
        style.listId = "empty";
        style.name = context.getString(R.string.empty_style);
        // Added after the clear, so the placeholder lands at position 0.
        this.addItem(style);
    }

    /**
     * Appends the loaded styles after the placeholder.
     */
    public final void setStyles(List<Style> styles) {
        addItems(styles);
    }

    public final void addStyle(Style style) {
        addItem(style);
    }

    public final void removeStyle(Style style) {
        removeItem(style);
    }
}
