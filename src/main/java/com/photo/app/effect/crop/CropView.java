/*
 * A crop panel built inside an EditorPage activity, whose page receives the result.
 * ResizeFrameTask puts sourceBitmap into the crop view before resizing the frame, so sourceBitmap
 * must be set before the task runs. Confirm hands the cropped pixels to the page's applyBitmap.
 * Cancel and Back both go through the activity's onBackPressed.
 */
package com.photo.app.effect.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.LayoutRes;
import app.databinding2.CropLayoutBinding;
import com.photo.app.effect.AspectFitTask;
import com.zalmera.editor.EditorPage;

/**
 * Crop panel: shows the image in a crop view; confirm applies the pixels inside the frame, cancel
 * closes the panel through the page's back.
 */
public class CropView extends FrameLayout
{
	public final Context context;
	public CropLayoutBinding binding;
	public Bitmap sourceBitmap;

	public CropView(Context context)
	{
		super(context);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_crop, this, true);
		this.context = context;
		// false lets the crop frame take any width-to-height ratio.
		binding.cropImageView.setFixedAspectRatio(false);

		// The context must be an EditorPage, because the casts in both listeners fail otherwise.
		binding.confirmButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((EditorPage) CropView.this.context).binding.mPage.applyBitmap(binding.cropImageView.getCroppedImage());
			}
		});
		binding.cancelButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((EditorPage) CropView.this.context).onBackPressed();
			}
		});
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
	 * Puts sourceBitmap in the crop view, then sizes the frame to the image's aspect, as large as
	 * fits in the frame's parent (after the parent's first layout if it has no size yet).
	 */
	public class ResizeFrameTask extends AspectFitTask
	{
		public ResizeFrameTask(View frame, int width, int height)
		{
			// The frame's parent is the bounds and the frame itself is resized, so the frame must
			// already sit inside a parent View.
			super((View) frame.getParent(), frame, width, height);
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			binding.cropImageView.setImageBitmap(sourceBitmap);
		}
	}
}
