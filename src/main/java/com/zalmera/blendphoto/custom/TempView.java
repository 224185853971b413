/*
 * Fills its whole area with a bundled image tiled in both directions. The paint is built once, and
 * drawing uses no other state.
 */
package com.zalmera.blendphoto.custom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zalmera.blendphoto.R;

public class TempView extends View {
    public Paint fillPaint;

    public TempView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // REPEAT on both axes tiles the decoded bitmap from the view's top-left corner, whatever
        // size the view is.
        Shader shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.pattern_b), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        fillPaint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawPaint covers the full clip, so no bounds are needed.
        canvas.drawPaint(fillPaint);
    }

    /** Redraws the pattern; EraseActivity calls it when a slider is let go in zoom mode. */
    public void refresh() {
        invalidate();
    }
}
