/*
 * Exposes an image and a text view of a list item in final fields, stored by the constructor in
 * the order they are passed.
 */
package app.databinding2;

import android.view.View;

public abstract class ImageTextItemBinding extends androidx.databinding.ViewDataBinding {
  public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView image
    , android.widget.TextView text
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }
  // views
  public final android.widget.ImageView image;
  public final android.widget.TextView text;
}
