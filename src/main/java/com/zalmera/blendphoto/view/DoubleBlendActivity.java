/*
 * Sets up and drives the two-layer blend screen. onCreate binds the layout, sizes blendView to the
 * bundled base image's aspect ratio, gives it AppState.pickedImage as the user layer, wires three
 * horizontal lists and three sliders, then starts BitmapScaleTask to fit the same picked image
 * into the crop view. The task and the activity share viewWidth and viewHeight, which a pre-draw
 * listener fills once the crop parent is measured. onActivityResult swaps the base layer for a
 * newly picked image, and slider callbacks forward their progress to blendView.
 */
package com.zalmera.blendphoto.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import c.b.b.a.b.l.AppState;

import app.adapter.BlendModeAdapter;
import app.adapter.CategoryAdapter;
import app.blend.binding.DoubleBlendBinding;
import com.blend.app.util.ImagePicker;

import com.zalmera.blendphoto.R;

/**
 * Blend screen. The base layer starts as the bundled sunset image, and the second layer comes from
 * AppState.pickedImage. Back on the eraser panel returns to the blend panels instead of leaving.
 */
public class DoubleBlendActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Data-binding object for activity_double_blend. Every view access in this class and in
     * BitmapScaleTask goes through it, so onCreate must set it before anything else touches the
     * views.
     */
    public DoubleBlendBinding binding;
    /**
     * Measured size of the crop parent layout. It stays zero until the first pre-draw pass after a
     * BitmapScaleTask starts, and because it lives on the activity, a later task that finds it
     * non-zero skips the listener and scales at once.
     */
    public int viewHeight, viewWidth;
    public CategoryAdapter categoryAdapter;
    public BlendModeAdapter modeAdapter;

    @Override
    public void onBackPressed() {
        // While the eraser panel is showing, Back only swaps panels: the four blend panels come
        // back, the eraser is hidden and the activity stays open.
        if (binding.toolEraserLayout.getVisibility() == View.VISIBLE) {
            binding.blendOptionsLayout.setVisibility(View.VISIBLE);
            binding.opacityLayout.setVisibility(View.VISIBLE);
            binding.backgroundOpacityLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.toolEraserLayout.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise Back asks for confirmation in a dialog that cannot be cancelled by tapping
            // outside or pressing Back, so only its two buttons close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);

            LinearLayout lay = new LinearLayout(this);
            lay.setOrientation(LinearLayout.VERTICAL);

            Spanned title = Html.fromHtml("<font color='#2196F3'>HEY!</font>");
            builder.setTitle(title);
            Spanned message = Html.fromHtml("<font color='#FFFFFF'>Do you want to exit this page?</font>");
            builder.setMessage(message);

            builder.setView(lay);

            // A null listener means No just closes the dialog and leaves the screen as it is.
            builder.setNegativeButton("No", null);
            DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Yes reports RESULT_CANCELED to the caller before finishing, so the caller
                    // gets no result from this screen.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            };

            builder.setPositiveButton("Yes", exitListener);
            Dialog dialog = builder.create();
            dialog.show();

            // Recolours the shown dialog's window with the app's backgroundColor resource,
            // replacing the theme's default background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.backgroundColor)));
        }
    }

    // Bitmap Scaler AsycTask class
    public class BitmapScaleTask extends AsyncTask<Void, Void, Void> {
        /**
         * View whose measured size decides the fit. onCreate passes the crop parent layout.
         */
        public android.view.View targetView;
        public ProgressDialog dialog;
        /**
         * Size of the picked image when the task was built; the scaled bitmap keeps this aspect
         * ratio.
         */
        public int targetWidth, targetHeight;

        public BitmapScaleTask(Context context, android.view.View view, int width, int height) {
            targetView = view;
            targetWidth = width;
            targetHeight = height;
            // The progress dialog is only created here and is shown in onPreExecute.
            dialog = new ProgressDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Loading...");
            dialog.show();
            // With no size measured yet, a one-shot pre-draw listener is registered on the target
            // view. It removes itself on its first call, so it records the size only once.
            if (viewWidth == 0 && viewHeight == 0)
                targetView.getViewTreeObserver().addOnPreDrawListener(
                        new android.view.ViewTreeObserver.OnPreDrawListener() {
                            public boolean onPreDraw() {
                                targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                                viewWidth = targetView.getMeasuredWidth();
                                viewHeight = targetView.getMeasuredHeight();
                                // doInBackground does nothing, so the task can finish before the
                                // first draw, and then onPostExecute has already returned early.
                                // In that case it is run again here with the sizes now known. If
                                // the task has not finished yet, its normal onPostExecute sees the
                                // sizes.
                                if (getStatus() == Status.FINISHED) onPostExecute(null);
                                // Returning true lets the current draw pass go ahead.
                                return true;
                            }
                        });
        }

        @Override
        public Void doInBackground(Void... params) {
            // No work is done off the main thread; all scaling happens in onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Needs the measured crop view size; until the pre-draw listener has it, that
            // listener runs this again once it does.
            if (viewWidth == 0 && viewHeight == 0) return;
            float targetImageViewWidth = viewWidth;
            float targetImageViewHeight = viewHeight;
            float imageWidth = targetWidth;
            float imageHeight = targetHeight;
            // Each ratio is the fraction by which the image overflows the view on that axis; a
            // negative value means the image is smaller than the view there.
            float widthRatio = (imageWidth - targetImageViewWidth) / imageWidth;
            float heightRatio = (imageHeight - targetImageViewHeight) / imageHeight;
            // shrink the image by the larger overflow so it fits the view
            float factorRatio = 1.0f - (widthRatio > heightRatio ? widthRatio : heightRatio);

            // Example: for a 1000x800 view and a 2000x1000 image, widthRatio is 0.5 and
            // heightRatio is 0.2, so factorRatio is 0.5 and the bitmap becomes 1000x500. A 500x400
            // image in the same view gives ratios of -1 and a factor of 2, so it is scaled up to
            // 1000x800.
            int[] fitSize = {(int) (imageWidth * factorRatio),
                    (int) (imageHeight * factorRatio)};
            // The bitmap scaled is AppState.pickedImage as read at this point, with filtering on.
            binding.cropBinding.cropImageView.setImageBitmap(Bitmap.createScaledBitmap(AppState.pickedImage, fitSize[0], fitSize[1], true));
            binding.cropBinding.cropImageView.setFixedAspectRatio(false);
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // The binding is created first because every later step reaches views through it. The
        // presenter gives layout expressions access to this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_double_blend);
        binding.setPresenter(new ActivityHolder(this));

        // The bundled sunset image is the starting base layer. Its pixel size becomes blendView's
        // dimension ratio, so a 1080x720 image gives the ratio string 1080:720 and the view takes
        // that shape.
        Bitmap defaultBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.sunset_1);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.blendView.getLayoutParams();

        layoutParams.dimensionRatio = (defaultBackground.getWidth()) + ":" + (defaultBackground.getHeight());
        binding.blendView.setLayoutParams(layoutParams);
        binding.blendView.backgroundBitmap = defaultBackground;
        // The user layer is the bitmap HomeActivity decoded into AppState.pickedImage before
        // starting this screen.
        binding.blendView.setUserBitmap(AppState.pickedImage);

        // All three lists scroll horizontally. setHasFixedSize tells RecyclerView that changes to
        // the items do not change the size of the list itself.
        binding.blendRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.blendRecycler.setHasFixedSize(true);
        categoryAdapter = new CategoryAdapter(this);
        binding.blendRecycler.setAdapter(categoryAdapter);

        binding.modeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.modeRecycler.setHasFixedSize(true);
        modeAdapter = new BlendModeAdapter(this);
        binding.modeRecycler.setAdapter(modeAdapter);

        // No adapter is attached to the subcategory list here.
        binding.subcategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.subcategoryRecycler.setHasFixedSize(true);

        // The scale task runs only when AppState.pickedImage is present.
        if (null != AppState.pickedImage) {
            new BitmapScaleTask(this, binding.cropBinding.cropParentLayout, AppState.pickedImage.getWidth(), AppState.pickedImage.getHeight()).execute();
        }

        // All three sliders report to this activity, and onProgressChanged tells them apart by
        // view id.
        binding.backOpacitySeekBar.setOnSeekBarChangeListener(this);
        binding.frontOpacitySeekBar.setOnSeekBarChangeListener(this);
        binding.eraseSizeSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 234 replaces only the base layer, resizing blendView to
        // the new image's aspect ratio first; the user layer is left unchanged.
        if (resultCode == RESULT_OK && requestCode == 234) {
            Bitmap convertedBitmap = ImagePicker.decodeResultBitmap(this, requestCode, resultCode, data);
            // A null decode keeps the current base layer and shows a toast asking for another
            // image.
            if (null != convertedBitmap) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.blendView.getLayoutParams();
                layoutParams.dimensionRatio = (convertedBitmap.getWidth()) + ":" + (convertedBitmap.getHeight());
                binding.blendView.setLayoutParams(layoutParams);
                binding.blendView.setBackgroundBitmap(convertedBitmap);
            } else
                Toast.makeText(this, "This image may be having some problem, please take another image!", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 101 && resultCode == 999)
            finish();
        else if (requestCode == 499 && resultCode == 999)
            finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each case passes the raw progress to blendView and shows the same number as text beside
        // its slider. Any other slider id is ignored.
        switch (seekBar.getId()) {
            case R.id.seekBar_backOpacity:
                binding.blendView.setUserOpacity(progress);
                binding.backProgressTextView.setText(progress + "");
                break;
            case R.id.seekBar_frontOpacity:
                binding.blendView.setBackgroundOpacity(progress);
                binding.frontProgressTextView.setText(progress + "");
                break;
            case R.id.seekBarEraseSize:
                binding.blendView.setEraseDrawSize(progress);
                binding.eraseSizePercentageTextView.setText(progress + "");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The circle-size flag on blendView is true only while the erase-size slider is being
        // dragged; onStopTrackingTouch clears it.
        if (seekBar.getId() == R.id.seekBarEraseSize) {
            binding.blendView.setIsDrawCircleSize(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBarEraseSize) {
            binding.blendView.setIsDrawCircleSize(false);
        }
    }

    /**
     * Presenter handed to the data binding in onCreate. It gives layout expressions this activity
     * both as a Context and as its own type.
     */
    public class ActivityHolder {
        public Context context;
        public DoubleBlendActivity activity;

        public ActivityHolder(DoubleBlendActivity activity) {
            this.activity = activity;
            context = activity;
        }
    }
}
