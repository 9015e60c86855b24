/*
 * A picture grid that forwards drawable clicks to one optional listener; when none is set, clicks
 * do nothing. Movie entries stay unclickable because PictureAdapter gives them no handler.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Grid of offline pictures (newMovie) with ads among them.
 */
public class bgs_ofline extends PictureAdapter {
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int resId, int position);
    }

    /**
     * Only the most recently set listener is kept.
     */
    private OnRecyclerViewItemClickListener listener;

    public bgs_ofline(Context context, List<Object> items) {
        super(context, items);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPick(View view, int resId, int position) {
        if (listener != null) {
            listener.onItemClick(view, resId, position);
        }
    }
}
