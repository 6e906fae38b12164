/*
 * Holds the image view that CustomObjectAdapter sets to an object's picture or the default icon.
 */
package unnamed;

import android.widget.ImageView;

final class CustomObjectViewHolder extends ExtendedViewHolder {
  public ImageView imageView;
}
