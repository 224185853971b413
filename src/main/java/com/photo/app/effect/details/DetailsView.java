/*
 * A detail panel in an EditorPage that mixes sourceBitmap with one of two prepared bitmaps, by how
 * far the slider is from its middle. sourceBitmap, lightBlurBitmap and detailBitmap must all be
 * set before the slider moves, because every progress change rebuilds the preview through
 * getResult. Confirm applies the same getResult output through the page. blur is a two-pass box
 * blur that builds its result with one transposing helper run twice.
 */
package com.photo.app.effect.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import app.LayoutRes;
import app.databinding2.DetailLayoutBinding;
import com.photo.app.effect.AspectFitTask;
import com.zalmera.editor.EditorPage;

/**
 * Details panel: the slider moves the preview from the image (middle) toward detailBitmap (right)
 * or lightBlurBitmap (left); confirm applies the preview, cancel closes the panel through the
 * page's back.
 */
public class DetailsView extends FrameLayout
{
	public final Context context;
	public DetailLayoutBinding binding;
	public Bitmap sourceBitmap;
	public Bitmap lightBlurBitmap;
	public Bitmap detailBitmap;

	public DetailsView(Context context)
	{
		super(context);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_detail, this, true);
		this.context = context;

		binding.detailSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Every progress change, whether from the user or not, allocates a new full-size
				// bitmap.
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
		binding.confirmButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((EditorPage) DetailsView.this.context).binding.mPage.applyBitmap(getResult());
			}
		});
		binding.cancelButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((EditorPage) DetailsView.this.context).onBackPressed();
			}
		});
	}

	/**
	 * The image with detailBitmap (slider right of the middle) or lightBlurBitmap (left of it)
	 * drawn over it, more opaque the farther the slider is from the middle: at either end the
	 * preview is that bitmap.
	 */
	public Bitmap getResult()
	{
		// This is the signed distance from the middle. Example: max 100 and progress 75 give 25,
		// so the alpha is 25*255/50 = 127.5, rounded to 128, over detailBitmap. Progress 0 gives
		// -50, which means full alpha over lightBlurBitmap.
		int amount = binding.detailSeekBar.getProgress() - binding.detailSeekBar.getMax() / 2;
		Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
		// At the exact middle, the plain copy is returned.
		if (amount != 0)
		{
			Paint paint = new Paint();
			paint.setAlpha(Math.round(Math.abs(amount) * 255f / (binding.detailSeekBar.getMax() / 2)));
			// The overlay is drawn at 0,0 without scaling, so it covers the source exactly only
			// when both are the same size.
			new Canvas(result).drawBitmap(amount > 0 ? detailBitmap : lightBlurBitmap, 0, 0, paint);
		}
		return result;
	}

	/**
	 * Box blur of the given radius, across then down, with the edge pixels repeated past the
	 * edges. A flat area stays exactly as it was.
	 */
	public Bitmap blur(Bitmap bitmap, int radius, Context context)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] turned = new int[width * height];
		// each pass writes its rows as columns, so the second pass blurs the first one's columns
		blurRows(pixels, turned, width, height, radius);
		blurRows(turned, pixels, height, width, radius);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	private static void blurRows(int[] in, int[] out, int width, int height, int radius)
	{
		// window is the number of samples averaged per pixel. Edge pixels are counted repeatedly
		// rather than shrinking the window, so the divisor stays fixed. Example: radius 1 on the
		// row [30, 60, 90] gives (30+30+60)/3 = 40 for the first output and (30+60+90)/3 = 60 for
		// the second.
		int window = radius * 2 + 1;
		for (int y = 0; y < height; y++)
		{
			int row = y * width;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++)
			{
				// Indices past either end clamp to the row's first or last pixel.
				int p = in[row + Math.max(0, Math.min(i, width - 1))];
				// The unsigned shift keeps alpha positive; a signed shift would make alpha values
				// above 127 negative.
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int x = 0; x < width; x++)
			{
				// The output is written transposed: pixel (x, y) goes to row x, column y of a
				// height-wide image. That way the second call, with width and height swapped,
				// walks the original columns. The integer division truncates.
				out[x * height + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
				// As a sliding window, the sum adds the pixel entering on the right and drops the
				// one leaving on the left, so each output costs the same work whatever the radius.
				int add = in[row + Math.min(x + radius + 1, width - 1)];
				int remove = in[row + Math.max(x - radius, 0)];
				a += (add >>> 24) - (remove >>> 24);
				r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
				b += (add & 0xff) - (remove & 0xff);
			}
		}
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
	 * Sizes the frame to the image's aspect, as large as fits in the frame's parent (after the
	 * parent's first layout if it has no size yet).
	 */
	public class ResizeFrameTask extends AspectFitTask
	{
		public ResizeFrameTask(View frame, int width, int height)
		{
			// The frame's parent is the bounds and the frame itself is resized, so the frame must
			// already sit inside a parent View.
			super((View) frame.getParent(), frame, width, height);
		}
	}
}
