/*
 * Spinner adapter that starts empty and shows each item as plain text in the text1 view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StringAdapter extends ResourceSpinnerAdapter {
    public StringAdapter(Context context) {
        super(context);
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
        // Items are added through the base class and must be CharSequence instances, because any
        // other type fails this cast.
        labelHolder.label.setText((CharSequence) this.getItem(position));
        return view;
    }
}
