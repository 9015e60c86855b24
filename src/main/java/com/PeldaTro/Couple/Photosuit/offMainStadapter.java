/*
 * A picture grid built from an array of drawable ids. Clicks go to one optional listener, which
 * receives the drawable id but not the position.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Grid of sticker drawables.
 */
public class offMainStadapter extends PictureAdapter {
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int resId);
    }

    private OnRecyclerViewItemClickListener listener;

    public offMainStadapter(Context context, int[] drawables, String[] names) {
        super(context, new ArrayList<Object>());
        // Each id is boxed as an Integer, the form that PictureAdapter binds with
        // setImageResource.
        for (int drawable : drawables) {
            items.add(drawable);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPick(View view, int resId, int position) {
        if (listener != null) {
            listener.onItemClick(view, resId);
        }
    }
}
