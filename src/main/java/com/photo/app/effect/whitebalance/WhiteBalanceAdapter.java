/*
 * Builds the preset strip from two parallel arrays: icons from the panel's presetIcons, and names
 * from a string array resource read once in the constructor. The count comes from presetIcons, so
 * the names array needs at least as many entries for every position to bind. A tap passes the
 * position to the panel's applyPreset, which renders the preview.
 */
package com.photo.app.effect.whitebalance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.blendphoto.R;

import app.LayoutRes;
import app.databinding2.ImageItemBinding;

/**
 * The preset strip of the white balance panel: one icon and name a light source; a tap tints the
 * preview.
 */
public class WhiteBalanceAdapter extends RecyclerView.Adapter {
  public WhiteBalanceView view;
  public String[] presetNames;

  public WhiteBalanceAdapter(WhiteBalanceView view) {
    this.view = view;
    presetNames = view.getResources().getStringArray(R.array.tools_b_presets);
  }

  public class PresetViewHolder extends RecyclerView.ViewHolder {
    public ImageItemBinding binding;
    public PresetViewHolder(ImageItemBinding itemBinding) {
      super(itemBinding.getRoot());
      binding = itemBinding;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PresetViewHolder presetHolder = (PresetViewHolder) holder;
    presetHolder.binding.image.setImageResource(view.presetIcons[position]);
    // The name is looked up by id on the item view rather than through the binding, so the item
    // layout must hold a TextView with this id.
    TextView name = presetHolder.itemView.findViewById(R.id.item_text);
    name.setText(presetNames[position]);
    // Copied into a final local for the listener. The same index selects the gain row in the
    // panel.
    final int index = position;
    presetHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        view.applyPreset(index);
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    ImageItemBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.getContext()),
        LayoutRes.layout_wb_adapter,
        viewGroup,
        false
    );
    return new PresetViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return view.presetIcons.length;
  }
}
