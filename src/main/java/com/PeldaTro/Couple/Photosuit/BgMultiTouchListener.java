/*
 * Moves a view with one finger and scales it with two by changing its translation and scale, not
 * its layout. A pinch compares the current finger gap with the gap and scale taken when the second
 * finger landed. Lifting a finger clears that gap, so later moves drag again.
 */
package com.PeldaTro.Couple.Photosuit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and zooms it with two.
 */
public class BgMultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that moving the view does not shift the
                // reference point.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startScale = view.getScaleX();
                startSpacing = spacing(event) * startScale;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A zero gap sends the following moves to the drag branch.
                startSpacing = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpacing > 0) {
                    // The scale is the current screen gap over the start gap: start scale 1 with a
                    // 100 px gap spread to 200 px gives 1*200*1/100 = 2, and at scale 2 the same
                    // fingers measure 100 in view units, so the result stays 2.
                    float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    /** Finger gap in the view's own coordinates; times the view's scale it is the gap on screen. */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
