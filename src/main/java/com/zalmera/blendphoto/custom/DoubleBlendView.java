/*
 * Shows a user photo over a background photo and lets touch strokes erase parts of the user layer.
 * Each layer is panned and pinch-zoomed through its own matrix. onTouchEvent either feeds the
 * gesture detectors, whose listeners edit backgroundMatrix or userMatrix, or maps the finger
 * through the inverse of userMatrix into user-bitmap pixels and builds a stroke path. Finished
 * strokes are cleared into drawingBitmap and copied to committedBitmap, which onDraw and
 * getFinalBitmap composite with userPaint's opacity and blend mode. setUserBitmap must run before
 * drawing or erasing, because it creates the bitmaps and the mask canvas those steps use.
 */
package com.zalmera.blendphoto.custom;

import android.content.Context;
import android.graphics.Bitmap;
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

public class DoubleBlendView extends View {
    public Paint fillPaint;
    public Paint backgroundPaint;
    public Paint userPaint;
    public Paint strokePaint;
    public Paint circlePaint;
    public Paint layerPaint;

    public Bitmap backgroundBitmap;
    public Bitmap userBitmap;
    public Bitmap drawingBitmap;
    public Context context;
    public Shader userShader;
    /**
     * Last point accepted into the stroke, in user-bitmap pixels; a move shorter than 4 pixels on
     * both axes leaves it unchanged.
     */
    public float lastX = 0;
    public float lastY = 0;
    /**
     * isDrawing is set on finger down and cleared on the first move; together with hasMoved it
     * decides whether onDraw shows the brush outline under the finger.
     */
    public boolean isDrawing = false;
    public boolean hasMoved = false;

    public Path strokePath = new Path();
    /**
     * Canvas over drawingBitmap; every finished stroke is cleared into it, so erasures accumulate
     * there.
     */
    public Canvas maskCanvas;
    /**
     * Snapshot of drawingBitmap taken after each finished stroke; it is what onDraw and
     * getFinalBitmap show, so an unfinished stroke never reaches the output.
     */
    public Bitmap committedBitmap;
    /**
     * Brush width on screen; the paint width is this divided by userPinchScale, so a pinch zoom
     * does not change the apparent brush size.
     */
    public float eraseSize = 50f;
    /**
     * When set, pinch and scroll move the background instead of the user layer, and touches never
     * draw.
     */
    public boolean isNormalZoom = false;
    /**
     * True means gestures move the user layer; false means one finger erases, and a second finger
     * switches back to gestures until the last finger lifts (see pendingSwitch).
     */
    public boolean isUserZoom = true;
    public boolean pendingSwitch = false;
    public boolean isDrawCircle = false;

    /**
     * backgroundFitScale is the scale at which the whole background fits inside the view; the
     * offsets are pan amounts in view pixels, clamped to the range from view size minus scaled
     * size up to 0 on any axis where the image overflows.
     */
    public float backgroundFitScale = 1f;
    public float backgroundScale = 1f;
    public float backgroundOffsetX = 0f;
    public float backgroundOffsetY = 0f;
    public Matrix backgroundMatrix = new Matrix();
    public Matrix userMatrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    /**
     * Finger position in user-bitmap pixels, truncated to whole pixels; onDraw draws the brush
     * outline there through userMatrix.
     */
    public float touchX = 0f;
    public float touchY = 0f;

    // scale pinch
    public float backgroundPinchScale = 1.0f;
    /**
     * A pinch step is accepted only if the running product stays above the minimum and at most the
     * maximum; backgroundPinchScale is the product of all accepted scale factors.
     */
    public float backgroundMinScale = 0.7f;
    public float backgroundMaxScale = 10.0f;

    // scale pinch
    public float userPinchScale = 1.0f;
    /**
     * Same rule as the background range, with a wider lower bound for the user layer.
     */
    public float userMinScale = 0.2f;
    public float userMaxScale = 10.0f;

