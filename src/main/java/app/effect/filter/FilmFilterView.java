/*
 * Displays the film filter set over an image. Construction inflates the shared filter layout as a
 * child of this FrameLayout, binds a FilterHandler, sets up filterList with horizontal orientation
 * and hooks FilmSeekListener to the alpha seek bar. filterOverlay receives images from setBitmap,
 * getFilteredBitmap returns a copy of imageContainer as rendered, and ResizeFrameTask measures the
 * container on the next draw and scales imageContainer to fit it.
 */
package app.effect.filter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.AppResourceIds;
import app.LayoutRes;
import app.databinding2.LayoutFilterBinding;
import app.effect.filter.preview.PreviewTarget;
import common.ui.view.layout.LayoutSetup;

public class FilmFilterView extends FrameLayout implements PreviewTarget, BitmapSource
{
	public final Context context;
	/**
	 * Non-Activity contexts fail the cast in the constructor; the field backs ResizeFrameTask's
	 * ProgressDialog.
	 */
	public Activity activity;
	public LayoutFilterBinding binding;
	/**
	 * Entry 0 pairs with "Original" in filterNames, and entries 1 to 10 pair with F1 to F10. Both
	 * arrays must keep the same length and order.
	 */
	public int[] filterValues = {
			0,
			AppResourceIds.film1,
			AppResourceIds.film2,
			AppResourceIds.film3,
			AppResourceIds.film4,
			AppResourceIds.film5,
			AppResourceIds.film6,
			AppResourceIds.film7,
			AppResourceIds.film8,
			AppResourceIds.film9,
			AppResourceIds.film10};
	public String[] filterNames = {"Original", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10"};
	public Bitmap sourceBitmap;
	public String title = "Film";
	/**
	 * viewWidth and viewHeight hold the container's measured size; they are written only by
	 * ResizeFrameTask's pre-draw listener.
	 */
	public int viewWidth;
	public int viewHeight;

	public FilmFilterView(Context context)
	{
		super(context);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.layout_filter, this, true);

		// FilterHandler casts this view to BitmapSource, which holds because this class implements
		// it.
		binding.setHandler(new FilterHandler(context, this));
		this.context = context;
		activity = (Activity) context;

		LayoutSetup.applyLayout(LinearLayoutManager.HORIZONTAL, false, binding.filterList);
		binding.alphaSeekBar.setOnSeekBarChangeListener(new FilmSeekListener(this));
	}

	//getting bitmap from current displaying frame
	private Bitmap getBitmap()
	{
		binding.imageContainer.setDrawingCacheEnabled(true);
		binding.imageContainer.buildDrawingCache();
		// Builds the cache, copies it as a mutable ARGB_8888 bitmap, then disables it; the order
		// matters because disabling destroys the cache.
		Bitmap b = binding.imageContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
		binding.imageContainer.setDrawingCacheEnabled(false);

		return b;
	}

	@Override
	public void setBitmap(Bitmap bitmap)
	{
		binding.filterOverlay.setImageBitmap(bitmap);
	}

	/**
	 * Exposes the snapshot through BitmapSource for code that holds only that interface.
	 */
	@Override
	public Bitmap getFilteredBitmap()
	{
		return getBitmap();
	}

	@Override
	public boolean callOnClick()
	{
		return true;
	}

	public class ResizeFrameTask extends AsyncTask<Void, Void, Void>
	{
		public ProgressDialog progressDialog;
		public RelativeLayout container;
		public int targetWidth;
		public int targetHeight;

		public ResizeFrameTask(RelativeLayout container, int width, int height)
		{
			this.container = container;
			targetWidth = width;
			targetHeight = height;
			// Built from the enclosing view's activity, so that field must already be set.
			progressDialog = new ProgressDialog(activity);
		}

		@Override
		public void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			// shrink the target size by the larger overshoot so it fits the measured container
			float measuredWidth = viewWidth;
			float measuredHeight = viewHeight;
			float canvasWidth = targetWidth;
			float canvasHeight = targetHeight;
			int[] dim = new int[2];
			// viewWidth and viewHeight come from the pre-draw listener. While they are still 0,
			// both ratios are 1, scale is 0 and the container is set to 0x0.
			float shrinkWidth = (canvasWidth - measuredWidth) / canvasWidth;
			float shrinkHeight = (canvasHeight - measuredHeight) / canvasHeight;
			// Negating and adding 1 turns the larger shrink into the smaller of measured/target
			// over both axes. Example: target 400x800, container 400x200: shrinks 0 and 0.75,
			// scale 0.25, frame 100x200.
			float scale = (shrinkWidth > shrinkHeight ? shrinkWidth : shrinkHeight) * -1f + 1f;
			dim[0] = (int) (canvasWidth * scale);
			dim[1] = (int) (canvasHeight * scale);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.imageContainer.getLayoutParams();
			params.width = dim[0];
			params.height = dim[1];
			binding.imageContainer.setLayoutParams(params);

			// Guarded so a dialog that was already closed is not dismissed twice.
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			progressDialog.setMessage("Loading...");
			progressDialog.show();

			container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
			{
				@Override
				public boolean onPreDraw()
				{
					// Removing the listener first captures the size once; pre-draw runs after
					// layout, so measured sizes are set.
					container.getViewTreeObserver().removeOnPreDrawListener(this);
					getFilterView().viewWidth = container.getMeasuredWidth();
					getFilterView().viewHeight = container.getMeasuredHeight();
					return true;
				}
			});
		}

		/**
		 * Returns at once on the background thread; the work happens in the UI-thread callbacks
		 * around it.
		 */
		@Override
		public Void doInBackground(Void... voids)
		{
			return null;
		}

		final FilmFilterView getFilterView()
		{
			return FilmFilterView.this;
		}
	}
}
