/*
 * Exercises DoubleBlendActivity, which lays a picked image over a chosen background, under
 * Robolectric with native graphics so drawn pixels can be read and compared. The open helper seeds
 * AppState.pickedImage, runs AsyncTask background steps inline and brings the activity to visible
 * with the main looper drained; every test starts from it. The gesture helpers turn image-pixel
 * coordinates into view coordinates through the view's own matrices before dispatching synthetic
 * MotionEvents, so strokes and crop drags hit known pixels whatever scale the layout chooses. The
 * tests check state through the binding, the static holders and Robolectric shadows.
 */
package com.zalmera.blendphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.shared.image.store.crop.cache.SharedCropStore;
import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.cropper.CropImageView;
import com.zalmera.blendphoto.custom.DoubleBlendView;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.adapter.BlendModeAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.ThumbnailAdapter;
import app.blend.binding.DoubleBlendActivityBindingImpl;
import app.blend.binding.DoubleBlendBindingImpl;
import c.b.b.a.b.l.AppState;

/**
 * NATIVE graphics mode gives Canvas drawing, getPixel and sameAs real pixel data, which the blend,
 * erase and save checks compare against.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleBlendActivityTest {
    static final int RED = Color.RED, BLUE = Color.BLUE;

    /** A picked image: left half red, right half blue. */
    Bitmap picked(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        Paint paint = new Paint();
        paint.setColor(BLUE);
        // w / 2 is integer division, so for a 40x20 image columns 0 to 19 stay red and columns 20
        // to 39 turn blue.
        new Canvas(b).drawRect(w / 2, 0, w, h, paint);
        return b;
    }

    DoubleBlendActivity open(Bitmap image) {
        AppState.pickedImage = image;
        // the layout task's background step runs at once, so idle() also runs what it posts; its
        // result arrives before the first draw, as on a device
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<DoubleBlendActivity> controller = Robolectric.buildActivity(DoubleBlendActivity.class).create();
        // Draining between create and start delivers the layout result before the activity is
        // shown. The second drain after visible lets work posted during start and show finish
        // before sizes are read.
        idle();
        DoubleBlendActivity a = controller.start().postCreate(null).resume().visible().get();
        idle();
        return a;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(View v) {
        // performClick is true only when a listener ran, and idling afterwards completes whatever
        // that listener posted.
        assertTrue(v.performClick());
        idle();
    }

    View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    int color(int id, Activity a) {
        // Resolves a color resource to its ARGB int so it can be compared with getCurrentTextColor
        // or a color filter.
        return a.getResources().getColor(id);
    }

    void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both the down time and the event time are now. The coordinates are in the view's own
        // space, since the event is dispatched straight to the view.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags across the user image, from (x0, y) to (x1, y) in its pixels, and ends with end. */
    void stroke(DoubleBlendView view, float x0, float x1, float y, int end) {
        // The start, the midpoint and the end in the user image's pixels are turned into view
        // coordinates by userMatrix. So a stroke from x 40 to 60 at y 50 crosses those image
        // pixels whatever the layer's fit and zoom.
        float[] p = {x0, y, (x0 + x1) / 2, y, x1, y};
        view.userMatrix.mapPoints(p);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_MOVE, p[2], p[3]);
        touch(view, MotionEvent.ACTION_MOVE, p[4], p[5]);
        // The end event repeats the last point. With ACTION_CANCEL in place of ACTION_UP the view
        // gets the same path but is told the gesture was dropped.
        touch(view, end, p[4], p[5]);
    }

    /** Two fingers about (x, y), span apart, spread to 1.2 and then 2.4 times that: a 2x zoom once begun. */
    void pinch(View v, float x, float y, float span) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].y = y;
        }
        // Pointer index 1 goes into the action's index bits, so POINTER_DOWN and POINTER_UP refer
        // to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        // Going from 1.2 to 2.4 times the starting span is a factor of 2.4 / 1.2 = 2. The last
        // three events hold that span while the fingers lift.
        float[] spans = {span, span, span * 1.2f, span * 2.4f, span * 2.4f, span * 2.4f};
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step < actions.length; step++) {
            // The fingers sit symmetrically about x at the current span, so the focus point stays
            // fixed and only their distance changes.
            at[0].x = x - spans[step] / 2;
            at[1].x = x + spans[step] / 2;
            // The first DOWN and the final UP carry only finger 0; the events between them carry
            // both fingers.
            int pointers = step == 0 || step == actions.length - 1 ? 1 : 2;
            // Event times rise by 20 ms per step from the shared down time t, so the moves arrive
            // in order.
            MotionEvent e = MotionEvent.obtain(t, t + step * 20, actions[step], pointers, ids, at, 0, 0, 1, 1, 0, 0,
                    InputDevice.SOURCE_TOUCHSCREEN, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    Bitmap shown(CropImageView crop) {
        return ((BitmapDrawable) crop.getDrawable()).getBitmap();
    }

    /** Drags the crop frame from one point of the shown bitmap to another. */
    void drag(CropImageView crop, float x0, float y0, float x1, float y1) {
        Bitmap b = shown(crop);
        Matrix fit = new Matrix();
        // Maps points given in the shown bitmap's pixels, not the original image's, into view
        // coordinates as a fit-centre of the whole bitmap in the crop view's bounds.
        fit.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()),
                new RectF(0, 0, crop.getWidth(), crop.getHeight()), Matrix.ScaleToFit.CENTER);
        float[] p = {x0, y0, x1, y1};
        fit.mapPoints(p);
        touch(crop, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(crop, MotionEvent.ACTION_MOVE, p[2], p[3]);
        touch(crop, MotionEvent.ACTION_UP, p[2], p[3]);
    }

    TextView title(RecyclerView list, int position) {
        // Casts to the adapter's holder to reach the text view in its binding; that view's current
        // color reflects the selected state.
        return ((CategoryAdapter.CategoryHolder) list.findViewHolderForAdapterPosition(position)).binding.title;
    }

    TextView label(RecyclerView list, int position) {
        return ((BlendModeAdapter.ModeHolder) list.findViewHolderForAdapterPosition(position)).binding.label;
    }

    @Test
    public void openShowsPickedImageFittedInCropPanelAndOverFirstBackground() {
        Bitmap image = picked(40, 20);
        DoubleBlendActivity a = open(image);
        CropImageView crop = a.binding.cropBinding.cropImageView;
        View frame = a.binding.cropBinding.cropParentLayout;
        assertEquals(View.VISIBLE, a.binding.cropBinding.getRoot().getVisibility());
        Bitmap shown = shown(crop);
        // fill is the larger of the two size ratios to the frame. A value near 1 means the bitmap
        // reaches the frame on one axis and fits inside on the other, and the 40x20 input keeps a
        // 2:1 shape.
        double fill = Math.max(shown.getWidth() / (double) frame.getWidth(),
                shown.getHeight() / (double) frame.getHeight());
        assertEquals(1, fill, 0.01);
        assertEquals(2, shown.getWidth() / (double) shown.getHeight(), 0.05);

        DoubleBlendView blend = a.binding.blendView;
        // The first background is sunset_1 decoded from resources. Background and user layer are
        // both checked by pixel equality, not identity.
        Bitmap sunset = BitmapFactory.decodeResource(a.getResources(), R.mipmap.sunset_1);
        assertTrue(sunset.sameAs(blend.backgroundBitmap));
        assertTrue(image.sameAs(blend.userBitmap));
        // The view's ConstraintLayout ratio is written as the background's width:height, and the
        // laid-out view follows that ratio to within 0.02.
        assertEquals(sunset.getWidth() + ":" + sunset.getHeight(),
                ((ConstraintLayout.LayoutParams) blend.getLayoutParams()).dimensionRatio);
        assertEquals(sunset.getWidth() / (double) sunset.getHeight(),
                blend.getWidth() / (double) blend.getHeight(), 0.02);
    }

    @Test
    public void cropHandsFramedPartToBlendViewAndPanelBackAsksToLeave() {
        DoubleBlendActivity a = open(picked(40, 20));
        CropImageView crop = a.binding.cropBinding.cropImageView;
        Bitmap shown = shown(crop);
        int w = shown.getWidth(), h = shown.getHeight();
        // free ratio: the top-left corner goes to a quarter in, then the right edge to the middle
        drag(crop, 0, 0, w / 4, h / 4);
        drag(crop, w, h / 2, w / 2, h / 2);

        click(((DoubleBlendActivityBindingImpl) a.binding.cropBinding).cropButton);
        Bitmap cropped = SharedCropStore.croppedBitmap;
        // After both drags the frame spans x from w/4 to w/2 and y from h/4 to h, so the crop must
        // equal that sub-bitmap pixel for pixel. Its right edge is the red/blue border, and
        // sampling 8 pixels in from it lands in red.
        assertTrue(Bitmap.createBitmap(shown, w / 4, h / 4, w / 2 - w / 4, h - h / 4).sameAs(cropped));
        assertEquals(RED, cropped.getPixel(cropped.getWidth() - 8, cropped.getHeight() / 2));
        assertTrue(cropped.sameAs(a.binding.blendView.userBitmap));
        assertEquals(View.INVISIBLE, a.binding.cropBinding.getRoot().getVisibility());
        // Confirming the crop also shows a toast about pinch zoom.
        assertEquals("Pinch Zoom In / Zoom Out", ShadowToast.getTextOfLatestToast());

        // Back from the crop panel opens a confirm dialog rather than leaving at once.
        click(a.binding.cropBinding.backButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoriesListThumbnailsAndAThumbnailBecomesTheBackground() {
        DoubleBlendActivity a = open(picked(40, 20));
        RecyclerView categories = a.binding.blendRecycler;
        // There are eight categories. Row 0 starts highlighted in colorAccent and the other rows
        // are white.
        assertEquals(8, categories.getAdapter().getItemCount());
        assertEquals(color(R.color.colorAccent, a), title(categories, 0).getCurrentTextColor());
        assertEquals(Color.WHITE, title(categories, 1).getCurrentTextColor());

        // Tapping row 2 moves the accent to that row and loads its 15 thumbnails into the second
        // list.
        click(row(categories, 2));
        assertEquals(color(R.color.colorAccent, a), title(categories, 2).getCurrentTextColor());
        assertEquals(Color.WHITE, title(categories, 0).getCurrentTextColor());
        RecyclerView thumbs = a.binding.subcategoryRecycler;
        assertEquals(15, thumbs.getAdapter().getItemCount());

        // Thumbnail 1 of this category is nature_2. It becomes the background, sets the view's
        // ratio from its size and is recorded as the adapter's selectedPosition.
        click(row(thumbs, 1));
        Bitmap nature2 = BitmapFactory.decodeResource(a.getResources(), R.mipmap.nature_2);
        assertTrue(nature2.sameAs(a.binding.blendView.backgroundBitmap));
        assertEquals(nature2.getWidth() + ":" + nature2.getHeight(),
                ((ConstraintLayout.LayoutParams) a.binding.blendView.getLayoutParams()).dimensionRatio);
        assertEquals(1, ((ThumbnailAdapter) thumbs.getAdapter()).selectedPosition);
    }

    @Test
    public void blendModeIsHighlightedAndBlendsTheLayers() {
        // A plain red layer keeps the channel arithmetic of each blend predictable.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(RED);
        DoubleBlendActivity a = open(red);
        RecyclerView modes = a.binding.modeRecycler;
        assertEquals(7, modes.getAdapter().getItemCount());
        assertEquals("NORMAL", label(modes, 0).getText().toString());
        assertEquals(color(R.color.colorAccent, a), label(modes, 0).getCurrentTextColor());

        // This slider drives userPaint, as the slider test shows, so 100 blends the red layer at
        // full strength.
        a.binding.backOpacitySeekBar.setProgress(100);
        click(row(modes, 2));
        assertEquals("SCREEN", label(modes, 2).getText().toString());
        assertEquals(color(R.color.colorAccent, a), label(modes, 2).getCurrentTextColor());
        assertEquals(Color.WHITE, label(modes, 0).getCurrentTextColor());

        // screen of red over the sunset background (#E07A2E) keeps the background's green and blue
        DoubleBlendView view = a.binding.blendView;
        // The view is drawn into an offscreen bitmap of its own size, and its centre pixel is
        // read.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int c = drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // Screen is 1 - (1 - a)(1 - b) per channel. Red 255 gives 255, and the layer's zero green
        // and blue leave the background's values, within 2 for rounding.
        assertEquals(255, Color.red(c));
        assertEquals(0x7A, Color.green(c), 2);
        assertEquals(0x2E, Color.blue(c), 2);

        // multiply by red keeps the background's red and none of its green and blue
        click(row(modes, 3));
        assertEquals("MULTIPLY", label(modes, 3).getText().toString());
        // Cleared so that the second snapshot carries nothing over from the first.
        drawn.eraseColor(0);
        view.draw(new Canvas(drawn));
        c = drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // Multiply is a * b per channel: the layer's 255 red keeps the background's red, and its
        // zero green gives zero.
        assertEquals(0xE0, Color.red(c), 2);
        assertEquals(0, Color.green(c));
    }

    @Test
    public void finalBitmapPlacesTheLayerWhereTheViewShowsIt() {
        DoubleBlendView view = open(picked(200, 100)).binding.blendView;
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // getFinalBitmap is at background resolution, so each view point is mapped through the
        // inverse of backgroundMatrix to find the matching saved pixel.
        Bitmap saved = view.getFinalBitmap();
        assertEquals(view.backgroundBitmap.getWidth(), saved.getWidth());
        Matrix toBackground = new Matrix();
        view.backgroundMatrix.invert(toBackground);
        // the layer covers the view's height: red on its left half, blue on its right
        for (float x : new float[] {view.getHeight() * 0.5f, view.getHeight() * 1.2f}) {
            // Sampling at 0.5 and 1.2 times the view height, one point on each side of the height
            // mark, checks one point in each color half. The shown and saved pixels must agree
            // within 3 per channel.
            float[] p = {x, view.getHeight() / 2f};
            int shown = drawn.getPixel((int) p[0], (int) p[1]);
            toBackground.mapPoints(p);
            int out = saved.getPixel((int) p[0], (int) p[1]);
            assertEquals(Color.red(shown), Color.red(out), 3);
            assertEquals(Color.blue(shown), Color.blue(out), 3);
        }
    }

    @Test
    public void pinchedLayerKeepsItsBrushWidthOverANewBackground() {
        DoubleBlendActivity a = open(picked(40, 20));
        DoubleBlendView view = a.binding.blendView;
        // A 200-pixel span about the view's centre, spread as pinch describes, should leave
        // userPinchScale at 2.
        pinch(view, view.getWidth() / 2f, view.getHeight() / 2f, 200);
        assertEquals(2, view.userPinchScale, 0.01);
        // sunset_5 has the first background's size, so the view keeps its size and fit
        click(row(a.binding.subcategoryRecycler, 4));
        a.binding.eraseSizeSeekBar.setProgress(60);
        // Progress 60 gives a stroke width of 60 / 2 = 30, because the brush width is divided by
        // the pinch scale. That scale survives the change of background; without a pinch, 60 gives
        // 60.
        assertEquals(30, view.strokePaint.getStrokeWidth(), 0.5);
    }

    @Test
    public void slidersSetLayerOpacitiesAndLabels() {
        DoubleBlendActivity a = open(picked(40, 20));
        a.binding.backOpacitySeekBar.setProgress(30);
        a.binding.frontOpacitySeekBar.setProgress(40);
        // Progress becomes alpha as p * 255 / 100 truncated, so 30 gives 76 and 40 gives 102. The
        // back slider drives userPaint and the front slider drives backgroundPaint, each with its
        // own label.
        assertEquals(76, a.binding.blendView.userPaint.getAlpha());
        assertEquals("30", a.binding.backProgressTextView.getText().toString());
        assertEquals(102, a.binding.blendView.backgroundPaint.getAlpha());
        assertEquals("40", a.binding.frontProgressTextView.getText().toString());
    }

    @Test
    public void eraserPanelStrokesClearTheUserLayer() {
        DoubleBlendActivity a = open(picked(200, 100));
        DoubleBlendBindingImpl b = (DoubleBlendBindingImpl) a.binding;
        // zoomOutButton opens the eraser panel and hides the blend options, both opacity panels
        // and the header.
        click(b.zoomOutButton);
        assertEquals(View.VISIBLE, b.toolEraserLayout.getVisibility());
        for (View v : new View[] {b.blendOptionsLayout, b.opacityLayout, b.backgroundOpacityLayout, b.headerLayout})
            assertEquals(View.INVISIBLE, v.getVisibility());

        // isDrawCircle is on only between the start and stop tracking callbacks. The width set
        // during the drag, 60 with no pinch, stays afterwards, and so does the label.
        a.onStartTrackingTouch(b.eraseSizeSeekBar);
        b.eraseSizeSeekBar.setProgress(60);
        assertTrue(b.blendView.isDrawCircle);
        a.onStopTrackingTouch(b.eraseSizeSeekBar);
        assertFalse(b.blendView.isDrawCircle);
        assertEquals(60, b.blendView.strokePaint.getStrokeWidth(), 0.01);
        assertEquals("60", b.eraseSizePercentageTextView.getText().toString());

        stroke(b.blendView, 40, 60, 50, MotionEvent.ACTION_UP);
        // In the 200x100 layer, y 50 runs through the middle. The stroke from x 40 to 60 clears
        // (50, 50) to zero alpha, while (180, 50) in the blue half keeps its color.
        assertEquals(0, Color.alpha(b.blendView.committedBitmap.getPixel(50, 50)));
        assertEquals(BLUE, b.blendView.committedBitmap.getPixel(180, 50));

        // a drag the system cancels is dropped; the next stroke clears only its own line
        stroke(b.blendView, 100, 190, 5, MotionEvent.ACTION_CANCEL);
        stroke(b.blendView, 40, 60, 90, MotionEvent.ACTION_UP);
        // The cancelled stroke along y 5 left (120, 5) blue, and the stroke along y 90 cleared its
        // own line.
        assertEquals(BLUE, b.blendView.committedBitmap.getPixel(120, 5));
        assertEquals(0, Color.alpha(b.blendView.committedBitmap.getPixel(50, 90)));

        // zoomInButton closes the panel and brings back the header. Back while the panel is open
        // returns to the blend options without finishing the activity.
        click(b.zoomInButton);
        assertEquals(View.INVISIBLE, b.toolEraserLayout.getVisibility());
        assertEquals(View.VISIBLE, b.headerLayout.getVisibility());
        click(b.zoomOutButton);
        a.onBackPressed();
        assertEquals(View.VISIBLE, b.blendOptionsLayout.getVisibility());
        assertEquals(View.INVISIBLE, b.toolEraserLayout.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void brushRestoresAndEraserClearsWithAccentOnTheActiveTool() {
        DoubleBlendActivity a = open(picked(200, 100));
        DoubleBlendView view = a.binding.blendView;
        click(a.binding.zoomOutButton);
        // A patch is erased first so that the brush has something to restore.
        stroke(view, 40, 60, 50, MotionEvent.ACTION_UP);
        assertEquals(0, Color.alpha(view.committedBitmap.getPixel(50, 50)));

        // The brush paints with userShader and no xfermode, so its strokes draw the original layer
        // back. Its icon and label take the accent, and the eraser label goes back to
        // icon_text_color.
        click(a.binding.brushButton);
        assertSame(view.userShader, view.strokePaint.getShader());
        assertNull(view.strokePaint.getXfermode());
        int accent = color(R.color.colorAccent, a);
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_IN), a.binding.brushButton.getColorFilter());
        assertEquals(accent, a.binding.brushTextView.getCurrentTextColor());
        assertEquals(color(R.color.icon_text_color, a), a.binding.eraserTextView.getCurrentTextColor());
        stroke(view, 40, 60, 50, MotionEvent.ACTION_UP);
        // OR-ing in full alpha compares only the RGB with red. Alpha is checked on its own as
        // above 250, which allows a small shortfall from 255.
        assertEquals(RED, view.committedBitmap.getPixel(50, 50) | 0xFF000000);
        assertTrue(Color.alpha(view.committedBitmap.getPixel(50, 50)) > 250);

        // Tapping the eraser label switches back: no shader, BlendMode.CLEAR, and the accent moves
        // to the eraser.
        click(a.binding.eraserTextView);
        assertNull(view.strokePaint.getShader());
        assertEquals(BlendMode.CLEAR, view.strokePaint.getBlendMode());
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_IN), a.binding.eraserButton.getColorFilter());
        assertEquals(accent, a.binding.eraserTextView.getCurrentTextColor());
    }

    @Test
    public void selectImagePicksANewBackgroundAndAnUndecodableOneIsRefused() throws Exception {
        DoubleBlendActivity a = open(picked(40, 20));
        click(a.binding.selectImageButton);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(234, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Bitmap served = picked(30, 10);
        // A 30x10 image is served as PNG bytes from a registered content URI, so decoding goes
        // through the content resolver as a real pick would.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        served.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri good = Uri.parse("content://test.images/background.png");
        shadowOf(a.getContentResolver()).registerInputStream(good, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(good));
        idle();
        DoubleBlendView blend = a.binding.blendView;
        assertTrue(served.sameAs(blend.backgroundBitmap));
        // The ratio string is width:height without reduction, so it is 30:10 rather than 3:1.
        assertEquals("30:10", ((ConstraintLayout.LayoutParams) blend.getLayoutParams()).dimensionRatio);

        Uri bad = Uri.parse("content://test.images/bad.png");
        // Three bytes that are not an image: the activity shows a toast and keeps the previous
        // background and ratio.
        shadowOf(a.getContentResolver()).registerInputStream(bad, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(bad));
        assertEquals("This image may be having some problem, please take another image!",
                ShadowToast.getTextOfLatestToast());
        assertTrue(served.sameAs(blend.backgroundBitmap));
        assertEquals("30:10", ((ConstraintLayout.LayoutParams) blend.getLayoutParams()).dimensionRatio);
    }

    @Test
    public void backAsksBeforeLeaving() {
        DoubleBlendActivity a = open(picked(40, 20));
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this page?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses and the activity stays. The back button then opens the
        // same dialog, and the positive button finishes with RESULT_CANCELED.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(a.isFinishing());

        click(a.binding.backButton);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void saveHandsSnapshotToEditorAndA999ResultFinishes() {
        DoubleBlendActivity a = open(picked(40, 20));
        // Save snapshots the blend view at its own width and height into EditorResultHolder.bitmap
        // and names SaveActivity as the next class. It then starts EditorPage for request 499.
        click(a.binding.saveButton);
        View view = a.binding.blendView;
        assertEquals(view.getWidth(), EditorResultHolder.bitmap.getWidth());
        assertEquals(view.getHeight(), EditorResultHolder.bitmap.getHeight());
        assertSame(SaveActivity.class, EditorResultHolder.activityClass);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditorPage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(499, started.requestCode);

        // Result code 999 for that request finishes the activity.
        shadowOf(a).receiveResult(started.intent, 999, new Intent());
        assertTrue(a.isFinishing());
    }
}
