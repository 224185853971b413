/*
 * Adds nothing of its own: the constructor hands the component and root to ImageItemBindingImpl,
 * so changes to the row's views belong there.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_sticker_adapter, a sticker row: one image.
 * It maps the same single image as the white-balance row.
 */
public class StickerAdapterBinding extends ImageItemBindingImpl {
  public StickerAdapterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
