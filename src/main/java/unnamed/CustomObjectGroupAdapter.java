/*
 * Shows each custom object group with its name, an optional summary and previews of its first
 * three objects. Each filled preview carries its CustomObject as tag and this adapter as click
 * listener. A tap on one therefore reaches the fragment's onItemSelected with that object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.cydatec.schematicdemo.R;

/** Adapter for {@link CustomObjectGroupsFragment}. */
public final class CustomObjectGroupAdapter extends BaseItemAdapter
    implements View.OnClickListener {
  
  /**
   * This is the fragment passed to the constructor, which therefore must implement
   * OnItemPickedListener.
   */
  private final OnItemPickedListener callback;
  
  public CustomObjectGroupAdapter(final CustomObjectGroupsFragment fragment) {
    super(fragment.getSherlockActivity(), false);
    this.callback = fragment;
  }
  
  private void bindImage(final ImageView imageView, final List objects,
      final int index) {
    // With two objects, indexes 0 and 1 get pictures. Index 2 gets the placeholder with no
    // listener and no tag, clearing whatever a recycled row held.
    if (objects.size() > index) {
      final CustomObject object = (CustomObject) objects.get(index);
      final Bitmap bitmap = CustomObject.decodeBitmap(object.pngBytes);
      imageView.setImageBitmap(bitmap);
      imageView.setOnClickListener(this);
      imageView.setTag(object);
    } else {
      imageView.setImageResource(R.drawable.ic_custom_object);
      imageView.setOnClickListener(null);
      imageView.setTag(null);
    }
  }
  
  @Override
  public final View getView(final int position, final View convertView,
      final ViewGroup parent) {
    final View view;
    final CustomObjectGroupViewHolder holder;
    
    if (convertView == null) {
      view = inflater.inflate(R.layout.custom_object_group_item, parent, false);
      holder = new CustomObjectGroupViewHolder();
      holder.imageView1 = (ImageView) view.findViewById(R.id.image_view1);
      holder.imageView2 = (ImageView) view.findViewById(R.id.image_view2);
      holder.imageView3 = (ImageView) view.findViewById(R.id.image_view3);
      holder.label = (TextView) view.findViewById(android.R.id.text1);
      holder.subtitleView = (TextView) view.findViewById(android.R.id.text2);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (CustomObjectGroupViewHolder) view.getTag();
    }
    
    final CustomObjectGroup objectGroup = (CustomObjectGroup) getItem(position);
    holder.label.setText(objectGroup.name);
    
    final String description = objectGroup.summary;
    SchematicUtils.setVisible(holder.subtitleView, !SchematicUtils.isEmpty(description));
    // Set unconditionally, so a recycled row never shows a previous group's summary.
    holder.subtitleView.setText(description);

    // Display first three custom objects
    final List objects = objectGroup.entries;
    bindImage(holder.imageView1, objects, 0);
    bindImage(holder.imageView2, objects, 1);
    bindImage(holder.imageView3, objects, 2);   
    
    return view;
  }

  @Override
  public final void onClick(final View view) {
    final int id = view.getId();
    // Only the three preview ids pass, and only previews holding an object have this listener, so
    // the tag cast receives a CustomObject.
    if (id == R.id.image_view1 || id == R.id.image_view2 || id == R.id.image_view3) {
      callback.onItemSelected((CustomObject) view.getTag());
    }
  }
}
