package com.PeldaTro.Couple.Photosuit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * An online page of pictures; tells its listeners when its last and first items are bound.
 */
public class BgsublistAdapter extends PictureAdapter {
    private OnBottomReachedListener onBottomReachedListener;
    private OnTopReachedListener onTopReachedListener;

    public BgsublistAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        onBottomReachedListener = listener;
    }

    public void setOnTopReachedListener(OnTopReachedListener listener) {
        onTopReachedListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == getItemCount() - 1 && onBottomReachedListener != null) {
            onBottomReachedListener.onBottomReached(position);
        }
        if (position == 0 && onTopReachedListener != null) {
            onTopReachedListener.onTopReached(position);
        }
    }
}