    public DoubleBlendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Software layer so that the blur mask filter on the stroke paints is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());

        backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        layerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        userPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The user layer starts half transparent, 127 of 255, so the background shows through.
        userPaint.setAlpha(127);

        strokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(eraseSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAlpha(255);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // The blur gives erased areas a soft border instead of a hard cut.
        strokePaint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));

        fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStrokeWidth(5f);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAlpha(255);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));

        circlePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gesture mode: every event goes to both detectors, and the listeners decide which matrix
        // moves.
        if (isUserZoom) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            int action = event.getAction() & MotionEvent.ACTION_MASK;

            // When the last finger lifts after a two-finger gesture that began in drawing mode,
            // drawing mode resumes.
            if (action == MotionEvent.ACTION_UP && pendingSwitch) {
                isUserZoom = false;
                pendingSwitch = false;
                invalidate();
            }

            return true;
        } else {
            if (!isNormalZoom) {
                // Maps the screen point back through userMatrix so the stroke is recorded in
                // user-bitmap pixels; with a scale of 2 and a shift of 100 to the right, a touch
                // at x 300 becomes x 100.
                Matrix inverse = new Matrix();
                userMatrix.invert(inverse);
                float[] point = {event.getX(), event.getY()};
                inverse.mapPoints(point);

                int x = (int) point[0];
                int y = (int) point[1];

                touchX = x;
                touchY = y;

                int action = event.getAction() & MotionEvent.ACTION_MASK;

                if (action == MotionEvent.ACTION_DOWN) {
                    if (strokePath == null) {
                        strokePath = new Path();
                    }
                    lastX = x;
                    lastY = y;
                    strokePath.moveTo(x, y);
                    isDrawing = true;
                    postInvalidate();
                    return true;
                } else if (action == MotionEvent.ACTION_UP) {
                    isDrawing = false;
                    hasMoved = false;
                    // Each quadTo stops at a midpoint, so this extends the curve to the last
                    // accepted point.
                    strokePath.lineTo(lastX, lastY);
                    // Clears the stroke into drawingBitmap for good, then snapshots it so onDraw
                    // and getFinalBitmap see the erasure.
                    maskCanvas.drawPath(strokePath, strokePaint);
                    committedBitmap = drawingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    strokePath.reset();
                    postInvalidate();
                    return true;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Points closer than 4 pixels on both axes are skipped. Otherwise the previous
                    // point becomes the control and the midpoint the end: last (10,10) and now
                    // (20,14) give quadTo(10,10,15,12), which rounds the corners.
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    if (dx >= 4 || dy >= 4) {
                        strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                    hasMoved = true;
                    // isDrawing drops here, while hasMoved keeps the brush outline shown.
                    isDrawing = false;
                    postInvalidate();
                    return true;
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // A second finger drops the unfinished stroke and falls through to the
                    // detectors below, so the pinch starts at once; pendingSwitch restores drawing
                    // on the final ACTION_UP.
                    isUserZoom = true;
                    pendingSwitch = true;
                    isDrawing = false;
                    hasMoved = false;
                    strokePath.reset();
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // A cancelled stroke is dropped, not committed.
                    isDrawing = false;
                    hasMoved = false;
                    strokePath.reset();
                    postInvalidate();
                    return true;
                } else {
                    // Any other action is consumed with no effect.
                    return true;
                }
            }
            // Reached in background zoom mode and after ACTION_POINTER_DOWN.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }

        return true;
    }

    public final void updateBackgroundMatrix(Bitmap bitmap, boolean isCenterLock) {
        float scaleW = (float) bitmap.getWidth() / getWidth();
        float scaleH = (float) bitmap.getHeight() / getHeight();

        // With isCenterLock the scale is reset so the whole bitmap fits: 2000x1000 in a 1000x1000
        // view gives scale 0.5 and a scaled size of 1000x500, so dx is 0 and dy is
        // (1000-500)/2/0.5 = 500, which after scaling is a 250-pixel top margin.
        if (isCenterLock) {
            backgroundFitScale = 1f / Math.max(scaleW, scaleH);
            backgroundScale = backgroundFitScale;
        }

        // Offsets are divided by the scale because the translate is applied before postScale,
        // which multiplies it back.
        float dx = backgroundOffsetX / backgroundScale;
        float dy = backgroundOffsetY / backgroundScale;

        // On an overflowing axis the pan offset is clamped so no gap opens at either edge; a
        // smaller axis is centered and its offset is ignored.
        if (bitmap.getWidth() * backgroundScale > getWidth()) {
            float minX = -(bitmap.getWidth() * backgroundScale - getWidth());
            if (backgroundOffsetX < minX) {
                backgroundOffsetX = minX;
                dx = backgroundOffsetX / backgroundScale;
            }
            if (backgroundOffsetX > 0) {
                backgroundOffsetX = 0;
                dx = backgroundOffsetX / backgroundScale;
            }
        } else
            dx = (getWidth() - bitmap.getWidth() * backgroundScale) / 2 / backgroundScale;

        if (bitmap.getHeight() * backgroundScale > getHeight()) {
            float minY = -(bitmap.getHeight() * backgroundScale - getHeight());
            if (backgroundOffsetY < minY) {
                backgroundOffsetY = minY;
                dy = backgroundOffsetY / backgroundScale;
            }
            if (backgroundOffsetY > 0) {
                backgroundOffsetY = 0;
                dy = backgroundOffsetY / backgroundScale;
            }
        } else
            dy = (getHeight() - bitmap.getHeight() * backgroundScale) / 2 / backgroundScale;

        backgroundMatrix = new Matrix();
        backgroundMatrix.postTranslate(dx, dy);
        backgroundMatrix.postScale(backgroundScale, backgroundScale);
    }

    /**
     * Same layout as the background, but with the cover scale 1/min, so the user bitmap fills the
     * view and overflows on one axis. The offsets are locals starting at 0, so the overflowing
     * axis is pinned to the left or top edge: 2000x1000 in a 1000x1000 view gives scale 1, dx 0
     * and dy 0.
     */
    public final void updateUserMatrix(Bitmap bitmap, boolean isCenterLock) {
        float scaleW = (float) bitmap.getWidth() / getWidth();
        float scaleH = (float) bitmap.getHeight() / getHeight();

        float userScale = 0f;
        float userOffsetX = 0f;
        float userOffsetY = 0f;
        if (isCenterLock) {
            userScale = 1f / Math.min(scaleW, scaleH);
        }

        float dx = userOffsetX / userScale;
        float dy = userOffsetY / userScale;

        if (bitmap.getWidth() * userScale > getWidth()) {
            float minX = -(bitmap.getWidth() * userScale - getWidth());
            if (userOffsetX < minX) {
                userOffsetX = minX;
                dx = userOffsetX / userScale;
            }
            if (userOffsetX > 0) {
                userOffsetX = 0;
                dx = userOffsetX / userScale;
            }
        } else
            dx = (getWidth() - bitmap.getWidth() * userScale) / 2 / userScale;

        if (bitmap.getHeight() * userScale > getHeight()) {
            float minY = -(bitmap.getHeight() * userScale - getHeight());
            if (userOffsetY < minY) {
                userOffsetY = minY;
                dy = userOffsetY / userScale;
            }
            if (userOffsetY > 0) {
                userOffsetY = 0;
                dy = userOffsetY / userScale;
            }
        } else
            dy = (getHeight() - bitmap.getHeight() * userScale) / 2 / userScale;

        userMatrix = new Matrix();
        userMatrix.postTranslate(dx, dy);
        userMatrix.postScale(userScale, userScale);
        // Stroke widths are in user-bitmap pixels; dividing by the pinch factor keeps the
        // on-screen width unchanged by pinch zoom, so eraseSize 50 at pinch 2 gives 25.
        strokePaint.setStrokeWidth(eraseSize / userPinchScale);
        fillPaint.setStrokeWidth(5f / userPinchScale);
        circlePaint.setStrokeWidth(5f / userPinchScale);
    }

    public Bitmap getFinalBitmap() {
        // The output takes the background's own pixel size; the background is drawn unscaled and
        // the erased layer is placed over it where the view shows it (userMatrix, then back from
        // the view into background pixels).
        Bitmap finalBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);

        canvas.drawBitmap(backgroundBitmap, 0, 0, backgroundPaint);
        Matrix layerMatrix = new Matrix();
        backgroundMatrix.invert(layerMatrix);
        layerMatrix.preConcat(userMatrix);
        // Draws the committed snapshot with userPaint, so the chosen opacity and blend mode are
        // baked into the output and an unfinished stroke is left out.
        canvas.drawBitmap(committedBitmap, layerMatrix, userPaint);
        return finalBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null && userBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, backgroundMatrix, backgroundPaint);
            // A fresh bitmap for each frame holds the committed layer plus the live stroke;
            // strokePaint clears pixels, so the stroke in progress already shows as erased without
            // touching drawingBitmap.
            Bitmap body = Bitmap.createBitmap(userBitmap.getWidth(),
                    userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (strokePath != null) {
                Canvas temp = new Canvas(body);
                temp.drawBitmap(committedBitmap, 0, 0, layerPaint);
                temp.drawPath(strokePath, strokePaint);
            }
            canvas.drawBitmap(body, userMatrix, userPaint);
        }
        // Brush-size preview centered in the view, in screen coordinates; the radius is half the
        // stroke width plus the ring's own width, so a stroke of 50 and a ring of 5 give 30.
        if (isDrawCircle) {
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            float cX = (float) (canvas.getWidth() / 2);
            float cY = (float) (canvas.getHeight() / 2);
            float radius = strokePaint.getStrokeWidth() / 2f + circlePaint.getStrokeWidth();

            canvas.drawCircle(cX, cY, radius, circlePaint);

            strokePaint.setStyle(Paint.Style.STROKE);

        }
        if (hasMoved || isDrawing) {
            // The canvas switches to userMatrix only after the centered preview, so the outline
            // can use touchX/touchY in bitmap pixels and scale with the layer.
            canvas.setMatrix(userMatrix);
            float radius = strokePaint.getStrokeWidth() / 2f + circlePaint.getStrokeWidth();
            canvas.drawCircle(touchX, touchY, radius, circlePaint);
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize resets both pinch factors and refits each layer from scratch.
        backgroundPinchScale = userPinchScale = 1.0f;
        if (backgroundBitmap != null)
            updateBackgroundMatrix(backgroundBitmap, true);
        if (userBitmap != null)
            updateUserMatrix(userBitmap, true);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        backgroundPinchScale = 1.0f;
        updateBackgroundMatrix(bitmap, true);
        invalidate();
    }

    public void setBackgroundOpacity(int opacity) {
        // Converts a percentage to alpha with integer math: 50 gives 12750/100 = 127, and 100
        // gives 255.
        backgroundPaint.setAlpha(opacity * 255 / 100);
        invalidate();
    }

    /**
     * Only userPaint changes, so the mode applies where the user layer is drawn over the
     * background. NORMAL clears the xfermode for ordinary drawing, and an unknown name keeps the
     * current mode.
     */
    public void setBlendMode(String colorBlend) {
        switch (colorBlend) {
            case "NORMAL":
                userPaint.setXfermode(null);
                break;
            case "MULTIPLY":
                userPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                break;
            case "SCREEN":
                userPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                break;
            case "OVERLAY":
                userPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                break;
            case "LIGHTEN":
                userPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                break;
            case "DARKEN":
                userPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                break;
            case "ADD":
                userPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                break;
        }
        invalidate();
    }

    /**
     * Width rules match updateUserMatrix, so the size holds at the current pinch zoom.
     */
    public void setEraseDrawSize(int eSize) {
        eraseSize = eSize;
        strokePaint.setStrokeWidth(eraseSize / userPinchScale);
        fillPaint.setStrokeWidth(5f / userPinchScale);
        circlePaint.setStrokeWidth(5f / userPinchScale);
        invalidate();

    }

    public void setIsDrawCircleSize(boolean show) {
        isDrawCircle = show;
        invalidate();
    }

    public void setNormalZoom(boolean enabled) {
        isNormalZoom = enabled;
    }

    public void setUserBitmap(Bitmap bitmap) {
        // Copies with separate roles: userBitmap sets size and fit, drawingBitmap collects
        // erasures through maskCanvas, and committedBitmap is the displayed snapshot; erasures
        // from any earlier bitmap are discarded.
        userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        userShader =
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        strokePaint.setShader(null);
        // CLEAR makes each stroke wipe pixels to transparent instead of painting white.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        drawingBitmap =
                bitmap.copy(Bitmap.Config.ARGB_8888, true);
        committedBitmap = drawingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        maskCanvas = new Canvas(drawingBitmap);
        updateUserMatrix(userBitmap, true);
        invalidate();
    }

    public void setUserOpacity(int opacity) {
        // Same percent-to-alpha conversion as setBackgroundOpacity.
        userPaint.setAlpha(opacity * 255 / 100);
        invalidate();
    }

    public void setUserZoom(boolean isZoom) {
        isUserZoom = isZoom;
    }

    public class GestureListener implements GestureDetector.OnGestureListener {
        public boolean onDown(MotionEvent e) {
            return false;
        }

        public void onShowPress(MotionEvent e) {

        }

        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            // isNormalZoom wins, so with both flags set the background pans. The distances are the
            // previous minus the current position, hence the negation, and postTranslate moves the
            // layer in screen space.
            if (isNormalZoom) {
                backgroundMatrix.postTranslate(-distanceX, -distanceY);
            } else if (isUserZoom) {
                userMatrix.postTranslate(-distanceX, -distanceY);
            }

            invalidate();
            return true;
        }

        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (isNormalZoom) {
                // A step that would take the running pinch product out of range returns without
                // being applied.
                float scaleFactor = scaleDetector.getScaleFactor();
                // scale pinch
                float newPinchScale = backgroundPinchScale * scaleFactor;
                if (newPinchScale > backgroundMinScale
                        && newPinchScale <= backgroundMaxScale) {
                    backgroundPinchScale = newPinchScale;
                } else {
                    return true;
                }
                // Translating to the focus, scaling and translating back zooms about the pinch
                // center: with focus (100,100) and factor 2, the point (150,100) goes to
                // (200,100).
                Matrix scaleMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                scaleMatrix.postTranslate(-focusX, -focusY);
                scaleMatrix.postScale(scaleDetector.getScaleFactor(),
                        scaleDetector.getScaleFactor());
                scaleMatrix.postTranslate(focusX, focusY);
                backgroundMatrix.postConcat(scaleMatrix);
            } else if (isUserZoom) {
                float scaleFactor = scaleDetector.getScaleFactor();
                // scale pinch
                float newPinchScale = userPinchScale * scaleFactor;
                if (newPinchScale > userMinScale
                        && newPinchScale <= userMaxScale) {
                    userPinchScale = newPinchScale;
                } else {
                    return true;
                }
                // Same focus-centered zoom as the background, applied to the user layer in screen
                // space.
                Matrix scaleMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                scaleMatrix.postTranslate(-focusX, -focusY);
                scaleMatrix.postScale(scaleDetector.getScaleFactor(),
                        scaleDetector.getScaleFactor());
                scaleMatrix.postTranslate(focusX, focusY);
                userMatrix.postConcat(scaleMatrix);
            } else {
                return true;
            }

            invalidate();
            return true;

        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Brush widths follow the new pinch factor only once the pinch ends, and only for the
            // user layer.
            if (isUserZoom) {
                strokePaint.setStrokeWidth(eraseSize / userPinchScale);
                fillPaint.setStrokeWidth(5f / userPinchScale);
                circlePaint.setStrokeWidth(5f / userPinchScale);
            }

        }

    }

}
