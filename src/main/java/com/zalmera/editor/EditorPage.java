/*
 * Runs the photo editing screen, which shows the working image, a horizontal tool list and an ad
 * banner, and opens one editing view at a time over the image inside toolContainer. A tool pick
 * reaches onToolSelected, which builds the matching view, gives it a mutable ARGB_8888 copy of
 * currentBitmap (plus blurred or sharpened versions for some tools), adds it to the container and
 * makes the container visible. BitmapCallback, set on the binding as its page, offers applyBitmap,
 * which records an edited bitmap in history, makes a copy of it the new currentBitmap and closes
 * the open tool. Back press first offers an open tool a click, and asks before leaving only when
 * no tool is open.
 */
package com.zalmera.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;

import app.ColorRes;
import app.LayoutRes;
import app.ShowViewRunnable;
import app.databinding2.EditorPageBinding;
import app.editor.tools.ToolSelectListener;
import app.editor.tools.ToolAdapter;
import com.photo.app.effect.crop.CropView;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.photo.app.effect.details.DetailsView;
import app.effect.filter.ClassicFilterView;
import app.effect.filter.FadeFilterView;
import app.effect.filter.FilmFilterView;
import app.effect.filter.LomoFilterView;
import app.effect.filter.SeasonFilterView;
import app.effect.filter.SweetFilterView;
import app.effect.filter.VintageFilterView;
import com.photo.app.effect.filter.adapter.FilterAdapter;
import com.photo.app.effect.rotate.RotateView;
import com.photo.app.effect.sticker.StickerView;
import com.photo.app.effect.text.TextEditorView;
import com.photo.app.effect.tune.TuneView;
import app.photo.editor.feature.vignette.VignetteTool;
import com.photo.app.effect.whitebalance.WhiteBalanceView;

import com.advancepixel.effect.File;

import java.util.ArrayList;

/**
 * Registered with the tool list adapter as its ToolSelectListener in onCreate, so tool picks
 * arrive in onToolSelected.
 */
public class EditorPage extends AppCompatActivity implements ToolSelectListener {

    /**
     * Image shown in previewImage and copied into each tool view; onCreate loads it from
     * EditorResultHolder, and applyBitmap replaces it with a copy of each applied edit.
     */
    public Bitmap currentBitmap;
    /**
     * Binding for the editor layout; set in onCreate, so every other method here must run after
     * onCreate.
     */
    public EditorPageBinding binding;
    /**
     * Applied edits in order; stays null until the first applyBitmap, which seeds it with the
     * image that was current before that edit.
     */
    public ArrayList<Bitmap> history;
    /**
     * Only read in applyBitmap, which clears it when it is non-null.
     */
    public ArrayList<Bitmap> redoStack;

