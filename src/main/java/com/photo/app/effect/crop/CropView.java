package com.photo.app.effect.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.LayoutRes;
import app.databinding2.CropLayoutBinding;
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
		binding.cropImageView.setFixedAspectRatio(false);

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
	public class ResizeFrameTask extends AsyncTask<Void, Void, Void>
	{
		public View frame;
		public int targetWidth;
		public int targetHeight;

		public ResizeFrameTask(View frame, int width, int height)
		{
			this.frame = frame;
			targetWidth = width;
			targetHeight = height;
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			binding.cropImageView.setImageBitmap(sourceBitmap);
		}

		@Override
		public Void doInBackground(Void... voids)
		{
			return null;
		}

		@Override
		public void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			final View parent = (View) frame.getParent();
			if (parent.getWidth() > 0 && parent.getHeight() > 0)
			{
				fit(parent);
				return;
			}
			parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					if (parent.getWidth() > 0 && parent.getHeight() > 0)
					{
						parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						fit(parent);
					}
				}
			});
		}

		public void fit(View parent)
		{
			float scale = Math.min((float) parent.getWidth() / targetWidth, (float) parent.getHeight() / targetHeight);
			ViewGroup.LayoutParams params = frame.getLayoutParams();
			params.width = Math.round(targetWidth * scale);
			params.height = Math.round(targetHeight * scale);
			frame.setLayoutParams(params);
		}
	}
}
