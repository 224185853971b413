/*
 * Fills a horizontal strip with one swatch per entry of the panel's colors array. The array is
 * read through the panel on every bind and count, so the strip and the array always agree in
 * length. Each swatch's click handler sets its own colour directly on the panel's text overlay;
 * the adapter keeps no selection of its own. Only ColorViewHolder is ever created here, so the
 * cast in onBindViewHolder holds.
 */
package com.photo.app.effect.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutRes;
import app.databinding2.TextColorAdapterBinding;

/**
 * The colour strip of the text panel: one swatch a colour; a tap colours the text.
 */
public class TextColorAdapter extends RecyclerView.Adapter {
  public TextEditorView view;

  public TextColorAdapter(TextEditorView view) {
    this.view = view;
  }

  public class ColorViewHolder extends RecyclerView.ViewHolder {
    public TextColorAdapterBinding binding;
    public ColorViewHolder(TextColorAdapterBinding itemBinding) {
      super(itemBinding.getRoot());
      binding = itemBinding;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ColorViewHolder colorHolder = (ColorViewHolder) holder;
    // The colour is captured in a final local for the listener. Rebinding the holder replaces that
    // listener with one for the new position.
    final int color = view.colors[position];
    colorHolder.binding.image.setBackgroundColor(color);
    colorHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        view.binding.textOverlay.setTextColor(color);
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    TextColorAdapterBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.getContext()),
        LayoutRes.layout_text_color_adapter,
        viewGroup,
        false
    );
    return new ColorViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return view.colors.length;
  }
}
