/*
 * Lets the user erase parts of Const.bmp_view by touch, working on a mutable copy so the shared
 * photo stays as it was until done is pressed. Erasing happens only while Const.cutok is 1. Done
 * stores the copy in Const.bmp_view, resets cutok to 0, asks Echo to refresh and closes the
 * screen. SuitErase uses eraseAt as well.
 */
package com.PeldaTro.Couple.Photosuit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Erases parts of the current photo where the user touches, while Const.cutok is 1.
 */
public class EraseActivity extends AppCompatActivity {
    private static final float RADIUS = 24f;

    private Bitmap erased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erase);
        final ImageView image = (ImageView) findViewById(R.id.eraseimage);
        // Canvas needs a mutable bitmap, and ARGB_8888 has the alpha channel that CLEAR writes to.
        erased = Const.bmp_view.copy(Bitmap.Config.ARGB_8888, true);
        image.setImageBitmap(erased);
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // True is returned even while erasing is off, so the view keeps getting the rest
                // of the gesture.
                if (Const.cutok == 1) {
                    eraseAt(erased, image, event);
                }
                return true;
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.bmp_view = erased;
                Const.cutok = 0;
                Echo.setimagebitmap();
                finish();
            }
        });
    }

    /** Clears a circle of the bitmap shown in view, under the touch point. */
    static void eraseAt(Bitmap bitmap, ImageView view, MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix toBitmap = new Matrix();
        // Maps the touch from view coordinates to bitmap pixels through the inverse image matrix,
        // so the circle lands under the finger whatever the view's fit or scale.
        view.getImageMatrix().invert(toBitmap);
        toBitmap.mapPoints(point);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes the covered pixels transparent instead of painting a colour over them.
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(bitmap).drawCircle(point[0], point[1], RADIUS, clear);
        view.invalidate();
    }
}
