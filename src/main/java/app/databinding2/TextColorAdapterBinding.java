package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_text_color_adapter, a colour row: one image filled with the colour.
 * It maps the same single image as the white-balance row.
 */
public class TextColorAdapterBinding extends ImageItemBindingImpl {
  public TextColorAdapterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
