/*
 * Lists either the metric or the inch grid spacings as spinner rows whose labels are parsed as
 * HTML.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The grid spacing quick select adapter. */
public final class GridSpacingAdapter extends ResourceSpinnerAdapter {
  public GridSpacingAdapter(final Context context, final boolean metric) {
    super(context);
    // The constructor is the only place here that adds spacings, so the unit system is fixed for
    // the adapter's life.
    if (metric) {
      addItems(SchematicUtils.getGridSpacingsMm());
    } else {
      addItems(SchematicUtils.getGridSpacingsInch());
    }
  }

  @Override
  public final View getItemView(final int position,
      final View convertView, final ViewGroup parent,
      final int resourceId) {
    final View view;
    final LabelHolder holder;
    
    if (convertView == null) {
      view = inflater.inflate(resourceId, parent, false);
      holder = new LabelHolder();
      holder.label = (TextView) view.findViewById(android.R.id.text1);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (LabelHolder) view.getTag();
    }
    
    final GridSpacing spacing = (GridSpacing) getItem(position);
    // The label holds HTML markup, and Html.fromHtml turns its tags into styled text instead of
    // showing them literally.
    holder.label.setText(Html.fromHtml(spacing.label));
    return view;
  }
}
