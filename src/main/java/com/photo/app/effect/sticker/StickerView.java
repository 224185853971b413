/*
 * A sticker panel in an EditorPage, working with StickerAdapter, DragListener and OverlayDrawer.
 * ResizeFrameTask shows sourceBitmap and sizes imageContainer to its aspect. After that, strip
 * taps call addSticker, which puts a draggable ImageView in the container and records it in
 * placedStickers. Confirm passes the result of getResult to the page's applyBitmap, which draws
 * the recorded views onto a copy scaled up to the source. sourceBitmap must be set, and the
 * container laid out, before stickers are added or confirmed.
 */
package com.photo.app.effect.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.LayoutRes;
import app.databinding2.StickerLayoutBinding;
import com.photo.app.effect.AspectFitTask;
import com.photo.app.effect.OverlayDrawer;
import com.zalmera.blendphoto.R;
import com.zalmera.editor.EditorPage;

/**
 * Sticker panel: a tap on the strip places that sticker in the middle of the image, where a drag
 * moves it. Confirm applies the image with the stickers drawn where they stand, cancel closes the
 * panel through the page's back.
 */
public class StickerView extends FrameLayout {

    public final Context context;
    public StickerLayoutBinding binding;
    public Bitmap sourceBitmap;
    /**
     * Holds every sticker added, in order; getResult draws them in that order, so later stickers
     * land on top.
     */
    public ArrayList<ImageView> placedStickers = new ArrayList<>();

    public int[] stickers = {
            R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4,
            R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8,
            R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12,
            R.drawable.sticker13, R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16,
            R.drawable.sticker17};

    public StickerView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_sticker, this, true);
        this.context = context;

        binding.stickerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reads stickers and calls addSticker on this view.
        binding.stickerList.setAdapter(new StickerAdapter(this));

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
     * Places the sticker in the middle of the image, a quarter of the image's shorter side wide.
     */
    public void addSticker(int stickerId) {
        ImageView sticker = new ImageView(context);
        sticker.setImageResource(stickerId);
        // The container must already be laid out; before that, its size is 0 and the sticker gets
        // no size. Example: an 800x600 container gives 150.
        int size = Math.min(binding.imageContainer.getWidth(), binding.imageContainer.getHeight()) / 4;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // The sticker is centred by a layout rule; DragListener then moves it with setX and setY,
        // which OverlayDrawer reads back through getX and getY.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        sticker.setOnTouchListener(new DragListener());
        binding.imageContainer.addView(sticker, params);
        // The sticker is also kept in the list, because getResult draws only the views listed
        // there.
        placedStickers.add(sticker);
    }

    /**
     * The source image with each sticker drawn where it stands, scaled from the shown image to
     * the source's size.
     */
    public Bitmap getResult() {
        // The container's width stands for the shown image width in the scale, which holds because
        // ResizeFrameTask sized it to the image's aspect.
        return OverlayDrawer.drawOver(sourceBitmap, binding.imageContainer, placedStickers);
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
            // The frame is the bounds, and the image container is resized so that its width
            // matches the shown image.
            super(frame, binding.imageContainer, width, height);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            binding.previewImage.setImageBitmap(sourceBitmap);
        }
    }
}
