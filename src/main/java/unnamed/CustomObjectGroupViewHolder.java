/*
 * Holds the three preview image slots that CustomObjectGroupAdapter fills through bindImage.
 */
package unnamed;

import android.widget.ImageView;

final class CustomObjectGroupViewHolder extends ExtendedViewHolder {
  public ImageView imageView1;
  public ImageView imageView2;
  public ImageView imageView3;
}
