/*
 * A custom view that composites a user photo over a background photo with a selectable blend mode,
 * and lets the user pan and pinch-zoom the photo. The background is drawn unscaled at the origin,
 * while the user photo goes through imageMatrix. imageMatrix is first fitted and centred once in
 * onSizeChanged, and afterwards the gesture handlers add to it. The setters change the paints'
 * alpha and blend mode, and those changes show on the next onDraw.
 */
package com.zalmera.blendphoto.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class BlenderView extends View {

    public Context context;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public Bitmap userBitmap;
    public Bitmap backgroundBitmap;

    /**
     * Maps user-bitmap pixels to view coordinates; the fit in onSizeChanged replaces it, and pan
     * and zoom gestures post-concatenate onto it.
     */
    public Matrix imageMatrix;

    public Paint backgroundPaint;
    public Paint blendPaint;

    public float baseScale = 1f;
    public float scale = 1f;

    public float offsetX = 0f;
    public float offsetY = 0f;

    public boolean initialized = false;
    /**
     * When true, onDraw takes the multiply path, which pre-fades the user photo toward white
     * instead of lowering the paint alpha.
     */
    public boolean useMultiply = false;

    // === МАСШТАБИРОВАНИЕ ===
    public float currentZoom = 1f;
    public float minZoom = 0.2f;
    public float maxZoom = 10f;



    public BlenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Draws in a software layer, so the Porter-Duff blend modes set on blendPaint are applied
        // by the software canvas when the photos are composited.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        scaleDetector = new ScaleGestureDetector(this.context, new ScaleHandler());
        gestureDetector = new GestureDetector(this.context, new GestureHandler());

        imageMatrix = new Matrix();

        backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        blendPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        blendPaint.setAlpha(255);
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
    }

    public class ScaleHandler implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = scaleDetector.getScaleFactor();
            float newZoom = currentZoom * scaleFactor;

            // Ignores a step whose result would leave (minZoom, maxZoom]; for example, 9 × 1.2 =
            // 10.8 is rejected and the matrix stays as it is.
            if (!(newZoom > minZoom && newZoom <= maxZoom)) {
                return true;
            }

            currentZoom = newZoom;

            Matrix scaleMatrix = new Matrix();
            float fx = scaleDetector.getFocusX();
            float fy = scaleDetector.getFocusY();

            // Moves the pinch focus to the origin, scales, then moves it back, so the point under
            // the fingers stays fixed; postConcat applies this after the existing mapping, in view
            // coordinates.
            scaleMatrix.postTranslate(-fx, -fy);
            scaleMatrix.postScale(
                    scaleDetector.getScaleFactor(),
                    scaleDetector.getScaleFactor()
            );
            scaleMatrix.postTranslate(fx, fy);

            imageMatrix.postConcat(scaleMatrix);

            postInvalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    public class GestureHandler implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The scroll distance is previous position minus current position, so the negation
            // moves the image with the finger.
            imageMatrix.postTranslate(-distanceX, -distanceY);

            postInvalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }

    /**
     * Holds backgroundPaint's alpha while onDraw borrows that paint for the multiply pre-pass.
     */
    public int savedAlpha;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a background exists; from then on, userBitmap must also be set,
        // or the draw calls fail.
        if (backgroundBitmap != null) {
            if (useMultiply) {
                canvas.drawBitmap(backgroundBitmap, 0f, 0f, backgroundPaint);

                // сохранить текущий alpha слоя
                int blendAlpha = blendPaint.getAlpha();

                // создаём "userBitmap → uAlpha"
                android.graphics.Bitmap temp = android.graphics.Bitmap.createBitmap(
                        userBitmap.getWidth(),
                        userBitmap.getHeight(),
                        android.graphics.Bitmap.Config.ARGB_8888);

                Canvas tempCanvas = new Canvas(temp);

                // заливаем temp белым
                temp.eraseColor(Color.WHITE);

                // сохраняем
                savedAlpha = backgroundPaint.getAlpha();

                backgroundPaint.setAlpha(blendPaint.getAlpha()); // uAlpha в текстуру
                tempCanvas.drawBitmap(userBitmap, 0f, 0f, backgroundPaint);
                backgroundPaint.setAlpha(savedAlpha);

                // алфа на холсте = 255
                blendPaint.setAlpha(255);

                canvas.drawBitmap(temp, imageMatrix, blendPaint);

                // возвращаем blendPaint как был
                blendPaint.setAlpha(blendAlpha);

            } else {
                // === ОБЫЧНЫЙ РЕЖИМ ===
                canvas.drawBitmap(backgroundBitmap, 0f, 0f, backgroundPaint);
                canvas.drawBitmap(userBitmap, imageMatrix, blendPaint);
            }
        }
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs only once, and only if both bitmaps were set before a size change; later size
        // changes keep whatever pan and zoom the gestures produced.
        if (!initialized && userBitmap != null && backgroundBitmap != null) {

            float scaleX = (float) userBitmap.getWidth() / backgroundBitmap.getWidth();
            float scaleY = (float) userBitmap.getHeight() / backgroundBitmap.getHeight();

            // Scales by the larger ratio so the photo fits inside the background. For example, a
            // 2000×1000 photo on a 1000×1000 background gives ratios 2 and 1, so baseScale is 0.5
            // and the photo becomes 1000×500.
            baseScale = 1f / Math.max(scaleX, scaleY);
            scale = baseScale;

            // cx and cy are in unscaled units, because the translation is applied before postScale
            // and is therefore multiplied by scale.
            float cx = offsetX / scale;
            float cy = offsetY / scale;

            // === ОГРАНИЧИВАЕМ ПЕРЕМЕЩЕНИЕ ===
            if (userBitmap.getWidth() * scale > backgroundBitmap.getWidth()) {
                // When the scaled photo overflows the background, the offset is clamped to
                // [-(overflow), 0].
                float minX = -(userBitmap.getWidth() * scale - backgroundBitmap.getWidth());
                float maxX = 0f;

                if (offsetX < minX) {
                    offsetX = minX;
                    cx = offsetX / scale;
                }
                if (offsetX > maxX) {
                    offsetX = maxX;
                    cx = offsetX / scale;
                }
            } else {
                // Otherwise the photo is centred. In the 2000×1000 example, cy = (1000 − 500) / 2
                // / 0.5 = 500, which becomes 250 after scaling, leaving 250 pixels above and
                // below.
                cx = (backgroundBitmap.getWidth() - userBitmap.getWidth() * scale) / 2f / scale;
            }

            if (userBitmap.getHeight() * scale > backgroundBitmap.getHeight()) {
                float minY = -(userBitmap.getHeight() * scale - backgroundBitmap.getHeight());
                float maxY = 0f;

                if (offsetY < minY) {
                    offsetY = minY;
                    cy = offsetY / scale;
                }
                if (offsetY > maxY) {
                    offsetY = maxY;
                    cy = offsetY / scale;
                }
            } else {
                cy = (backgroundBitmap.getHeight() - userBitmap.getHeight() * scale) / 2f / scale;
            }

            // Discards any earlier matrix state, so gestures made before this fit are lost.
            imageMatrix = new Matrix();
            imageMatrix.postTranslate(cx, cy);
            imageMatrix.postScale(scale, scale);
            initialized = true;
        }
    }

    public Bitmap getUserBitmap() {
        return userBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        // Always consumes the event, so that the detectors receive the whole gesture stream.
        return true;
    }

    public void setBackgroundAlpha(int alpha) {
        // Takes a percentage from 0 to 100 and truncates it to a paint alpha; for example, 50
        // gives 127.
        backgroundPaint.setAlpha((int) (2.55 * alpha));
        invalidate();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        invalidate();
    }

    public void setBlendAlpha(int alpha) {
        // Uses the same percent-to-alpha conversion as setBackgroundAlpha. On the multiply path,
        // this alpha controls the white pre-fade instead.
        blendPaint.setAlpha((int) (2.55 * alpha));
        invalidate();
    }

    public void setMode(String mode) {

        // Unmatched strings leave the current mode and flag as they are, but still redraw; a null
        // string throws, as any String switch on null does.
        switch (mode) {

            case "DARKEN":
                blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                useMultiply = false;
                break;

            case "LIGHTEN":
                blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                useMultiply = false;
                break;

            case "OVERLAY":
                blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                useMultiply = false;
                break;

            case "ADD":
                blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                useMultiply = false;
                break;

            case "SCREEN":
                blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                useMultiply = false;
                break;

            case "MULTIPLY":
                blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                useMultiply = true;
                break;

            case "NORMAL":
                // With no xfermode, the photo is drawn with ordinary source-over alpha
                // compositing.
                blendPaint.setXfermode(null);
                useMultiply = false;
                break;

        }
        invalidate();
    }

    public void setUserBitmap(Bitmap bitmap) {
        // Stores the reference without redrawing; the fit in onSizeChanged uses it only if it is
        // set before that fit runs.
        userBitmap = bitmap;
    }

}
