/*
 * Reuses offSuitActivity's list screen with a Backgrounds title and ten wall drawables. The chosen
 * wall, decoded to a bitmap, goes to Echo's static background view instead of the suit fields.
 */
package com.PeldaTro.Couple.Photosuit;

import android.graphics.Bitmap;

/**
 * Lists the walls; a pick becomes Echo's background.
 */
public class echoinneroffbgActivity extends offSuitActivity {

    @Override
    protected String title() {
        return "Backgrounds";
    }

    @Override
    protected int[] pictures() {
        return new int[]{R.drawable.walls1, R.drawable.walls2, R.drawable.walls3, R.drawable.walls4, R.drawable.walls5,
                R.drawable.walls6, R.drawable.walls7, R.drawable.walls8, R.drawable.walls9, R.drawable.walls10};
    }

    @Override
    protected void pick(Bitmap picture) {
        Echo.background.setImageBitmap(picture);
    }
}
