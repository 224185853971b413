/*
 * Feeds a RecyclerView of filter rows, each drawing the same base bitmap under the overlay
 * resource at its position, together with its name. names and ids are parallel arrays with one
 * entry per row. The row count comes from names, so ids must be at least as long. A tap decodes
 * that row's overlay resource at full size and hands it to the PreviewTarget.
 */
package com.photo.app.effect.filter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutRes;
import app.databinding2.FilterAdapterBinding;
import app.effect.filter.preview.PreviewTarget;

/**
 * The list of a filter view: one row per name, showing the image under that filter's overlay. A
 * tap puts the overlay on the view; id 0 ("Original") takes it away.
 */
public class FilterAdapter extends RecyclerView.Adapter {
  public Context context;
  public PreviewTarget target;
  public Bitmap bitmap;
  public String[] names;
  public int[] ids;

  public FilterAdapter(Context context, PreviewTarget target, Bitmap bitmap, String[] names, int[] ids) {
    this.context = context;
    this.target = target;
    this.bitmap = bitmap;
    this.names = names;
    this.ids = ids;
  }

  public class FilterViewHolder extends RecyclerView.ViewHolder {
    public FilterAdapterBinding binding;
    public FilterViewHolder(FilterAdapterBinding itemBinding) {
      super(itemBinding.getRoot());
      binding = itemBinding;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FilterViewHolder filterHolder = (FilterViewHolder) holder;
    // Every row shares one base bitmap; only the overlay and the name differ.
    filterHolder.binding.filterThumb.setImageBitmap(bitmap);
    filterHolder.binding.filterThumbOverlay.setImageResource(ids[position]);
    filterHolder.binding.filterName.setText(names[position]);
    // The id is captured at each bind, so a recycled row's new listener uses its current
    // position's id.
    final int id = ids[position];
    filterHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The overlay is decoded on the UI thread at every tap and is not cached; id 0 sends null
        // without decoding anything.
        target.setBitmap(id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id));
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    // With false, the RecyclerView attaches the row itself rather than the inflater.
    FilterAdapterBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.getContext()),
        LayoutRes.layout_filter_adapter,
        viewGroup,
        false
    );
    return new FilterViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return names.length;
  }
}
