/*
 * Builds the adjust panel and computes its preview. The values array holds six slider values, one
 * per adjustment and indexed by the constants. Moving the slider writes the selected value and
 * redraws the preview from getResult, which turns five of the values into one colour matrix and
 * blends a sharpened or blurred copy for the sixth. The adapter's rows call select to switch which
 * value the slider edits. sourceBitmap, and whichever of sharpenedBitmap and blurredBitmap the
 * sharpness side needs, must be set before the slider moves.
 */
package app.photo.editor.feature.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutRes;
import app.databinding2.AdjustLayoutBinding;
import app.databinding2.ImageTextItemBinding;
import com.photo.app.effect.AspectFitTask;
import com.zalmera.blendphoto.R;
import common.ui.view.layout.LayoutSetup;

/**
 * The adjust panel (Tune Image): a list of adjustments and one slider. The slider sets the picked
 * adjustment, 50 being none, and the preview shows all of them at once. Sharpness draws
 * sharpenedBitmap (right of 50) or blurredBitmap (left) over the image.
 */
public class FilterTool extends FrameLayout
{
	/**
	 * Indices into names, icons and values, which must list the adjustments in this same order.
	 */
	public static final int BRIGHTNESS = 0;
	public static final int CONTRAST = 1;
	public static final int SATURATION = 2;
	public static final int EXPOSURE = 3;
	public static final int WARMTH = 4;
	public static final int SHARPNESS = 5;

	public final Context context;
	public AdjustLayoutBinding binding;
	/**
	 * Must be set before any preview is drawn; getResult reads its size and pixels.
	 */
	public Bitmap sourceBitmap;
	public Bitmap blurredBitmap;
	public Bitmap sharpenedBitmap;
	public String[] names = {"Brightness", "Contrast", "Saturation", "Exposure", "Warmth", "Sharpness"};
	public int[] icons = {
			R.drawable.icon_brightness,
			R.drawable.icon_contrast,
			R.drawable.icon_saturation,
			R.drawable.icon_exposure,
			R.drawable.icon_warmth,
			R.drawable.icon_sharpness};
	/**
	 * Each value runs 0..100 with 50 as neutral; the label shows value - 50, so 75 reads 25.
	 */
	public int[] values = {50, 50, 50, 50, 50, 50};
	public int selected;

	public FilterTool(Context context)
	{
		super(context);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_adjust, this, true);
		this.context = context;
		binding.setPage(new FilterToolState(context));

		LayoutSetup.applyLayout(LinearLayoutManager.HORIZONTAL, false, binding.filterOptions);
		binding.filterOptions.setAdapter(new AdjustAdapter());
		binding.toolSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Only the selected adjustment changes; the rest keep their last values and still
				// shape the preview.
				values[selected] = progress;
				binding.toolSeekSize.setText("" + (progress - 50));
				binding.previewImage.setImageBitmap(getResult());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
		// setProgress here may fire onProgressChanged, which redraws the preview from
		// sourceBitmap.
		select(BRIGHTNESS);
	}

	/**
	 * Puts the slider on the adjustment at index, showing its name and value.
	 */
	public void select(int index)
	{
		selected = index;
		// Label and slider follow the stored value, so switching back to an adjustment restores
		// its position.
		binding.toolSeekName.setText(names[index]);
		binding.toolSeekSize.setText("" + (values[index] - 50));
		binding.toolSeek.setProgress(values[index]);
	}

	/**
	 * The image with every adjustment applied, as the preview shows it.
	 */
	public Bitmap getResult()
	{
		Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		// The same paint, filter included, draws the sharpness overlay, so that overlay gets the
		// colour adjustments too.
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
		canvas.drawBitmap(sourceBitmap, 0, 0, paint);
		int sharpness = values[SHARPNESS] - 50;
		if (sharpness != 0)
		{
			// Alpha grows with distance from 50: at 75, sharpness is 25 and alpha is round(25 *
			// 255 / 50) = 128; at 0 or 100 it is 255.
			paint.setAlpha(Math.round(Math.abs(sharpness) * 255f / 50f));
			canvas.drawBitmap(sharpness > 0 ? sharpenedBitmap : blurredBitmap, 0, 0, paint);
		}
		return result;
	}

	/**
	 * Brightness adds up to +-100 to each channel, contrast scales 0..2 about mid grey, saturation
	 * goes from grey (0) to double (2), exposure scales by up to one stop either way, and warmth
	 * moves red up and blue down (or the reverse) by up to 30. All at 50 give the identity.
	 */
	public ColorMatrix colorMatrix()
	{
		// At 75 each: brightness 50, contrast 1.5, exposure 2^0.5 = 1.41, warmth 15.
		float brightness = (values[BRIGHTNESS] - 50) * 2f;
		float contrast = values[CONTRAST] / 50f;
		float exposure = (float) Math.pow(2, (values[EXPOSURE] - 50) / 50f);
		float warmth = (values[WARMTH] - 50) * 0.6f;
		float scale = contrast * exposure;
		// Subtracting 128 * (contrast - 1) keeps mid grey fixed: with exposure 1 and brightness 0,
		// contrast 1.5 gives offset -64, and 128 * 1.5 - 64 = 128.
		float offset = 128f * (1f - contrast) + brightness;
		ColorMatrix matrix = new ColorMatrix();
		// Saturation runs first; postConcat applies the scale and offsets to its output.
		matrix.setSaturation(values[SATURATION] / 50f);
		matrix.postConcat(new ColorMatrix(new float[]{
				scale, 0, 0, 0, offset + warmth,
				0, scale, 0, 0, offset,
				0, 0, scale, 0, offset - warmth,
				0, 0, 0, 1, 0}));
		return matrix;
	}

	/**
	 * Reports the click as handled, so the page's back removes this panel.
	 */
	@Override
	public boolean callOnClick()
	{
		return true;
	}

	/**
	 * The state the panel's binding acts on: confirm applies getResult() on the page in context.
	 */
	public class FilterToolState
	{
		public Context context;

		public FilterToolState(Context context)
		{
			this.context = context;
		}

		public Bitmap getResult()
		{
			return FilterTool.this.getResult();
		}
	}

	/**
	 * The adjustment rows (layout_adjust_adapter): icon and name; a tap puts the slider on it.
	 */
	public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ItemHolder>
	{
		public class ItemHolder extends RecyclerView.ViewHolder
		{
			public ImageTextItemBinding binding;

			public ItemHolder(ImageTextItemBinding itemBinding)
			{
				super(itemBinding.getRoot());
				binding = itemBinding;
			}
		}

		@NonNull
		@Override
		public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			ImageTextItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_adjust_adapter, parent, false);
			return new ItemHolder(itemBinding);
		}

		@Override
		public void onBindViewHolder(@NonNull final ItemHolder holder, int position)
		{
			holder.binding.image.setImageResource(icons[position]);
			holder.binding.text.setText(names[position]);
			holder.itemView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Reads the position at click time, so it stays right if rows move after
					// binding.
					select(holder.getAdapterPosition());
				}
			});
		}

		@Override
		public int getItemCount()
		{
			// icons must have at least as many entries as names.
			return names.length;
		}
	}

	/**
	 * Sizes the frame to the image's aspect, as large as fits in the frame's parent (after the
	 * parent's first layout if it has no size yet).
	 */
	public class ResizeFrameTask extends AspectFitTask
	{
		public ResizeFrameTask(View frame, int width, int height)
		{
			// The frame must already have a parent, since the parent is the area the frame is
			// fitted to.
			super((View) frame.getParent(), frame, width, height);
		}
	}
}
