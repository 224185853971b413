/*
 * Builds the text panel from its inflated layout and wires its parts. The text field copies each
 * change into the overlay view, the colour and font strips (adapters given this panel) restyle
 * that overlay, and a drag listener moves it over the image. getResult hands the overlay, with the
 * image container, to OverlayDrawer to render onto sourceBitmap. The constructor never sets
 * sourceBitmap, so it must be assigned before confirm is pressed or ResizeFrameTask runs. The host
 * context has to be an EditorPage, because both button handlers cast it.
 */
package com.photo.app.effect.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import app.LayoutRes;
import app.databinding2.TextLayoutBinding;
import com.photo.app.effect.AspectFitTask;
import com.photo.app.effect.OverlayDrawer;
import com.photo.app.effect.sticker.DragListener;
import com.zalmera.editor.EditorPage;

/**
 * Text panel: the typed text shows on the image in the colour and font picked from the two strips,
 * and a drag moves it. Confirm applies the image with the text drawn where it stands, cancel
 * closes the panel through the page's back.
 */
public class TextEditorView extends FrameLayout {

    public final Context context;
    public TextLayoutBinding binding;
    public Bitmap sourceBitmap;

    /**
     * The swatches of the colour strip, in this order. TextColorAdapter takes its count and
     * colours from here, so adding an entry adds a swatch.
     */
    public int[] colors = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA};
    /**
     * The platform's font families, by the names Typeface.create knows them.
     */
    public String[] fontNames = {"sans-serif", "sans-serif-condensed", "serif", "monospace", "casual",
            "cursive"};

    public TextEditorView(Context context) {
        super(context);
        // Inflated with attach true, so the layout becomes this FrameLayout's child and the
        // binding's views exist before the lists and listeners below are set on them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_text, this, true);
        this.context = context;

        binding.colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.colorList.setAdapter(new TextColorAdapter(this));
        binding.fontList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.fontList.setAdapter(new FontAdapter(this));
        binding.textOverlay.setOnTouchListener(new DragListener());

        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged acts: the overlay mirrors the whole current text, so an empty
                // field leaves an empty overlay.
                binding.textOverlay.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditorPage) context).binding.mPage.applyBitmap(getResult());
            }
        });
        binding.cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditorPage) context).onBackPressed();
            }
        });
    }

    /**
     * The source image with the text drawn where it stands, scaled from the shown image to the
     * source's size.
     */
    public Bitmap getResult() {
        // drawOver takes a list of overlay views; this panel has just the one.
        return OverlayDrawer.drawOver(sourceBitmap, binding.imageContainer, Collections.singletonList(binding.textOverlay));
    }

    /**
     * Answers true so that the page's back closes this panel.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * Shows the source and sizes the image container to its aspect, as large as fits in the frame
     * (after the frame's first layout if it has no size yet).
     */
    public class ResizeFrameTask extends AspectFitTask {
        public ResizeFrameTask(View frame, int width, int height) {
            super(frame, binding.imageContainer, width, height);
        }

        @Override
        public void onPreExecute() {
            // The superclass step runs first, then the source is shown. sourceBitmap must already
            // be assigned by this point.
            super.onPreExecute();
            binding.previewImage.setImageBitmap(sourceBitmap);
        }
    }
}
