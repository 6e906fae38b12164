/*
 * Spinner adapter listing the default font names from FontCache, with each row rendered in its own
 * typeface.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FontAdapter extends ResourceSpinnerAdapter {
    public FontAdapter(Context context) {
        super(context);
        this.addItems(FontCache.getDefaultFontNames());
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
        String item = (String) this.getItem(position);
        // The name string is both the label and the key passed to FontCache.instance.loadTypeface,
        // so each entry previews its font; recycled views get their typeface reset on every bind.
        labelHolder.label.setTypeface(FontCache.instance.loadTypeface(item));
        labelHolder.label.setText(item);
        return view;
    }
}
