package com.PeldaTro.Couple.Photosuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.List;

/**
 * An online page of pictures; tells its listeners when its last and first items are bound. A tap
 * on a loaded picture hands it to the screen's pick code.
 */
public class BgsublistAdapter extends PictureAdapter {
    /** The picker screens that own these lists: they pick a picture as they pick an offline one. */
    public interface OnlinePick {
        /**
         * Called with the loaded picture; Const.onlineimg is 1 during the call.
         */
        void addBgItem(Bitmap picture);
    }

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
        // Only Movie rows get this click; the base class sets it for drawables.
        if (items.get(position) instanceof Movie) {
            final ImageView picture = (ImageView) holder.itemView.findViewById(R.id.picture);
            // A picture that is still loading picks nothing.
            holder.itemView.setOnClickListener(view -> {
                if (picture.getDrawable() != null) {
                    // Marks the pick as online before handing it over; the context must implement
                    // OnlinePick.
                    Const.onlineimg = 1;
                    ((OnlinePick) context).addBgItem(((BitmapDrawable) picture.getDrawable()).getBitmap());
                }
            });
        }
        // Fires on every bind of the last row, so scrolling back may repeat it; a one-row list
        // fires both listeners.
        if (position == getItemCount() - 1 && onBottomReachedListener != null) {
            onBottomReachedListener.onBottomReached(position);
        }
        if (position == 0 && onTopReachedListener != null) {
            onTopReachedListener.onTopReached(position);
        }
    }
}
