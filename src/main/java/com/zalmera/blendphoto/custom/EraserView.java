/*
 * Shows a masked source bitmap over a tiled pattern and records one-finger drags as smoothed brush
 * paths, while pinch and pan gestures move the view. One matrix maps bitmap coordinates to the
 * screen: onSizeChanged builds it to fit and centre the bitmap, the nested listeners pan and zoom
 * it, and onTouchEvent inverts it so that paths stay in bitmap coordinates. finishStroke draws a
 * finished path onto strokeCanvas, or drops it when zoom mode is on.
 */
package com.zalmera.blendphoto.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zalmera.blendphoto.R;

public class EraserView extends View {
    public Bitmap maskBitmap;
    public Paint maskPaint;
    public Paint strokePaint;
    public Canvas strokeCanvas;
    public Canvas resultCanvas;
    public Bitmap resultBitmap;
    public Paint bitmapPaint;
    public Context context;
    public Path strokePath;
    public Paint backgroundPaint;
    public Shader shader;
    public float lastX = 0, lastY = 0;
    /**
     * Width in bitmap pixels at zoom 1. strokePaint gets brushSize / zoomLevel, so pinch zoom does
     * not change how wide a new stroke looks on screen.
     */
    public float brushSize;
    public Bitmap sourceBitmap;
    /**
     * Maps bitmap coordinates to view coordinates: the fit translation and scale come first, then
     * pans and pinch zooms in view space.
     */
    public Matrix matrix;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public float scale;
    public float fitScale;
    public float offsetX;
    public float offsetY;
    /**
     * Product of the pinch factors that onScale accepted; onSizeChanged resets it to 1.
     */
    public float zoomLevel;
    /**
     * While either flag is true, onDraw overlays the unfinished strokePath. finishStroke and
     * ACTION_CANCEL clear both.
     */
    public boolean moved, touchDown;
    public boolean zoomMode;
    public float minZoom;
    public float maxZoom;