    /**
     * Unknown names match no case and do nothing; names must match exactly, including the newline
     * inside two-word labels such as "Tune\nImage".
     */
    @Override
    public void onToolSelected(String toolName) {
        // Picks are ignored while the tool list is not visible.
        if (binding.gridRecycler.getVisibility() == View.VISIBLE) {

            switch (toolName) {
                // Every case below does nothing when no image is loaded, and adds its view to
                // toolContainer before filling that view's fields.
                case "Crop":
                    if (currentBitmap != null) {
                        CropView cropView = new CropView(this);
                        binding.toolContainer.addView(cropView);
                        // The tool works on its own mutable copy, so its edits leave currentBitmap
                        // and history untouched until a result is applied.
                        cropView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // The task gets the frame view and the copy's pixel size; the same pattern
                        // repeats in most cases below.
                        cropView.new ResizeFrameTask(cropView.binding.imageFrame, cropView.sourceBitmap.getWidth(),
                                cropView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case "Rotate":
                    if (currentBitmap != null) {
                        RotateView rotateView = new RotateView(this);
                        binding.toolContainer.addView(rotateView);
                        Bitmap bitmap = rotateView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        rotateView.binding.previewImage.setImageBitmap(bitmap);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                case "Vignette":
                    // Same null guard as the other cases, written as an early break.
                    if (currentBitmap == null) break;
                    VignetteTool vignetteTool = new VignetteTool(this);
                    binding.toolContainer.addView(vignetteTool);
                    vignetteTool.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    vignetteTool.new ResizeFrameTask(vignetteTool.binding.rlParent, vignetteTool.sourceBitmap.getWidth(),
                            vignetteTool.sourceBitmap.getHeight()).execute(new Void[0]);
                    // Unlike the other cases, this one does not show toolContainer itself; it
                    // posts ShowViewRunnable to the main thread about 300 ms later.
                    new Handler().postDelayed(new ShowViewRunnable(this), 300L);
                    break;

                case "Details":
                    if (currentBitmap != null) {
                        DetailsView detailsView = new DetailsView(this);
                        binding.toolContainer.addView(detailsView);
                        detailsView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // Two blurs of the same copy: radius 3 is kept on the view, radius 8 is
                        // only the input to the sharpening step below.
                        detailsView.lightBlurBitmap = detailsView.blur(detailsView.sourceBitmap, 3, detailsView.context);
                        Bitmap strongBlurBitmap = detailsView.blur(detailsView.sourceBitmap, 8, detailsView.context);

                        // sharpen the source from its strongly blurred copy
                        Bitmap source = detailsView.sourceBitmap;
                        // Each pixel array holds width times height ARGB ints in row order, read
                        // with a stride equal to the width; a 4 by 3 bitmap gives 12 ints, and
                        // pixel (x, y) sits at y * 4 + x.
                        int blurredWidth = strongBlurBitmap.getWidth();
                        int[] blurredPixels = new int[strongBlurBitmap.getHeight() * blurredWidth];
                        strongBlurBitmap.getPixels(blurredPixels, 0, strongBlurBitmap.getWidth(), 0, 0, strongBlurBitmap.getWidth(), strongBlurBitmap.getHeight());
                        int sourceWidth = source.getWidth();
                        int[] sourcePixels = new int[source.getHeight() * sourceWidth];
                        source.getPixels(sourcePixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
                        // The blurred pixels come first and the source pixels second; the returned
                        // array is written back below as a bitmap of the source's size.
                        int[] sharpenedPixels = File.applySharpness(blurredPixels, sourcePixels);
                        // A new ARGB_8888 bitmap of the source's width and height holds the
                        // result, so the source copy itself is not altered.
                        Bitmap sharpenedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                        sharpenedBitmap.setPixels(sharpenedPixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
                        detailsView.detailBitmap = sharpenedBitmap;

                        // The preview starts on the unsharpened copy; detailBitmap is only stored
                        // on the view.
                        detailsView.binding.previewImage.setImageBitmap(detailsView.sourceBitmap);
                        detailsView.new ResizeFrameTask(detailsView.binding.imageFrame, detailsView.sourceBitmap.getWidth(),
                                detailsView.sourceBitmap.getHeight()).execute(new Void[0]);
                        // The container is shown only after the view has all its bitmaps.
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                case "White\nBalance":
                    if (currentBitmap != null) {
                        WhiteBalanceView whiteBalanceView = new WhiteBalanceView(this);
                        binding.toolContainer.addView(whiteBalanceView);
                        Bitmap bitmapForWhiteBalance = whiteBalanceView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        whiteBalanceView.binding.previewImage.setImageBitmap(bitmapForWhiteBalance);
                        whiteBalanceView.new ResizeFrameTask(whiteBalanceView.binding.imageFrame, whiteBalanceView.sourceBitmap.getWidth(),
                                whiteBalanceView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                case "Tune\nImage":
                    if (currentBitmap != null) {
                        TuneView tuneView = new TuneView(this);
                        binding.toolContainer.addView(tuneView);
                        // Same mutable copy as the other tools, blurred and sharpened below before
                        // the view is shown.
                        Bitmap bitmapForTuneBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        tuneView.sourceBitmap = bitmapForTuneBitmap;
                        Context context = tuneView.context;

                        // blur a copy of the image
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapForTuneBitmap, Math.round(bitmapForTuneBitmap.getWidth()),
                                Math.round(bitmapForTuneBitmap.getHeight()), false);
                        // Creates the output bitmap from the scaled image, with matching size, for
                        // the blur to write into.
                        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
                        // A RenderScript context is created for this one blur and destroyed after
                        // it.
                        RenderScript renderScript = RenderScript.create(context);
                        // U8_4 means four 8-bit channels per pixel, matching the ARGB_8888 copy
                        // made above.
                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                        Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap);
                        Allocation output = Allocation.createFromBitmap(renderScript, blurredBitmap);
                        // ScriptIntrinsicBlur takes radii greater than 0 and up to 25, so 3 is a
                        // light blur.
                        blur.setRadius(3);
                        blur.setInput(input);
                        blur.forEach(output);
                        // Results stay in the output allocation until copied back into
                        // blurredBitmap here.
                        output.copyTo(blurredBitmap);
                        // Destroyed only after copyTo, because the allocations belong to this
                        // context.
                        renderScript.destroy();
                        // The view keeps the blur as well as the sharpened result made from it
                        // below.
                        tuneView.blurredBitmap = blurredBitmap;

                        // sharpen the source from its blurred copy
                        Bitmap source = tuneView.sourceBitmap;
                        int blurredWidth = blurredBitmap.getWidth();
                        int[] blurredPixels = new int[blurredBitmap.getHeight() * blurredWidth];
                        blurredBitmap.getPixels(blurredPixels, 0, blurredBitmap.getWidth(), 0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
                        int sourceWidth = source.getWidth();
                        int[] sourcePixels = new int[source.getHeight() * sourceWidth];
                        source.getPixels(sourcePixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
                        // Same sharpening steps as the Details case, but from the radius 3 blur.
                        int[] sharpenedPixels = File.applySharpness(blurredPixels, sourcePixels);
                        Bitmap sharpenedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                        sharpenedBitmap.setPixels(sharpenedPixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
                        tuneView.sharpenedBitmap = sharpenedBitmap;

                        tuneView.binding.previewImage.setImageBitmap(tuneView.sourceBitmap);
                        // Both images start on the same unedited copy.
                        tuneView.binding.originalImage.setImageBitmap(tuneView.sourceBitmap);
                        tuneView.new ResizeFrameTask(tuneView.binding.imageFrame, tuneView.sourceBitmap.getWidth(),
                                tuneView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // Each filter case from here to Season runs the same steps, differing only in the
                // view class.
                case "Classic\nFilter":
                    if (currentBitmap != null) {
                        ClassicFilterView classicFilterView = new ClassicFilterView(this);
                        binding.toolContainer.addView(classicFilterView);
                        Bitmap bitmapForClassic = classicFilterView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        classicFilterView.binding.originalImage.setImageBitmap(bitmapForClassic);
                        classicFilterView.binding.previewImage.setImageBitmap(classicFilterView.sourceBitmap);
                        // The adapter gets the view itself plus its source copy and its parallel
                        // filterNames and filterValues lists, so list items can work on that
                        // view's image.
                        classicFilterView.binding.filterList.setAdapter(new FilterAdapter(classicFilterView.context, classicFilterView,
                                classicFilterView.sourceBitmap, classicFilterView.filterNames, classicFilterView.filterValues));
                        // The header text comes from the view's own title field.
                        classicFilterView.binding.titleText.setText(classicFilterView.title);
                        classicFilterView.new ResizeFrameTask(classicFilterView.binding.imageFrame, classicFilterView.sourceBitmap.getWidth(),
                                classicFilterView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same steps as Classic, using VintageFilterView.
                case "Vintage\nFilter":
                    if (currentBitmap != null) {
                        VintageFilterView vintageFilterView = new VintageFilterView(this);
                        binding.toolContainer.addView(vintageFilterView);
                        Bitmap bitmapForVintage = vintageFilterView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        vintageFilterView.binding.originalImage.setImageBitmap(bitmapForVintage);
                        vintageFilterView.binding.previewImage.setImageBitmap(vintageFilterView.sourceBitmap);
                        vintageFilterView.binding.filterList.setAdapter(new FilterAdapter(vintageFilterView.context, vintageFilterView,
                                vintageFilterView.sourceBitmap, vintageFilterView.filterNames, vintageFilterView.filterValues));
                        vintageFilterView.binding.titleText.setText(vintageFilterView.title);
                        vintageFilterView.new ResizeFrameTask(vintageFilterView.binding.imageFrame, vintageFilterView.sourceBitmap.getWidth(),
                                vintageFilterView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same steps as Classic, using FadeFilterView.
                case "Fade\nFilter":
                    if (currentBitmap != null) {
                        FadeFilterView fadeFilterView = new FadeFilterView(this);
                        binding.toolContainer.addView(fadeFilterView);
                        Bitmap bitmapForFade = fadeFilterView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        fadeFilterView.binding.originalImage.setImageBitmap(bitmapForFade);
                        fadeFilterView.binding.previewImage.setImageBitmap(fadeFilterView.sourceBitmap);
                        fadeFilterView.binding.filterList.setAdapter(new FilterAdapter(fadeFilterView.context, fadeFilterView,
                                fadeFilterView.sourceBitmap, fadeFilterView.filterNames, fadeFilterView.filterValues));
                        fadeFilterView.binding.titleText.setText(fadeFilterView.title);
                        fadeFilterView.new ResizeFrameTask(fadeFilterView.binding.imageFrame, fadeFilterView.sourceBitmap.getWidth(),
                                fadeFilterView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same steps as Classic, using LomoFilterView.
                case "Lomo\nFilter":
                    if (currentBitmap != null) {
                        LomoFilterView lomoFilterView = new LomoFilterView(this);
                        binding.toolContainer.addView(lomoFilterView);
                        Bitmap bitmapForLomo = lomoFilterView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        lomoFilterView.binding.originalImage.setImageBitmap(bitmapForLomo);
                        lomoFilterView.binding.previewImage.setImageBitmap(lomoFilterView.sourceBitmap);
                        lomoFilterView.binding.filterList.setAdapter(new FilterAdapter(lomoFilterView.context, lomoFilterView,
                                lomoFilterView.sourceBitmap, lomoFilterView.filterNames, lomoFilterView.filterValues));
                        lomoFilterView.binding.titleText.setText(lomoFilterView.title);
                        lomoFilterView.new ResizeFrameTask(lomoFilterView.binding.imageFrame, lomoFilterView.sourceBitmap.getWidth(),
                                lomoFilterView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same steps as Classic, using SweetFilterView.
                case "Sweet\nFilter":
                    if (currentBitmap != null) {
                        SweetFilterView sweetFilterView = new SweetFilterView(this);
                        binding.toolContainer.addView(sweetFilterView);
                        Bitmap bitmapForSweet = sweetFilterView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        sweetFilterView.binding.originalImage.setImageBitmap(bitmapForSweet);
                        sweetFilterView.binding.previewImage.setImageBitmap(sweetFilterView.sourceBitmap);
                        sweetFilterView.binding.filterList.setAdapter(new FilterAdapter(sweetFilterView.context, sweetFilterView,
                                sweetFilterView.sourceBitmap, sweetFilterView.filterNames, sweetFilterView.filterValues));
                        sweetFilterView.binding.titleText.setText(sweetFilterView.title);
                        sweetFilterView.new ResizeFrameTask(sweetFilterView.binding.imageFrame, sweetFilterView.sourceBitmap.getWidth(),
                                sweetFilterView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same steps as Classic, using FilmFilterView.
                case "Film\nFilter":
                    if (currentBitmap != null) {
                        FilmFilterView filmFilterView = new FilmFilterView(this);
                        binding.toolContainer.addView(filmFilterView);
                        Bitmap bitmapForFilm = filmFilterView.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        filmFilterView.binding.originalImage.setImageBitmap(bitmapForFilm);
                        filmFilterView.binding.previewImage.setImageBitmap(filmFilterView.sourceBitmap);
                        filmFilterView.binding.filterList.setAdapter(new FilterAdapter(filmFilterView.context, filmFilterView,
                                filmFilterView.sourceBitmap, filmFilterView.filterNames, filmFilterView.filterValues));
                        filmFilterView.binding.titleText.setText(filmFilterView.title);
                        filmFilterView.new ResizeFrameTask(filmFilterView.binding.imageFrame, filmFilterView.sourceBitmap.getWidth(),
                                filmFilterView.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same steps as Classic, using SeasonFilterView.
                case "Season\nFilter":
                    if (currentBitmap != null) {
                        SeasonFilterView view = new SeasonFilterView(this);
                        binding.toolContainer.addView(view);
                        Bitmap bitmapForSeason = view.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        view.binding.originalImage.setImageBitmap(bitmapForSeason);
                        view.binding.previewImage.setImageBitmap(view.sourceBitmap);
                        view.binding.filterList.setAdapter(new FilterAdapter(view.context, view,
                                view.sourceBitmap, view.filterNames, view.filterValues));
                        view.binding.titleText.setText(view.title);
                        view.new ResizeFrameTask(view.binding.imageFrame, view.sourceBitmap.getWidth(),
                                view.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                // Text and Sticker only get the copy and the frame task; no preview image is set
                // here.
                case "Text":
                    if (currentBitmap != null) {
                        TextEditorView view = new TextEditorView(this);
                        binding.toolContainer.addView(view);
                        view.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        view.new ResizeFrameTask(view.binding.imageFrame, view.sourceBitmap.getWidth(),
                                view.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case "Sticker":
                    if (currentBitmap != null) {
                        StickerView view = new StickerView(this);
                        binding.toolContainer.addView(view);
                        view.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        view.new ResizeFrameTask(view.binding.imageFrame, view.sourceBitmap.getWidth(),
                                view.sourceBitmap.getHeight()).execute(new Void[0]);
                        binding.toolContainer.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * The activity only closes through the confirmation dialog or onActivityResult; this override
     * never calls super.
     */
    @Override
    public void onBackPressed() {
        if (binding.toolContainer.getChildCount() > 0) {
            // Only the first child is offered the back press; the tool cases add one view per
            // pick.
            View view = binding.toolContainer.getChildAt(0);
            // callOnClick returns true only when the view has a click listener, so a tool without
            // one stays open and back does nothing.
            if (view.callOnClick()) {
                binding.toolContainer.removeAllViews();
                // INVISIBLE hides the container but keeps its space in the layout.
                binding.toolContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no tool open, back asks first; setCancelable(false) means only a button closes
            // the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            Spanned title = Html.fromHtml("<font color='#2196F3'>UH OH!</font>");
            alert.setTitle(title);
            Spanned message = Html.fromHtml("<font color='#FFFFFF'>Are you sure to back?</font>");
            alert.setMessage(message);
            // The empty vertical layout is set as the dialog's custom view.
            alert.setView(linearLayout);
            // A null listener makes "No" just dismiss the dialog.
            alert.setNegativeButton("No", null);
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The caller sees this exit as cancelled.
                    EditorPage.this.setResult(RESULT_CANCELED);
                    EditorPage.this.finish();
                }
            });
            Dialog dialog = alert.create();
            dialog.show();

            // Set after show(), on the dialog's window, to use the editor background color.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorRes.editor_backgroundColor)));
        }
    }

    /**
     * Order matters: the binding must exist before the tool list, preview and ad view are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // allow locking while the screen is kept on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        // Inflates the layout, sets it as the content view and keeps the binding for every later
        // method.
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_editor_page);
        // Exposes applyBitmap to the layout as its page variable.
        binding.setPage(new BitmapCallback(this));
        // Reads the static holder, so the image must be placed there before this screen starts; if
        // it is null, each tool pick does nothing.
        currentBitmap = EditorResultHolder.bitmap;

        // prepare tool list
        int orientation = LinearLayoutManager.HORIZONTAL;
        boolean reverseLayout = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, orientation, reverseLayout);
        binding.gridRecycler.setLayoutManager(layoutManager);

        // The adapter gets this activity, which is the listener that receives tool picks.
        binding.gridRecycler.setAdapter(new ToolAdapter(this));

        // The working image is shown before any edit.
        binding.previewImage.setImageBitmap(currentBitmap);

        // A default request with no extra settings loads the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * When a screen started with request code 101 returns 999, this screen passes the same 999 to
     * its own caller and finishes, so both close together; any other pair is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == 999) {
            setResult(999);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the ad view with the activity.
        binding.adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad view, matching the pause in onPause.
        binding.adView.resume();
    }

    /**
     * Inner class, so it reads and updates the activity's currentBitmap, history, redoStack and
     * binding directly.
     */
    public class BitmapCallback {

        public Activity activity;
        public Context context;

        /**
         * The one activity is kept both as an Activity and as the Context used for resources.
         */
        public BitmapCallback(Activity activity) {
            this.context = activity;
            this.activity = activity;
        }

        /**
         * Expects a non-null bitmap; the open tool view is dropped, so a later pick starts from
         * the new image.
         */
        public void applyBitmap(Bitmap bitmap) {
            // Applying a new edit discards the redo list and clears the redo button's tint.
            if (redoStack != null) {
                redoStack.clear();
                binding.redoButton.setColorFilter(null);
            }

            // The first call creates the list with the image from before the edit, so that image
            // is never lost: after two edits history is [original, edit1, edit2].
            if (history == null) {
                history = new ArrayList<>();
                history.add(currentBitmap);
            }

            // The list stores the bitmap as passed in, while the copy below becomes current and is
            // the one later tools copy from.
            history.add(bitmap);
            // A mutable ARGB_8888 copy, so currentBitmap is a separate object from the history
            // entry.
            currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.previewImage.setImageBitmap(currentBitmap);
            binding.toolContainer.removeAllViews();
            binding.toolContainer.setVisibility(View.INVISIBLE);
            // Tints the undo button with the selection color after each applied edit.
            binding.undoButton.setColorFilter(context.getResources().getColor(ColorRes.editor_selection));
        }
    }
}
