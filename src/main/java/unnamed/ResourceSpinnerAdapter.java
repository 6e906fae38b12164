/*
 * Routes both spinner views through one abstract getItemView. The closed spinner gets the compact
 * spinner item layout and drop-down rows get the list item layout, so subclasses inflate whichever
 * resource id they receive.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ru.cydatec.schematicdemo.R;

/** Resource-based spinner adapter. */
public abstract class ResourceSpinnerAdapter extends BaseItemAdapter {
  public ResourceSpinnerAdapter(final Context context) {
    super(context, false);
  }

  @Override
  public View getDropDownView(final int position,
      final View convertView, final ViewGroup parent) {
    return getItemView(position, convertView, parent,
        R.layout.simple_list_item_1);
  }

  @Override
  public View getView(final int position, final View convertView,
      final ViewGroup parent) {
    return getItemView(position, convertView, parent,
        R.layout.simple_spinner_item);
  }

  public abstract View getItemView(final int position,
      final View convertView, final ViewGroup parent,
      final int resourceId);

}