    public EraserView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomMode = false;
        touchDown = false;
        moved = false;
        brushSize = 25f;
        fitScale = 1f;
        scale = 1f;
        offsetX = 0f;
        offsetY = 0f;
        matrix = new Matrix();
        zoomLevel = 1f;
        minZoom = 1.0f;
        maxZoom = 10.0f;
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        scaleDetector = new ScaleGestureDetector(this.context, new EraserScaleListener());
        gestureDetector = new GestureDetector(this.context, new EraserGestureListener());
        backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.pattern_b), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // Keeps only the parts of the source that the mask covers
        maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        strokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(brushSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAlpha(255);
        // setColor also resets alpha to 255.
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Default softness; setHardness(50) gives the same 12.5 radius.
        strokePaint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));
    }


    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit ratio is the larger of the two bitmap-to-view ratios. Example: a 2000x1000
        // bitmap in a 1000x1000 view gives max(2, 1) = 2 and scale 0.5. sourceBitmap must already
        // be set here.
        final float ratio = Math.max(this.sourceBitmap.getWidth() / (float) this.getWidth(), this.sourceBitmap.getHeight() / (float) this.getHeight());
        this.scale = 1.0F / ratio;
        this.fitScale = this.scale;
        float dx = this.offsetX / this.scale;
        float dy = this.offsetY / this.scale;
        if (this.sourceBitmap.getWidth() * this.scale > this.getWidth()) {
            final float minX = -(this.sourceBitmap.getWidth() * this.scale - this.getWidth());
            if (this.offsetX < minX) {
                this.offsetX = minX;
                dx = minX / this.scale;
            }
            if (this.offsetX > 0.0f) {
                this.offsetX = 0.0f;
                dx = 0.0f / this.scale;
            }
        } else {
            // Same example: 1000 - 2000 * 0.5 = 0 spare width, so dx is 0.
            dx = (this.getWidth() - this.sourceBitmap.getWidth() * this.scale) / 2.0f / this.scale;
        }
        if (this.sourceBitmap.getHeight() * this.scale > this.getHeight()) {
            final float minY = -(this.sourceBitmap.getHeight() * this.scale - this.getHeight());
            if (this.offsetY < minY) {
                this.offsetY = minY;
                dy = minY / this.scale;
            }
            if (this.offsetY > 0.0f) {
                this.offsetY = 0.0f;
                dy = 0.0f / this.scale;
            }
        } else {
            // Centring example: the 2000x1000 bitmap at scale 0.5 is 500 high in a 1000 view, so
            // dy = (1000 - 500) / 2 / 0.5 = 500 bitmap pixels, which is 250 on screen.
            dy = (this.getHeight() - this.sourceBitmap.getHeight() * this.scale) / 2.0f / this.scale;
        }
        (this.matrix = new Matrix()).postTranslate(dx, dy);
        // The matrix translates and then scales, so dx and dy are in bitmap pixels and bitmap
        // point p lands at (p + d) * scale.
        this.matrix.postScale(this.scale, this.scale);
        // The new matrix has no pinch zoom, so the zoom level starts again at 1.
        this.zoomLevel = 1.0f;
        this.strokePaint.setStrokeWidth(this.brushSize / this.zoomLevel);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // While zooming, events go only to the detectors. Only ACTION_UP leaves zoom mode.
        if (zoomMode) {
            // In zoom mode both detectors see every event, so one finger pans through onScroll and
            // two fingers pinch.
            scaleDetector.onTouchEvent(motionEvent);
            gestureDetector.onTouchEvent(motionEvent);
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_UP) {
                return true;
            }
            // This runs while zoomMode is still true, so the pending path is reset instead of
            // being drawn to strokeCanvas. Clearing the flag afterwards sends the next touch back
            // to drawing.
            finishStroke();
            zoomMode = false;
        } else {
            // Map the touch point into bitmap coordinates
            final Matrix inverse = new Matrix();
            // The inverse includes all pan and zoom, so the points come out in bitmap pixels, and
            // the int casts truncate them.
            this.matrix.invert(inverse);
            final float[] point = {motionEvent.getX(), motionEvent.getY()};
            inverse.mapPoints(point);
            int x = (int) point[0];
            int y = (int) point[1];
            // Other actions are consumed without a redraw.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // A second finger enters zoom mode and starts the pinch with this event. The
                    // first finger's path is dropped when the fingers lift.
                    zoomMode = true;
                    this.scaleDetector.onTouchEvent(motionEvent);
                    this.gestureDetector.onTouchEvent(motionEvent);
                    return true;
                }
                case MotionEvent.ACTION_DOWN: {
                    if (strokePath == null) {
                        strokePath = new Path();
                    }
                    this.lastX = x;
                    this.lastY = y;
                    strokePath.moveTo(this.lastX, this.lastY);
                    touchDown = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    finishStroke();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    final float dx = Math.abs(x - lastX);
                    final float dy = Math.abs(y - lastY);
                    // Because x and y are mapped, the threshold is 4 bitmap pixels on either axis,
                    // which is a larger screen distance at higher zoom.
                    if (dx >= 4.0f || dy >= 4.0f) {
                        // Curves to the midpoint, using the previous point as the control point,
                        // which rounds the corners. Example: last (10, 10) and new (20, 14) give
                        // quadTo(10, 10, 15, 12).
                        strokePath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
                        this.lastX = x;
                        this.lastY = y;
                    }
                    moved = true;
                    touchDown = false;
                    break;
                }
                // A cancelled stroke is dropped, not committed.
                case MotionEvent.ACTION_CANCEL: {
                    moved = false;
                    touchDown = false;
                    strokePath.reset();
                    break;
                }
                default:
                    return true;
            }
        }
        this.postInvalidate();
        return true;
    }

    /**
     * Ends the stroke and clears both preview flags. Outside zoom mode it first lines the path to
     * the last recorded point, which the midpoint curves stop short of, then draws it onto
     * strokeCanvas. strokePath must exist, so a touch must have gone down first.
     */
    public final void finishStroke() {
        touchDown = false;
        moved = false;
        if (!zoomMode) {
            strokePath.lineTo(this.lastX, this.lastY);
            strokeCanvas.drawPath(strokePath, this.strokePaint);
        }
        strokePath.reset();
    }

    /**
     * Returns the resultBitmap field itself. onDraw rewrites it on every draw and includes the
     * preview stroke while a touch is in progress.
     */
    public Bitmap getFinalBitmap() {
        return this.resultBitmap;
    }

    public boolean getZoomMode() {
        return zoomMode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPaint(this.backgroundPaint);
        canvas.concat(this.matrix);
        if (this.sourceBitmap != null) {
            // resultBitmap must be mutable to back a Canvas. Each draw composes it in order: the
            // source, then the mask through DST_IN, then any unfinished stroke, so the mask does
            // not cut the stroke.
            resultCanvas = new Canvas(resultBitmap);
            this.resultCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, this.bitmapPaint);
            this.resultCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
            if (this.moved || this.touchDown) {
                if (this.strokePath != null) {
                    this.resultCanvas.drawPath(this.strokePath, this.strokePaint);
                }
            }
            canvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, this.bitmapPaint);
        }
    }

    public void setHardness(float progress) {
        // Example: progress 50 gives radius 12.5, the constructor default. Zero becomes 0.1, so
        // the blur always gets a positive radius.
        float radius = progress / 4f;
        if (radius == 0f) {
            radius = 0.1f;
        }
        strokePaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
    }

    public void setOpacity(int progress) {
        // Scales by 2.55 and truncates: progress 50 gives 127.5, stored as alpha 127. This
        // replaces the 255 set in the constructor.
        float alpha = progress * 2.55f;
        strokePaint.setAlpha((int) alpha);
    }

    public void setSize(int progress) {
        // Example: progress 50 gives 25, the default. At zoom 2 the paint width is 12.5 bitmap
        // pixels, which the zoom doubles back on screen.
        brushSize = ((float) (progress)) / 2f;
        strokePaint.setStrokeWidth(brushSize / zoomLevel);
    }

    public void setZoomMode(boolean mode) {
        zoomMode = mode;
    }

    public class EraserGestureListener implements GestureDetector.OnGestureListener {

        public EraserGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the previous position minus the current one, hence the negation;
            // the pan is in screen pixels.
            matrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    public class EraserScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        public EraserScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = scaleDetector.getScaleFactor();
            float newZoom = zoomLevel * scaleFactor;
            // A step that would leave the range (minZoom, maxZoom] is skipped whole. At 1.2, a
            // factor of 0.8 gives 0.96, so zoomLevel stays 1.2.
            if (newZoom > minZoom && newZoom <= maxZoom) {
                zoomLevel = newZoom;
                // Scale around the gesture's focus point
                Matrix zoomMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                // Translates the focus to the origin, scales, then translates back, so the point
                // under the fingers stays put. postConcat applies this after the existing fit, pan
                // and zoom.
                zoomMatrix.postTranslate(-focusX, -focusY);
                zoomMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                zoomMatrix.postTranslate(focusX, focusY);
                matrix.postConcat(zoomMatrix);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            strokePaint.setStrokeWidth(brushSize / zoomLevel);
        }
    }

}
