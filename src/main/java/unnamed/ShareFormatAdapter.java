/*
 * List adapter of four share formats, JPG, PNG, SVG and WRK in that position order, each shown as
 * a label with a leading icon. The current row gets a distinct selector.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.cydatec.schematicdemo.R;

public final class ShareFormatAdapter extends BaseItemAdapter {

    public ShareFormatAdapter(Context context) {
        // The second argument goes to the base adapter, where ToolAdapter calls it highlightState;
        // this class checks isCurrent without looking at it.
        super(context, true);
        this.addItem(new ListItem(R.drawable.ic_file_jpg, R.string.share_jpg));
        this.addItem(new ListItem(R.drawable.ic_file_png, R.string.share_png));
        this.addItem(new ListItem(R.drawable.ic_file_svg, R.string.share_svg));
        this.addItem(new ListItem(R.drawable.ic_file_wrk, R.string.share_wrk));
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
        ListItem item = (ListItem) this.getItem(position);

        labelHolder.label.setText(item.value);
        // Icon on the left only; passing 0 for the other sides clears any drawable left from a
        // previous binding.
        labelHolder.label.setCompoundDrawablesWithIntrinsicBounds(item.iconId, 0, 0, 0);

        // Both branches set a background because recycled views keep the previous row's selector.
        if (this.isCurrent(position)) {
            view.setBackgroundResource(R.drawable.current_row_list_selector);
        } else {
            view.setBackgroundResource(R.drawable.list_selector);
        }
        return view;
    }
}
