/*
 * Exposes a single text view as titleText in a final field. FontItemBinding extends this class and
 * passes its font text view up as that field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class ToolTitleBinding extends androidx.databinding.ViewDataBinding {
  public ToolTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
  // views
  public final TextView titleText;
}
