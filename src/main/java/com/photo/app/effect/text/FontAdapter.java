/*
 * Backs the text panel's horizontal font strip from the TextEditorView's fontNames array. Each
 * bind builds a Typeface from the row's name, shows the name in it, and wires a tap that applies
 * the same Typeface to the view's textOverlay. The array is read live for both the count and each
 * row.
 */
package com.photo.app.effect.text;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutRes;
import app.databinding2.FontItemBinding;

/**
 * The font strip of the text panel: each row shows a font's name in that font; a tap sets the
 * text's font.
 */
public class FontAdapter extends RecyclerView.Adapter {
  public TextEditorView view;

  public FontAdapter(TextEditorView view) {
    this.view = view;
  }

  public class FontViewHolder extends RecyclerView.ViewHolder {
    public FontItemBinding binding;
    public FontViewHolder(FontItemBinding itemBinding) {
      super(itemBinding.getRoot());
      binding = itemBinding;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FontViewHolder fontHolder = (FontViewHolder) holder;
    // Typeface.create looks up the family by name and falls back to the default font for names the
    // system does not know.
    final Typeface typeface = Typeface.create(view.fontNames[position], Typeface.NORMAL);
    fontHolder.binding.titleText.setText(view.fontNames[position]);
    fontHolder.binding.titleText.setTypeface(typeface);
    fontHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The Typeface built at bind time is reused at tap time, not looked up again.
        view.binding.textOverlay.setTypeface(typeface);
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    // With false, the RecyclerView attaches the row itself rather than the inflater.
    FontItemBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.getContext()),
        LayoutRes.layout_text_font_adapter,
        viewGroup,
        false
    );
    return new FontViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return view.fontNames.length;
  }
}
