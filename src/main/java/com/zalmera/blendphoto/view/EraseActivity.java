/*
 * Runs the eraser screen on the shared picked image. onCreate gives the EraserView a source
 * bitmap, an editable result taken from any earlier AppState.erasedImage, a mask copy with a
 * clearing stroke paint drawing into it, and a shader over the source. Three sliders each update
 * ImageParams for data binding, the EraserView's own setting and a local brushPaint, whose look is
 * redrawn into a preview bitmap shown while a slider is held. ZoomToggleHandler flips the view's
 * zoom mode, and Back asks before finishing.
 */
package com.zalmera.blendphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import c.b.b.a.b.l.AppState;

import app.blend.binding.ActivityEraseBinding;
import app.save.ImageParams;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.custom.EraserView;

public class EraseActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

  /**
   * Bound as the layout's handler. Each toggle flips EraserView's zoom mode and tints the zoom
   * button with the accent colour when zoom is on and white when it is off.
   */
  public class ZoomToggleHandler {
    public void toggleZoomMode() {
      binding.eraserView.setZoomMode(!binding.eraserView.getZoomMode());
      if (binding.eraserView.getZoomMode())
        binding.zoomButton.setColorFilter(
            getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
      else binding.zoomButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The context argument is not kept.
     */
    public ZoomToggleHandler(Context context) {}
  }

  public ActivityEraseBinding binding;

  /**
   * Bound to the layout. Each slider writes its value here and then calls notifyPropertyChanged so
   * the bound views refresh.
   */
  public ImageParams imageParams;

  /**
   * Used only to draw the brush preview; its stroke width, alpha and blur follow the size, opacity
   * and hardness sliders.
   */
  public Paint brushPaint;

  @Override
  public void onBackPressed() {
    // Confirms before leaving: Yes finishes with RESULT_CANCELED, No only closes the dialog, and
    // the dialog cannot be cancelled any other way.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("Do you want to discard changes?");
    builder.setCancelable(false);
    DialogInterface.OnClickListener onClickListener =
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            setResult(RESULT_CANCELED);
            finish();
          }
        };
    String string = "Yes";
    builder.setPositiveButton(string, onClickListener);
    String string2 = "No";
    DialogInterface.OnClickListener negativeListener = null;
    builder.setNegativeButton(string2, negativeListener);
    builder.create().show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    ActivityEraseBinding activityEraseBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_erase);
    this.binding = activityEraseBinding;
    activityEraseBinding.setHandler(new ZoomToggleHandler(this));
    ImageParams imageParams = new ImageParams(this);
    this.imageParams = imageParams;
    this.binding.setParams(imageParams);
    EraserView eraserView = this.binding.eraserView;
    Bitmap sourceBitmap = AppState.pickedImage;
    Bitmap erasedBitmap = AppState.erasedImage;
    eraserView.sourceBitmap = sourceBitmap;
    // The result starts from the earlier erased image when there is one, else from the source.
    // Either way it is a new mutable copy, so edits do not alter the bitmaps held in AppState.
    eraserView.resultBitmap =
        erasedBitmap != null
            ? erasedBitmap.copy(Bitmap.Config.ARGB_8888, true)
            : sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    Shader.TileMode mode = Shader.TileMode.CLAMP;
    eraserView.shader = new BitmapShader(sourceBitmap, mode, mode);
    // Strokes carry no shader and use CLEAR, so whatever they touch on their canvas becomes fully
    // transparent.
    eraserView.strokePaint.setShader(null);
    eraserView.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    // The mask is a copy of the original, so the image shows wherever the mask keeps its alpha.
    eraserView.maskBitmap = eraserView.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    // Must come after maskBitmap is assigned: committed strokes clear the mask.
    eraserView.strokeCanvas = new Canvas(eraserView.maskBitmap);
    this.binding.sizeSeekBar.setOnSeekBarChangeListener(this);
    this.binding.opacitySeekBar.setOnSeekBarChangeListener(this);
    this.binding.hardnessSeekBar.setOnSeekBarChangeListener(this);
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    this.brushPaint = paint;
    paint.setAntiAlias(true);
    this.brushPaint.setDither(true);
    // These starting values are replaced as soon as a slider moves.
    this.brushPaint.setStrokeWidth(15.0f);
    this.brushPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.brushPaint.setAlpha(255);
    this.brushPaint.setColor(Color.WHITE);
    this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
    this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
    // A radius of 12.5 matches a hardness of 50 under the hardness slider's progress / 4 mapping.
    this.brushPaint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (seekBar.getId()) {
        case R.id.seekBar_hardness:
          this.imageParams.strength = progress;
          this.imageParams.notifyPropertyChanged(11);
          this.binding.eraserView.setHardness(progress);
          // The blur radius is a quarter of the hardness progress, so 40 gives 10. Zero is raised
          // to 0.1 to keep the radius positive.
          float radius = progress / 4.0f;
          if (radius == 0.0f) {
            radius = 0.1f;
          }

          this.brushPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
          break;
      case R.id.seekBar_opacity:
        this.imageParams.opacity = progress;
        this.imageParams.notifyPropertyChanged(13);
        this.binding.eraserView.setOpacity(progress);
        // Progress is scaled by 2.55 into an alpha value and truncated, so 50 gives 127.
        this.brushPaint.setAlpha((int) (progress * 2.55f));
        break;
      case R.id.seekBar_size:
        this.imageParams.size = progress;
        this.imageParams.notifyPropertyChanged(17);
        this.binding.eraserView.setSize(progress);
        // The stroke width is half the size progress times the view's scale, so size 40 at scale
        // 1.5 gives 30.
        this.brushPaint.setStrokeWidth((progress / 2.0f) * binding.eraserView.scale);
        break;
    }
    // The preview is rebuilt only while the brush has a positive width; otherwise the previous
    // preview stays bound.
    if (this.brushPaint.getStrokeWidth() * 2.0f > 0.0f) {
      this.imageParams.bitmap = createBrushPreview();
      this.imageParams.notifyPropertyChanged(7);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    if (this.brushPaint.getStrokeWidth() * 2.0f > 0.0f) {
      this.imageParams.bitmap = createBrushPreview();
      this.imageParams.notifyPropertyChanged(7);
    }
    // The preview layout is visible only while a slider is held.
    this.binding.brushPreviewLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    this.binding.brushPreviewLayout.setVisibility(View.INVISIBLE);
    // In zoom mode the zoom layout is refreshed each time a slider is released.
    if (this.binding.eraserView.getZoomMode()) this.binding.zoomLayout.refresh();
  }

  /**
   * Draws one point with brushPaint at the centre of a square bitmap sized from the view's scale.
   * With the round cap the point shows as a disc of the stroke width, softened by the blur mask.
   * For example, scale 1.5 gives (int) 75 times 2, a 150-pixel square.
   */
  public final Bitmap createBrushPreview() {
    Bitmap bitmap =
        Bitmap.createBitmap(
            ((int) (binding.eraserView.scale * 50f)) * 2,
            ((int) (binding.eraserView.scale * 50f)) * 2,
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawPoint(
        (float) (canvas.getWidth() / 2), (float) (canvas.getHeight() / 2), this.brushPaint);
    return bitmap;
  }
}
