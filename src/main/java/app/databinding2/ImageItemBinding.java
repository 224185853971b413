/*
 * Exposes the single image view of an image list item in a final field set by the constructor.
 */
package app.databinding2;

import android.view.View;

public abstract class ImageItemBinding extends androidx.databinding.ViewDataBinding {
  public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView image
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
  // views
  public final android.widget.ImageView image;
}
