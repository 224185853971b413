/*
 * Drags a view by the finger's movement. lastX and lastY keep the previous raw position between
 * events, so each instance tracks one gesture at a time.
 */
package com.photo.app.effect.sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with the finger. Raw screen positions are used, because the view's own
 * coordinates move with it.
 */
public class DragListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the last event is added, so the view keeps its offset from
                // the finger. Example: a finger moving from raw x 100 to 130 moves a view at x 50
                // to 80.
                view.setX(view.getX() + event.getRawX() - lastX);
                view.setY(view.getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
        }
        // Other actions, such as the finger lifting, are not consumed.
        return false;
    }
}
