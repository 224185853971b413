/*
 * Supplies the editor's tool list to a RecyclerView. Fifteen icons and fifteen labels are held in
 * two index-aligned arrays, and each row is inflated as a ToolItemBinding. On each bind the
 * adapter sets the icon and title for that position and attaches a ToolClickListener holding the
 * position. A click then passes the tool's label string to the ToolSelectListener taken from the
 * constructor's context.
 */
package app.editor.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.DrawableIds;
import app.LayoutRes;
import app.databinding2.ToolItemBinding;

public class ToolAdapter extends RecyclerView.Adapter {
  public ToolSelectListener listener;
  public ToolAdapter(@NonNull Context context) {
    // The context must implement ToolSelectListener; otherwise this cast throws ClassCastException
    // when the adapter is constructed.
    listener = (ToolSelectListener) context;
    setHasStableIds(true);
  }

  /**
   * Index-aligned with toolNames: position i shows toolIcons[i] and reports toolNames[i], so
   * entries must be added or removed in both arrays at the same index.
   */
  public int[] toolIcons = new int[] {
      DrawableIds.icon_crop,
      DrawableIds.icon_tune,
      DrawableIds.icon_details,
      DrawableIds.icon_rotate,
      DrawableIds.icon_wb2,
      DrawableIds.icon_sticker,
      DrawableIds.icon_text,
      DrawableIds.icon_classic,
      DrawableIds.icon_fade,
      DrawableIds.icon_film,
      DrawableIds.icon_lomo,
      DrawableIds.icon_season,
      DrawableIds.icon_sweet,
      DrawableIds.icon_vintage,
      DrawableIds.icon_vignette
  };

  /**
   * These strings are both the visible labels and the values passed to onToolSelected, so a
   * listener that matches on them sees the embedded newline. For example, the fifth tool reports
   * "White\nBalance".
   */
  public String[] toolNames = new String[] {
      "Crop",
      "Tune\nImage",
      "Details",
      "Rotate",
      "White\nBalance",
      "Sticker",
      "Text",
      "Classic\nFilter",
      "Fade\nFilter",
      "Film\nFilter",
      "Lomo\nFilter",
      "Season\nFilter",
      "Sweet\nFilter",
      "Vintage\nFilter",
      "Vignette"
  };

  public class ToolViewHolder extends RecyclerView.ViewHolder {
    public ToolItemBinding binding;
    public ToolViewHolder(ToolItemBinding itemBinding) {
      super(itemBinding.getRoot());
      binding = itemBinding;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ToolViewHolder toolHolder = (ToolViewHolder) holder;
    // position comes from RecyclerView and stays below getItemCount, which is the length of
    // toolIcons.
    toolHolder.binding.icon.setImageResource(toolIcons[position]);
    toolHolder.binding.title.setText(toolNames[position]);
    // Marks the holder as not recyclable, so RecyclerView does not return it to its pool for reuse
    // at another position.
    toolHolder.setIsRecyclable(false);
    // Each bind attaches a new listener that captures position, so a click reports the tool at that
    // index.
    toolHolder.itemView.setOnClickListener(new ToolClickListener(this, position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because RecyclerView adds the item view to the parent itself;
    // viewGroup is passed only so the layout params resolve.
    ToolItemBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.getContext()),
        LayoutRes.adapter_editor,
        viewGroup,
        false
    );
    return new ToolViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    // The count comes from the icon array, so toolNames needs at least as many entries, or a bind
    // throws ArrayIndexOutOfBoundsException.
    return toolIcons.length;
  }
}
