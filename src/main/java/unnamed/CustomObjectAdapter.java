/*
 * Shows each custom object as a row with its name and an author line that is hidden when the
 * author is empty. The image is the object's decoded PNG, or a default icon when decoding yields
 * null. Rows are recycled through a CustomObjectViewHolder stored as the view's tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.cydatec.schematicdemo.R;

/** Adapter for {@link CustomObjectsFragment}. */
public final class CustomObjectAdapter extends BaseItemAdapter {
  public CustomObjectAdapter(final CustomObjectsFragment fragment) {
    super(fragment.getSherlockActivity(), false);
  }
  
  @Override
  public final View getView(final int position, final View convertView,
      final ViewGroup parent) {
    final View view;
    final CustomObjectViewHolder holder;
    
    if (convertView == null) {
      view = inflater.inflate(R.layout.custom_object_item, parent, false);
      holder = new CustomObjectViewHolder();
      holder.label = (TextView) view.findViewById(android.R.id.text1);
      holder.subtitleView = (TextView) view.findViewById(android.R.id.text2);
      holder.imageView = (ImageView) view.findViewById(R.id.image_view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (CustomObjectViewHolder) view.getTag();
    }
    
    final CustomObject object = (CustomObject) getItem(position);
    holder.label.setText(object.name);
    
    final String author = object.author;
    SchematicUtils.setVisible(holder.subtitleView, !SchematicUtils.isEmpty(author));
    // The text is set even when the line is hidden, so a recycled row never keeps an older author.
    holder.subtitleView.setText(context.getString(R.string.author, author));
    
    final Bitmap bitmap = CustomObject.decodeBitmap(object.pngBytes);
    // This also resets recycled rows: a null bitmap puts back the default icon instead of leaving
    // a previous object's picture.
    if (bitmap != null) {
      holder.imageView.setImageBitmap(bitmap);
    } else {
      holder.imageView.setImageResource(R.drawable.ic_custom_object);
    }
    
    return view;
  }
}
