/*
 * Shows Const.mBitmap, the person, under Const.frame, the suit. Each touch on the suit layer
 * erases a circle from an editable copy of the person through EraseActivity.eraseAt. Done draws
 * that copy with the suit stretched over it into a new bitmap, makes the result Const.bmp_view and
 * MainActivity's image, and returns to the MainActivity already running.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the person layer under the suit layer and erases the person layer where the user
 * touches; done makes the two one picture.
 */
public class SuitErase extends AppCompatActivity {
    private Bitmap person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erase);
        final ImageView personView = (ImageView) findViewById(R.id.eraseimage);
        ImageView suitView = (ImageView) findViewById(R.id.suitlayer);
        person = Const.mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        personView.setImageBitmap(person);
        suitView.setImageBitmap(Const.frame);
        suitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches arrive on the top suit layer, but the point is mapped through the person
                // view's matrix because the person bitmap is the one being erased.
                EraseActivity.eraseAt(person, personView, event);
                return true;
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap picture = Bitmap.createBitmap(person.getWidth(), person.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(picture);
                canvas.drawBitmap(person, 0, 0, null);
                if (Const.frame != null) {
                    // The suit is stretched to the person's size, so a suit of another size still
                    // covers the whole picture; with no suit, the person alone is kept.
                    canvas.drawBitmap(Const.frame, null, new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
                }
                Const.bmp_view = picture;
                MainActivity.img.setImageBitmap(picture);
                // CLEAR_TOP with SINGLE_TOP brings back the MainActivity already in the task
                // instead of starting a new one, and closes the screens above it.
                startActivity(new Intent(SuitErase.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
}
