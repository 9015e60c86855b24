/*
 * An editor screen that shows Const.background_view with Const.stickerbmp over it. Its views are
 * published through static fields that onCreate sets, so the pickers it opens can write into them;
 * they hold the views of the most recently created instance. The background can be dragged and
 * pinched, and it can be blurred with the seek bar. Two buttons open inneroffbgActivity with
 * Const.couples set to 0 or 1.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * The editor that the pickers open: the picked background with the picked sticker over it.
 * inneroffbgActivity writes its picks straight into these views.
 */
public class ColorsView extends AppCompatActivity {
    public static ImageView mBgImage, mStickerImage;
    public static View seekbarlayout, mFadeBar, mImgFadeBar, mBgLock, mBlurBar, bgslock;
    public static SeekBar blur;
    public static boolean colorclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorsview);
        mBgImage = (ImageView) findViewById(R.id.bgimage);
        mStickerImage = (ImageView) findViewById(R.id.stickerimage);
        seekbarlayout = findViewById(R.id.seekbarlayout);
        mFadeBar = findViewById(R.id.fadebar);
        mImgFadeBar = findViewById(R.id.imgfadebar);
        mBgLock = findViewById(R.id.bglock);
        mBlurBar = findViewById(R.id.blurbar);
        bgslock = findViewById(R.id.bgslock);
        blur = (SeekBar) findViewById(R.id.blur);

        mBgImage.setImageBitmap(Const.background_view);
        mStickerImage.setImageBitmap(Const.stickerbmp);
        // Drag and pinch move the view itself, not the bitmap, so the blur still applies to the
        // whole picture.
        mBgImage.setOnTouchListener(new BgMultiTouchListener());
        blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each blur starts from Const.background_view, not from the image on screen, so
                // moving the bar back lowers the blur instead of adding more.
                mBgImage.setImageBitmap(blurred(Const.background_view, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.bgchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(0);
            }
        });
        findViewById(R.id.couplesuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(1);
            }
        });
    }

    /** Shrinks the background by the blur amount and stretches it back, which smooths it; 0 leaves it sharp. */
    private static Bitmap blurred(Bitmap background, int amount) {
        if (amount == 0) {
            return background;
        }
        int width = background.getWidth(), height = background.getHeight();
        // A width of 900 with amount 2 shrinks to 300, a third of the width. The floor of 1 keeps
        // a large amount from asking for a zero-size bitmap, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(background, Math.max(1, width / (amount + 1)),
                Math.max(1, height / (amount + 1)), true);
        // Filtering on both scalings is what smooths the picture. The result keeps the original
        // size, so the view's layout does not change.
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /** Opens inneroffbgActivity on backgrounds (0) or couple suits (1). */
    private void openPicker(int couples) {
        // The choice travels in the shared Const field; the intent carries only the sub-category
        // id.
        Const.couples = couples;
        startActivity(new Intent(this, inneroffbgActivity.class).putExtra("bgcatonineId", MainActivity.BG_SUBCATEGORY));
    }
}
