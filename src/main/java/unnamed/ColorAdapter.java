/*
 * Spinner adapter offering a fixed palette of ten colors, each built as a GridCell from an ARGB
 * int and a string resource for its name. Rows and drop-down entries share getItemView and differ
 * only in the layout inflated. The stub view is painted with the color, and the label shows the
 * localized name. An optional second line shows the color as hex and as decimal RGB.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class ColorAdapter extends ResourceSpinnerAdapter {
    public ColorAdapter(Context context) {
        super(context);
        // Entry order here is the position order the spinner reports, so inserting or reordering
        // entries shifts every later position.
        List gridCells = new ArrayList();
        gridCells.add(new GridCell(Color.BLACK, R.string.black));
        gridCells.add(new GridCell(-5854039, R.string.gray));
        gridCells.add(new GridCell(-1840669, R.string.light_gray));
        gridCells.add(new GridCell(Color.WHITE, R.string.white));
        gridCells.add(new GridCell(-13388315, R.string.blue));
        gridCells.add(new GridCell(-5609780, R.string.purple));
        gridCells.add(new GridCell(-6697984, R.string.green));
        gridCells.add(new GridCell(-885, R.string.yellow));
        gridCells.add(new GridCell(-17613, R.string.orange));
        gridCells.add(new GridCell(-48060, R.string.red));
        this.addItems(gridCells);
    }

    @Override
    public final View getItemView(int position, View view, ViewGroup parent, int layout) {
        ExtendedViewHolder extendedViewHolder;
        if (view == null) {
            // Views are inflated once and then recycled, and the holder stored in the tag avoids
            // repeating the findViewById lookups on each rebind.
            view = inflater.inflate(layout, parent, false);
            extendedViewHolder = new ExtendedViewHolder();
            extendedViewHolder.stubView = view.findViewById(R.id.stub_view);
            extendedViewHolder.label = (TextView) view.findViewById(android.R.id.text1);
            extendedViewHolder.subtitleView = (TextView) view.findViewById(android.R.id.text2);
            view.setTag(extendedViewHolder);
        } else {
            extendedViewHolder = (ExtendedViewHolder) view.getTag();
        }
        // gridX is used as the color int and gridY as the string resource for the name.
        GridCell item = (GridCell) getItem(position);
        extendedViewHolder.stubView.setBackgroundColor(item.gridX);
        extendedViewHolder.label.setText(context.getString(item.gridY));
        // findViewById returns null when the inflated layout has no text2, so only layouts that
        // include it get the color code line.
        if (extendedViewHolder.subtitleView != null) {
            TextView textView = extendedViewHolder.subtitleView;
            int color = item.gridX;
            StringBuilder stringBuilder = new StringBuilder("#");
            // Alpha is dropped from the hex form, so for Color.WHITE the text reads #ffffff;
            // RGB(255, 255, 255).
            stringBuilder.append(String.format("%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color)));
            stringBuilder.append("; ").append("RGB(" + Color.red(color)).append(", ").append(Color.green(color)).append(", ").append(Color.blue(color)).append(")");
            textView.setText(stringBuilder.toString());
        }
        return view;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        return getItemView(position, view, parent, R.layout.simple_color_list_item);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        return getItemView(position, view, parent, R.layout.simple_color_spinner_item);
    }
}
