/*
 * Concrete binding for the double-blend screen. The constructor maps the inflated view tree into a
 * 34-slot array, hands the slots to the base class and registers itself on the root view. State
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later consumes those bits,
 * attaches one cached click listener per action to the buttons and passes the presenter to the
 * included crop binding. Each listener reaches the activity through its holder and changes the
 * activity's own binding: it toggles brush or eraser paint, switches between the zoomed panel
 * layouts, goes back, picks an image, or snapshots the canvas for the editor page.
 */
package app.blend.binding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.blend.app.util.ImagePicker;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.custom.DoubleBlendView;
import com.zalmera.blendphoto.view.DoubleBlendActivity;
import com.zalmera.blendphoto.view.SaveActivity;
import com.zalmera.editor.EditorPage;

public class DoubleBlendBindingImpl extends DoubleBlendBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_double_crop, and that layout's binding lands in slot
        // 12 of the 34-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, new String[] {"layout_double_crop",}, new int[] {12}, new int[] {R.layout.layout_double_crop});
        // Views found by id fill slots 13 to 33; slots 1 to 11 are absent here and are located
        // through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 13);
        sViewsWithIds.put(R.id.cl_parent, 14);
        sViewsWithIds.put(R.id.doubleBlendView, 15);
        sViewsWithIds.put(R.id.clBackgroundOpacity, 16);
        sViewsWithIds.put(R.id.tv_background, 17);
        sViewsWithIds.put(R.id.seekBar_frontOpacity, 18);
        sViewsWithIds.put(R.id.tvProgressFront, 19);
        sViewsWithIds.put(R.id.cl_opacity, 20);
        sViewsWithIds.put(R.id.tv_opacity, 21);
        sViewsWithIds.put(R.id.seekBar_backOpacity, 22);
        sViewsWithIds.put(R.id.tvProgressBack, 23);
        sViewsWithIds.put(R.id.clBlendOptions, 24);
        sViewsWithIds.put(R.id.cl_feature, 25);
        sViewsWithIds.put(R.id.rvModeBlend, 26);
        sViewsWithIds.put(R.id.rvSubcategory, 27);
        sViewsWithIds.put(R.id.rvBlend, 28);
        sViewsWithIds.put(R.id.clToolEraser, 29);
        sViewsWithIds.put(R.id.tvSize, 30);
        sViewsWithIds.put(R.id.seekBarEraseSize, 31);
        sViewsWithIds.put(R.id.tvEraseSizePercentage, 32);
        sViewsWithIds.put(R.id.clEraseOption, 33);
    }
    // views
    public final ConstraintLayout rootLayout;
    /**
     * Slot 7 of the mapped array; it is kept on this class rather than the base class.
     */
    public final ImageView zoomInButton;
    // variables
    public SelectImageClickListener selectImageListener;
    public ZoomOutClickListener zoomOutListener;
    public BackClickListener backListener;
    public BrushClickListener brushListener;
    public ZoomInClickListener zoomInListener;
    public SaveClickListener saveListener;
    public UnusedClickListener unusedListener;
    public EraserClickListener eraserListener;
    public PlaceholderClickListener placeholderListener;
    // dirty flag bits
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 34-element array whose indices match sIncludes and
     * sViewsWithIds.
     */
    public DoubleBlendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private DoubleBlendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The slot order below must follow the base constructor's
        // parameter order, so slot 16 becomes backgroundOpacityLayout and slot 12 becomes the
        // included crop binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.zalmera.blendphoto.custom.DoubleBlendView) bindings[15]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (app.blend.binding.DoubleBlendActivityBinding) bindings[12]
            , (RecyclerView) bindings[28]
            , (RecyclerView) bindings[26]
            , (RecyclerView) bindings[27]
            , (SeekBar) bindings[22]
            , (SeekBar) bindings[31]
            , (SeekBar) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[32]
            , (TextView) bindings[10]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[30]
            );
        // mapBindings has already used the tags on slots 0 to 11 to find these views, so the tags
        // are reset to null.
        this.backButton.setTag(null);
        this.brushButton.setTag(null);
        this.brushTextView.setTag(null);
        this.eraserButton.setTag(null);
        this.eraserTextView.setTag(null);
        this.nullButton.setTag(null);
        this.placeholderButton.setTag(null);
        this.saveButton.setTag(null);
        this.selectImageButton.setTag(null);
        this.zoomOutButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zoomInButton = (ImageView) bindings[7];
        this.zoomInButton.setTag(null);
        // Storing this binding under the library's dataBinding id lets the library return it when
        // asked for the binding of root.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty, so the first executeBindings wires listeners even if
        // setPresenter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so both layouts refresh in the same pass.
        cropBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cropBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(DoubleBlendActivity.ActivityHolder presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCropBinding((app.blend.binding.DoubleBlendActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCropBinding(app.blend.binding.DoubleBlendActivityBinding cropBinding, int fieldId) {
        // Only fieldId 0 sets 0x1. Because executeBindings tests 0x6, that bit alone skips the
        // listener block and only leads to the crop binding's executePendingBindings call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so bits set by another thread during
            // this pass survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        DoubleBlendActivity.ActivityHolder presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        DoubleBlendBindingImpl.SelectImageClickListener presenterSelectImageAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.ZoomOutClickListener presenterZoomOutAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.BackClickListener presenterBackAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.BrushClickListener presenterBrushAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.ZoomInClickListener presenterZoomInAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.SaveClickListener presenterSaveAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.UnusedClickListener presenterUnusedAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.EraserClickListener presenterEraserAndroidViewViewOnClickListener = null;
        DoubleBlendBindingImpl.PlaceholderClickListener presenterPlaceholderAndroidViewViewOnClickListener = null;

        // Entered on a new presenter (0x2) or a full invalidation (0x4); with a null presenter
        // every listener local stays null.
        if ((dirtyFlags & 0x6L) != 0) {

                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // Each block reuses the cached listener if there is one, so repeated binds
                // allocate nothing, and then points that listener at the current presenter.
                presenterZoomOutAndroidViewViewOnClickListener = zoomOutListener;
                if (presenterZoomOutAndroidViewViewOnClickListener == null) {
                    presenterZoomOutAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.ZoomOutClickListener();
                    zoomOutListener = presenterZoomOutAndroidViewViewOnClickListener;
                }
                presenterZoomOutAndroidViewViewOnClickListener.holder = presenter;

                presenterSelectImageAndroidViewViewOnClickListener = selectImageListener;
                if (presenterSelectImageAndroidViewViewOnClickListener == null) {
                    presenterSelectImageAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.SelectImageClickListener();
                    selectImageListener = presenterSelectImageAndroidViewViewOnClickListener;
                }
                presenterSelectImageAndroidViewViewOnClickListener.holder = presenter;

                presenterSaveAndroidViewViewOnClickListener = saveListener;
                if (presenterSaveAndroidViewViewOnClickListener == null) {
                    presenterSaveAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.SaveClickListener();
                    saveListener = presenterSaveAndroidViewViewOnClickListener;
                }
                presenterSaveAndroidViewViewOnClickListener.holder = presenter;

                presenterZoomInAndroidViewViewOnClickListener = zoomInListener;
                if (presenterZoomInAndroidViewViewOnClickListener == null) {
                    presenterZoomInAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.ZoomInClickListener();
                    zoomInListener = presenterZoomInAndroidViewViewOnClickListener;
                }
                presenterZoomInAndroidViewViewOnClickListener.holder = presenter;

                presenterPlaceholderAndroidViewViewOnClickListener = placeholderListener;
                if (presenterPlaceholderAndroidViewViewOnClickListener == null) {
                    presenterPlaceholderAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.PlaceholderClickListener();
                    placeholderListener = presenterPlaceholderAndroidViewViewOnClickListener;
                }
                presenterPlaceholderAndroidViewViewOnClickListener.holder = presenter;

                presenterBrushAndroidViewViewOnClickListener = brushListener;
                if (presenterBrushAndroidViewViewOnClickListener == null) {
                    presenterBrushAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.BrushClickListener();
                    brushListener = presenterBrushAndroidViewViewOnClickListener;
                }
                presenterBrushAndroidViewViewOnClickListener.holder = presenter;

                presenterBackAndroidViewViewOnClickListener = backListener;
                if (presenterBackAndroidViewViewOnClickListener == null) {
                    presenterBackAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.BackClickListener();
                    backListener = presenterBackAndroidViewViewOnClickListener;
                }
                presenterBackAndroidViewViewOnClickListener.holder = presenter;

                presenterEraserAndroidViewViewOnClickListener = eraserListener;
                if (presenterEraserAndroidViewViewOnClickListener == null) {
                    presenterEraserAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.EraserClickListener();
                    eraserListener = presenterEraserAndroidViewViewOnClickListener;
                }
                presenterEraserAndroidViewViewOnClickListener.holder = presenter;

                presenterUnusedAndroidViewViewOnClickListener = unusedListener;
                if (presenterUnusedAndroidViewViewOnClickListener == null) {
                    presenterUnusedAndroidViewViewOnClickListener = new DoubleBlendBindingImpl.UnusedClickListener();
                    unusedListener = presenterUnusedAndroidViewViewOnClickListener;
                }
                presenterUnusedAndroidViewViewOnClickListener.holder = presenter;
            }
        }
        // Same mask as above. With a null presenter each setOnClickListener call receives null and
        // removes the click handler, and the crop binding receives null as its state.
        if ((dirtyFlags & 0x6L) != 0) {

            this.backButton.setOnClickListener(presenterBackAndroidViewViewOnClickListener);
            this.brushButton.setOnClickListener(presenterBrushAndroidViewViewOnClickListener);
            // Button and label share one listener instance, so tapping either selects the same
            // tool.
            this.brushTextView.setOnClickListener(presenterBrushAndroidViewViewOnClickListener);
            this.eraserButton.setOnClickListener(presenterEraserAndroidViewViewOnClickListener);
            this.eraserTextView.setOnClickListener(presenterEraserAndroidViewViewOnClickListener);
            this.nullButton.setOnClickListener(presenterUnusedAndroidViewViewOnClickListener);
            this.placeholderButton.setOnClickListener(presenterPlaceholderAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(presenterSaveAndroidViewViewOnClickListener);
            this.selectImageButton.setOnClickListener(presenterSelectImageAndroidViewViewOnClickListener);
            this.zoomInButton.setOnClickListener(presenterZoomInAndroidViewViewOnClickListener);
            this.zoomOutButton.setOnClickListener(presenterZoomOutAndroidViewViewOnClickListener);
            // The crop layout gets the same presenter here, so its bindings follow every presenter
            // change made through this binding.
            this.cropBinding.setBlendState(presenter);
        }
        // run the included crop layout's bindings
        cropBinding.executePendingBindings();
    }
    // Listener Stub Implementations

    public static class SelectImageClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached; onClick dereferences it without
         * a check, so it must be non-null when a click arrives.
         */
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            // Passes the hosting activity and a prompt string to ImagePicker.pickImage.
            ImagePicker.pickImage(this.holder.activity, "Select image");
        }
    }
    /**
     * Switches the canvas stroke back to drawing; it restores exactly the paint settings that
     * EraserClickListener changes.
     */
    public static class BrushClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            // brush mode: paint with the image shader again
            DoubleBlendActivity activity = holder.activity;
            // The view is read through the activity's binding field, not through this binding
            // instance.
            DoubleBlendView blendView = activity.binding.blendView;
            // Restoring userShader and clearing the xfermode undo the eraser setup, so strokes
            // draw the shader's image again.
            blendView.strokePaint.setShader(blendView.userShader);
            blendView.strokePaint.setXfermode(null);
            // Highlights the active tool: the brush icon and label take the accent color and the
            // eraser returns to neutral colors; SRC_IN tints only the icon's opaque pixels.
            activity.binding.eraserButton.setColorFilter(activity.getResources().getColor(R.color.icon_color),
                    PorterDuff.Mode.SRC_IN);
            activity.binding.brushButton.setColorFilter(activity.getResources().getColor(R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN);
            activity.binding.eraserTextView.setTextColor(activity.getResources().getColor(R.color.icon_text_color));
            activity.binding.brushTextView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            // Delegates to the activity's normal back handling, so any back-press override there
            // applies.
            holder.activity.onBackPressed();
        }
    }
    public static class ZoomOutClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            DoubleBlendActivity activity = holder.activity;
            // Turns user zoom off and hides the option panels and header with INVISIBLE, which
            // keeps their layout space, while showing the eraser tool panel; ZoomInClickListener
            // performs the exact reverse.
            activity.binding.blendView.setUserZoom(false);
            activity.binding.blendOptionsLayout.setVisibility(View.INVISIBLE);
            activity.binding.opacityLayout.setVisibility(View.INVISIBLE);
            activity.binding.backgroundOpacityLayout.setVisibility(View.INVISIBLE);
            activity.binding.headerLayout.setVisibility(View.INVISIBLE);
            activity.binding.toolEraserLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Captures what the blend canvas currently shows and opens the editor page with that bitmap.
     */
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            // snapshot the blend view and hand it to the editor
            View blendView = holder.activity.binding.blendView;
            // The drawing cache must be enabled and built before getDrawingCache returns the
            // rendered content.
            blendView.setDrawingCacheEnabled(true);
            blendView.buildDrawingCache();
            // Copied into a mutable ARGB_8888 bitmap before the cache is disabled, because
            // disabling the drawing cache releases the bitmap the copy came from.
            Bitmap bitmap = blendView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            blendView.setDrawingCacheEnabled(false);
            // The bitmap and the activity class go through static fields of EditorResultHolder,
            // not Intent extras, so they stay set until something overwrites them.
            EditorResultHolder.bitmap = bitmap;
            EditorResultHolder.activityClass = SaveActivity.class;
            // Request code 499 identifies this launch when its result returns to the activity.
            holder.activity.startActivityForResult(new Intent(holder.context, EditorPage.class), 499);
        }
    }
    public static class UnusedClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            // no action beyond requiring a holder
            if (holder == null) {
                throw new NullPointerException();
            }
        }
    }
    public static class ZoomInClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            DoubleBlendActivity activity = holder.activity;
            // Restores user zoom together with the header and option panels, and hides the eraser
            // tool panel again.
            activity.binding.blendView.setUserZoom(true);
            activity.binding.blendOptionsLayout.setVisibility(View.VISIBLE);
            activity.binding.opacityLayout.setVisibility(View.VISIBLE);
            activity.binding.backgroundOpacityLayout.setVisibility(View.VISIBLE);
            activity.binding.headerLayout.setVisibility(View.VISIBLE);
            activity.binding.toolEraserLayout.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Switches the canvas stroke to erasing; BrushClickListener restores the drawing setup.
     */
    public static class EraserClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            // eraser mode: painting clears pixels
            DoubleBlendActivity activity = holder.activity;
            DoubleBlendView blendView = activity.binding.blendView;
            // Removing the shader and using CLEAR makes each stroke set pixels to transparent
            // instead of drawing the image.
            blendView.strokePaint.setShader(null);
            blendView.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Mirror of the brush highlighting: the eraser takes the accent color and the brush
            // returns to neutral colors.
            activity.binding.eraserButton.setColorFilter(activity.getResources().getColor(R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN);
            activity.binding.brushButton.setColorFilter(activity.getResources().getColor(R.color.icon_color),
                    PorterDuff.Mode.SRC_IN);
            activity.binding.eraserTextView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            activity.binding.brushTextView.setTextColor(activity.getResources().getColor(R.color.icon_text_color));
        }
    }
    public static class PlaceholderClickListener implements android.view.View.OnClickListener{
        public DoubleBlendActivity.ActivityHolder holder;
        @Override
        public void onClick(View arg0) {
            // no action beyond requiring a holder
            if (holder == null) {
                throw new NullPointerException();
            }
        }
    }
}
