/*
 * Draws the bitmap stretched over the whole view, then a radial black gradient centred on the
 * view; each setter stores a value and redraws. drawVignette takes any canvas and size, so the
 * same ring can be drawn on a full-size bitmap's canvas.
 */
package com.zalmera.editor.tools.vignette.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the image with a vignette: clear inside the inner radius, darkening to black at the outer
 * radius. Both radii are percents of the half diagonal, so the preview and the full-size result
 * darken the same ring.
 */
public class VignetteView extends View {

    public Bitmap bitmap;
    public int innerRadius = 40;
    public int outerRadius = 100;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public VignetteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
        invalidate();
    }

    public void setOuterRadius(int outerRadius) {
        this.outerRadius = outerRadius;
        invalidate();
    }

    /**
     * Darkens a width x height area of the canvas toward its edges.
     */
    public void drawVignette(Canvas canvas, int width, int height) {
        // E.g. a 600x800 area has a half diagonal of 500. With outerRadius 100, black is reached
        // 500 pixels from the centre (the corners), and innerRadius 40 keeps the image clear out
        // to 200.
        float halfDiagonal = (float) Math.hypot(width, height) / 2f;
        // RadialGradient needs a radius above 0, and its stops must not pass 1.
        float outer = Math.max(1f, halfDiagonal * outerRadius / 100f);
        // The stop is innerRadius as a fraction of outerRadius, capped at 1 when innerRadius is
        // larger. The max(1, …) keeps an outerRadius of 0 from dividing by zero.
        float inner = Math.min(innerRadius, outerRadius) / (float) Math.max(1, outerRadius);
        Paint shade = new Paint();
        shade.setShader(new RadialGradient(width / 2f, height / 2f, outer,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK},
                new float[]{0f, inner, 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, shade);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            drawVignette(canvas, getWidth(), getHeight());
        }
    }
}
