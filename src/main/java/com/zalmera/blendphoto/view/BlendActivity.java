/*
 * Gives blendView a background bitmap and a user bitmap, and passes two slider values to it as
 * blend and background alpha. onCreate binds the layout, decodes a bundled background image and
 * starts BlendLayoutTask, which waits for the container's measured size and then sizes blendLayout
 * and the bitmaps with computeFitSize. onActivityResult handles results from other screens: a
 * picked image replaces the user bitmap, and an edited image is trimmed at its sides and passed on
 * to SaveActivity. Bitmaps travel between screens in static fields of SharedCropStore and
 * EditorResultHolder, not in the intents.
 */
package com.zalmera.blendphoto.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BlendModeAdapter;
import app.adapter.CategoryAdapter;
import app.blend.binding.ActivityBlendBinding;
import app.save.ImageSize;
import com.photo.app.effect.crop.result.holder.EditorResultHolder;
import com.shared.image.store.crop.cache.SharedCropStore;

import com.zalmera.blendphoto.R;

public class BlendActivity extends AppCompatActivity {

    public CategoryAdapter categoryAdapter;
    public BlendModeAdapter modeAdapter;
    public ActivityBlendBinding binding;
    public Bitmap sourceBitmap;
    public ImageSize blendParams;
    /**
     * Measured size of the blend container, 0 until the pre-draw listener in BlendLayoutTask sets
     * it. Images are fitted into this size.
     */
    public int viewWidth, viewHeight;
    public AlertDialog dialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with RESULT_OK: the new user bitmap is read from
        // SharedCropStore.pickedBitmap, not from the intent.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Bitmap userBitmap = SharedCropStore.pickedBitmap;
            binding.blendView.setUserBitmap(userBitmap);
            binding.blendView.invalidate();
        } else if (requestCode == 499 && resultCode == 500) {
            // Stored at once, then replaced below by the trimmed copy.
            Bitmap editedBitmap = EditorResultHolder.bitmap;
            SharedCropStore.croppedBitmap = editedBitmap;
            int leftTrimmedX = 0;
            int rightTrimmedX = editedBitmap.getWidth();

            // Trim empty columns on both sides, judged by the middle row
            int trimmedWidth;
            // Scans the middle row from the left for the first pixel whose ARGB value is nonzero.
            // Only this row is tested, so content in other rows outside the found columns is cut
            // off.
            for (trimmedWidth = 0; trimmedWidth < editedBitmap.getWidth(); ++trimmedWidth) {
                if (editedBitmap.getPixel(trimmedWidth, editedBitmap.getHeight() / 2) != 0) {
                    leftTrimmedX = trimmedWidth;
                    break;
                }
            }

            // If the row has no such pixel, the bounds keep their start values of 0 and width, and
            // nothing is trimmed.
            for (trimmedWidth = editedBitmap.getWidth() - 1; trimmedWidth >= 0; --trimmedWidth) {
                if (editedBitmap.getPixel(trimmedWidth, editedBitmap.getHeight() / 2) != 0) {
                    rightTrimmedX = trimmedWidth + 1;
                    break;
                }
            }

            // Example: width 100, first content at x = 10 and last at x = 89 give 80 columns.
            trimmedWidth = rightTrimmedX - leftTrimmedX;
            Bitmap trimmedBitmap = Bitmap.createBitmap(trimmedWidth, editedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(trimmedBitmap);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // Drawing at -leftTrimmedX moves that column to x = 0. Columns from rightTrimmedX
            // onward fall outside the new bitmap.
            canvas.drawBitmap(editedBitmap, (float) (-leftTrimmedX), 0.0F, paint);
            SharedCropStore.croppedBitmap = trimmedBitmap;
            Intent saveIntent = new Intent(this, SaveActivity.class);
            // Reuses request code 101, so a result from SaveActivity reaches the first or last
            // branch of this method.
            startActivityForResult(saveIntent, 101);
        } else if (requestCode == 101 && resultCode == 999 || requestCode == 499 && resultCode == 999) {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only opens this dialog. Leaving goes through Exit, which
        // sets RESULT_CANCELED.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the buttons close it. Cancel has no listener and simply
        // dismisses.
        builder.setCancelable(false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Spanned text = Html.fromHtml("<font color='#2196F3'>UH OH!</font>");
        builder.setTitle(text);
        text = Html.fromHtml("<font color='#FFFFFF'>Are you sure to back?</font>");
        builder.setMessage(text);
        builder.setNegativeButton("Cancel", null);
        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                BlendActivity.this.setResult(RESULT_CANCELED);
                BlendActivity.this.finish();
            }
        };
        builder.setPositiveButton("Exit", exitListener);
        this.dialog = builder.create();
        this.dialog.show();
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(BlendActivity.this.getResources().getColor(R.color.editor_backgroundColor)));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_blend);
        // blendParams is this ImageSize, and the slider listeners below write into it.
        this.binding.setImageSize(this.blendParams = new ImageSize());
        this.binding.setActivityHolder(new BlendActivity.ActivityHolder(this));
        this.binding.categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.categoryList.setHasFixedSize(true);
        this.categoryAdapter = new CategoryAdapter(this);
        this.binding.categoryList.setAdapter(this.categoryAdapter);
        this.binding.modeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.modeList.setHasFixedSize(true);
        this.modeAdapter = new BlendModeAdapter(this);
        this.binding.modeList.setAdapter(this.modeAdapter);
        this.binding.toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.toolList.setHasFixedSize(true);
        this.sourceBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.sunset_5);
        // Only a decoded image starts the layout task; otherwise nothing is sized or set here.
        if (this.sourceBitmap != null) {
            (new BlendActivity.BlendLayoutTask(this, this.binding.blendContainer, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight())).execute(new Void[0]);
        }

        this.binding.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageSize params = BlendActivity.this.blendParams;
                // Stores the value, notifies two property ids, then passes the raw progress to
                // blendView.
                params.blendAlpha = progress;
                params.notifyPropertyChanged(14);
                params.notifyPropertyChanged(15);
                BlendActivity.this.binding.blendView.setBlendAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.binding.backgroundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageSize params = BlendActivity.this.blendParams;
                params.backgroundAlpha = progress;
                params.notifyPropertyChanged(1);
                params.notifyPropertyChanged(2);
                BlendActivity.this.binding.blendView.setBackgroundAlpha(progress);
                // imageView holds the same scaled background. View.setAlpha takes 0 to 1, so
                // progress 40 gives 0.4.
                BlendActivity.this.binding.imageView.setAlpha((float) progress / 100.0F);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Passed to the binding; holds the activity both as its own type and as a Context.
     */
    public class ActivityHolder {
        public BlendActivity activity;
        public Context context;

        public ActivityHolder(BlendActivity activity) {
            this.activity = activity;
            this.context = activity;
        }
    }

    // Scales width x height down so that it fits into availableWidth x availableHeight
    public int[] computeFitSize(float availableWidth, float availableHeight, float width, float height) {
        int[] size = new int[2];
        // Each excess is the fraction by which a side overshoots, and 1 minus it equals available
        // / size. Keeping the larger excess therefore picks the smaller fit factor and keeps the
        // aspect ratio. Example: 2000x1000 into 1000x800 gives 0.5 and 0.2, so 1000x500. Smaller
        // images grow: 500x200 into 1000x800 gives -1 and -3, so 1000x400.
        float widthExcess = (width - availableWidth) / width;
        float heightExcess = (height - availableHeight) / height;
        float shrink;
        shrink = (!(widthExcess > heightExcess)) ? heightExcess : widthExcess;
        float fitHeight = (height * (1.0F - shrink));
        // The casts truncate, so a side can come out a pixel under the exact fit.
        size[0] = (int) (width * (1.0F - shrink));
        size[1] = (int) fitHeight;
        return size;
    }

    /**
     * doInBackground does nothing, so the task only orders main-thread work: onPreExecute shows
     * the dialog and arranges the measuring, and onPostExecute resizes once a size is known.
     */
    public class BlendLayoutTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public View target;
        /**
         * Size of the image to fit, not of target, which is the view being measured.
         */
        public int targetWidth, targetHeight;

        public BlendLayoutTask(Context context, View target, int targetWidth, int targetHeight) {
            this.target = target;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            this.progressDialog = new ProgressDialog(context);
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Uses viewWidth and viewHeight from the pre-draw listener. While they are still 0
            // there is nothing to fit to yet: the listener runs this again once it has them.
            if (BlendActivity.this.viewWidth == 0 && BlendActivity.this.viewHeight == 0) return;
            // The same fitted size goes to blendLayout and to the scaled bitmap, so they match
            // pixel for pixel. After the early return above, the progress dialog stays up until
            // the second call reaches the end of this method.
            int[] fitSize = BlendActivity.this.computeFitSize(BlendActivity.this.viewWidth, BlendActivity.this.viewHeight, this.targetWidth, this.targetHeight);
            BlendActivity activity = BlendActivity.this;
            int width = fitSize[0];
            int height = fitSize[1];
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.blendLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            activity.binding.blendLayout.setLayoutParams(layoutParams);
            if (activity.sourceBitmap != null) {
                // sourceBitmap is replaced by a filtered copy at the fitted size, and both views
                // receive that copy.
                activity.sourceBitmap = Bitmap.createScaledBitmap(activity.sourceBitmap, width, height, true);
                activity.binding.blendView.setBackgroundBitmap(activity.sourceBitmap);
                activity.binding.imageView.setImageBitmap(activity.sourceBitmap);
            }

            // With no user image yet, SharedCropStore.defaultBitmap is used. If the crop panel is
            // visible, it also gets a copy fitted to the container, with fixed aspect ratio turned
            // off.
            if (activity.binding.blendView.getUserBitmap() == null) {
                activity.binding.blendView.setUserBitmap(SharedCropStore.defaultBitmap);
                if (activity.binding.cropBinding.cropParentLayout.getVisibility() == View.VISIBLE) {
                    fitSize = activity.computeFitSize(activity.viewWidth, activity.viewHeight, SharedCropStore.defaultBitmap.getWidth(), SharedCropStore.defaultBitmap.getHeight());
                    activity.binding.cropBinding.cropImageView.setImageBitmap(Bitmap.createScaledBitmap(SharedCropStore.defaultBitmap, fitSize[0], fitSize[1], true));
                    activity.binding.cropBinding.cropImageView.setFixedAspectRatio(false);
                }
            }

            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.show();
            // Measure the target view once before it is first drawn
            if (BlendActivity.this.viewWidth == 0 && BlendActivity.this.viewHeight == 0) {
                this.target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself first, so the size is read on a single pre-draw.
                        BlendLayoutTask.this.target.getViewTreeObserver().removeOnPreDrawListener(this);
                        BlendActivity.this.viewWidth = BlendLayoutTask.this.target.getMeasuredWidth();
                        BlendActivity.this.viewHeight = BlendLayoutTask.this.target.getMeasuredHeight();
                        // AsyncTask marks itself FINISHED only after onPostExecute returns, so
                        // this branch covers a task whose onPostExecute ran before measurement.
                        if (BlendLayoutTask.this.getStatus() == AsyncTask.Status.FINISHED) BlendLayoutTask.this.onPostExecute(null);
                        // Returning true lets this draw go ahead.
                        return true;
                    }
                });
            }

        }
    }

}
