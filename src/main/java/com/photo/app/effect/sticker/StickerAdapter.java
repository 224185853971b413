/*
 * Backs the horizontal sticker strip. Rows come from the StickerView's stickers array, and tapping
 * one calls addSticker on that view with the row's drawable id. The adapter reads the array each
 * time it is asked rather than keeping a copy.
 */
package com.photo.app.effect.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutRes;
import app.databinding2.StickerAdapterBinding;

/**
 * The sticker strip: one row a sticker; a tap places it on the image.
 */
public class StickerAdapter extends RecyclerView.Adapter {
  public StickerView view;

  public StickerAdapter(StickerView view) {
    this.view = view;
  }

  public class StickerViewHolder extends RecyclerView.ViewHolder {
    public StickerAdapterBinding binding;
    public StickerViewHolder(StickerAdapterBinding itemBinding) {
      super(itemBinding.getRoot());
      binding = itemBinding;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StickerViewHolder stickerHolder = (StickerViewHolder) holder;
    // The id is captured for the click listener; rebinding a recycled row replaces that listener
    // with one for the new id.
    final int stickerId = view.stickers[position];
    stickerHolder.binding.image.setImageResource(stickerId);
    stickerHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        view.addSticker(stickerId);
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    // With false, the RecyclerView attaches the row itself rather than the inflater.
    StickerAdapterBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.getContext()),
        LayoutRes.layout_sticker_adapter,
        viewGroup,
        false
    );
    return new StickerViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return view.stickers.length;
  }
}
