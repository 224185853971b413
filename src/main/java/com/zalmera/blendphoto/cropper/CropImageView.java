/*
 * Keeps the crop frame in bitmap pixels and maps it to the screen with one matrix, rebuilt when
 * the bitmap or the view size changes. onDraw maps the image and frame forward through it to paint
 * the shade, outline and handles. onTouchEvent maps touches back through its inverse: it picks a
 * drag mode on ACTION_DOWN, then moves or resizes the frame on each ACTION_MOVE. Resizing clamps
 * to the bitmap and a minimum size, and keepRatio restores the frame's prior ratio when the ratio
 * is fixed. getCroppedImage cuts the bitmap by the frame, rounded to whole pixels.
 */
package com.zalmera.blendphoto.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

// Shows a bitmap fitted in the view with a crop frame on it. The frame is dragged by its corners,
// its edges or its inside, and getCroppedImage returns the bitmap pixels inside the frame.
public class CropImageView extends ImageView {
    /**
     * Drag modes are bit flags so that a corner can combine one horizontal and one vertical edge,
     * e.g. LEFT | TOP = 6. MOVE is only ever used alone.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT = 2;
    private static final int TOP = 4;
    private static final int RIGHT = 8;
    private static final int BOTTOM = 16;

    private Bitmap bitmap;
    // The frame is kept in bitmap pixels, so the view's size and fit never change what is cropped.
    private final RectF cropRect = new RectF();
    private boolean fixedAspectRatio = false;
    // Bitmap pixels to view coordinates: the same centred fit the image is drawn with.
    private final Matrix imageMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float touchRadius;
    private final float handleLength;
    private int dragMode = NONE;
    private float lastX = 0f;
    private float lastY = 0f;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER draws the bitmap with the same centred, aspect-keeping fit that
        // updateImageMatrix computes, so the frame lines up with the drawn pixels.
        setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24f * density;
        handleLength = 16f * density;

        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(1.5f * density);

        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(4f * density);

        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        // A new image starts with the frame around the whole of it.
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateImageMatrix();
    }

    public void setFixedAspectRatio(boolean fixed) {
        // Only read on later resizes. The frame is not reshaped when this is turned on, so the
        // ratio kept is whatever the frame has at the next drag.
        fixedAspectRatio = fixed;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // The frame is rounded to whole pixels and clamped to the bitmap, and each size is held at
        // least 1 since createBitmap rejects an empty area. E.g. a frame from 10.4 to 200.6 on a
        // 150-wide bitmap cuts x 10 to 150, width 140.
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(cropRect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(cropRect.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private void updateImageMatrix() {
        if (bitmap == null) {
            return;
        }
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // CENTER scales uniformly by the smaller of the two ratios and centres the result. E.g. a
        // 2000x1000 bitmap in a 1000x1000 box scales by 0.5 and sits at y 250..750.
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), content,
                Matrix.ScaleToFit.CENTER);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF frame = new RectF();
        imageMatrix.mapRect(image);
        imageMatrix.mapRect(frame, cropRect);
        // The image outside the frame is dimmed.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);

        // An L-shaped handle at each corner.
        float[] xs = {frame.left, frame.right};
        float[] ys = {frame.top, frame.bottom};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                float inX = i == 0 ? handleLength : -handleLength;
                float inY = j == 0 ? handleLength : -handleLength;
                canvas.drawLine(xs[i], ys[j], xs[i] + inX, ys[j], handlePaint);
                canvas.drawLine(xs[i], ys[j], xs[i], ys[j] + inY, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Touches are taken into bitmap pixels, where the frame lives.
        Matrix inverse = new Matrix();
        // The inverse maps view touches to bitmap pixels, and mapRadius converts the touch radius
        // the same way. E.g. at a fit scale of 0.5, a 48-pixel touch radius covers 96 bitmap
        // pixels.
        imageMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = findDragMode(x, y, inverse.mapRadius(touchRadius));
                lastX = x;
                lastY = y;
                if (dragMode != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false when nothing is hit lets the touch go to the views beneath. When
                // something is hit, the parent is asked not to intercept, so a scrolling container
                // does not take the drag.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (dragMode != NONE) {
                    // Resizing uses the touch's absolute position rather than its delta, so the
                    // dragged edge follows the finger. The touch radius in bitmap pixels doubles
                    // as the minimum frame size.
                    resizeFrame(x, y, inverse.mapRadius(touchRadius));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
        }
        return true;
    }

    // A touch near a corner takes both its edges, near one edge that edge, else inside the frame
    // the whole frame.
    private int findDragMode(float x, float y, float radius) {
        // LEFT is tested before RIGHT and TOP before BOTTOM, so on a frame narrower than twice the
        // radius the left and top edges win. alongX and alongY limit an edge grab to the frame's
        // span plus the radius, so a touch far out along the line of an edge is ignored.
        int mode = NONE;
        boolean alongY = y > cropRect.top - radius && y < cropRect.bottom + radius;
        boolean alongX = x > cropRect.left - radius && x < cropRect.right + radius;
        if (alongY && Math.abs(x - cropRect.left) <= radius) {
            mode |= LEFT;
        } else if (alongY && Math.abs(x - cropRect.right) <= radius) {
            mode |= RIGHT;
        }
        if (alongX && Math.abs(y - cropRect.top) <= radius) {
            mode |= TOP;
        } else if (alongX && Math.abs(y - cropRect.bottom) <= radius) {
            mode |= BOTTOM;
        }
        if (mode == NONE && cropRect.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void moveFrame(float dx, float dy) {
        // The whole frame shifts, stopped at the image's edges.
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    private void resizeFrame(float x, float y, float minSize) {
        minSize = Math.min(minSize, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        // The ratio is taken before any edge moves, so keepRatio restores the shape the frame had
        // after the previous move.
        float ratio = cropRect.width() / cropRect.height();
        x = Math.max(0, Math.min(x, bitmap.getWidth()));
        y = Math.max(0, Math.min(y, bitmap.getHeight()));
        if ((dragMode & LEFT) != 0) {
            cropRect.left = Math.min(x, cropRect.right - minSize);
        } else if ((dragMode & RIGHT) != 0) {
            cropRect.right = Math.max(x, cropRect.left + minSize);
        }
        if ((dragMode & TOP) != 0) {
            cropRect.top = Math.min(y, cropRect.bottom - minSize);
        } else if ((dragMode & BOTTOM) != 0) {
            cropRect.bottom = Math.max(y, cropRect.top + minSize);
        }
        if (fixedAspectRatio) {
            keepRatio(ratio);
        }
    }

    // With a fixed ratio the dragged width (or, for a top or bottom edge, height) leads and the
    // other side follows, anchored at the opposite corner or edge; the frame shrinks to stay inside
    // the image.
    private void keepRatio(float ratio) {
        float width = cropRect.width();
        float height = cropRect.height();
        if ((dragMode & (LEFT | RIGHT)) != 0) {
            height = width / ratio;
        } else {
            width = height * ratio;
        }
        // This is the room on each axis: from the anchored edge to the bitmap's far side when one
        // side is dragged, else the full bitmap size. Both sides shrink by the same factor so the
        // ratio survives. E.g. a 300x150 frame with only 240 of width room shrinks by 0.8 to
        // 240x120.
        float maxWidth = (dragMode & LEFT) != 0 ? cropRect.right
                : (dragMode & RIGHT) != 0 ? bitmap.getWidth() - cropRect.left : bitmap.getWidth();
        float maxHeight = (dragMode & TOP) != 0 ? cropRect.bottom
                : (dragMode & BOTTOM) != 0 ? bitmap.getHeight() - cropRect.top : bitmap.getHeight();
        float shrink = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        float[] xs = place(LEFT, RIGHT, cropRect.left, cropRect.right, width * shrink, bitmap.getWidth());
        float[] ys = place(TOP, BOTTOM, cropRect.top, cropRect.bottom, height * shrink, bitmap.getHeight());
        cropRect.set(xs[0], ys[0], xs[1], ys[1]);
    }

    private float[] place(int lowSide, int highSide, float low, float high, float size, float limit) {
        if ((dragMode & lowSide) != 0) {
            return new float[] {high - size, high};
        }
        if ((dragMode & highSide) != 0) {
            return new float[] {low, low + size};
        }
        // The side no edge of which is dragged grows about the frame's centre.
        float center = Math.max(size / 2f, Math.min((low + high) / 2f, limit - size / 2f));
        return new float[] {center - size / 2f, center + size / 2f};
    }
}
