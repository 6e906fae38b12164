/*
 * Base class for spinner adapters that draw their rows as previews in one shared colour. The
 * closed spinner and its drop-down list build rows through getItemView with the same layout.
 * setColor changes the colour and refreshes every row at once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ru.cydatec.schematicdemo.R;

/**
 * Spinner adapter whose rows are previews drawn in one colour into the row's stub view.
 */
public abstract class ColorAdapterBase extends ResourceSpinnerAdapter {

    /** The colour the previews are drawn in. */
    protected int color;

    public ColorAdapterBase(final Context context) {
        super(context);
    }

    /**
     * Sets the preview colour and redraws the rows.
     */
    public void setColor(final int color) {
        this.color = color;
        // Notifying makes the spinner rebuild its rows, so they redraw in the new colour.
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return getItemView(position, convertView, parent, R.layout.arrow_list_item);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return getItemView(position, convertView, parent, R.layout.arrow_list_item);
    }
}
