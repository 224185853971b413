/*
 * Gives the text screen typed access to the image stack, the text shown on it, the input field,
 * two lists and the buttons, and binds no data. mapBindings fills a ten-slot array by id, and the
 * private constructor casts each slot into its field and tags the root with this binding. The
 * dirty flag only records that a rebind is pending; running the rebind clears the flag and touches
 * no view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalmera.blendphoto.R;

/**
 * Binding of layout_text: the image with the text on it, the text input, the colour and font lists and the footer.
 */
public class TextLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Nine ids map to slots 1 to 9; slot 0 is the root.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cancelButton, 1);
    sViewsWithIds.put(R.id.confirmButton, 2);
    sViewsWithIds.put(R.id.imageFrame, 3);
    sViewsWithIds.put(R.id.imageContainer, 4);
    sViewsWithIds.put(R.id.previewImage, 5);
    sViewsWithIds.put(R.id.textOverlay, 6);
    sViewsWithIds.put(R.id.textInput, 7);
    sViewsWithIds.put(R.id.colorList, 8);
    sViewsWithIds.put(R.id.fontList, 9);
  }
  // views
  public final android.widget.ImageView cancelButton;
  public final android.widget.ImageView confirmButton;
  public final android.widget.RelativeLayout imageFrame;
  public final android.widget.RelativeLayout imageContainer;
  public final android.widget.ImageView previewImage;
  public final android.widget.TextView textOverlay;
  public final android.widget.EditText textInput;
  public final androidx.recyclerview.widget.RecyclerView colorList;
  public final androidx.recyclerview.widget.RecyclerView fontList;

  public TextLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root and the views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private TextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cancelButton = (android.widget.ImageView) bindings[1];
    this.confirmButton = (android.widget.ImageView) bindings[2];
    this.imageFrame = (android.widget.RelativeLayout) bindings[3];
    this.imageContainer = (android.widget.RelativeLayout) bindings[4];
    this.previewImage = (android.widget.ImageView) bindings[5];
    // textOverlay is a TextView and textInput an EditText, and this binding does nothing to keep
    // what is typed in one in step with the other.
    this.textOverlay = (android.widget.TextView) bindings[6];
    this.textInput = (android.widget.EditText) bindings[7];
    // Both lists arrive without adapters or layout managers; this binding sets neither.
    this.colorList = (androidx.recyclerview.widget.RecyclerView) bindings[8];
    this.fontList = (androidx.recyclerview.widget.RecyclerView) bindings[9];
    // Clears the root's plain tag, then stores this binding under the dataBinding key.
    root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There are no variables, so one bit stands for the whole binding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from construction until executeBindings runs once, since the constructor sets the
      // bit.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field is registered.
    return false;
  }

  @Override
  public void executeBindings() {
    // No values are pushed to the views. Executing only marks the binding as clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
