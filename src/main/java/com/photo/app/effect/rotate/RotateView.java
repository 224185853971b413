/*
 * A rotate panel in an EditorPage. Each rotate tap replaces sourceBitmap with a copy turned 90
 * degrees clockwise and shows it, so turns add up and four taps return to the starting
 * orientation. Confirm sends the current sourceBitmap to the page's applyBitmap, and cancel goes
 * through onBackPressed. sourceBitmap must be set before any tap.
 */
package com.photo.app.effect.rotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.LayoutRes;
import app.databinding2.RotateLayoutBinding;
import com.zalmera.editor.EditorPage;

/**
 * Rotate panel: each tap of the rotate button turns the image 90 degrees clockwise; confirm
 * applies the turned image, cancel closes the panel through the page's back.
 */
public class RotateView extends FrameLayout
{
	public final Context context;
	public RotateLayoutBinding binding;
	public Bitmap sourceBitmap;

	public RotateView(Context context)
	{
		super(context);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_rotate, this, true);
		this.context = context;

		binding.rotateButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				// For a quarter turn the matrix swaps the sides, so 400x300 becomes 300x400; true
				// turns on filtering.
				sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
				binding.previewImage.setImageBitmap(sourceBitmap);
			}
		});
		binding.confirmButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((EditorPage) RotateView.this.context).binding.mPage.applyBitmap(sourceBitmap);
			}
		});
		binding.cancelButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((EditorPage) RotateView.this.context).onBackPressed();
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
}
