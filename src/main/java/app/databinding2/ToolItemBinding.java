/*
 * Exposes the icon and title views of a tool list item; ToolAdapter sets the icon's image resource
 * and the title's text on each bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

public abstract class ToolItemBinding extends androidx.databinding.ViewDataBinding {
  public ToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView icon
    , android.widget.TextView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
  // views
  public final ImageView icon;
  public final android.widget.TextView title;
}
