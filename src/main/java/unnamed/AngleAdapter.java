/*
 * Offers eight angles, from 0 to 315 in steps of 45, as spinner items and shows each one as a
 * plain number in the row's text1 label.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The angle quick select adapter. */
public final class AngleAdapter extends ResourceSpinnerAdapter {

  public AngleAdapter(final Context context) {
    super(context);
    addItem(Integer.valueOf(0));
    addItem(Integer.valueOf(45));
    addItem(Integer.valueOf(90));
    addItem(Integer.valueOf(135));
    addItem(Integer.valueOf(180));
    addItem(Integer.valueOf(225));
    addItem(Integer.valueOf(270));
    addItem(Integer.valueOf(315));
  }

  @Override
  public final View getItemView(final int position,
      final View convertView, final ViewGroup parent,
      final int resourceId) {
    final View view;
    final LabelHolder holder;

    // A recycled row already carries its LabelHolder as its tag, so only a newly inflated row
    // looks up text1.
    if (convertView == null) {
      view = inflater.inflate(resourceId, parent, false);
      holder = new LabelHolder();
      holder.label = (TextView) view.findViewById(android.R.id.text1);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (LabelHolder) view.getTag();
    }

    final Object value = getItem(position);
    // Each item is a boxed Integer, so 135 appears as "135".
    holder.label.setText(String.valueOf(value));
    return view;
  }  

}
